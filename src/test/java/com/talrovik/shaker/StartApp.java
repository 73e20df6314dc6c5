package com.talrovik.shaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host, Robolectric, which stands in for the phone: launches MainActivity
 * as the launcher does, creates the service that it started as the system would, and draws the
 * screen to target/screen.png. The README's start command runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The intent the launcher sends, so MainActivity starts as from the home screen.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		System.out.println("MainActivity created, started and resumed");

		Intent started = shadowOf(activity).getNextStartedService();
		// Flags 0 and start id 1, as for the first start by the system.
		Robolectric.buildService(PowerAMPHandlerService.class, started).create().startCommand(0, 1);
		System.out.println("Created " + started.getComponent().getClassName());

		View screen = activity.getWindow().getDecorView();
		// setup() has laid the view out, so it has a size; NATIVE graphics mode makes draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// target must exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Drew the settings screen to target/screen.png");
	}
}
