package com.talrovik.shaker;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and reports left/right swings of the phone to a ShakeListener;
 * Settings is read at each reading, so a saved change applies at once.
 */
public class AccelerometerManager {

	private static SensorManager sensorManager;
	private static ShakeListener listener;
	private static boolean running = false;

	/**
	 * The gesture being measured: side is -1 for Left, 1 for Right and 0 when none is open; start
	 * is its first reading's timestamp in nanoseconds.
	 */
	private static int side = 0;
	private static long start;
	/**
	 * Range of x within the open gesture; max - min is compared with the amplitude.
	 */
	private static float min, max;
	/**
	 * swings starts at 1 and grows on each return to the opening side; away marks that x has left
	 * it.
	 */
	private static int swings;
	private static boolean away;

	public static boolean isSupported(Context ctx) {
		SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
		return sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	public static boolean isListening() {
		return running;
	}

	public static void startListening(Context ctx, ShakeListener shakeListener) {
		sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
		listener = shakeListener;
		// Holds registerListener's result, so it is false when there is no accelerometer or
		// registration fails.
		running = sensorManager.registerListener(sensorEventListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public static void stopListening() {
		running = false;
		// Drops any open gesture so the next registration starts fresh.
		side = 0;
		if (sensorManager != null)
			sensorManager.unregisterListener(sensorEventListener);
	}

	private static SensorEventListener sensorEventListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Only x, the phone's left-right axis, counts.
			float x = event.values[0];
			float sens = Settings.getSensetivity();

			// The first reading past the measure time closes the gesture; a swing out and back
			// reaches the amplitude, a knock or a slow tilt does not.
			if (side != 0 && event.timestamp - start > Settings.getMeasureMilliseconds() * 1000000L) {
				if (max - min >= Settings.getAmplitude()) {
					// A double needs at least one return to the opening side.
					boolean twice = Settings.getDoubleGestures() && swings >= 2;
					if (side < 0)
						listener.onShake(twice ? ShakeDirection.DoubleLeft : ShakeDirection.Left);
					else
						listener.onShake(twice ? ShakeDirection.DoubleRight : ShakeDirection.Right);
				}
				side = 0;
			}

			if (side == 0) {
				// The closing reading may open the next gesture.
				if (Math.abs(x) < sens)
					return;
				side = x < 0 ? -1 : 1;
				start = event.timestamp;
				min = max = x;
				swings = 1;
				away = false;
			} else {
				min = Math.min(min, x);
				max = Math.max(max, x);
				// Leaving the opening side and coming back to it past the sensitivity is one more swing.
				if (x * side < sens) {
					away = true;
				} else if (away) {
					swings++;
					away = false;
				}
			}
		}
	};
}
