/*
 * Plays levels through real touches and checks the game layer's grid, sprites, labels, sounds and
 * saved progress. The grid level is indexed [column][row] with row 0 at the top. The asserted
 * positions put a cell at x 40 + 50 × column and y 293 − 50 × row, so column 5 is x 290 and row 4
 * is y 93. The swipe helper waits 1.2 s, so every assertion after it sees the move finished.
 */
package com.raltavia.puzpenguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltavia.puzpenguin.game.type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTest extends GameTestBase {
	@Test
	public void levelDropsIntoPlaceThenOpensInput() throws Exception {
		launch();
		tap(420, 285);
		game board = layer(game.class);
		assertEquals("Level: 1", text(board.label));
		assertEquals(type.PENGUIN, board.level[0][3]);
		assertEquals(type.GOAL, board.level[8][3]);
		assertEquals(4, board.spriteCount);
		// Sprites start at y 350 and reach their spriteY targets only once loading finishes.
		assertEquals(350, board.sprites.get(0).getPosition().y, 0);
		assertFalse(board.finishLoading);
		// Loading is still unfinished here: 1 s after this tap is not enough for the drop, and 1.2
		// s is.
		tap(240, 160);
		assertFalse(board.startstate);
		pass(1);
		assertFalse(board.finishLoading);
		pass(0.2);
		assertTrue(board.finishLoading && board.startstate);
		for (int i = 0; i < board.spriteCount; i++) {
			assertEquals(board.spriteY.get(i), board.sprites.get(i).getPosition().y, 0);
		}
		assertTrue(board.rArrow.getVisible());
		assertEquals(240, board.rArrow.getPosition().x, 0);
		assertEquals("Slide the penguin to the right.", text(board.tlabel2));
	}

	@Test
	public void swipeSlidesOrWalksThePiece() throws Exception {
		game board = play(6);
		int penguin = board.spriteType.indexOf(type.PENGUIN);
		swipe(board, penguin, "left");
		assertEquals(type.PENGUIN, board.level[5][5]);
		assertEquals(type.BLANK, board.level[8][5]);
		// Three cells left from column 8 lands on column 5, x 40 + 50 × 5 = 290, and a multi-cell
		// slide plays slide rather than footstep.
		assertEquals(290, board.sprites.get(penguin).getPosition().x, 0);
		assertTrue(played(R.raw.slide));
		assertFalse(played(R.raw.footstep));
		assertEquals("Moves Left: 5", text(board.mlabel));
		swipe(board, penguin, "up");
		assertEquals(type.PENGUIN, board.level[5][4]);
		// One cell up, from row 5 to row 4, is a walk: y 293 − 200 = 93, with the footstep sound.
		assertEquals(293 - 50 * 4, board.sprites.get(penguin).getPosition().y, 0);
		assertTrue(played(R.raw.footstep));
		assertEquals("Moves Left: 4", text(board.mlabel));
	}

	@Test
	public void blockSlidesOnIceAndAStuckSwipeCostsNothing() throws Exception {
		game board = play(7);
		int block = board.spriteType.indexOf(type.BLOCK);
		swipe(board, block, "up");
		assertEquals("Moves Left: 3", text(board.mlabel));
		swipe(board, block, "right");
		assertEquals(type.BLOCK, board.level[8][0]);
		assertTrue(played(R.raw.ice));
		assertEquals("Moves Left: 2", text(board.mlabel));
	}

	@Test
	public void tutorialTakesOnlyTheScriptedSwipe() throws Exception {
		game board = play(2);
		// Off the tutorial's script the up swipe is ignored: the penguin keeps row 4 and
		// totalMoves stays 0, whereas in ExpertTest the same swipe slides it to row 0.
		swipe(board, 1, "up");
		assertEquals(type.PENGUIN, board.level[1][4]);
		assertEquals(0, board.totalMoves);
		assertTrue(board.rArrow.getVisible());
		swipe(board, 1, "right");
		assertEquals(type.PENGUIN, board.level[5][4]);
		assertTrue(board.uArrow.getVisible());
		assertFalse(board.rArrow.getVisible());
	}

	@Test
	public void everyTutorialScriptSolvesItsLevel() throws Exception {
		// Each script is a list of pairs, a sprite index and a direction letter, for levels 2 to
		// 5; level 2's {1,'r',1,'u'} swipes sprite 1 right, then up.
		int[][] scripts = {
				{1, 'r', 1, 'u'},
				{5, 'u', 2, 'u', 2, 'r'},
				{3, 'd', 2, 'r', 2, 'u', 1, 'r', 1, 'u'},
				{2, 'd', 2, 'r', 1, 'd', 1, 'r', 2, 'u', 2, 'l', 2, 'd', 2, 'r', 1, 'u', 1, 'l', 1, 'd', 1, 'r'}};
		for (int level = 2; level <= 5; level++) {
			game board = play(level);
			int[] script = scripts[level - 2];
			for (int step = 0; step < script.length; step += 2) {
				String direction = script[step + 1] == 'r' ? "right" : script[step + 1] == 'l' ? "left"
						: script[step + 1] == 'u' ? "up" : "down";
				swipe(board, script[step], direction);
				// Every scripted swipe must count exactly one move, so a step the tutorial rejects
				// fails here rather than only at the end.
				assertEquals(step / 2 + 1, board.totalMoves);
			}
			assertTrue(board.levelComplete);
		}
	}

	@Test
	public void penguinInTheGoalCompletesTheLevel() throws Exception {
		game board = play(1);
		int penguin = board.spriteType.indexOf(type.PENGUIN);
		swipe(board, penguin, "right");
		// The penguin's type is already BLANK before the tap that plays out the finish.
		assertEquals(type.BLANK, board.spriteType.get(penguin));
		tap(240, 160);
		assertFalse(board.startstate);
		// The splash comes within 0.5 s of the tap; the banner and the chime come only after 2 s
		// in all.
		pass(0.5);
		assertTrue(played(R.raw.splash));
		assertFalse(board.sprites.get(penguin).getVisible());
		assertFalse(board.complete.getVisible());
		assertFalse(played(R.raw.chime));
		pass(1.5);
		assertTrue(board.complete.getVisible());
		assertTrue(played(R.raw.chime));
		assertEquals('1', prefs().getString("levels", "").charAt(0));
		tap(240, 160);
		pass(2);
		// The tap on the banner loads the next level into the same layer, so board itself now
		// shows level 2.
		assertEquals(2, game.currentLevel);
		assertEquals("Level: 2", text(board.label));
		assertFalse(board.complete.getVisible());
	}

	@Test
	public void theLastLevelLeadsToTheTitle() throws Exception {
		game board = play(80);
		// Setting inGoal directly stands for solving level 80; with no level after it, the tap
		// returns to the title.
		board.inGoal = true;
		tap(240, 160);
		layer(main.class);
	}

	@Test
	public void menuPopupNoClosesYesLeaves() throws Exception {
		game board = play(6);
		// (100, 30) opens the menu popup and (430, 30) the reset one; in either, (290, 130)
		// answers no and (200, 130) yes.
		tap(100, 30);
		assertTrue(board.menuPopup.getVisible());
		tap(290, 130);
		assertFalse(board.menuPopup.getVisible());
		layer(game.class);
		tap(100, 30);
		tap(200, 130);
		layer(main.class);
	}

	@Test
	public void resetPopupNoClosesYesRebuilds() throws Exception {
		game board = play(6);
		int penguin = board.spriteType.indexOf(type.PENGUIN);
		swipe(board, penguin, "left");
		tap(430, 30);
		assertTrue(board.resetPopup.getVisible());
		tap(290, 130);
		assertFalse(board.resetPopup.getVisible());
		assertEquals(type.PENGUIN, board.level[5][5]);
		tap(430, 30);
		tap(200, 130);
		assertFalse(board.resetPopup.getVisible());
		// After 4 s the rebuilt board has the penguin back at column 8, row 5, with all 6 moves.
		pass(4);
		assertEquals(type.PENGUIN, board.level[8][5]);
		assertEquals(type.BLANK, board.level[5][5]);
		assertEquals("Moves Left: 6", text(board.mlabel));
		assertTrue(board.finishLoading);
	}

	@Test
	public void hiddenWallsShowOnlyBesideAPiece() throws Exception {
		game board = play(55);
		int wall = -1;
		for (int i = 0; i < board.spriteCount; i++) {
			// x 340 is column 6; the INVIS sprite there is the wall the test watches.
			if (board.spriteType.get(i) == type.INVIS && board.sprites.get(i).getPosition().x == 340) {
				wall = i;
			}
		}
		int penguin = board.spriteType.indexOf(type.PENGUIN);
		assertEquals(0, board.sprites.get(wall).getOpacity());
		swipe(board, penguin, "up");
		// Each fade gets 0.6 s after the move: 127 while the penguin rests beside the wall, 0
		// again once it leaves.
		pass(0.6);
		assertEquals(127, board.sprites.get(wall).getOpacity());
		swipe(board, penguin, "left");
		pass(0.6);
		assertEquals(0, board.sprites.get(wall).getOpacity());
	}
}
