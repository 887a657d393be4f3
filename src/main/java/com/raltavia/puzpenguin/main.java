/*
 * Builds the main menu layer: loadFiles clears the "game" flag, finds the first unbeaten level,
 * lays out the Start, Level Select, quality and sound sprites from the "Main/main.png" sheet and
 * shows each toggle in its saved state. Touch began and touch moved highlight whichever button is
 * under the finger by swapping each pair of normal and pressed sprites, and touch ended acts on
 * it. Start and Level Select call showAd and then replace the scene, while the sound and quality
 * toggles flip a flag, swap their sprites and save the new value to "myprefs".
 */
package com.raltavia.puzpenguin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.greystripe.android.sdk.GSSDK;

import java.util.Calendar;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class main extends CCLayer {
	CCSprite background, arrow, ls1, ls2, name, start1, start2, highQ, lowQ;
	CGRect startR, lsR,qualL, soundL;
	CCSprite soundOn, soundOff;
	CCSpriteSheet mgr;
	Context context;
	Activity activity;
	/**
	 * Static, so it holds whichever preferences loadFiles assigned last; every menu instance reads
	 * the same "myprefs" file.
	 */
	static SharedPreferences settings;
	boolean sound;
	boolean lowQual;
	Calendar cal = Calendar.getInstance();
	GSSDK sdk;
	protected main(Context mycontext, Activity myactivity) {
		context = mycontext;
		activity = myactivity;
		setIsTouchEnabled(true);
		// loadFiles runs before the ad SDK is set up; showAd needs sdk, but it is only called from
		// touch handlers, after construction.
		loadFiles();
		sdk = GSSDK.initialize(CCDirector.sharedDirector().getActivity().getApplicationContext(),   //Context
	            "YOUR_GREYSTRIPE_APP_ID"              //Greystripe Publisher ID
	          );
	}
	protected void loadFiles() {
		
		mgr = CCSpriteSheet.spriteSheet("Main/main.png",9);
		addChild(mgr,1);
		settings = context.getSharedPreferences("myprefs", 0);
		
		SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean("game", false);
	    editor.commit();
	    
	    String temp = settings.getString("levels","00000000000000000000000000000000000000000000000000000000000000000000000000000000");
		// startLevel becomes the first unbeaten level, counting from 1, or 80 when all are beaten,
		// and Start launches that level. Example: "110..." gives startLevel = 3. A stored string
		// shorter than 80 characters with no earlier '0' throws.
		startLevel = 80;
		for (int x = 0; x < 80; x++) {
			if (temp.charAt(x) == '0') {
				startLevel=x+1;
				break;
			}
		}
		
		background = CCSprite.sprite("Main/background.png");
		background.setPosition(CGPoint.ccp(480/2,320/2));
		// Aliased (nearest) texture filtering keeps the background's pixels sharp when scaled.
		background.getTexture().setAliasTexParameters();
		addChild(background);
		arrow = CCSprite.sprite(mgr,CGRect.make(93,93,14,10));
		arrow.setPosition(CGPoint.ccp(370,285));
		mgr.addChild(arrow);
		// Each button is a pair of sprites at the same position, normal then pressed, with the
		// pressed one hidden; the touch handlers show one of the two.
		start1 = CCSprite.sprite(mgr,CGRect.make(0,0,80,20));
		mgr.addChild(start1);
		start2 = CCSprite.sprite(mgr,CGRect.make(80,0,80,20));
		mgr.addChild(start2);
		start2.setVisible(false);
		
		ls1 = CCSprite.sprite(mgr,CGRect.make(0,20,94,20));
		mgr.addChild(ls1);
		ls2 = CCSprite.sprite(mgr,CGRect.make(94,20,94,20));
		mgr.addChild(ls2);
		ls2.setVisible(false);
		
		
		lowQ = CCSprite.sprite(mgr, CGRect.make(0,70,113,17));
		mgr.addChild(lowQ);
		lowQ.setVisible(false);
		highQ = CCSprite.sprite(mgr, CGRect.make(114,70,116,17));
		mgr.addChild(highQ);
		highQ.setVisible(false);
		
		
		start1.setPosition(CGPoint.ccp(420,285));
		start2.setPosition(CGPoint.ccp(420,285));
		ls1.setPosition(CGPoint.ccp(420,280-59));
		ls2.setPosition(CGPoint.ccp(420,280-59));
		lowQ.setPosition(420,160);
		highQ.setPosition(420,160);
		
		// Each hit area is an origin plus a size in the 480×320 space: startR covers x 360–480 and
		// y 250–320, just above lsR at y 180–250, then qualL at y 110–180 and soundL around the
		// speaker icon at (440,20).
		startR = CGRect.make(360,250,120,70);
		lsR = CGRect.make(365,180,115,70);
		soundL = CGRect.make(420,10,50,50);
		qualL = CGRect.make(370,110,125,70);
		
		soundOn = CCSprite.sprite(mgr, CGRect.make(40,90,32,35));
		soundOn.setPosition(CGPoint.ccp(440,20));
		addChild(soundOn);
		soundOff = CCSprite.sprite(mgr, CGRect.make(4,89,32,35));
		soundOff.setPosition(CGPoint.ccp(440,20));
		addChild(soundOff);
		
		sound = settings.getBoolean("sound", true);
		// Missing keys default to sound on and low quality.
		lowQual = settings.getBoolean("qual", true);
		
		if (lowQual) {
			
			lowQ.setVisible(true);
			highQ.setVisible(false);
			
		} else {
			lowQ.setVisible(false);
			highQ.setVisible(true);
		}
		if (sound) {
			soundOn.setVisible(true);
			soundOff.setVisible(false);
		} else {
			soundOn.setVisible(false);
			soundOff.setVisible(true);
		}
	}
	int startLevel;
	/**
	 * The pressed look follows the finger: the Start pair and the Level Select pair are each set
	 * on their own, so a touch outside a button's area restores its normal sprite.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint glPoint = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));
		if (CGRect.containsPoint(startR, glPoint)) {
			
			start1.setVisible(false);
			start2.setVisible(true);
		} else {
			start1.setVisible(true);
			start2.setVisible(false);
		}
		if (CGRect.containsPoint(lsR, glPoint)) {
			
			ls1.setVisible(false);
			ls2.setVisible(true);
		} else {
			ls1.setVisible(true);
			ls2.setVisible(false);
		}
		return true;
		
	}
	/**
	 * Uses the same hit tests as ccTouchesBegan, so dragging across the buttons moves the
	 * highlight with the touch.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint glPoint = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));
		if (CGRect.containsPoint(startR, glPoint)) {
			
			start1.setVisible(false);
			start2.setVisible(true);
		} else {
			start1.setVisible(true);
			start2.setVisible(false);
		}
		if (CGRect.containsPoint(lsR, glPoint)) {
			
			ls1.setVisible(false);
			ls2.setVisible(true);
		} else {
			ls1.setVisible(true);
			ls2.setVisible(false);
		}
		return true;
		
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint glPoint = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));
		// The tests run in order and stop at the first hit, so a point inside both startR and lsR
		// goes to Start.
		if (CGRect.containsPoint(startR, glPoint)) {
			showAd();
			if (sound) SoundEngine.sharedEngine().playEffect(context, R.raw.click);
			
			start1.setVisible(true);
			start2.setVisible(false);
			// startLevel was set in loadFiles, so it reflects progress as it stood when this menu
			// was built.
			CCDirector.sharedDirector().replaceScene(game.scene(context, activity,startLevel));
			
		} else if (CGRect.containsPoint(lsR, glPoint)) {
			showAd();
			if (sound) SoundEngine.sharedEngine().playEffect(context, R.raw.click);
			ls1.setVisible(true);
			ls2.setVisible(false);
			CCDirector.sharedDirector().replaceScene(levelselect.scene(context, activity));
		} else if (CGRect.containsPoint(soundL,glPoint )) {
			// Toggling sound plays no click in either direction, unlike the quality toggle below.
			if (sound) {
				sound = false;
				
				soundOn.setVisible(false);
				soundOff.setVisible(true);
			} else {
				sound = true;
				
				soundOn.setVisible(true);
				soundOff.setVisible(false);
			}
			
			SharedPreferences.Editor editor = settings.edit();
		    editor.putBoolean("sound", sound);
		    editor.commit();
		} else if (CGRect.containsPoint(qualL,glPoint )) {
			// The click follows the current sound setting; the quality flag is only shown and
			// saved here, not applied in this layer.
			if (sound) SoundEngine.sharedEngine().playEffect(context, R.raw.click);
			if (lowQual) {
				lowQual = false;
				
				lowQ.setVisible(false);
				highQ.setVisible(true);
			} else {
				lowQual = true;
				lowQ.setVisible(true);
				highQ.setVisible(false);
			}
			
			SharedPreferences.Editor editor = settings.edit();
		    editor.putBoolean("qual", lowQual);
		    editor.commit();
		}
		return true;
		
	}
	public void showAd() {
		cal = Calendar.getInstance();
		// Uses the same 80,000 ms spacing as the other screens; the timestamp is written even when
		// displayAd returns false.
		if (cal.getTimeInMillis() - settings.getLong("lastad", 0L) > 80000) {
	        if (sdk.displayAd(CCDirector.sharedDirector().getActivity())) {
	        	
	        }
	        SharedPreferences.Editor editor = settings.edit();
	        editor.putLong("lastad", cal.getTimeInMillis());
	        editor.commit();
		}
	}
	public static CCScene scene(Context context, Activity activity) {

		CCScene scene = CCScene.node();
		CCLayer layer = new main(context, activity);
		scene.addChild(layer);
		return scene;

	}
}
