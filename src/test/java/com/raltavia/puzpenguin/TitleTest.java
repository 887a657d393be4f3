/*
 * Checks the title screen. Each test launches a new activity, taps the controls at fixed game
 * points, (420, 285) start, (420, 221) levels, (420, 160) quality and (440, 20) sound, and reads
 * the resulting screen, sounds and saved preferences.
 */
package com.raltavia.puzpenguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest extends GameTestBase {
	private static final String ZEROS = "0000000000000000000000000000000000000000000000000000000000000000000000000000000";

	@Test
	public void startPlaysTheFirstUnbeatenLevel() throws Exception {
		launch();
		tap(420, 285);
		layer(game.class);
		assertEquals(1, game.currentLevel);
		assertTrue(played(R.raw.click));
		// Starting a game also runs the ad check, so a first run stores a "lastad" time.
		assertTrue(prefs().getLong("lastad", 0) > 0);
	}

	@Test
	public void firstUnbeatenLevelCountsFromOneAndStopsAt80() throws Exception {
		prefs().edit().putString("levels", "110" + ZEROS.substring(2)).commit();
		launch();
		// Counting from 1, level 3 is the first '0', after two '1's.
		assertEquals(3, layer(main.class).startLevel);
		prefs().edit().putString("levels", "10").commit();
		launch();
		// A string shorter than the level count is read as far as it goes.
		assertEquals(2, layer(main.class).startLevel);
		prefs().edit().putString("levels", ZEROS.replace('0', '1') + "1").commit();
		launch();
		// With every level beaten, the start level is capped at 80 rather than going past the last
		// level.
		assertEquals(80, layer(main.class).startLevel);
	}

	@Test
	public void levelsOpensLevelSelect() throws Exception {
		launch();
		tap(420, 221);
		layer(levelselect.class);
	}

	@Test
	public void soundOffIsSavedSilentlyAndHonoured() throws Exception {
		launch();
		main title = layer(main.class);
		tap(440, 20);
		assertFalse(prefs().getBoolean("sound", true));
		assertTrue(title.soundOff.getVisible());
		assertFalse(title.soundOn.getVisible());
		tap(420, 221);
		layer(levelselect.class);
		// Neither the sound tap itself nor the later levels tap makes a click.
		assertFalse(played(R.raw.click));
	}

	@Test
	public void qualityFlipsHowTheBoardIsSampled() throws Exception {
		launch();
		tap(420, 285);
		// The board texture's private "aliased" flag is true with the default quality and false
		// after the quality tap.
		assertTrue((Boolean) field(layer(game.class).mgr2.getTexture(), "aliased"));
		// MENU brings back the title without relaunching, so the quality tap acts on the running
		// activity.
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_MENU, null);
		main title = layer(main.class);
		tap(420, 160);
		assertFalse(prefs().getBoolean("qual", true));
		assertTrue(title.highQ.getVisible());
		assertFalse(title.lowQ.getVisible());
		tap(420, 285);
		assertFalse((Boolean) field(layer(game.class).mgr2.getTexture(), "aliased"));
	}

	@Test
	public void buttonsLookPressedUnderTheFinger() throws Exception {
		launch();
		main title = layer(main.class);
		touch(MotionEvent.ACTION_DOWN, 420, 285);
		// Only the pressed look changes while the finger is down: moving onto another button swaps
		// which one looks pressed, and moving off all of them releases both.
		assertTrue(title.start2.getVisible());
		assertFalse(title.start1.getVisible());
		touch(MotionEvent.ACTION_MOVE, 420, 221);
		assertTrue(title.start1.getVisible());
		assertTrue(title.ls2.getVisible());
		touch(MotionEvent.ACTION_MOVE, 100, 100);
		assertTrue(title.ls1.getVisible());
		assertFalse(title.start2.getVisible());
	}

	@Test
	public void aTapOnNoControlDoesNothing() throws Exception {
		launch();
		tap(100, 100);
		layer(main.class);
		assertFalse(played(R.raw.click));
		// A tap that misses every control writes none of the three preferences.
		assertFalse(prefs().contains("sound") || prefs().contains("qual") || prefs().contains("lastad"));
	}
}
