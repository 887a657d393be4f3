/*
 * Drives the activity as Android would, through key presses, the lifecycle controller and direct
 * calls to showAd. Each result is checked by the class of the running layer, by whether the first
 * sprite's drop animation advances, or by what showAd leaves in the "lastad" preference.
 */
package com.raltavia.puzpenguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Calendar;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest extends GameTestBase {
	/**
	 * Sends a real ACTION_DOWN event, while openLevelSelect in GameTestBase passes a null event,
	 * so both forms of onKeyDown are exercised.
	 */
	private boolean key(int code) {
		return activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void keysChangeScreensOrFinish() throws Exception {
		launch();
		assertTrue(key(KeyEvent.KEYCODE_SEARCH));
		layer(levelselect.class);
		assertTrue(key(KeyEvent.KEYCODE_MENU));
		assertSame(activity, layer(main.class).activity);
		// A volume key is consumed, returning true, yet the title stays the running screen.
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		layer(main.class);
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsTheSceneAndDestroyEndsIt() throws Exception {
		launch();
		tap(420, 285);
		game board = layer(game.class);
		controller.pause();
		pass(3);
		// 350 is the height the pieces start from, so after 3 s of paused time the drop has not
		// moved the first sprite at all.
		assertEquals(350, board.sprites.get(0).getPosition().y, 0);
		controller.resume();
		pass(3);
		assertEquals(board.spriteY.get(0), board.sprites.get(0).getPosition().y, 0);
		controller.pause().stop().destroy();
		// field reads the director's private scene by reflection: after destroy there is none left
		// running.
		assertNull(field(CCDirector.sharedDirector(), "runningScene"));
	}

	@Test
	public void adsWaitMoreThan80SecondsSinceTheLast() throws Exception {
		launch();
		long start = System.currentTimeMillis();
		activity.showAd();
		// With no earlier "lastad", the first call counts as showing an ad and stores a time no
		// older than start.
		assertTrue(prefs().getLong("lastad", 0) >= start);
		prefs().edit().putLong("lastad", start - 79000).commit();
		activity.showAd();
		// 79000 ms since the last ad is inside the 80 s gap, so the stored time is left as it was;
		// the 80001 ms case below is rewritten.
		assertEquals(start - 79000, prefs().getLong("lastad", 0));
		prefs().edit().putLong("lastad", start - 80001).commit();
		activity.showAd();
		assertTrue(prefs().getLong("lastad", 0) >= start);
		// The clock runs on while the activity stays open: 100 s after an ad, the next one shows.
		activity.cal.add(Calendar.SECOND, -100);
		prefs().edit().putLong("lastad", activity.cal.getTimeInMillis()).commit();
		activity.showAd();
		assertTrue(prefs().getLong("lastad", 0) >= start);
	}
}
