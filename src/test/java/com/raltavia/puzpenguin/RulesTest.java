/*
 * Checks game rules without touches. Level 6 is opened and its grid blanked, then movePiece is
 * called directly through the ax, ay, move and Direction fields, and the result is read back as
 * "x,y cells". getSprite still finds level 6's pieces, and completeActions runs with the static
 * currentLevel set by hand.
 */
package com.raltavia.puzpenguin;

import static org.junit.Assert.assertEquals;

import com.raltavia.puzpenguin.game.type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The slide rules of movePiece, the touch pick of getSprite and the progress string. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends GameTestBase {
	private game board;

	@Before
	public void emptyBoard() throws Exception {
		board = play(6);
		// Only the grid is cleared; sprites and spriteType stay, so the penguin at (440, 43) can
		// still be picked.
		for (type[] column : board.level) {
			java.util.Arrays.fill(column, type.BLANK);
		}
	}

	/** Slides a piece from (x, y) and returns where it ends and how many cells it went. */
	private String slide(int x, int y, String direction) {
		board.ax = x;
		board.ay = y;
		board.move = 0;
		board.Direction = direction;
		board.movePiece();
		return board.ax + "," + board.ay + " " + board.move;
	}

	@Test
	public void slidesStopAtRocksPiecesAndEdges() {
		board.level[6][4] = type.ROCK;
		// From column 1 going right, the obstacle at column 6 stops the piece on column 5 after 4
		// cells; an empty board ends at columns 0 and 8 and rows 0 and 5.
		assertEquals("5,4 4", slide(1, 4, "right"));
		board.level[6][4] = type.BLOCK;
		assertEquals("5,4 4", slide(1, 4, "right"));
		board.level[6][4] = type.INVIS;
		assertEquals("5,4 4", slide(1, 4, "right"));
		assertEquals("0,4 1", slide(1, 4, "left"));
		assertEquals("1,0 4", slide(1, 4, "up"));
		assertEquals("1,5 1", slide(1, 4, "down"));
		assertEquals("8,0 0", slide(8, 0, "right"));
	}

	@Test
	public void arrowsPointingTheSameWayAreJumpedOthersBlock() {
		board.level[3][2] = type.RIGHT;
		assertEquals("8,2 7", slide(1, 2, "right"));
		board.level[3][2] = type.LEFT;
		assertEquals("2,2 1", slide(1, 2, "right"));
		board.level[3][2] = type.RIGHT;
		board.level[4][2] = type.ROCK;
		// An arrow is never a resting place: with a rock right behind it the piece stops before
		// the arrow, on column 2.
		assertEquals("2,2 1", slide(1, 2, "right"));
		board.level[2][5] = type.LEFT;
		assertEquals("0,5 4", slide(4, 5, "left"));
		board.level[6][3] = type.UP;
		assertEquals("6,0 4", slide(6, 4, "up"));
		board.level[6][1] = type.DOWN;
		// The UP arrow set at (6, 3) is still there: the slide down crosses the DOWN arrow on row
		// 1 and stops on row 2.
		assertEquals("6,2 2", slide(6, 0, "down"));
	}

	@Test
	public void goalsAreCrossedUnlessTheSlideEndsThere() {
		board.level[4][4] = type.GOAL;
		assertEquals("8,4 7", slide(1, 4, "right"));
		board.level[5][4] = type.ROCK;
		// A goal stops the piece only when the cell beyond it is blocked.
		assertEquals("4,4 3", slide(1, 4, "right"));
	}

	@Test
	public void onlyAPenguinOrBlockWithin75PxIsPicked() {
		int penguin = board.spriteType.indexOf(type.PENGUIN);
		assertEquals(penguin, board.getSprite(440, 43 + 70));
		// The penguin is 70 px away in the first call and 75 px in the second, so the reach is
		// strictly under 75 px.
		assertEquals(-1, board.getSprite(440, 43 + 75));
		assertEquals(-1, board.getSprite(340, 243));
	}

	@Test
	public void progressMarksLevelOneAMiddleLevelAndLevel80() {
		String zeros = "0".repeat(80);
		game.currentLevel = 1;
		board.completeActions();
		assertEquals("1" + zeros.substring(1), prefs().getString("levels", ""));
		game.currentLevel = 40;
		board.completeActions();
		// Level 40 sets index 39 and keeps level 1's mark, and the string keeps one character for
		// each of the 80 levels.
		assertEquals("1" + zeros.substring(1, 39) + "1" + zeros.substring(40), prefs().getString("levels", ""));
		game.currentLevel = 80;
		board.completeActions();
		assertEquals("1" + zeros.substring(1, 39) + "1" + zeros.substring(40, 79) + "1", prefs().getString("levels", ""));
	}
}
