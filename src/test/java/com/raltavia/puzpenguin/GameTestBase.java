/*
 * Gives the game's Robolectric tests one way to launch and drive the app. launch builds the
 * activity through create, start, resume and visible, and every other helper works on that
 * activity, its content view or the engine singletons it sets up, so launch must run first,
 * directly or through openLevelSelect and play. Screens are told apart by reading the director's
 * private running scene by reflection. Touches are MotionEvents sent into the content view in the
 * game's y-up space, and time moves only when pass idles the main looper, which lets animations
 * and delayed steps run.
 */
package com.raltavia.puzpenguin;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launches PuzPenguin as Android does and drives it as a user would. */
public abstract class GameTestBase {
	ActivityController<PuzPenguin> controller;
	PuzPenguin activity;

	void launch() {
		// Calling launch again builds a fresh activity and overwrites both fields, as TitleTest
		// does to reread changed preferences.
		controller = Robolectric.buildActivity(PuzPenguin.class).setup();
		activity = controller.get();
	}

	/** The preferences the game keeps, in place before launch or between steps. */
	SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("myprefs", 0);
	}

	View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The running scene's layer, which must be of the given class. */
	<T extends CCLayer> T layer(Class<T> type) throws Exception {
		Object scene = field(CCDirector.sharedDirector(), "runningScene");
		// The cast throws ClassCastException when another layer is running, so calls that ignore
		// the result serve as screen assertions.
		return type.cast(((List<?>) field(scene, "children")).get(0));
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField sees only one class's own fields, so the search climbs the superclasses
		// and the first match from the subclass up wins.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	SoundPool pool() throws Exception {
		return (SoundPool) field(SoundEngine.sharedEngine(), "pool");
	}

	boolean loaded(int resId) throws Exception {
		// SparseIntArray.get gives 0 for an absent key, so a nonzero sound id means the resource
		// was loaded.
		return ((SparseIntArray) field(SoundEngine.sharedEngine(), "sounds")).get(resId) != 0;
	}

	boolean played(int resId) throws Exception {
		return shadowOf(pool()).wasResourcePlayed(resId);
	}

	/** Touches at a point of the game's 480x320 space, y up. */
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The view's y runs down, so game y 285 becomes view y 35; the down time and the event
		// time are the same instant.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, 320 - y, 0);
		view().dispatchTouchEvent(e);
		e.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void swipe(float x, float y, float dx, float dy) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A single MOVE jumps the whole distance, with no steps in between.
		touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
		touch(MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	/** Launches and opens level select with the SEARCH key. */
	levelselect openLevelSelect() throws Exception {
		launch();
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_SEARCH, null);
		return layer(levelselect.class);
	}

	/** Opens the level from level select, as a user does, and lets its pieces drop into place. */
	game play(int level) throws Exception {
		openLevelSelect();
		// Icons run 10 to a row, 49 px apart across and 38 px apart down from y 283: level 13 is
		// row 1, column 2, tapped at (125, 245).
		int row = (level - 1) / 10, column = (level - 1) % 10;
		tap(column * 49 + 27, 283 - row * 38);
		pass(3);
		return layer(game.class);
	}

	/** Swipes the board's sprite i 60 px "left", "right", "up" or "down", then lets the move end. */
	void swipe(game board, int i, String direction) {
		CGPoint p = board.sprites.get(i).getPosition();
		int dx = direction.equals("left") ? -60 : direction.equals("right") ? 60 : 0;
		int dy = direction.equals("down") ? -60 : direction.equals("up") ? 60 : 0;
		swipe(p.x, p.y, dx, dy);
		// 1.2 s lets the move's animation run out before the caller asserts.
		pass(1.2);
	}

	static String text(CCLabel label) throws Exception {
		return (String) field(label, "string");
	}

	void pass(double seconds) {
		// Advances the paused main looper's clock by the given time and runs every task that falls
		// due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}
}
