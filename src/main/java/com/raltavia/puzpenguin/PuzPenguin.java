/*
 * Hosts the game as one full-screen Android activity: onCreate builds the cocos2d GL view, sets
 * the shared director to a 480×320 design size at 60 frames per second, preloads six sound
 * effects, starts the main menu scene, then sets up the ad SDK and the "myprefs" preferences. The
 * Menu key returns to the main menu and the Search key opens level select, each first passing
 * through showAd; Back finishes the activity. The lifecycle callbacks pause, resume and end the
 * shared director so rendering follows the activity.
 */
package com.raltavia.puzpenguin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.greystripe.android.sdk.GSSDK;

import java.util.Calendar;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

public class PuzPenguin extends Activity {
	private CCGLSurfaceView mGLSurfaceView;
	private static PuzPenguin instance = null;

	/**
	 * Returns the activity that onCreate stored in instance; scenes receive it as their Activity
	 * argument.
	 */
	public static PuzPenguin getInstance() {
		if (instance == null) {
			instance = new PuzPenguin();
		}
		return instance;
	}
	GSSDK sdk;

    Calendar cal = Calendar.getInstance();
    SharedPreferences settings;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before any scene is built, because runWithScene below passes getInstance() to the
		// main menu.
		instance = this;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
		CCDirector.sharedDirector().setDeviceOrientation(1);
		CCDirector.sharedDirector().setDisplayFPS(false);
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.chime);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.click);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.footstep);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.ice);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.slide);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.splash);

		// Every layer places its sprites and hit areas in this 480×320 space, with the centre at
		// (240,160).
		CCDirector.sharedDirector().setScreenSize(480,320);
		CCDirector.sharedDirector().runWithScene(
				main.scene(this.getApplicationContext(), getInstance()));
		sdk = GSSDK.initialize(CCDirector.sharedDirector().getActivity().getApplicationContext(),   //Context
                "YOUR_GREYSTRIPE_APP_ID"              //Greystripe Publisher ID
              );
		
		settings = getSharedPreferences("myprefs", 0);
	}
	
	public void showAd() {
		cal = Calendar.getInstance();
		// A missing "lastad" reads as 0, so the first check passes. Example: lastad 1,000,000 and
		// now 1,070,000 give 70,000, which is not over 80,000, so there is no ad and no write.
		if (cal.getTimeInMillis() - settings.getLong("lastad", 0L) > 80000) {
	        if (sdk.displayAd(CCDirector.sharedDirector().getActivity())) {
	        	
	        }
	        // The time is saved whether or not displayAd succeeded, so a failed attempt still
	        // starts a new 80-second wait.
	        SharedPreferences.Editor editor = settings.edit();
	        editor.putLong("lastad", cal.getTimeInMillis());
	        editor.commit();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showAd();
			CCDirector.sharedDirector().replaceScene(main.scene(this.getApplicationContext(), getInstance()));
		}
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			showAd();
			CCDirector.sharedDirector().replaceScene(levelselect.scene(this.getApplicationContext(), CCDirector.sharedDirector().getActivity()));
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// Returning true for every key keeps all key presses, not just these three, from the
		// system's default handling.
		return true;
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CCDirector.sharedDirector().end();
	}
}
