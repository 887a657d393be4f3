/*
 * Opens level select through the SEARCH key and checks icon looks from saved progress, the tap
 * that opens a level, and the back corner.
 */
package com.raltavia.puzpenguin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest extends GameTestBase {
	@Test
	public void iconsShowWhichLevelsAreBeaten() throws Exception {
		// Marks level 1 unbeaten and levels 2 and 80 beaten; a beaten icon's texture rect lies at
		// its own grid cell, column × 49 and row × 38, so level 80 is at (441, 266).
		prefs().edit().putString("levels", "01" + "0".repeat(77) + "1").commit();
		levelselect select = openLevelSelect();
		assertEquals(304, select.penguins[0].getTextureRect().y, 0);
		assertEquals(0, select.penguins[1].getTextureRect().y, 0);
		assertEquals(7 * 38, select.penguins[79].getTextureRect().y, 0);
		assertEquals(9 * 49, select.penguins[79].getTextureRect().x, 0);
	}

	@Test
	public void tappingAnIconPlaysItsLevel() throws Exception {
		openLevelSelect();
		// Level 13's tap point in play is (125, 245); this tap is 25 px left of it.
		tap(100, 250);
		layer(game.class);
		assertEquals(13, game.currentLevel);
	}

	@Test
	public void onlyTheTopLeftCornerGoesBack() throws Exception {
		openLevelSelect();
		tap(200, 310);
		layer(levelselect.class);
		tap(60, 310);
		layer(main.class);
	}
}
