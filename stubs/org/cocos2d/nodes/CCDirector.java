/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;

/**
 * Runs one scene at a time. While attached to a view and not paused it ticks on the main looper,
 * every animation interval, stepping the actions and schedules of the running scene's nodes, and
 * it hands the view's touches to the scene's touch-enabled layers.
 */
public class CCDirector {
	private static CCDirector sharedDirector;
	private CCGLSurfaceView view;
	private Activity activity;
	private CCScene runningScene;
	private float screenWidth = 480, screenHeight = 320;
	private long interval = 16;
	private boolean paused;
	private long lastTick;
	private Handler handler;
	private final Runnable ticker = this::tick;

	public static CCDirector sharedDirector() {
		if (sharedDirector == null) {
			sharedDirector = new CCDirector();
		}
		return sharedDirector;
	}

	public void attachInView(CCGLSurfaceView view) {
		stopTicking();
		this.view = view;
		activity = (Activity) view.getContext();
		handler = new Handler(Looper.getMainLooper());
		view.setOnTouchListener((v, event) -> touch(event));
		paused = false;
		startTicking();
	}

	public Activity getActivity() {
		return activity;
	}

	/** Only drawing would use these. */
	public void setDeviceOrientation(int orientation) {
	}

	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double seconds) {
		interval = Math.max(1, (long) (seconds * 1000));
	}

	/** The size of the space that scenes place their nodes in. */
	public void setScreenSize(float width, float height) {
		screenWidth = width;
		screenHeight = height;
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	/**
	 * The switch takes effect at once here, as in runWithScene; the engine swaps scenes at its
	 * next frame and calls the scenes' onExit and onEnter.
	 */
	public void replaceScene(CCScene scene) {
		runningScene = scene;
	}

	/** View pixels to the scene's space, with y counted up from the bottom. */
	public CGPoint convertToGL(CGPoint p) {
		float w = view != null && view.getWidth() > 0 ? view.getWidth() : screenWidth;
		float h = view != null && view.getHeight() > 0 ? view.getHeight() : screenHeight;
		return CGPoint.make(p.x * screenWidth / w, screenHeight - p.y * screenHeight / h);
	}

	public void pause() {
		paused = true;
		stopTicking();
	}

	public void resume() {
		paused = false;
		startTicking();
	}

	public void end() {
		stopTicking();
		runningScene = null;
		view = null;
	}

	private void startTicking() {
		if (view != null && !paused) {
			stopTicking();
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(ticker, interval);
		}
	}

	private void stopTicking() {
		if (handler != null) {
			handler.removeCallbacks(ticker);
		}
	}

	/** The nodes of the running scene, the scene first. */
	void collectRunning(List<CCNode> out) {
		if (runningScene != null) {
			((CCNode) runningScene).collect(out);
		}
	}

	/** A node taken out of the scene, or a scene replaced, during the tick is not stepped. */
	private void tick() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastTick) / 1000f;
		lastTick = now;
		CCScene scene = runningScene;
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		collectRunning(nodes);
		for (CCNode node : nodes) {
			if (runningScene == scene && node.root() == scene) {
				node.tick(dt);
			}
		}
		if (view != null && !paused) {
			handler.postDelayed(ticker, interval);
		}
	}

	private boolean touch(MotionEvent event) {
		CCScene scene = runningScene;
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		collectRunning(nodes);
		for (CCNode node : nodes) {
			if (runningScene != scene || !(node instanceof CCLayer) || !node.isTouchEnabled) {
				continue;
			}
			CCLayer layer = (CCLayer) node;
			// Only down, move and up reach layers here; a cancelled gesture, which the engine
			// passes on as ccTouchesCancelled, is dropped.
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			}
		}
		return true;
	}
}
