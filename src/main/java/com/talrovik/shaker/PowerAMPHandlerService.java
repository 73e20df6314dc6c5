/*
 * Background service that links the player's status and the screen state to the accelerometer. In
 * onCreate it loads the saved settings into Settings, registers PowerAMPReciever for the player's
 * status-changed action and ScreenReciever for screen on and off, and stores itself as the static
 * shake listener. setPlay and setScreenOff record their flags in static fields and call
 * checkAndStart, which starts or stops AccelerometerManager. onShake turns a direction into a
 * stored choice, converts it with IntToPAMPO and hands the result to PowerAMPOp.
 */
package com.talrovik.shaker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

public class PowerAMPHandlerService extends Service implements ShakeListener {

	@Override
	public IBinder onBind(Intent i) {
		return null;
	}
	
	public PowerAMPHandlerService(){
		setForeground(true);
	}

	PowerAMPReciever pamp = new PowerAMPReciever();
	ScreenReciever scr = new ScreenReciever();
	/**
	 * Static, so that the static setters can update them without the instance. Both start false,
	 * so nothing listens until a status broadcast reports playing.
	 */
	private static boolean screen = false;
	private static boolean play = false;
	
	/**
	 * Uses the same keys and defaults as MainActivity.getSettings but reads no controls, so
	 * Settings is filled even if the screen was never opened in this process.
	 */
	private void getSettings(){
		SharedPreferences settings = getSharedPreferences("com.talrovik.shaker", MODE_PRIVATE);

		boolean doublegest = settings.getBoolean("doublegest", true);
		boolean screenoff = settings.getBoolean("screenoff", false);
		int meas = settings.getInt("measure", 1200);
		int sens = (int) settings.getFloat("sensetivity", 15f);
		float ampl = (int) settings.getFloat("amplitude", 15f);
		boolean isactive = settings.getBoolean("isactive", true);

		int spl = settings.getInt("spleft", 0);
		int spr = settings.getInt("spright", 1);
		int spdl = settings.getInt("spdleft", 2);
		int spdr = settings.getInt("spdright", 3);
		
		Settings.setDoubleGestures(doublegest);
		Settings.setOnlyScreenOff(screenoff);
		Settings.setSensetivity(sens);
		Settings.setMeasureMilliseconds(meas);
		Settings.setAmplitude(ampl);
		Settings.setActive(isactive);

		Settings.setLeft(spl);
		Settings.setRight(spr);
		Settings.setDoubleLeft(spdl);
		Settings.setDoubleRight(spdr);
	}
	
	public static void setScreenOff(boolean isScreenOff, Context ctx)
	{
		screen = isScreenOff;
		checkAndStart(ctx);
	}
	
	public static void setPlay(boolean isPlay, Context ctx)
	{
		play = isPlay;
		checkAndStart(ctx);
	}
	
	// Listens to the accelerometer only while the player is playing (and, if required, the screen is off)
	private static void checkAndStart(Context ctx)
	{
		boolean comp;
		// With screen-off only enabled, listening needs both flags. Playing with the screen on
		// gives comp false, and listening stops.
		if(Settings.getOnlyScreenOff())
			comp = play && screen;
		else
			comp = play;
		
		// Starting only when not already listening avoids a second registration; with Active off
		// the listening stops.
		if (comp && Settings.getActive()){
			if(AccelerometerManager.isSupported(ctx) && !AccelerometerManager.isListening())
					AccelerometerManager.startListening(ctx, listener);
		} else {
			if(AccelerometerManager.isListening())
				AccelerometerManager.stopListening();
		} 
	}

	@Override
	public synchronized void onShake(ShakeDirection direction) {
		// A null direction would throw in the switch, so it is ignored, as are shakes with Active off.
		if(direction == null || !Settings.getActive())
			return;
		
		// Stays Nothing if no case matches, and PowerAMPOp sends no command for Nothing.
		PowerAMPOperation oper = PowerAMPOperation.Nothing;
		
		switch (direction) {
		case Left:
			oper = IntToPAMPO.Convert(Settings.getLeft());
			break;
		case Right:
			oper = IntToPAMPO.Convert(Settings.getRight());
			break;
		case DoubleLeft:
			oper = IntToPAMPO.Convert(Settings.getDoubleLeft());
			break;
		case DoubleRight:
			oper = IntToPAMPO.Convert(Settings.getDoubleRight());
			break;
		}
		PowerAMPOp.DoAction(this, oper);
	}
	/**
	 * Assigned in onCreate. checkAndStart passes it to AccelerometerManager.
	 */
	private static ShakeListener listener;
	@Override
	public void onCreate() {
		super.onCreate();
		
		getSettings();
		
		registerReceiver(pamp, new IntentFilter(
				"com.maxmpz.audioplayer.STATUS_CHANGED"));
		
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		
		registerReceiver(scr, filter);
		
		listener = this;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both receivers are unregistered and listening is stopped, but the static play and screen
		// flags keep their last values.
		unregisterReceiver(pamp);
		unregisterReceiver(scr);
		if(AccelerometerManager.isListening())
			AccelerometerManager.stopListening();
	}
}
