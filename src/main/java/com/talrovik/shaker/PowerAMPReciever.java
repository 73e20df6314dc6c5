/*
 * Turns each player status broadcast into a playing flag. It counts as playing only when neither
 * "paused" nor "failed" is set, and missing extras count as false.
 */
package com.talrovik.shaker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PowerAMPReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean paused = intent.getBooleanExtra("paused", false);
		boolean failed = intent.getBooleanExtra("failed", false);
		
		PowerAMPHandlerService.setPlay((!paused && !failed),context);
	}
}
