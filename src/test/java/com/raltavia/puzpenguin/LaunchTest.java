/*
 * Checks what one launch sets up: a fullscreen 480×320 GL surface as the content view, the
 * director bound to the activity, the title layer with its start button and full-width background,
 * the ad SDK object, and all six sound effects loaded.
 */
package com.raltavia.puzpenguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends GameTestBase {
	@Test
	public void launchShowsTheTitleScreen() throws Exception {
		launch();
		assertTrue(view() instanceof CCGLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(480, view().getWidth());
		assertEquals(320, view().getHeight());
		assertEquals(activity, CCDirector.sharedDirector().getActivity());
		main title = layer(main.class);
		assertEquals(activity, title.activity);
		assertTrue(title.start1.getVisible());
		assertEquals(480, title.background.getTexture().width);
		assertNotNull(activity.sdk);
		for (int effect : new int[] {R.raw.chime, R.raw.click, R.raw.footstep, R.raw.ice, R.raw.slide, R.raw.splash}) {
			// loaded reads the sound engine's map, so this passes only if each effect was loaded
			// at launch, before any is played.
			assertTrue(loaded(effect));
		}
	}
}
