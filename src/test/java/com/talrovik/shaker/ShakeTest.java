/*
 * Drives PowerAMPHandlerService under Robolectric with the player's status broadcasts, the screen
 * broadcasts and fake accelerometer readings, then checks the command intents it sends to the
 * player. setUp adds a shadow accelerometer before creating the service, so the sensor is there
 * when the service looks for it. Listening starts on a playing, unfailed status. shake() then
 * feeds readings through AccelerometerManager until the gesture closes, and command() reads back
 * what was sent.
 */
package com.talrovik.shaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The service with the player's broadcasts, the screen's and the accelerometer's readings. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

	private Application app;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;
	private PowerAMPHandlerService service;
	private long time;

	@Before
	public void setUp() {
		AccelerometerManager.stopListening(); // its state is static and outlives a test
		app = RuntimeEnvironment.getApplication();
		sensors = shadowOf((SensorManager) app.getSystemService(SensorManager.class));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		service = Robolectric.buildService(PowerAMPHandlerService.class).create().get();
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void status(boolean paused, boolean failed) {
		broadcast(new Intent("com.maxmpz.audioplayer.STATUS_CHANGED")
				.putExtra("paused", paused).putExtra("failed", failed));
	}

	/** Sends the readings 100 ms apart, the last one again until the gesture is closed. */
	private void shake(float... xs) {
		// Fourteen readings end 1.3 s after the first, so a gesture opened by the first reading
		// closes inside this call whenever the measure time is under 1300 ms.
		for (int i = 0; i < 14; i++) {
			time += 100000000L;
			float x = xs[Math.min(i, xs.length - 1)];
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setTimestamp(time).setValues(new float[] { x, 0f, 9.8f }).build());
		}
	}

	/** The cmd of the next command sent to the player, or -1 when none was sent. */
	private int command() {
		// Each call takes the next intent off the queue, so a -1 right after a command shows that
		// only one was sent.
		Intent sent = shadowOf(app).getNextStartedService();
		if (sent == null)
			return -1;
		assertEquals("com.maxmpz.audioplayer.API_COMMAND", sent.getAction());
		assertEquals("com.maxmpz.audioplayer", sent.getPackage());
		return sent.getIntExtra("cmd", -1);
	}

	@Test
	public void playingPlayerListensAndShakeSendsCommand() {
		status(false, false);
		assertTrue(AccelerometerManager.isListening());
		// -16 opens a left gesture, and 4 and 0 leave its side without coming back. That is one
		// swing with a spread of 20, so this is plain Left, sent as 5.
		shake(-16, 4, 0);
		assertEquals(5, command());
		assertEquals(-1, command());

		status(true, false);
		assertFalse(AccelerometerManager.isListening());
		status(false, false);
		// A failed status stops listening just as a paused one does.
		status(false, true);
		assertFalse(AccelerometerManager.isListening());

		status(false, false);
		Settings.setActive(false); // unticked while listening
		shake(-16, 4, 0);
		// No command comes out once active is off, and the next playing status does not restart
		// listening.
		assertEquals(-1, command());
		status(false, false);
		assertFalse(AccelerometerManager.isListening());
	}

	@Test
	public void gestureRules() {
		status(false, false);
		// 16 opens a right gesture, -4 leaves that side, and 17 returns past the sensitivity for a
		// second swing, so with double gestures on this is DoubleRight.
		shake(16, -4, 17, -4, 0);
		assertEquals(6, command()); // DoubleRight
		assertEquals(-1, command());
		// The readings only span -16 to -9, a spread of 7, so the gesture closes without a
		// command.
		shake(-16, -10, -9); // too small a swing
		assertEquals(-1, command());
		Settings.setDoubleGestures(false);
		shake(16, -4, 17, -4, 0);
		assertEquals(4, command()); // Right
		assertEquals(-1, command());
	}

	@Test
	public void onlyWhenScreenIsOff() {
		Settings.setOnlyScreenOff(true);
		// The screen state is set before the playing status arrives, so that status does not start
		// listening.
		broadcast(new Intent(Intent.ACTION_SCREEN_ON));
		status(false, false);
		assertFalse(AccelerometerManager.isListening());
		broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		assertTrue(AccelerometerManager.isListening());
		broadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertFalse(AccelerometerManager.isListening());
	}

	@Test
	public void shakesMapToPlayerCommands() {
		int[] expected = { 5, 4, 7, 6 };
		for (ShakeDirection direction : ShakeDirection.values()) {
			service.onShake(direction);
			assertEquals(expected[direction.ordinal()], command());
		}
		// Neither index 4, which the spinner shows as Nothing, nor 9 sends a command.
		Settings.setLeft(4);
		Settings.setRight(9);
		service.onShake(ShakeDirection.Left);
		service.onShake(ShakeDirection.Right);
		assertEquals(-1, command());
	}
}
