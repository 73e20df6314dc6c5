/*
 * Runs MainActivity under Robolectric and checks the settings screen against the saved preferences
 * and the static Settings values. start() builds a fresh activity and stores it in the field the
 * view helpers read, so it must run before any helper is used. The tests cover the first-start
 * defaults and the service launch, the active box locking the tuning controls, edits surviving
 * into a new activity, and the service loading the same preferences on create.
 */
package com.talrovik.shaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	private ActivityController<MainActivity> start() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return controller;
	}

	private CheckBox box(int id) {
		return (CheckBox) activity.findViewById(id);
	}

	private SeekBar bar(int id) {
		return (SeekBar) activity.findViewById(id);
	}

	private Spinner spinner(int id) {
		return (Spinner) activity.findViewById(id);
	}

	/**
	 * The controls tied to the active box must match tuning, while the double-gesture box and all
	 * four action spinners must stay disabled in both states.
	 */
	private void assertLocks(boolean tuning) {
		assertEquals(tuning, box(R.id.chbScreenOff).isEnabled());
		assertEquals(tuning, bar(R.id.sbSensetivity).isEnabled());
		assertEquals(tuning, bar(R.id.sbAmplitude).isEnabled());
		assertEquals(tuning, bar(R.id.sbMeasure).isEnabled());
		assertFalse(box(R.id.chbDouble).isEnabled());
		for (int id : new int[] { R.id.spLeft, R.id.spRight, R.id.spDoubleLeft, R.id.spDoubleRight })
			assertFalse(spinner(id).isEnabled());
	}

	@Test
	public void firstStartShowsDefaultsStartsServiceAndKeepsDemoLocks() {
		start();
		assertTrue(box(R.id.cbActive).isChecked());
		assertFalse(box(R.id.chbScreenOff).isChecked());
		assertTrue(box(R.id.chbDouble).isChecked());
		assertEquals(15, bar(R.id.sbSensetivity).getProgress());
		assertEquals(15, bar(R.id.sbAmplitude).getProgress());
		// The measure bar counts hundreds of milliseconds, as the saved value checked below shows:
		// progress 8 is stored as 800.
		assertEquals(12, bar(R.id.sbMeasure).getProgress());
		assertEquals("Previous track", spinner(R.id.spLeft).getSelectedItem());
		assertEquals("Next track", spinner(R.id.spRight).getSelectedItem());
		assertEquals("Previous folder", spinner(R.id.spDoubleLeft).getSelectedItem());
		assertEquals("Next folder", spinner(R.id.spDoubleRight).getSelectedItem());
		// The activity starts the service itself on first start.
		assertEquals(PowerAMPHandlerService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertLocks(true);
	}

	@Test
	public void activeSwitchesTheTuningControls() {
		start();
		// Each click toggles the box, so the first unticks it and locks the tuning controls and
		// the second unlocks them.
		box(R.id.cbActive).performClick();
		assertLocks(false);
		box(R.id.cbActive).performClick();
		assertLocks(true);
	}

	@Test
	public void pausedEditsAreSavedAndShownOnNextStart() {
		ActivityController<MainActivity> controller = start();
		// Unticking active locks the tuning controls, yet the edits set through code below are
		// still expected to be saved.
		box(R.id.cbActive).setChecked(false);
		box(R.id.chbScreenOff).setChecked(true);
		bar(R.id.sbSensetivity).setProgress(20);
		bar(R.id.sbAmplitude).setProgress(25);
		bar(R.id.sbMeasure).setProgress(8);
		spinner(R.id.spLeft).setSelection(4);
		// By the time the activity is destroyed, the edits must be in both the preferences file
		// and Settings.
		controller.pause().stop().destroy();

		SharedPreferences prefs = activity.getSharedPreferences("com.talrovik.shaker", Context.MODE_PRIVATE);
		assertFalse(prefs.getBoolean("isactive", true));
		assertEquals(800, prefs.getInt("measure", 0));
		assertEquals(4, prefs.getInt("spleft", 0));
		assertFalse(Settings.getActive());
		assertTrue(Settings.getOnlyScreenOff());
		assertEquals(20f, Settings.getSensetivity(), 0f);
		assertEquals(25f, Settings.getAmplitude(), 0f);
		assertEquals(800, Settings.getMeasureMilliseconds());
		assertEquals(4, Settings.getLeft());

		// A new activity reads the same preferences, so active comes up unticked with its controls
		// locked, and index 4 shows Nothing.
		start();
		assertFalse(box(R.id.cbActive).isChecked());
		assertTrue(box(R.id.chbScreenOff).isChecked());
		assertEquals(20, bar(R.id.sbSensetivity).getProgress());
		assertEquals(8, bar(R.id.sbMeasure).getProgress());
		assertEquals("Nothing", spinner(R.id.spLeft).getSelectedItem());
		assertLocks(false);
	}

	@Test
	public void serviceFillsSettingsFromSavedPreferences() {
		// The preferences are written before the service is created, and no value is saved for the
		// right action.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.talrovik.shaker", Context.MODE_PRIVATE).edit()
				.putBoolean("doublegest", false).putBoolean("screenoff", true).putInt("measure", 500)
				.putFloat("sensetivity", 9f).putFloat("amplitude", 11f).putInt("spdright", 0).commit();
		Robolectric.buildService(PowerAMPHandlerService.class).create();
		assertFalse(Settings.getDoubleGestures());
		assertTrue(Settings.getOnlyScreenOff());
		assertEquals(500, Settings.getMeasureMilliseconds());
		assertEquals(9f, Settings.getSensetivity(), 0f);
		assertEquals(11f, Settings.getAmplitude(), 0f);
		assertEquals(0, Settings.getDoubleRight());
		// With no saved right action, 1 is the value the service falls back to.
		assertEquals(1, Settings.getRight());
	}
}
