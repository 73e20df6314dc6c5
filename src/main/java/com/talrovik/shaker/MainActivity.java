/*
 * Settings screen for the shake gestures. On creation it fills the controls from the shared
 * preferences file, copies the same values into the static Settings and starts
 * PowerAMPHandlerService. On pause it writes the controls back to both the preferences and
 * Settings. The Active checkbox enables or disables the other controls through setState. isDemo
 * keeps the double-gesture checkbox and the four operation spinners disabled whatever Active is.
 * Controls are looked up by id on each call, so setContentView must run before setState,
 * getSettings or saveSettings.
 */
package com.talrovik.shaker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;

public class MainActivity extends Activity {

	/**
	 * No code here assigns false to this field, so the double-gesture checkbox and the spinners
	 * stay disabled.
	 */
	private boolean isDemo = true;

	/**
	 * Called with the Active checkbox state. The seek bars and the screen-off checkbox follow
	 * state alone. The double checkbox and the spinners also need isDemo to be false.
	 */
	private void setState(boolean state) {
		SeekBar sbMeasure = (SeekBar) findViewById(R.id.sbMeasure);
		SeekBar sbSensetivity = (SeekBar) findViewById(R.id.sbSensetivity);
		SeekBar sbAmplitude = (SeekBar) findViewById(R.id.sbAmplitude);

		Spinner spLeft = (Spinner) findViewById(R.id.spLeft);
		Spinner spRight = (Spinner) findViewById(R.id.spRight);
		Spinner spDoubleLeft = (Spinner) findViewById(R.id.spDoubleLeft);
		Spinner spDoubleRight = (Spinner) findViewById(R.id.spDoubleRight);

		CheckBox chbScreenOff = (CheckBox) findViewById(R.id.chbScreenOff);
		CheckBox chbDouble = (CheckBox) findViewById(R.id.chbDouble);

		chbScreenOff.setEnabled(state);
		chbDouble.setEnabled(state && !isDemo);

		sbMeasure.setEnabled(state);
		sbSensetivity.setEnabled(state);
		sbAmplitude.setEnabled(state);

		spLeft.setEnabled(state && !isDemo);
		spRight.setEnabled(state && !isDemo);
		spDoubleLeft.setEnabled(state && !isDemo);
		spDoubleRight.setEnabled(state && !isDemo);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		CheckBox chActive = (CheckBox) findViewById(R.id.cbActive);
		// setChecked in getSettings fires this only when the value actually changes, so setState
		// may not run at creation.
		chActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				setState(isChecked);
			}
		});

		Spinner spLeft = (Spinner) findViewById(R.id.spLeft);
		Spinner spRight = (Spinner) findViewById(R.id.spRight);
		Spinner spDoubleLeft = (Spinner) findViewById(R.id.spDoubleLeft);
		Spinner spDoubleRight = (Spinner) findViewById(R.id.spDoubleRight);

		// One adapter is shared by all four spinners, so a given position means the same entry in
		// each one. That position is what gets stored and later mapped by IntToPAMPO.Convert.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.PAMPOperations,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spLeft.setAdapter(adapter);
		spRight.setAdapter(adapter);
		spDoubleLeft.setAdapter(adapter);
		spDoubleRight.setAdapter(adapter);

		// Explicit component start. A service that is already running is not created again, so
		// repeating this on each creation is harmless.
		ComponentName comp = new ComponentName(getPackageName(), PowerAMPHandlerService.class.getName());
		 startService(new Intent().setComponent(comp));
		// Runs after the adapters are attached, because setSelection needs the spinner items to
		// exist.
		getSettings();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This is the only place the screen saves anything, so edits persist only once the screen
		// leaves the foreground.
		saveSettings();
	}

	private void getSettings() {
		// The file name and keys match the service's getSettings, so renaming a key here needs the
		// same change there.
		SharedPreferences settings = getSharedPreferences("com.talrovik.shaker", MODE_PRIVATE);

		CheckBox chbScreenOff = (CheckBox) findViewById(R.id.chbScreenOff);
		CheckBox chbDouble = (CheckBox) findViewById(R.id.chbDouble);
		CheckBox chActive = (CheckBox) findViewById(R.id.cbActive);

		SeekBar sbMeasure = (SeekBar) findViewById(R.id.sbMeasure);
		SeekBar sbSensetivity = (SeekBar) findViewById(R.id.sbSensetivity);
		SeekBar sbAmplitude = (SeekBar) findViewById(R.id.sbAmplitude);

		Spinner spLeft = (Spinner) findViewById(R.id.spLeft);
		Spinner spRight = (Spinner) findViewById(R.id.spRight);
		Spinner spDoubleLeft = (Spinner) findViewById(R.id.spDoubleLeft);
		Spinner spDoubleRight = (Spinner) findViewById(R.id.spDoubleRight);

		int spl = settings.getInt("spleft", 0);
		// When nothing is saved, these defaults make positions 0 to 3 map to PreviousTrack,
		// NextTrack, PreviousFolder and NextFolder.
		int spr = settings.getInt("spright", 1);
		int spdl = settings.getInt("spdleft", 2);
		int spdr = settings.getInt("spdright", 3);

		spLeft.setSelection(spl);
		spRight.setSelection(spr);
		spDoubleLeft.setSelection(spdl);
		spDoubleRight.setSelection(spdr);

		// Stored in milliseconds but shown in hundreds. The default 1200 shows as progress 12, and
		// a stored 1250 would also show as 12.
		int meas = settings.getInt("measure", 1200);
		sbMeasure.setProgress(meas / 100);

		// Stored as floats but truncated to whole seek-bar steps, so a stored 15.7 shows and is
		// used as 15.
		int sens = (int) settings.getFloat("sensetivity", 15f);
		float ampl = (int) settings.getFloat("amplitude", 15f);
		boolean isactive = settings.getBoolean("isactive", true);

		sbSensetivity.setProgress(sens);
		sbAmplitude.setProgress((int) ampl);
		chActive.setChecked(isactive);
		chbDouble.setChecked(settings.getBoolean("doublegest", true));
		chbScreenOff.setChecked(settings.getBoolean("screenoff", false));

		// Settings is static, so the service in the same process reads these values without
		// opening the preferences again.
		Settings.setDoubleGestures(chbDouble.isChecked());
		Settings.setOnlyScreenOff(chbScreenOff.isChecked());
		Settings.setSensetivity(sens);
		Settings.setMeasureMilliseconds(meas);
		Settings.setAmplitude(ampl);
		Settings.setActive(isactive);

		Settings.setLeft(spl);
		Settings.setRight(spr);
		Settings.setDoubleLeft(spdl);
		Settings.setDoubleRight(spdr);

		// Set directly here because the Active listener may not have fired during creation.
		chbDouble.setEnabled(!isDemo);

		spLeft.setEnabled(!isDemo);
		spRight.setEnabled(!isDemo);
		spDoubleLeft.setEnabled(!isDemo);
		spDoubleRight.setEnabled(!isDemo);
	}

	private void saveSettings() {
		SharedPreferences settings = getSharedPreferences("com.talrovik.shaker", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		CheckBox chbScreenOff = (CheckBox) findViewById(R.id.chbScreenOff);
		CheckBox chbDouble = (CheckBox) findViewById(R.id.chbDouble);
		CheckBox chActive = (CheckBox) findViewById(R.id.cbActive);

		SeekBar sbMeasure = (SeekBar) findViewById(R.id.sbMeasure);
		SeekBar sbSensetivity = (SeekBar) findViewById(R.id.sbSensetivity);
		SeekBar sbAmplitude = (SeekBar) findViewById(R.id.sbAmplitude);

		editor.putBoolean("screenoff", chbScreenOff.isChecked());
		editor.putBoolean("doublegest", chbDouble.isChecked());
		editor.putBoolean("isactive", chActive.isChecked());
		// Integer progress is saved as a float, and getSettings truncates it back to an int.
		editor.putFloat("sensetivity", sbSensetivity.getProgress());
		editor.putFloat("amplitude", sbAmplitude.getProgress());
		editor.putInt("measure", sbMeasure.getProgress() * 100);
		
		Settings.setDoubleGestures(chbDouble.isChecked());
		Settings.setOnlyScreenOff(chbScreenOff.isChecked());
		Settings.setSensetivity(sbSensetivity.getProgress());
		Settings.setMeasureMilliseconds(sbMeasure.getProgress() * 100);
		Settings.setAmplitude(sbAmplitude.getProgress());
		Settings.setActive(chActive.isChecked());

		Spinner spLeft = (Spinner) findViewById(R.id.spLeft);
		Spinner spRight = (Spinner) findViewById(R.id.spRight);
		Spinner spDoubleLeft = (Spinner) findViewById(R.id.spDoubleLeft);
		Spinner spDoubleRight = (Spinner) findViewById(R.id.spDoubleRight);

		// For an ArrayAdapter the item id equals the position, so this stores the index into the
		// operations list.
		int spl = (int) spLeft.getSelectedItemId();
		int spr = (int) spRight.getSelectedItemId();
		int spdl = (int) spDoubleLeft.getSelectedItemId();
		int spdr = (int) spDoubleRight.getSelectedItemId();

		editor.putInt("spleft", spl);
		editor.putInt("spright", spr);
		editor.putInt("spdleft", spdl);
		editor.putInt("spdright", spdr);

		Settings.setLeft(spl);
		Settings.setRight(spr);
		Settings.setDoubleLeft(spdl);
		Settings.setDoubleRight(spdr);

		// commit writes all the queued edits to storage before returning.
		editor.commit();
	}
}
