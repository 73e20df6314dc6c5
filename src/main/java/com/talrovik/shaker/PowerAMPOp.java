/*
 * Sends one operation to the player as a service intent addressed to its package, with the command
 * number in the extra "cmd". Nothing matches no case, so nothing is sent.
 */
package com.talrovik.shaker;

import android.content.Context;
import android.content.Intent;

public class PowerAMPOp {
	public static void DoAction(Context ctx, PowerAMPOperation action) {
		// action must not be null, since a switch on a null enum throws.
		switch (action) {
		case PreviousTrack:
			ctx.startService(new Intent("com.maxmpz.audioplayer.API_COMMAND").setPackage("com.maxmpz.audioplayer")
					.putExtra("cmd", 5));
			break;
		case NextTrack:
			ctx.startService(new Intent("com.maxmpz.audioplayer.API_COMMAND").setPackage("com.maxmpz.audioplayer")
					.putExtra("cmd", 4));
			break;
		case PreviousFolder:
			ctx.startService(new Intent("com.maxmpz.audioplayer.API_COMMAND").setPackage("com.maxmpz.audioplayer")
					.putExtra("cmd", 7));
			break;
		case NextFolder:
			ctx.startService(new Intent("com.maxmpz.audioplayer.API_COMMAND").setPackage("com.maxmpz.audioplayer")
					.putExtra("cmd", 6));
			break;
		}
	}
}
