/*
 * Reruns board scenarios with the "expert" preference on, written before each test launches the
 * game. The moves label shows, tutorial arrows stay hidden and off-script swipes are taken.
 * Running out of moves locks the board until the next touch restarts the level, and a win saves no
 * progress.
 */
package com.raltavia.puzpenguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.raltavia.puzpenguin.game.type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpertTest extends GameTestBase {
	@Before
	public void expert() {
		// Must run before play launches the activity, since the game reads the preference when it
		// builds the board.
		prefs().edit().putBoolean("expert", true).commit();
	}

	@Test
	public void outOfMovesLocksTheBoardUntilTheNextTapRestarts() throws Exception {
		game board = play(2);
		assertTrue(board.mlabel.getVisible());
		assertFalse(board.rArrow.getVisible());
		swipe(board, 1, "up");
		assertEquals(type.PENGUIN, board.level[1][0]);
		assertFalse(board.movesS.getVisible());
		swipe(board, 1, "right");
		assertTrue(board.movesS.getVisible());
		assertEquals("Moves Left: 0", text(board.mlabel));
		// The penguin now sits at column 8, row 0, which is x 440, y 293; a 60 px swipe left while
		// movesS shows leaves the grid unchanged.
		touch(MotionEvent.ACTION_DOWN, 440, 293);
		touch(MotionEvent.ACTION_MOVE, 380, 293);
		assertEquals(type.PENGUIN, board.level[8][0]);
		touch(MotionEvent.ACTION_UP, 380, 293);
		// The lifting finger of that same gesture hides movesS and starts a restart; 4 s later the
		// penguin is back at its start, column 1, row 4, with 2 moves.
		assertFalse(board.movesS.getVisible());
		pass(4);
		assertEquals(type.PENGUIN, board.level[1][4]);
		assertEquals("Moves Left: 2", text(board.mlabel));
	}

	@Test
	public void theLastMoveCompletesAndSavesNothing() throws Exception {
		game board = play(1);
		assertFalse(board.rArrow.getVisible());
		swipe(board, board.spriteType.indexOf(type.PENGUIN), "right");
		pass(2);
		assertFalse(board.movesS.getVisible());
		assertTrue(board.complete.getVisible());
		assertFalse(prefs().contains("levels"));
	}
}
