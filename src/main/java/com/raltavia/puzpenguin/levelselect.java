/*
 * Shows the level-select grid: loadFiles reads the 80-character "levels" progress string from
 * "myprefs" and draws one penguin tile per level in eight rows of ten, picking the tile image by
 * whether that level is beaten. A touch in the top-left back area returns to the main menu, and a
 * touch lower down is mapped to a level number that starts the game scene. Both routes first call
 * showAd, which uses the same "lastad" 80-second spacing as the other screens.
 */
package com.raltavia.puzpenguin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.greystripe.android.sdk.GSSDK;

import java.util.ArrayList;
import java.util.Calendar;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class levelselect extends CCLayer {
	CCSprite background;
	CCSprite[] penguins;
	CCSpriteSheet mgr;
	CCSprite back;
	Context context;
	Activity activity;
	boolean sound;
	Calendar cal = Calendar.getInstance();
    /**
     * This runs as a field initializer, before the constructor body, so the director must already
     * be attached to an activity.
     */
    GSSDK sdk = GSSDK.initialize(CCDirector.sharedDirector().getActivity().getApplicationContext(),   //Context
            "YOUR_GREYSTRIPE_APP_ID"              //Greystripe Publisher ID
          );
    
    ArrayList<Integer> levelsBeaten;
	/**
	 * Static and assigned in loadFiles; readBeaten reads it, so readBeaten needs a levelselect to
	 * have been built first.
	 */
	static SharedPreferences settings;
	protected levelselect(Context mycontext, Activity myactivity) {
		context = mycontext;
		activity = myactivity;
		setIsTouchEnabled(true);
		loadFiles(context);
	}
	public void showAd() {
		cal = Calendar.getInstance();
		if (cal.getTimeInMillis() - settings.getLong("lastad", 0L) > 80000) {
	        if (sdk.displayAd(CCDirector.sharedDirector().getActivity())) {
	        	
	        }
	        SharedPreferences.Editor editor = settings.edit();
	        editor.putLong("lastad", cal.getTimeInMillis());
	        editor.commit();
		}
	}
	protected void loadFiles(Context context) {
		settings = context.getSharedPreferences("myprefs", 0);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean("game", false);
	    editor.commit();
		levelsBeaten = readBeaten();
		sound = settings.getBoolean("sound", true);
		background = CCSprite.sprite("LS/LSbackground.png");
		addChild(background);
		background.setPosition(480/2, 320/2);
		back = CCSprite.sprite("LS/Back.png");
		back.setPosition(60, 310);
		addChild(back);
		penguins = new CCSprite[80];
		
		mgr = CCSpriteSheet.spriteSheet("LS/Complete.png",80);
		addChild(mgr);
		int z = 0;
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 10; j++) {
				// Tile z is level z+1, with z = i*10 + j. Unbeaten levels (digit 0) take the lower
				// half of the sheet: 304 = 8 rows × 38 px, so each row of that half sits right
				// below the beaten tiles. Tiles step 49 px across and 38 px down from (27,283).
				if (levelsBeaten.get(z) == 0) {
				penguins[z] = CCSprite.sprite(mgr,CGRect.make(j*49,i*38+304,49,38));
				penguins[z].setPosition(j*49 + 27,283-i*38);
				addChild(penguins[z]);
				} else {
					penguins[z] = CCSprite.sprite(mgr,CGRect.make(j*49,i*38,49,38));
					penguins[z].setPosition(j*49 + 27,283-i*38);
					addChild(penguins[z]);
				}
				z++;
			}
		}
		
		
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint glPoint = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));
		int x = (int)glPoint.x;
		int y = (int)glPoint.y;
		// A touch with y above 300 and x over 120 matches neither branch and does nothing.
		if (y > 300 && x<= 120) {
			if (sound) SoundEngine.sharedEngine().playEffect(context, R.raw.click);
			showAd();
			CCDirector.sharedDirector().replaceScene(main.scene(context, activity));
		}
		if (y <= 300) {
			if (sound) SoundEngine.sharedEngine().playEffect(context, R.raw.click);
			y=300-y;
			x=x/49;
			
			// Example: a touch at (100,250) gives y = 50, 50/38 = 1 and x = 100/49 = 2, so lvl =
			// 1*10 + 2 + 1 = 13. Within 480×320 the result falls between 1 and 80.
			int lvl = (((y/38)*10) + (x)) +1;
			showAd();
			CCDirector.sharedDirector().replaceScene(game.scene(context, activity,lvl));
		}
		return true;
	}
	public static CCScene scene(Context context, Activity myactivity) {

		CCScene scene = CCScene.node();
		CCLayer layer = new levelselect(context, myactivity);
		scene.addChild(layer);
		return scene;

	}
	public static ArrayList<Integer> readBeaten() {
		ArrayList<Integer> mydata = new ArrayList<Integer>();
		// Each character must be a decimal digit; a string shorter than 80 characters or one
		// holding a non-digit throws instead of returning.
		String temp = settings.getString("levels","00000000000000000000000000000000000000000000000000000000000000000000000000000000");
		for (int x = 0; x < 80; x++) {
			mydata.add(Integer.parseInt(temp.substring(x, x+1), 10));
		}
		return mydata;
	}
}
