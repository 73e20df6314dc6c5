package com.talrovik.shaker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Only SCREEN_OFF and SCREEN_ON change anything; any other action is ignored.
 */
public class ScreenReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Feeds the screen state for the "only when screen is off" mode.
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
			PowerAMPHandlerService.setScreenOff(true, context);
		else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
			PowerAMPHandlerService.setScreenOff(false, context);
	}
}
