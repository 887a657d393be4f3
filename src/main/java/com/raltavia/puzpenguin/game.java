/*
 * Runs one screen of a sliding-ice puzzle on a 9 by 6 grid, where penguins and blocks, once
 * swiped, slide until something stops them. A level is won when pcount, the number of penguins
 * still to reach the goal, falls to zero. The static scene() sets currentLevel and builds the
 * layer, and the constructor loads textures, animations and labels. loadLevel then fills the grid,
 * drawLevel makes one sprite per occupied cell and loadScreen drops the sprites in. A touch picks
 * a piece through getSprite and a drag picks its direction; movePiece walks the grid, and
 * getNewLocation, moveSprite and afterMove animate the result and update the counts. Timed steps
 * are chained with CCCallFunc actions that call public methods by name, so those method names and
 * the order of the chain matter.
 */
package com.raltavia.puzpenguin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.greystripe.android.sdk.GSSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.instant.CCShow;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * Touch handlers and delayed callbacks share most of their state through fields. sprites,
 * spriteType and spriteY are parallel lists that use the same index, and level records which kind
 * of piece stands in each grid cell.
 */
public class game extends CCLayer {

	/**
	 * Kinds of grid cell. ROCK and INVIS block movement and can never be picked; PENGUIN and BLOCK
	 * are the only kinds getSprite selects. movePiece passes over GOAL as it does BLANK. A RIGHT,
	 * LEFT, UP or DOWN tile lets a piece moving in that same direction hop over it, and blocks a
	 * piece moving in any other direction.
	 */
	public enum type {
		  BLANK (0),
		  ROCK (1),
		  PENGUIN (2),
		  GOAL (3),
		  BLOCK (4),
		  RIGHT (5),
		  LEFT (6),
		  UP (7),
		  DOWN (8),
		  INVIS (9);
		 
		  /**
		   * Numeric code given in the constant list and returned by getValue.
		   */
		  private int value;
		  private type(int value) {
		  this.value = value;
		  }
		  public int getValue() {
			  return value;
			  }
		}
	
	/**
	 * showAd replaces this with a fresh instance, so each call reads the current time.
	 */
	Calendar cal = Calendar.getInstance();
	Random generator;

	Context context;
	Activity activity;
	/**
	 * Preferences file opened in the constructor. It holds the sound, expert, qual, lastad, levels
	 * and game entries read or written in this class.
	 */
	static SharedPreferences settings;
	
	
	/**
	 * Cell kinds indexed [column][row], 9 by 6. Column 0 is the left edge and row 0 the top,
	 * because a row's screen y is 293 − 50*row.
	 */
	type level[][]; 
	/**
	 * Distance of the nearest pickable sprite found by getSprite. It changes only when a candidate
	 * is found, so it can hold a value from an earlier call.
	 */
	double minv;
	/**
	 * Touch point at which a piece was picked; ccTouchesMoved measures the drag from here.
	 */
	int startX;
	int startY;
	/**
	 * Grid cell of the picked piece. movePiece moves it to the piece's end cell.
	 */
	int ax;
	int ay;
	/**
	 * Cells moved, counted by movePiece. getNewLocation then multiplies it by 10, and moveSprite
	 * turns each unit into 5 px.
	 */
	int move;
	/**
	 * Pixel offset of the current move, set in moveSprite.
	 */
	int mx;
	int my;
	/**
	 * Index of the nearest pickable sprite in getSprite, reset to -1 on every call.
	 */
	int minl;
	/**
	 * Static so that scene() can set it before the constructor reads it.
	 */
	static int currentLevel;
	int dX;
	int dY;
	int width;
	int height;
	/**
	 * Number of sprites built by drawLevel; every per-sprite loop runs to this count.
	 */
	int spriteCount;
	int commands;
	/**
	 * Edge of one grid cell in pixels (50). Layout formulas and frame rectangles use it.
	 */
	int size;

	/**
	 * Move budget of the level. It is enforced only in expert mode, through afterMove.
	 */
	int maxMoves;
	/**
	 * Moves that actually moved a piece. The tutorial scripts depend on this count.
	 */
	int totalMoves;
	/**
	 * Penguins still to reach the goal. The level is won when it reaches 0.
	 */
	int pcount;
	/**
	 * Index into sprites of the picked piece, or -1 when none is picked.
	 */
	int slectedSprite;
	
	ArrayList<CCSprite> sprites; 	//holds all sprites
	/**
	 * Kind of each sprite, by index. It is set to BLANK when a piece vanishes into the goal, so
	 * selection and the wall checks skip that sprite.
	 */
	ArrayList<type> spriteType;
	/**
	 * Resting y of each sprite, by index; loadScreen animates each sprite to this value.
	 */
	ArrayList<Integer> spriteY;	
	
	/**
	 * mgr holds the HUD and popups and is drawn above mgr2, which holds the board pieces, tiles
	 * and penguin frames.
	 */
	CCSpriteSheet mgr;
	CCSpriteSheet mgr2;
	
	CCSprite backgroundA;
	CCSprite dArrow;
	CCSprite uArrow;
	CCSprite rArrow;
	CCSprite lArrow;
	CCSprite menu;
	CCSprite restart;
	CCSprite resetPopup;
	CCSprite menuPopup;
	CCSprite background;
	CCSprite complete;
	CCSprite movesS;
	
	/**
	 * Touch-down point. ccTouchesEnded compares it with the touch-up point to tell a tap from a
	 * swipe.
	 */
	CGPoint ClickStart;
	String lvlStr;
	String mstring;
	/**
	 * Holds one of the literals "left", "right", "up" or "down". Every comparison uses == against
	 * those same literals, so only those literals may be assigned here.
	 */
	String Direction;
	CCLabel label;
	CCLabel tlabel;
	CCLabel tlabel2;
	CCLabel tlabel3;
	CCLabel mlabel;
	
	CCAnimation fstand;
	CCAnimation fwalk;
	CCAnimation fslide;
	CCAnimation fsplash;
	CCAnimation bstand;
	CCAnimation bwalk;
	CCAnimation bslide;
	CCAnimation bsplash;
	CCAnimation rstand;
	CCAnimation rwalk;
	CCAnimation rslide;
	CCAnimation rsplash;
	CCAnimation lstand;
	CCAnimation lwalk;
	CCAnimation lslide;
	CCAnimation lsplash;
	CCAnimation fwalksplash;
	CCAnimation bwalksplash;
	CCAnimation rwalksplash;
	CCAnimation lwalksplash;
	
	
	/**
	 * Touch rectangles in GL coordinates, with the origin at the bottom-left.
	 */
	CGRect MYes;
	CGRect MNo;
	CGRect menuL;
	CGRect resetL;
	
	/**
	 * Stagger between sprites and duration of each sprite's drop, in seconds (1/18).
	 */
	float loadtime;
	
	/**
	 * Set per cell inside drawLevel's loops when that cell produced a sprite.
	 */
	boolean foundSprite;
	/**
	 * Set when pcount reaches 0. It blocks the HUD buttons and tells clearScreen to schedule the
	 * next level.
	 */
	boolean levelComplete;
	/**
	 * Set once the win banner is showing. The next touch-up then leaves the level.
	 */
	boolean inGoal;
	/**
	 * Kind of the picked piece: true for a penguin, false for a block.
	 */
	boolean selectedPenguin;
	/**
	 * menuOn and resetOn mark an open popup. While either is set, ccTouchesBegan handles only that
	 * popup's buttons.
	 */
	boolean menuOn;
	boolean resetOn;
	/**
	 * True from the end of the drop-in until a reset or level change. Until then touch-ups do not
	 * re-arm selection.
	 */
	boolean finishLoading;
	/**
	 * Out-of-moves flag, set in expert mode only. While it is set no piece can be picked, and the
	 * next tap restarts the level.
	 */
	Boolean oom;
	boolean sound;
	boolean expert;
	/**
	 * True while a piece's slide is animating.
	 */
	boolean moving;
	/**
	 * True when a touch-down may pick a piece. It is cleared on each pick and set again by
	 * afterMove or an idle touch-up.
	 */
	boolean startstate;
	/**
	 * True when the current move ended on the goal, so the piece is hidden instead of placed.
	 */
	boolean hideObject;
	/**
	 * True after a pick until a drag direction is found.
	 */
	boolean movestate;

	int[] levelbeaten;
	/**
	 * Order matters: loadFiles creates the sprite sheets, labels, lists and grid that loadLevel
	 * fills, and scene() must already have set currentLevel. The game flag is written true each
	 * time the constructor runs.
	 */
	protected game(Context mycontext, Activity myActivity){
		this.context = mycontext;
		this.activity = myActivity;
		// Mode 0 is Context.MODE_PRIVATE.
		settings = context.getSharedPreferences("myprefs", 0);
		SharedPreferences.Editor mEditor = settings.edit();
		mEditor.putBoolean("game", true);
		mEditor.commit();
		// Sound defaults to on and expert to off when never saved. Both are read only here, so a
		// change takes effect on the next game layer.
		sound= settings.getBoolean("sound", true);
		expert = settings.getBoolean("expert", false);
		moving = false;
		startstate=false;
		movestate=false;
		pcount = 0;
		commands = 0;
		
		// Without this, cocos2d does not deliver the ccTouches callbacks to this layer.
		this.setIsTouchEnabled( true );
		loadFiles(context);
		loadLevel(currentLevel, true);
		// time reveals and hides the INVIS walls on every tick.
		schedule("time");
		
		  // The ad SDK handle is kept in sdk for showAd. It is created after the first level has
		  // begun loading.
		  sdk = GSSDK.initialize(CCDirector.sharedDirector().getActivity().getApplicationContext(), "YOUR_GREYSTRIPE_APP_ID");
		  
	}

	GSSDK sdk;
	/**
	 * Rate-limits ads. An ad is requested only when more than 80000 ms (80 s) have passed since
	 * the time stored under lastad, and a missing value counts as time zero. The new time is
	 * stored whether or not displayAd reports that an ad was shown, so a failed request still
	 * starts the 80 s wait.
	 */
	public void showAd()
	{
		//ad code
		cal = Calendar.getInstance();
		long now = cal.getTimeInMillis();
		long sinceLastAd = now - settings.getLong("lastad", 0);
		if(sinceLastAd > 80000)
		{
			if(this.sdk.displayAd(CCDirector.sharedDirector().getActivity()))
			{
			
			}
			
			SharedPreferences.Editor mEditor = settings.edit();
			mEditor.putLong("lastad", cal.getTimeInMillis());
			mEditor.commit();
		}
	}

	/**
	 * Restarts the current level. clearScreen first drops every sprite off screen; after 0.7 s
	 * plus 1/18 s per sprite, the time the drop takes, reset is called by name. For example, 12
	 * sprites give a wait of 0.7 + 0.667 ≈ 1.37 s. finishLoading and startstate are cleared first
	 * so that no touch can pick a piece during the drop.
	 */
	protected void onReset(){
		showAd();
		finishLoading = false;
		hideArrow();
		// Forgets any picked piece so that no later callback acts on an index from the old sprite
		// list.
		slectedSprite = -1;
		startstate=false;
		clearScreen();
		runAction(CCSequence.actions(CCDelayTime.action((float) (.7+(1.0/18.0*spriteCount))), 
				CCCallFunc.action (this, "reset")));
	}
	
	/**
	 * Called by name from the CCCallFunc in onReset. It reloads the same level with the shorter
	 * 0.5 s drop-in delay.
	 */
	public void reset(){
		loadLevel(currentLevel, false);
	}
	
	/**
	 * Leaves the level by replacing the scene with main.scene. Progress is not saved here.
	 */
	protected void onMenu(){
		showAd();
		CCScene myScene = main.scene(this.context, activity);
		CCDirector.sharedDirector().replaceScene(myScene);
	}

	/**
	 * Moves every sprite down to y = -25, below the board. Sprite z starts after z*loadtime, so
	 * the sprites fall one after another, each fall taking loadtime. On a won level, levelComplete
	 * is cleared and nextLevel is scheduled 0.7 s after the last sprite lands. Clearing the flag
	 * first means a second call drops the sprites again but schedules no extra level.
	 */
	protected void clearScreen(){
		finishLoading = false;
		float sx;
		float cTime = 0;
		// Hides the win banner so it does not stay over the next level.
		complete.runAction(CCHide.action());
		for(int z=0; z<spriteCount; z++){
			sx = sprites.get(z).getPosition().x;
			sprites.get(z).runAction(CCSequence.actions(CCDelayTime.action(z*loadtime+cTime), 
					CCMoveTo.action(loadtime, CGPoint.ccp(sx,-25))));
		}
		if(levelComplete){
			levelComplete=false;
			runAction(CCSequence.actions(CCDelayTime.action((float) (.7+(loadtime*spriteCount+cTime))), 
					CCCallFunc.action (this, "nextLevel")));
			
		}
		
	}
	
	/**
	 * Drops each sprite from y = 350, where drawLevel put it above the board, to its resting y in
	 * spriteY. Each sprite starts loadtime after the one before it, following a base delay of 0.9
	 * s on the first load and 0.5 s on reloads. loadComplete is scheduled for the moment the last
	 * sprite lands; for example, a first load with 5 sprites gives 0.9 + 5/18 ≈ 1.18 s.
	 */
	protected void loadScreen(boolean firstTime){
		float sx;
		int newY;	
		float cTime=0;
		for(int z=0; z<spriteCount; z++){
			sx = sprites.get(z).getPosition().x;
			newY=spriteY.get(z);
			
			if(firstTime){
				sprites.get(z).runAction(CCSequence.actions(CCDelayTime.action((float) (z*loadtime+cTime+.9)), 
					CCMoveTo.action(loadtime, CGPoint.ccp(sx,newY))));
			}else{
				sprites.get(z).runAction(CCSequence.actions(CCDelayTime.action((float) (z*loadtime+cTime+.5)), 
					CCMoveTo.action(loadtime, CGPoint.ccp(sx,newY))));
			}
		}
		if(firstTime){
			runAction(CCSequence.actions(CCDelayTime.action((float) (.9+(loadtime*spriteCount+cTime))), 
					CCCallFunc.action (this, "loadComplete")));
		}else{
			runAction(CCSequence.actions(CCDelayTime.action((float) (.5+(loadtime*spriteCount+cTime))), 
					CCCallFunc.action (this, "loadComplete")));
		}
	}

	/**
	 * Called by name when the drop-in ends. It re-enables input by setting finishLoading and
	 * startstate, shows the first hint in non-expert play and starts an idle loop on each penguin.
	 * Before each fstand pass a penguin waits a random 0.0 to 1.9 s (nextInt(20) gives 0 to 19,
	 * divided by 10), so the penguins do not move in step. initinvis then reveals INVIS walls that
	 * already have a piece next to them.
	 */
	public void loadComplete(){
		finishLoading = true;
		CCRepeatForever myanim;
		if(!expert){
			tutorial();
		}
		startstate=true;
		for(int x=0; x<spriteCount;x++){
			if(spriteType.get(x)==type.PENGUIN){
				myanim = CCRepeatForever.action(
						CCSequence.actions(CCDelayTime.action((float) ((generator.nextInt(20)) / 10.0)), CCAnimate.action(fstand, false)));
				sprites.get(x).runAction(myanim); 
			}
		}
		initinvis();
	}

	/**
	 * Places one of four hint arrows on grid cell (x, y), using drawLevel's mapping x → 50x + 40
	 * and y → 293 − 50y; for example, (4, 3) lands at (240, 143). The arrow then pulses from scale
	 * 1.4 back to 1 every 1.2 s. dir must be the literal right, left, down or up; any other value
	 * shows nothing.
	 */
	protected void showArrow(String dir, int x, int y){
		CCRepeatForever pulse = CCRepeatForever.action(CCSequence.actions(CCScaleTo.action(.6f, 1.4f), 
				CCScaleTo.action(.6f, 1)));
		if(dir=="right"){
			rArrow.setVisible(true);
			rArrow.setPosition((size * x)+15+(size/2),(320-size/2-(size * y))-2);
			rArrow.runAction(pulse); 
		}
		else if(dir=="left"){
			lArrow.setVisible(true);
			lArrow.setPosition((size * x)+15+(size/2),(320-size/2-(size * y))-2);
			lArrow.runAction(pulse); 
		}
		else if(dir=="down"){
			dArrow.setVisible(true);
			dArrow.setPosition((size * x)+15+(size/2),(320-size/2-(size * y))-2);
			dArrow.runAction(pulse); 
		}
		else if(dir=="up"){
			uArrow.setVisible(true);
			uArrow.setPosition((size * x)+15+(size/2),(320-size/2-(size * y))-2);
			uArrow.runAction(pulse); 
		}
	}
	
	/**
	 * Clears both hint text labels as well as the four arrows. moveSprite and onReset call it so
	 * that old hints disappear.
	 */
	protected void hideArrow(){
		tlabel.setString(" ");
		tlabel2.setString(" ");
		uArrow.setVisible(false);
		rArrow.setVisible(false);
		lArrow.setVisible(false);
		dArrow.setVisible(false);
	}
	
	/**
	 * Setup run once from the constructor. It creates the two sprite sheets, the HUD and popup
	 * sprites, the hint arrows, the labels, the touch rectangles, the empty grid and lists, and
	 * every penguin animation. None of it depends on a level's layout, so reset and nextLevel do
	 * not run it again.
	 */
	protected void loadFiles(Context context){
		oom = false;
		generator=new Random();
		minv = -1;
		minl = -1;
		// The board is 9 columns by 6 rows of 50 px cells. The grid, the layout formulas and the
		// frame rectangles all use these values.
		height = 6;
		width = 9;
		size = 50;
		mgr = CCSpriteSheet.spriteSheet("Game/mgr1.png");
		mgr2 = CCSpriteSheet.spriteSheet("Game/mgr2.png");
		// mgr is added at z 2 and mgr2 at z 1, so the HUD bar, buttons and popups draw over the
		// board.
		addChild(mgr, 2);
		addChild(mgr2, 1);
		mgr.getTexture().setAliasTexParameters();
		// The qual setting, true by default, gives the board sheet nearest-neighbour (alias)
		// filtering; false gives smoothed (antialias) filtering. The HUD sheet is aliased in both
		// cases.
		boolean qual=settings.getBoolean("qual", true);
		if(qual){
			mgr2.getTexture().setAliasTexParameters();
		}else{
			mgr2.getTexture().setAntiAliasTexParameters();
		}
		
		// A 48 by 1.8 px region scaled ten times becomes a 480 by 18 px bar along the bottom edge,
		// behind the menu and restart buttons.
		backgroundA = CCSprite.sprite(mgr, CGRect.make(320.0f, 50.0f, 48.0f, 1.8f));
		backgroundA.setScale(10.0f);
		backgroundA.setPosition(250f, 9.0f);
		mgr.addChild(backgroundA);
		
		menu = CCSprite.sprite(mgr, CGRect.make(320.0f, 9.0f, 74.0f, 18.0f));
		menu.setPosition(80,9);
		mgr.addChild(menu,1);
		
		restart = CCSprite.sprite(mgr, CGRect.make(416.0f, 10.0f, 74.0f, 18.0f));
		restart.setPosition(480-72,9);
		mgr.addChild(restart,1);
		
		// The win banner starts hidden; completeActions shows it.
		complete = CCSprite.sprite(mgr2, CGRect.make(600.0f, 250.0f, 321.0f, 81.0f));
		complete.setPosition(240.0f,160.0f);
		complete.setVisible(false);
		mgr2.addChild(complete, 2);
		
		// Popups and the out-of-moves notice start hidden. ccTouchesEnded and afterMove show them.
		resetPopup = CCSprite.sprite(mgr, CGRect.make(0.0f, 0.0f, 301.0f, 125.0f));
		resetPopup.setPosition(240.0f,160.0f);
		mgr.addChild(resetPopup, 3);
		resetPopup.setVisible(false);
		
		menuPopup = CCSprite.sprite(mgr, CGRect.make(0.0f, 125.0f, 302.0f, 126.0f));
		menuPopup.setPosition(240.0f,160.0f);
		mgr.addChild(menuPopup, 3);
		menuPopup.setVisible(false);
		
		movesS = CCSprite.sprite(mgr, CGRect.make(0.0f, 255.0f, 300.0f, 80.0f));
		movesS.setPosition(240.0f,160.0f);
		mgr.addChild(movesS, 3);
		movesS.setVisible(false);
		
		// Arrow frames sit side by side in mgr2 starting at x = 200. Each is 50 px wide with a 1
		// px gap, so arrow i starts at 200 + 51*i.
		dArrow = CCSprite.sprite(mgr2, CGRect.make(size * 0 + 200, 50, size, size));
		mgr2.addChild(dArrow, 4);
		
		uArrow = CCSprite.sprite(mgr2, CGRect.make(size * 1 + 200 +1, 50, size, size));
		mgr2.addChild(uArrow, 4);
		
		lArrow = CCSprite.sprite(mgr2, CGRect.make(size * 2 + 200 +2, 50, size, size));
		mgr2.addChild(lArrow, 4);
		
		rArrow = CCSprite.sprite(mgr2, CGRect.make(size * 3 + 200 +3, 50, size, size));
		mgr2.addChild(rArrow, 4);
		
		dArrow.setVisible(false);
		uArrow.setVisible(false);
		lArrow.setVisible(false);
		rArrow.setVisible(false);
		
		// The grid is allocated once here; loadLevel rewrites every cell for each level.
		level = new type[width][height];
		

		spriteY = new ArrayList<Integer>();
		spriteType = new ArrayList<type>();
		sprites = new ArrayList<CCSprite>();
		spriteCount=0;
		slectedSprite=-1;
		
		// Shows the starting level; loadLevel updates the text on every load.
		lvlStr = "Level: " + currentLevel;
		label = CCLabel.makeLabel(lvlStr, "ArialRoundedMTBold", 16);
		addChild(label, 4);
		label.setPosition(240, 10);
		
		// tlabel and tlabel2 carry the hint text that tutorial sets and hideArrow blanks.
		tlabel = CCLabel.makeLabel(" ", "ArialRoundedMTBold", 16);
		tlabel.setColor(ccColor3B.ccBLACK);
		addChild(tlabel, 4);
		
		tlabel2 = CCLabel.makeLabel(" ", "ArialRoundedMTBold", 16);
		tlabel2.setColor(ccColor3B.ccBLACK);
		addChild(tlabel2, 4);
		
		tlabel3 = CCLabel.makeLabel(" ", "ArialRoundedMTBold", 16);
		tlabel3.setColor(ccColor3B.ccBLACK);
		addChild(tlabel3, 4);
		
		// The moves counter is visible only in expert mode, the only mode in which afterMove ends
		// play for running out of moves.
		mlabel = CCLabel.makeLabel("Moves Left: ", "ArialRoundedMTBold", 16);
		addChild(mlabel, 4);
		mlabel.setPosition(290, 10);
		if(!expert){
			mlabel.setVisible(false);
		}
		
		// menuL and resetL cover the bottom-left and bottom-right buttons. MYes and MNo are the
		// two answer buttons of whichever popup is open.
		menuL = CGRect.make(50, 0, 100, 70);
		resetL = CGRect.make(380, 0, 100, 70);
		MYes = CGRect.make(170, 110, 72, 43);
		MNo = CGRect.make(260, 110, 72, 43);
		
		// Delays are seconds per frame: stand 0.3, walk 0.11, slide 0.05 for the front view and
		// 0.08 for the others, splashes 0.05.
		fstand = CCAnimation.animation("fstand", 0.3f);
		fwalk = CCAnimation.animation("fwalk", 0.11f);
		fslide = CCAnimation.animation("fslide", 0.05f);
		fwalksplash = CCAnimation.animation("fwalksplash", 0.05f);
		fsplash = CCAnimation.animation("fsplash", 0.05f);
		
		bstand = CCAnimation.animation("bstand", 0.3f);
		bwalk = CCAnimation.animation("bwalk", 0.11f);
		bslide = CCAnimation.animation("bslide", 0.08f);
		bwalksplash = CCAnimation.animation("bwalksplash", 0.05f);
		bsplash = CCAnimation.animation("bsplash", 0.05f);
		
		rstand = CCAnimation.animation("rstand", 0.3f);
		rwalk = CCAnimation.animation("rwalk", 0.11f);
		rslide = CCAnimation.animation("rslide", 0.08f);
		rwalksplash = CCAnimation.animation("rwalksplash", 0.05f);
		rsplash = CCAnimation.animation("rsplash", 0.05f);
		
		lstand = CCAnimation.animation("lstand", 0.3f);
		lwalk = CCAnimation.animation("lwalk", 0.11f);
		lslide = CCAnimation.animation("lslide", 0.08f);
		lwalksplash = CCAnimation.animation("lwalksplash", 0.05f);
		lsplash = CCAnimation.animation("lsplash", 0.05f);

		// mgr2 holds penguin frames in 50 px rows. Rows 0 to 4 are the front view (stand, walk,
		// slide, walk-splash, splash), 5 to 9 the back view, 10 to 14 the r set and 15 to 19 the l
		// set, each row read left to right. Each stand animation first gets six copies of its
		// first frame, so every idle cycle holds still for 1.8 s before playing its row.
		for(int j=0; j<6; j++){
			fstand.addFrame(mgr2.getTexture(), CGRect.make(size * 0, size * 0, size, size));
			bstand.addFrame(mgr2.getTexture(), CGRect.make(size * 0, size * (0+5), size, size));
			rstand.addFrame(mgr2.getTexture(), CGRect.make(size * 0, size * (0+10), size, size));
			lstand.addFrame(mgr2.getTexture(), CGRect.make(size * 0, size * (0+15), size, size));
		}
		for(int j=0; j<12; j++){
			fstand.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 0, size, size));
		}
		for(int j=0; j<4; j++){
			fwalk.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 1, size, size));
		}
		// The slide rows are appended three times here and four times for the r and l sets. One
		// fslide cycle therefore has 42 frames, 2.1 s at 0.05 s per frame.
		for(int j=0; j<14; j++){
			fslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 2, size, size));
		}
		for(int j=0; j<14; j++){
			fslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 2, size, size));
		}
		for(int j=0; j<14; j++){
			fslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 2, size, size));
		}
		for(int j=0; j<18; j++){
			fwalksplash.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 3, size, size));
		}
		for(int j=0; j<13; j++){
			fsplash.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 4, size, size));
		}
		
		for(int j=0; j<12; j++){
			bstand.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 5, size, size));
		}
		for(int j=0; j<4; j++){
			bwalk.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 6, size, size));
		}
		for(int j=0; j<13; j++){
			bslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 7, size, size));
		}
		for(int j=0; j<13; j++){
			bslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 7, size, size));
		}
		for(int j=0; j<13; j++){
			bslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 7, size, size));
		}
		for(int j=0; j<18; j++){
			bwalksplash.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 8, size, size));
		}
		for(int j=0; j<13; j++){
			bsplash.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 9, size, size));
		}
		
		for(int j=0; j<13; j++){
			rstand.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 10, size, size));
		}
		for(int j=0; j<7; j++){
			rwalk.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 11, size, size));
		}
		for(int j=0; j<10; j++){
			rslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 12, size, size));
		}
		for(int j=0; j<10; j++){
			rslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 12, size, size));
		}
		for(int j=0; j<10; j++){
			rslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 12, size, size));
		}
		for(int j=0; j<10; j++){
			rslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 12, size, size));
		}
		for(int j=0; j<16; j++){
			rwalksplash.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 13, size, size));
		}
		for(int j=0; j<13; j++){
			rsplash.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 14, size, size));
		}
		
		for(int j=0; j<13; j++){
			lstand.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 15, size, size));
		}
		for(int j=0; j<7; j++){
			lwalk.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 16, size, size));
		}
		for(int j=0; j<10; j++){
			lslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 17, size, size));
		}
		for(int j=0; j<10; j++){
			lslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 17, size, size));
		}
		for(int j=0; j<10; j++){
			lslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 17, size, size));
		}
		for(int j=0; j<10; j++){
			lslide.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 17, size, size));
		}
		for(int j=0; j<16; j++){
			lwalksplash.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 18, size, size));
		}
		for(int j=0; j<13; j++){
			lsplash.addFrame(mgr2.getTexture(), CGRect.make(size * j, size * 19, size, size));
		}
	}
	
	/**
	 * Builds one sprite per non-blank cell in two passes: first the flat tiles (goal and arrows),
	 * then the pieces and obstacles (block, penguin, rock, INVIS). Each pass goes column by column
	 * with the top row first, so sprite indices can be predicted, and the tutorial checks in
	 * ccTouchesMoved depend on that. On level 2, for example, the goal at (5,0) is index 0, the
	 * penguin at (1,4) index 1 and the rock at (6,4) index 2. Tiles are added to mgr2 first, so
	 * pieces draw over them.
	 */
	public void drawLevel(){
		int myY;
		CCSprite tSprite = null;
		int z=0;
		for(int x=0;x<width;x++){
			for(int y=0;y<height;y++){
				foundSprite = false;
				if(level[x][y]==type.GOAL){
					// Tile art lies at x ≥ 600 in mgr2: the goal at (650, 0) and the arrow tiles
					// along y = 50.
					tSprite = CCSprite.sprite(mgr2, CGRect.make(size+600, 0, size, size));
					foundSprite = true;
					spriteType.add(type.GOAL);
				}else if(level[x][y]==type.RIGHT){
					tSprite = CCSprite.sprite(mgr2, CGRect.make(600, size, size-1, size-1));
					foundSprite = true;
					spriteType.add(type.RIGHT);
				}else if(level[x][y]==type.UP){
					tSprite = CCSprite.sprite(mgr2, CGRect.make(size+600, size, size, size));
					foundSprite = true;
					spriteType.add(type.UP);
				}else if(level[x][y]==type.DOWN){
					tSprite = CCSprite.sprite(mgr2, CGRect.make((size*2)+600, size, size, size));
					foundSprite = true;
					spriteType.add(type.DOWN);
				}else if(level[x][y]==type.LEFT){
					tSprite = CCSprite.sprite(mgr2, CGRect.make((size*3)+600, size, size, size));
					foundSprite = true;
					spriteType.add(type.LEFT);
				}
				// Every sprite starts at its final x but at y = 350, above the board. Its resting
				// y, 293 − 50*row, is stored at the same index in spriteY for loadScreen.
				// sprites.get(z) is the sprite just added, because z counts additions and
				// loadLevel emptied the lists beforehand.
				if(foundSprite){
					tSprite.setVisible(true);
					tSprite.setPosition((size * x)+15+(size/2),350.0f);
					sprites.add(tSprite);
					mgr2.addChild(sprites.get(z));
					myY = (320-size/2-(size * y))-2;
					spriteY.add(myY);
					z++;
				}
			}
		}
		for(int x=0;x<width;x++){
			for(int y=0;y<height;y++){
				foundSprite = false;
				if(level[x][y]==type.BLOCK){
					tSprite = CCSprite.sprite(mgr2, CGRect.make(600, 0, size, size));
					foundSprite = true;
					spriteType.add(type.BLOCK);
				}else if(level[x][y]==type.PENGUIN){
					tSprite = CCSprite.sprite(mgr2, CGRect.make(0, 0, size, size));
					foundSprite = true;
					spriteType.add(type.PENGUIN);
				}else if(level[x][y]==type.ROCK){
					// Each rock takes one of five art tiles at random: column 2 to 6 of the tile
					// strip starting at x = 600 (nextInt(5)+2).
					tSprite = CCSprite.sprite(mgr2, CGRect.make((size*(generator.nextInt(5)+2))+600, 0, size, size));
					foundSprite = true;
					spriteType.add(type.ROCK);
				}else if(level[x][y]==type.INVIS){
					// INVIS cells use rock art but start fully transparent. The invis methods
					// later read the exact opacity value to tell which state a wall is in.
					tSprite = CCSprite.sprite(mgr2, CGRect.make((size*(generator.nextInt(5)+2))+600, 0, size, size));
					foundSprite = true;
					tSprite.setOpacity(0);
					spriteType.add(type.INVIS);
					
				}
				if(foundSprite){
					tSprite.setVisible(true);
					tSprite.setPosition((size * x)+15+(size/2),350.0f);
					sprites.add(tSprite);
					mgr2.addChild(sprites.get(z));
					myY = (320-size/2-(size * y))-2;
					spriteY.add(myY);
					z++;
				}
			}
		}
		// Fixes the count that every later per-sprite loop uses. After this call it equals
		// sprites.size().
		spriteCount=z;
	}
	
	/**
	 * Handles touch-down in one of three modes: menu popup open, reset popup open, or play. In
	 * play a piece is picked only when startstate is set and the player is not out of moves.
	 * startstate is cleared at once, so later touch-downs pick nothing until ccTouchesEnded or
	 * afterMove sets it again. A successful pick sets movestate, and ccTouchesMoved then reads the
	 * drag.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Android measures y downward from the top. convertToGL flips it to match sprite
		// positions.
		CGPoint location = CGPoint.make(event.getX(), event.getY());  
		location = CCDirector.sharedDirector().convertToGL(location);  
		ClickStart = location;
		int x = (int) location.x;
		int y = (int) location.y;
		
		if(menuOn){
			startstate=false;
			// Yes on the menu popup leaves the level; No closes the popup and play continues.
			if(CGRect.containsPoint(MYes, location)){
				if(sound){
					SoundEngine.sharedEngine().playEffect(context, R.raw.click);
				}
				onMenu();
			}else if(CGRect.containsPoint(MNo, location)){
				if(sound){
					SoundEngine.sharedEngine().playEffect(context, R.raw.click);
				}
				startstate=false;
				menuOn = false;
				menuPopup.setVisible(false);
			}
		}else if(resetOn){
			startstate=false;
			// Yes on the reset popup hides the popup before onReset starts the drop-out and
			// reload.
			if(CGRect.containsPoint(MYes, location)){
				if(sound){
					SoundEngine.sharedEngine().playEffect(context, R.raw.click);
				}
				resetOn = false;
				resetPopup.setVisible(false);
				onReset();
			}else if(CGRect.containsPoint(MNo, location)){
				if(sound){
					SoundEngine.sharedEngine().playEffect(context, R.raw.click);
				}
				startstate=false;
				resetOn = false;
				resetPopup.setVisible(false);
			}
		}else if(startstate && !oom){
				startstate = false;
				slectedSprite=getSprite(x,y);
				if(slectedSprite != -1){
					movestate=true;
				}
			}
		return true;
	}
	
    /**
     * Once a piece is picked, turns the drag into a direction when the finger has moved more than
     * 40 px from startX/startY along one axis. Horizontal is tested first, so a diagonal drag of
     * 50 px each way counts as horizontal. GL y grows upward, so dY = startY − y > 40 means the
     * finger moved down. The first direction found clears movestate, so one drag moves a piece
     * only once.
     */
    @Override  
    public boolean ccTouchesMoved(MotionEvent event){
    	CGPoint location = CGPoint.make(event.getX(), event.getY());  
    	location = CCDirector.sharedDirector().convertToGL(location); 
    	if(movestate){
    		if(movestate){
    			dX = (int) (startX - location.x);
    			dY = (int) (startY - location.y);
    			if(dX>40){
    				Direction = "left";
    				movestate=false;
    				moving=true;
    			}else if(dX<-40){
    				Direction = "right";
    				movestate=false;
    				moving=true;
    			}else if(dY>40){
    				Direction = "down";
    				movestate=false;
    				moving=true;
    			}else if(dY<-40){
    				Direction = "up";
    				movestate=false;
    				moving=true;
    			}			
    		}
    		if(!movestate){
    			move=0;
    			hideObject = false;
    			// In tutorial levels 2 to 5 outside expert mode, a move runs only when it matches
    			// the scripted step for the current totalMoves: the right sprite index (see
    			// drawLevel for the order) and the right direction. Any other move leaves move at
    			// 0, so the piece stays put and moving is cleared. On level 2, for example, step 0
    			// must move sprite 1, the penguin, to the right.
    			if(currentLevel==2 && !expert){
    				if(totalMoves==0 && slectedSprite==1 && Direction=="right"){
    					getNewLocation();
    				}else if(totalMoves==1 && slectedSprite==1 && Direction=="up"){
    					getNewLocation();
        			}
    			}else if(currentLevel==3 && !expert){
    				if(totalMoves==0 && slectedSprite==5 && Direction=="up"){
    					getNewLocation();
    				}else if(totalMoves==1 && slectedSprite==2 && Direction=="up"){
    					getNewLocation();
        			}else if(totalMoves==2 && slectedSprite==2 && Direction=="right"){
    					getNewLocation();
        			}
    			}else if(currentLevel==4 && !expert){
    				if(totalMoves==0 && slectedSprite==3 && Direction=="down"){
    					getNewLocation();
    				}else if(totalMoves==1 && slectedSprite==2 && Direction=="right"){
    					getNewLocation();
        			}else if(totalMoves==2 && slectedSprite==2 && Direction=="up"){
    					getNewLocation();
        			}else if(totalMoves==3 && slectedSprite==1 && Direction=="right"){
    					getNewLocation();
        			}else if(totalMoves==4 && slectedSprite==1 && Direction=="up"){
    					getNewLocation();
        			}
    			}else if(currentLevel==5 && !expert){
    				if(totalMoves==0 && slectedSprite==2 && Direction=="down"){
    					getNewLocation();
    				}else if(totalMoves==1 && slectedSprite==2 && Direction=="right"){
    					getNewLocation();
        			}else if(totalMoves==2 && slectedSprite==1 && Direction=="down"){
    					getNewLocation();
        			}else if(totalMoves==3 && slectedSprite==1 && Direction=="right"){
    					getNewLocation();
        			}else if(totalMoves==4 && slectedSprite==2 && Direction=="up"){
    					getNewLocation();
        			}else if(totalMoves==5 && slectedSprite==2 && Direction=="left"){
    					getNewLocation();
        			}else if(totalMoves==6 && slectedSprite==2 && Direction=="down"){
    					getNewLocation();
        			}else if(totalMoves==7 && slectedSprite==2 && Direction=="right"){
    					getNewLocation();
        			}else if(totalMoves==8 && slectedSprite==1 && Direction=="up"){
    					getNewLocation();
        			}else if(totalMoves==9 && slectedSprite==1 && Direction=="left"){
    					getNewLocation();
        			}else if(totalMoves==10 && slectedSprite==1 && Direction=="down"){
    					getNewLocation();
        			}else if(totalMoves==11 && slectedSprite==1 && Direction=="right"){
    					getNewLocation();
        			}
    			}else{
    				getNewLocation();
        		}
    			// moveSprite runs only when the piece actually moved. A blocked swipe leaves the
    			// count and the grid as they were.
    			if(move>0){
    				moveSprite();
    			}else{
    				moving=false;
    			}
    		}
    	}
        return true; 
    }  

    /**
     * On touch-up, re-arms selection when nothing is moving, then handles at most one of the
     * following: a tap on the menu or reset button, a tap after the win banner, or a tap after
     * running out of moves. A button tap must end within 7 px of where it began, so a swipe that
     * happens to end on a button opens nothing.
     */
    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
    	CGPoint location = CGPoint.make(event.getX(), event.getY());  
    	location = CCDirector.sharedDirector().convertToGL(location);  
    	// During a slide this branch is skipped; afterMove sets startstate when the animation
    	// ends.
    	if(!moving && finishLoading && !levelComplete){
    		startstate = true;
    		movestate=false;
    	}
    	if(CGRect.containsPoint(menuL, location) && !levelComplete && finishLoading && (CGPoint.ccpDistance(ClickStart, location)<7)){ 
    		if(sound){
    			SoundEngine.sharedEngine().playEffect(context, R.raw.click);
			}
    		menuOn = true;
    		menuPopup.setVisible(true);
    	}else
    	if(CGRect.containsPoint(resetL, location) && !levelComplete && finishLoading && (CGPoint.ccpDistance(ClickStart, location)<7)){
    		if(sound){
    			SoundEngine.sharedEngine().playEffect(context, R.raw.click);
			}
    		resetOn = true;
    		resetPopup.setVisible(true);
    	}else
    	if(inGoal){
    		if (currentLevel != 80){
    			clearScreen();
    		}else{
    			CCScene myScene = main.scene(this.context, activity);
    			CCDirector.sharedDirector().replaceScene(myScene);
    		}
    	}else if(oom){
    		if(sound){
    			SoundEngine.sharedEngine().playEffect(context, R.raw.click);
			}
			oom=false;
    		movesS.setVisible(false);
			onReset();
		}
    	return true;
    }
    
    /**
     * Called by name from the repeat in getNewLocation, once per footstep.
     */
    public void playWalk(){
    	if(sound){
    		SoundEngine.sharedEngine().playEffect(context, R.raw.footstep);
		}
    	
    }
    
    /**
     * Finds the block or penguin whose sprite centre is nearest to the touch (x, y), skipping
     * other kinds and pieces already set to BLANK. If that sprite is within 75 px, the touch
     * becomes the drag origin, ax/ay get the piece's grid cell, selectedPenguin gets its kind, and
     * the index is returned; otherwise the result is -1. The cell comes from inverting the layout
     * mapping: a sprite at (240, 143) gives ax = (240−15)/50 = 4 and ay = (320−143)/50 = 3.
     */
    public int getSprite(int x, int y){
    	double distance;
    	float sy;
    	float sx;
    	minl= -1;
    	for(int z=0; z<spriteCount; z++){
			sy = sprites.get(z).getPosition().y;
			sx = sprites.get(z).getPosition().x;
    		distance = Math.sqrt(Math.pow((sx-x),2) + Math.pow((sy-y),2) );
    		if(spriteType.get(z)==type.BLOCK || spriteType.get(z)==type.PENGUIN){
    			if(minl==-1){
        			minl = z;
        			minv = distance;
        		}else if(distance<minv){
        			minl = z;
        			minv = distance;
        		}
    		}
    	}
    	// minl != -1 covers a board with no block or penguin left. In that case minv still holds a
    	// value from an earlier call, or its starting -1.
    	if(minv<75 && minl!=-1){
    		startX = x;
    		startY = y;
    		ax = (int) ((sprites.get(minl).getPosition().x - 15.0f)/size);
    		ay = (int) ((320.0f - sprites.get(minl).getPosition().y)/size);
    		if(spriteType.get(minl)==type.PENGUIN){
    			selectedPenguin = true;
    		}else{
    			selectedPenguin = false;
    		}
    		
    		return minl;
    	}else{
    		return -1;
    	}
    }
    
    /**
     * Plans one move on the grid and starts its sound and animation; moveSprite does the actual
     * sprite motion. The start cell is blanked, and the piece is written into its end cell
     * afterwards, which puts it back when nothing moved. Multiplying by size/5 = 10 makes each
     * cell 10 units, and with moveSprite's 5 px per unit that is 50 px per cell.
     */
    public void getNewLocation(){
    	int movesLeft;
    	level[ax][ay] = type.BLANK;
		move=0;
		movePiece();	
		
		move *= (size/5);
		CCRepeatForever anim = null;
		if(sound){
			// A move of more than 20 units (over two cells) counts as a slide: one slide sound and
			// the slide frames. One or two cells count as a walk, with a footstep every 0.106 s
			// repeated move/6 times; two cells (20 units) give 3 steps. A block plays the ice
			// sound for any distance.
			if(move>20 && selectedPenguin){
        		SoundEngine.sharedEngine().playEffect(context, R.raw.slide);
			}else if(move>0 && selectedPenguin){
				runAction(CCRepeat.action(
        			      CCSequence.actions(CCCallFunc.action (this, "playWalk"), CCDelayTime.action(0.106f)), move/6));
			}else if(!selectedPenguin && move>0){
        		SoundEngine.sharedEngine().playEffect(context, R.raw.ice);
        	}
		}
		// Direction picks the frame set: down uses the front frames, up the back frames, left the
		// r set and right the l set.
		if(selectedPenguin && Direction=="down"){
			if(move>20){
				anim = CCRepeatForever.action(CCAnimate.action(fslide, false));
			}else if(move>0){
				anim = CCRepeatForever.action(CCAnimate.action(fwalk, false));
			}
		}else if(selectedPenguin && Direction=="up"){
			if(move>20){
				anim = CCRepeatForever.action(CCAnimate.action(bslide, false));
			}else if(move>0){
				anim = CCRepeatForever.action(CCAnimate.action(bwalk, false));
			}
		}else if(selectedPenguin && Direction=="left"){
			if(move>20){
				anim = CCRepeatForever.action(CCAnimate.action(rslide, false));
			}else if(move>0){
				anim = CCRepeatForever.action(CCAnimate.action(rwalk, false));
			}
		}else if(selectedPenguin && Direction=="right"){
			if(move>20){
				anim = CCRepeatForever.action(CCAnimate.action(lslide, false));
			}else if(move>0){
				anim = CCRepeatForever.action(CCAnimate.action(lwalk, false));
			}
		}
		
		if(selectedPenguin && move>0){
			sprites.get(slectedSprite).runAction(anim);
		}
		
		// Only moves that went somewhere count toward totalMoves and the Moves Left label.
		if(move>0){
			totalMoves++;
			movesLeft = maxMoves-totalMoves;
			mstring = "Moves Left: "+movesLeft;
			mlabel.setString(mstring);
		}
		
		// The goal cell is never overwritten. A penguin stopping there lowers pcount, and a block
		// stopping there is hidden too, so the goal stays free for the next piece. In every other
		// case the piece's kind is written into its end cell.
		if(level[ax][ay]==type.GOAL && selectedPenguin){
			pcount--;
			hideObject=true;
		}else if(level[ax][ay]==type.GOAL){
			hideObject = true;
		}else if(selectedPenguin){
			level[ax][ay]=type.PENGUIN;
		}else{
			level[ax][ay]=type.BLOCK;
		}
		
		// pcount reaching 0 marks the win. afterMove acts on it once the slide has finished.
		if(pcount==0){
			levelComplete=true;
		}
    } 
    
	/**
	 * Recursively slides the piece at (ax, ay) in Direction, one step per call. It stops at the
	 * board edge or before the first cell that is neither BLANK nor GOAL. A step covers 2 cells
	 * when the next cell is an arrow tile pointing the same way, which hops the piece over it. A
	 * GOAL cell is crossed like BLANK, so a piece ends on the goal only when it cannot go any
	 * further.
	 */
	public void movePiece(){
		int cells;
		if(Direction=="left" && ax >=0){
			cells = 1;
			if(ax-1>=0){
				if(level[ax-1][ay] == type.LEFT){
					cells++;
				}
			}
			// Example: moving left from ax = 3 with a LEFT tile at column 2 and a blank column 1
			// gives cells = 2. ax becomes 1, move grows by 2, and the next call checks column 0.
			if((ax-cells)>=0 && (level[ax-cells][ay] == type.BLANK || level[ax-cells][ay] == type.GOAL)){
				ax=ax-cells;
				move+=cells;
				movePiece();
			}
		}else if(Direction=="right" && ax <=(this.width-1)){
			cells = 1;
			if(ax+1<=this.width-1){
				if(level[ax+1][ay] == type.RIGHT){
					cells++;
				}
			}
			if((ax+cells)<=this.width-1 && (level[ax+cells][ay] == type.BLANK|| level[ax+cells][ay] == type.GOAL)){
				ax=ax+cells;
				move+=cells;
				movePiece();
			}
		}else if(Direction=="up" && ay >=0){
			cells = 1;
			if(ay-1>=0){
				if(level[ax][ay-1] == type.UP){
					cells++;
				}
			}
			if((ay-cells)>=0 && (level[ax][ay-cells] == type.BLANK || level[ax][ay-cells] == type.GOAL)){
				ay=ay-cells;
				move+=cells;
				movePiece();
			}
		}else if(Direction=="down" && ay <=(this.height-1)){
			cells = 1;
			if(ay+1<=this.height-1){
				if(level[ax][ay+1] == type.DOWN){
					cells++;
				}
			}
			if((ay+cells)<=this.height-1 && (level[ax][ay+cells] == type.BLANK || level[ax][ay+cells] == type.GOAL)){
				ay=ay+cells;
				move+=cells;
				movePiece();
			}
		}
		
	}
	
	/**
	 * Moves the picked sprite 5 px per unit of move over move*0.012 s. Level 1's 8-cell slide, for
	 * example, is 80 units: 400 px in 0.96 s. A piece that ended on the goal is set to BLANK in
	 * spriteType at once, so selection and the wall checks skip it. afterMove is scheduled for the
	 * moment the motion ends.
	 */
	public void moveSprite(){
		double speed = (move*.012);
		CCSequence splashanim = null;
		mx = 0;
		my = 0;
		if(Direction=="right"){
			splashanim = CCSequence.actions(CCDelayTime.action((float)speed), 
					CCCallFunc.action (this, "playSplash"),
					CCAnimate.action(lsplash, false),
					CCHide.action());
			// Pixel offsets are positive to the right and upward, because GL y grows upward; a
			// down move of 20 units gives my = −100.
			mx=move*5;
		}else if(Direction=="left"){
			splashanim = CCSequence.actions(CCDelayTime.action((float)speed), 
					CCCallFunc.action (this, "playSplash"),
					CCAnimate.action(rsplash, false),
					CCHide.action());
			mx=move*-5;
		}else if(Direction=="up"){
			splashanim = CCSequence.actions(CCDelayTime.action((float)speed), 
					CCCallFunc.action (this, "playSplash"),
					CCAnimate.action(bsplash, false),
					CCHide.action());
			my=move*5;
		}else if(Direction=="down"){
			splashanim = CCSequence.actions(CCDelayTime.action((float)speed), 
					CCCallFunc.action (this, "playSplash"),
					CCAnimate.action(fsplash, false),
					CCHide.action());
			my=move*-5;
		}
		// A block is hidden right after its motion. A penguin runs the splash sequence alongside
		// its motion: the same delay, then the splash sound and frames, then it is hidden.
		if(!selectedPenguin){
			if(hideObject){
				spriteType.set(slectedSprite, type.BLANK);
				sprites.get(slectedSprite).runAction(CCSequence.actions(
						CCMoveBy.action((float)speed, CGPoint.ccp(mx, my)),CCHide.action()));
			}else{
				sprites.get(slectedSprite).runAction(CCMoveBy.action((float)speed, CGPoint.ccp(mx, my)));
			}
		}else{
			if(hideObject){
				spriteType.set(slectedSprite, type.BLANK);
				sprites.get(slectedSprite).runAction(CCMoveBy.action((float)speed, CGPoint.ccp(mx, my)));
				sprites.get(slectedSprite).runAction(splashanim);
				
			}else{
				sprites.get(slectedSprite).runAction(CCMoveBy.action((float)speed, CGPoint.ccp(mx, my)));
			}
		}
		// Refreshes the hint after each move. tutorial reads totalMoves, already raised for this
		// move, so it shows the next step's arrow.
		hideArrow();
		if(currentLevel<=5 && !expert){
			tutorial();
		}
		runAction(CCSequence.actions(CCDelayTime.action((float)speed), 
				CCCallFunc.action (this, "afterMove")));
	}
	
	/**
	 * Called by name at the start of the splash sequence built in moveSprite.
	 */
	public void playSplash(){
		if(sound){
			SoundEngine.sharedEngine().playEffect(context, R.raw.splash);
		}
	}
	
	/**
	 * Runs when a slide's motion has finished. In expert mode, using the last allowed move without
	 * winning shows the out-of-moves notice and sets oom, which stops new picks until a tap
	 * restarts the level. A penguin still on the board switches to the standing loop for its
	 * facing. Input is enabled again, unless the level is won, in which case completeActions
	 * follows 1.5 s later, after the splash.
	 */
	public void afterMove(){
		if((maxMoves - totalMoves)==0 && !levelComplete && expert){
			movesS.setVisible(true);
			oom = true;
		}
		CCRepeatForever stopanim = null;
		if(Direction=="right"){
			stopanim = CCRepeatForever.action(CCAnimate.action(lstand, false));
		}else if(Direction=="left"){
			stopanim = CCRepeatForever.action(CCAnimate.action(rstand, false));
		}else if(Direction=="up"){
			stopanim = CCRepeatForever.action(CCAnimate.action(bstand, false));
		}else if(Direction=="down"){
			stopanim = CCRepeatForever.action(CCAnimate.action(fstand, false));
		}
		// A penguin that splashed into the goal is hidden, so it gets no standing loop.
		if(selectedPenguin && !hideObject){
			sprites.get(slectedSprite).runAction(stopanim);
		}
		moving = false;
		startstate=true;
		slectedSprite = -1;
		if(levelComplete){
			startstate=false;
			runAction(CCSequence.actions(CCDelayTime.action(1.5f), 
					CCCallFunc.action (this, "completeActions")));
		}
	}
	
	/**
	 * Handles a won level. It may show an ad, records progress outside expert mode, plays the
	 * chime and shows the banner; setting inGoal makes the next touch-up move on. Progress is a
	 * string with one character per level, and the character at index currentLevel−1 becomes 1.
	 * For level 3 that is temp.substring(0, 2) + 1 + temp.substring(3). Levels 1 and 80 have their
	 * own branches because they have no character before or after them.
	 */
	public void completeActions(){
		showAd();
		if(!expert){
			String temp = settings.getString("levels", "00000000000000000000000000000000000000000000000000000000000000000000000000000000");
			if(currentLevel==1){
				temp = 1+temp.substring(currentLevel);
			}else if (currentLevel==80){
				temp = temp.substring(0,currentLevel-1)+1;
			}else{
				temp = temp.substring(0,(currentLevel-1)) + 1 +temp.substring(currentLevel);
			}
			SharedPreferences.Editor mEditor = settings.edit();
			mEditor.putBoolean("game", true);
			mEditor.putString("levels", temp);
			mEditor.commit();
		}
		if(sound){
			SoundEngine.sharedEngine().playEffect(context, R.raw.chime);
		}
		complete.runAction(CCShow.action());
		inGoal=true;
	}
	
	/**
	 * showinvis waits for finishLoading, so no wall is revealed while sprites are still dropping
	 * in; hideinvis runs on every tick.
	 */
	public void time(float dt){
		hideinvis();
		if(finishLoading){
			showinvis();
		}
	}
	
	/**
	 * Called by name from clearScreen once the old sprites have fallen away.
	 */
	public void nextLevel(){
		loadLevel(currentLevel+1, false);
	}
	
	/**
	 * Builds the scene for level lvl. currentLevel is static and is set before the layer is
	 * created, because the constructor's loadFiles and loadLevel both read it.
	 */
	public static CCScene scene(Context context, Activity activity, int lvl) {

	    currentLevel = lvl;

	    CCScene scene = CCScene.node();
	    CCLayer layer = new game(context, activity);
	    scene.addChild(layer);

	    return scene;        
	}
	
	/**
	 * Prepares level lvl and is used for the first load, for reset and for nextLevel. It swaps in
	 * a new background, clears the per-level counters and flags, blanks the grid and removes the
	 * old sprites. It then writes the level's layout and counts; drawLevel builds the new sprites
	 * and loadScreen drops them in.
	 */
	protected void loadLevel(int lvl, boolean firstTime){
		int bgr;
		
		// The old background is removed before unused textures are purged, so that the old
		// background texture is no longer in use and can be released.
		removeChild(background, true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		// bgr is fixed at 1, so every level uses Game/BG1.jpg.
		bgr = 1;
		
		if(bgr==1){
			background = CCSprite.sprite("Game/BG1.jpg");
		}else if(bgr==2){
			background = CCSprite.sprite("Game/BG2.png");
		}else if(bgr==3){
			background = CCSprite.sprite("Game/BG3.png");
		}else if(bgr==4){
			background = CCSprite.sprite("Game/BG4.png");
		}else if(bgr==5){
			background = CCSprite.sprite("Game/BG5.png");
		}else if(bgr==6){
			background = CCSprite.sprite("Game/BG6.png");
		}else if(bgr==7){
			background = CCSprite.sprite("Game/BG7.png");
		}else if(bgr==8){
			background = CCSprite.sprite("Game/BG8.png");
		}
		background.setPosition(250f, 160.0f);
		addChild(background);
		background.getTexture().setAliasTexParameters();
		
		// Per-level state goes back to its starting values, and both popups count as closed.
		totalMoves=0;
		resetOn=false;
		menuOn=false;
		inGoal=false;
		loadtime=(float) (1.0/18.0);
		
		currentLevel=lvl;
			
		lvlStr = "Level: " + currentLevel;
		label.setString(lvlStr);
		
		levelComplete=false;
		
		int x;
		// Every cell is blanked so that nothing from the previous layout remains.
		for(x=0;x<width;x++){
			for(int y=0;y<height;y++){
				level[x][y]=type.BLANK;
			}
		}
		
		// Old sprites are detached from mgr2, with cleanup, before the three parallel lists are
		// emptied. drawLevel relies on empty lists to keep the indices aligned.
		int i =sprites.size();
		for(x=0; x<i; x++){
			mgr2.removeChild(sprites.get(x), true);
		}
		sprites.clear();
		spriteY.clear();
		spriteType.clear();
		
		// Each branch lists the non-blank cells as level[column][row]. pcount is the number of
		// penguins that must reach the goal, and maxMoves is the budget shown and enforced in
		// expert mode. A level number with no branch leaves the grid blank and pcount and maxMoves
		// unchanged. On level 1 the penguin at (0,3), between two rocks and the left edge, can
		// only slide right to the goal at (8,3) on the right edge, using its one move.
		if(currentLevel==1){
			level[0][2]=type.ROCK;
			level[0][4]=type.ROCK;
			level[0][3]=type.PENGUIN;
			level[8][3]=type.GOAL;
			pcount=1;
			maxMoves=1;
		}else if(currentLevel==2){
			level[1][4]=type.PENGUIN;
			level[6][4]=type.ROCK;
			level[5][0]=type.GOAL;
			pcount=1;
			maxMoves=2;
		}else if(currentLevel==3){
			level[1][1]=type.ROCK;
			level[6][1]=type.ROCK;
			level[5][2]=type.GOAL;
			level[6][5]=type.BLOCK;
			level[1][5]=type.PENGUIN;
			level[2][5]=type.ROCK;
			pcount=1;
			maxMoves=3;
		}else if(currentLevel==4){
			level[6][1]=type.GOAL;
			level[1][5]=type.PENGUIN;
			level[2][5]=type.BLOCK;
			level[7][1]=type.BLOCK;
			pcount=1;
			maxMoves=5;
		}else if(currentLevel==5){
			level[0][0]=type.PENGUIN;
			level[0][1]=type.BLOCK;
			level[5][5]=type.GOAL;
			pcount=1;
			maxMoves=12;
		}else if(currentLevel==6){
			level[8][5]=type.PENGUIN;
			level[2][1]=type.GOAL;
			level[2][0]=type.ROCK;
			level[7][1]=type.ROCK;
			level[1][2]=type.ROCK;
			level[5][3]=type.ROCK;
			level[8][4]=type.ROCK;
			level[4][5]=type.ROCK;
			pcount=1;
			maxMoves=6;
		}else if(currentLevel==7){
			level[1][4]=type.PENGUIN;
			level[1][3]=type.GOAL;
			level[6][4]=type.ROCK;
			level[0][4]=type.ROCK;
			level[0][0]=type.BLOCK;
			level[4][2]=type.BLOCK;
			level[3][4]=type.BLOCK;
			pcount=1;
			maxMoves=3;
		}else if(currentLevel==8){
			level[1][2]=type.PENGUIN;
			level[5][2]=type.GOAL;
			level[7][1]=type.ROCK;
			level[4][0]=type.BLOCK;
			level[0][4]=type.BLOCK;
			level[6][5]=type.BLOCK;
			pcount=1;
			maxMoves=5;
		}else if(currentLevel==9){
			level[3][0]=type.PENGUIN;
			level[4][2]=type.GOAL;
			level[4][5]=type.BLOCK;
			level[8][1]=type.BLOCK;
			level[1][0]=type.ROCK;
			level[0][2]=type.ROCK;
			level[6][2]=type.ROCK;
			level[7][3]=type.ROCK;
			level[1][4]=type.ROCK;
			level[5][5]=type.ROCK;
			pcount=1;
			maxMoves=6;
		}else if(currentLevel==10){
			level[4][3]=type.PENGUIN;
			level[2][3]=type.GOAL;
			level[0][3]=type.BLOCK;
			level[2][2]=type.ROCK;
			level[0][4]=type.ROCK;
			level[1][5]=type.ROCK;
			level[4][5]=type.ROCK;
			pcount=1;
			maxMoves=5;
		}else if(currentLevel==11){
			level[0][0]=type.BLOCK;
			level[3][1]=type.ROCK;
			level[1][5]=type.BLOCK;
			level[2][3]=type.BLOCK;
			level[5][4]=type.PENGUIN;
			level[7][3]=type.ROCK;
			level[6][2]=type.GOAL;
			pcount=1;
			maxMoves=7;
		}else if(currentLevel==12){
			level[0][5]=type.PENGUIN;
			level[1][5]=type.BLOCK;
			level[2][4]=type.BLOCK;
			level[3][3]=type.GOAL;
			level[4][2]=type.BLOCK;
			level[5][1]=type.BLOCK;
			level[6][0]=type.BLOCK;
			pcount=1;
			maxMoves=9;
		}else if(currentLevel==13){		
			level[2][0]=type.ROCK;
			level[8][0]=type.ROCK;
			level[0][1]=type.ROCK;
			level[1][1]=type.BLOCK;
			level[6][2]=type.ROCK;
			level[2][3]=type.PENGUIN;
			level[5][3]=type.ROCK;
			level[6][3]=type.GOAL;
			level[0][4]=type.ROCK;
			level[3][5]=type.BLOCK;
			level[4][5]=type.ROCK;
			level[6][0]=type.ROCK;
			pcount=1;
			maxMoves=8;
		}else if(currentLevel==14){
			level[1][0]=type.BLOCK;
			level[1][4]=type.BLOCK;
			level[4][0]=type.ROCK;
			level[4][1]=type.ROCK;
			level[4][3]=type.ROCK;
			level[4][4]=type.ROCK;
			level[4][5]=type.ROCK;
			level[6][2]=type.ROCK;
			level[7][2]=type.ROCK;
			level[8][2]=type.ROCK;
			level[8][0]=type.PENGUIN;
			level[0][4]=type.GOAL;
			pcount=1;
			maxMoves=16;
		}else if(currentLevel==15){
			level[2][2]=type.ROCK;
			level[3][4]=type.BLOCK;
			level[7][4]=type.PENGUIN;
			level[7][1]=type.BLOCK;
			level[5][2]=type.GOAL;
			pcount=1;
			maxMoves=11;
		}else if(currentLevel==16){
			level[5][0]=type.ROCK;
			level[4][1]=type.ROCK;
			level[3][2]=type.ROCK;
			level[5][2]=type.ROCK;
			level[2][4]=type.ROCK;
			level[6][4]=type.ROCK;
			level[4][0]=type.BLOCK;
			level[3][1]=type.PENGUIN;
			level[4][2]=type.GOAL;
			level[4][4]=type.ROCK;
			level[5][1]=type.BLOCK;
			pcount=1;
			maxMoves=16;
		}else if(currentLevel==17){
			level[2][1]=type.PENGUIN;
			level[1][2]=type.BLOCK;
			level[3][5]=type.BLOCK;
			level[5][2]=type.PENGUIN;
			level[7][1]=type.GOAL;
			// pcount must equal the number of PENGUIN cells written, two here, because the win
			// test is pcount reaching 0.
			pcount=2;
			maxMoves=9;
		}else if(currentLevel==18){
			level[2][0]=type.ROCK;
			level[2][1]=type.ROCK;
			level[2][2]=type.ROCK;
			level[1][3]=type.ROCK;
			level[0][4]=type.ROCK;
			level[0][5]=type.ROCK;
			level[6][0]=type.ROCK;
			level[6][1]=type.ROCK;
			level[6][2]=type.ROCK;
			level[7][3]=type.ROCK;
			level[8][4]=type.ROCK;
			level[8][5]=type.ROCK;
			level[4][1]=type.GOAL;
			level[1][5]=type.BLOCK;
			level[4][5]=type.PENGUIN;
			level[7][5]=type.BLOCK;
			level[3][0]=type.ROCK;
			level[5][0]=type.ROCK;
			pcount=1;
			maxMoves=8;
		}else if(currentLevel==19){
			level[2][2]=type.GOAL;
			level[2][1]=type.ROCK;
			level[8][5]=type.PENGUIN;
			level[4][2]=type.BLOCK;
			level[2][5]=type.ROCK;
			level[4][3]=type.ROCK;
			level[8][2]=type.ROCK;
			level[2][0]=type.ROCK;
			level[1][4]=type.ROCK;
			pcount=1;
			maxMoves=7;
		}else if(currentLevel==20){
			level[5][1]=type.GOAL;
			level[0][2]=type.BLOCK;
			level[1][2]=type.PENGUIN;
			level[7][2]=type.ROCK;
			level[5][5]=type.BLOCK;
			pcount=1;
			maxMoves=6;
		}else if(currentLevel==21){
			level[0][0]=type.ROCK;
			level[0][1]=type.ROCK;
			level[1][1]=type.ROCK;
			level[2][2]=type.ROCK;
			level[3][3]=type.ROCK;
			level[4][4]=type.ROCK;
			level[0][1]=type.PENGUIN;
			level[0][2]=type.BLOCK;
			level[4][1]=type.ROCK;
			level[5][2]=type.ROCK;
			level[6][3]=type.ROCK;
			level[7][4]=type.ROCK;
			level[8][5]=type.ROCK;
			level[6][2]=type.GOAL;
			pcount=1;
			maxMoves=26;
		}else if(currentLevel==22){
			level[1][2]=type.BLOCK;
			level[2][2]=type.ROCK;
			level[4][4]=type.PENGUIN;
			level[6][1]=type.ROCK;
			level[6][2]=type.GOAL;
			level[7][2]=type.BLOCK;
			level[6][3]=type.ROCK;
			level[8][2]=type.ROCK;
			pcount=1;
			maxMoves=16;
		}else if(currentLevel==23){
			level[2][0]=type.ROCK;
			level[5][1]=type.ROCK;
			level[7][1]=type.ROCK;
			level[0][2]=type.ROCK;
			level[5][2]=type.ROCK;
			level[6][2]=type.PENGUIN;
			level[7][2]=type.ROCK;
			level[1][3]=type.ROCK;
			level[2][3]=type.GOAL;
			level[3][3]=type.ROCK;
			level[4][3]=type.BLOCK;
			level[5][3]=type.ROCK;
			level[7][3]=type.ROCK;
			level[1][4]=type.ROCK;
			level[3][4]=type.ROCK;
			level[8][5]=type.BLOCK;
			pcount=1;
			maxMoves=14;
		}else if(currentLevel==24){
			level[3][1]=type.PENGUIN;
			level[4][1]=type.ROCK;
			level[5][1]=type.BLOCK;
			level[3][2]=type.ROCK;
			level[3][3]=type.BLOCK;
			level[5][3]=type.GOAL;
			level[8][3]=type.ROCK;
			level[5][5]=type.ROCK;
			pcount=1;
			maxMoves=14;
		}else if(currentLevel==25){
			level[0][0]=type.BLOCK;
			level[8][0]=type.BLOCK;
			level[0][5]=type.PENGUIN;
			level[4][4]=type.GOAL;
			// This layout uses arrow tiles. The RIGHT tiles at (1,5), (2,4) and (3,3) let a piece
			// moving right hop over them, and the LEFT tiles on the far side of the goal do the
			// same for a piece moving left.
			level[1][5]=type.RIGHT;
			level[2][4]=type.RIGHT;
			level[3][3]=type.RIGHT;
			level[5][3]=type.LEFT;
			level[6][4]=type.LEFT;
			level[7][5]=type.LEFT;
			pcount=1;
			maxMoves=11;
		}else if(currentLevel==26){
			level[0][0]=type.PENGUIN;
			level[1][2]=type.ROCK;
			level[1][1]=type.ROCK;
			level[2][1]=type.ROCK;
			level[2][2]=type.GOAL;
			level[2][3]=type.BLOCK;
			level[3][4]=type.ROCK;
			level[6][3]=type.ROCK;
			level[6][5]=type.ROCK;
			level[0][4]=type.ROCK;
			pcount=1;
			maxMoves=6;
		}else if(currentLevel==27){
			level[1][0]=type.ROCK;
			level[0][2]=type.ROCK;
			level[2][2]=type.GOAL;
			level[4][3]=type.BLOCK;
			level[5][0]=type.BLOCK;
			level[6][1]=type.ROCK;
			level[6][4]=type.PENGUIN;
			level[6][5]=type.ROCK;
			pcount=1;
			maxMoves=12;
		}else if(currentLevel==28){
			level[0][0]=type.PENGUIN;
			level[1][0]=type.ROCK;
			level[4][0]=type.ROCK;
			level[7][0]=type.ROCK;
			level[3][1]=type.ROCK;
			level[5][1]=type.GOAL;
			level[0][2]=type.BLOCK;
			level[1][2]=type.ROCK;
			level[4][3]=type.ROCK;
			level[6][3]=type.ROCK;
			level[0][4]=type.ROCK;
			level[2][4]=type.ROCK;
			level[5][5]=type.ROCK;
			level[6][5]=type.BLOCK;
			level[7][5]=type.ROCK;
			pcount=1;
			maxMoves=15;
		}else if(currentLevel==29){
			level[1][1]=type.ROCK;
			level[1][4]=type.ROCK;
			level[2][2]=type.GOAL;
			level[2][3]=type.PENGUIN;
			level[2][5]=type.ROCK;
			level[7][1]=type.ROCK;
			level[6][2]=type.BLOCK;
			level[6][3]=type.BLOCK;
			level[7][4]=type.ROCK;
			level[6][1]=type.ROCK;
			pcount=1;
			maxMoves=10;
		}else if(currentLevel==30){
			level[0][0]=type.BLOCK;
			level[8][0]=type.BLOCK;
			level[0][5]=type.BLOCK;
			level[8][5]=type.BLOCK;
			level[1][1]=type.PENGUIN;
			level[7][1]=type.PENGUIN;
			level[7][4]=type.PENGUIN;
			level[1][4]=type.PENGUIN;
			level[2][2]=type.ROCK;
			level[6][2]=type.ROCK;
			level[2][3]=type.ROCK;
			level[6][3]=type.ROCK;
			level[4][3]=type.GOAL;
			pcount=4;
			maxMoves=25;
		}else if(currentLevel==31){
			level[1][0]=type.ROCK;
			level[0][0]=type.ROCK;
			level[7][0]=type.ROCK;
			level[3][1]=type.ROCK;
			level[7][2]=type.ROCK;
			level[8][2]=type.BLOCK;
			level[0][3]=type.ROCK;
			level[1][3]=type.GOAL;
			level[2][3]=type.ROCK;
			level[4][3]=type.PENGUIN;
			level[5][4]=type.ROCK;
			level[7][4]=type.ROCK;
			level[8][4]=type.BLOCK;
			pcount=1;
			maxMoves=13;
		}else if(currentLevel==32){
			level[2][0]=type.LEFT;
			level[4][0]=type.LEFT;
			level[5][0]=type.GOAL;
			level[7][0]=type.DOWN;
			level[8][0]=type.BLOCK;
			level[1][1]=type.RIGHT;
			level[5][1]=type.LEFT;
			level[0][2]=type.UP;
			level[3][2]=type.LEFT;
			level[7][2]=type.UP;
			level[2][3]=type.PENGUIN;
			level[4][3]=type.RIGHT;
			level[8][3]=type.UP;
			level[5][4]=type.LEFT;
			level[0][5]=type.BLOCK;
			level[1][5]=type.UP;
			level[3][5]=type.RIGHT;
			level[7][5]=type.RIGHT;
			pcount=1;
			maxMoves=17;
		}else if(currentLevel==33){
			level[0][0]=type.PENGUIN;
			level[8][0]=type.PENGUIN;
			level[0][5]=type.PENGUIN;
			level[8][5]=type.PENGUIN;
			level[0][1]=type.ROCK;
			level[1][1]=type.ROCK;
			level[2][1]=type.ROCK;
			level[4][1]=type.BLOCK;
			level[6][1]=type.ROCK;
			level[7][1]=type.ROCK;
			level[8][1]=type.ROCK;
			level[1][4]=type.ROCK;
			level[1][5]=type.ROCK;
			level[7][4]=type.ROCK;
			level[7][5]=type.ROCK;
			level[4][5]=type.GOAL;
			pcount=4;
			maxMoves=21;
		}else if(currentLevel==34){
			level[3][0]=type.ROCK;
			level[5][0]=type.RIGHT;
			level[1][1]=type.GOAL;
			level[5][1]=type.ROCK;
			level[0][2]=type.ROCK;
			level[1][2]=type.ROCK;
			level[2][2]=type.ROCK;
			level[3][2]=type.ROCK;
			level[2][3]=type.BLOCK;
			level[3][3]=type.PENGUIN;
			level[4][5]=type.BLOCK;
			pcount=1;
			maxMoves=15;
		}else if(currentLevel==35){
			level[2][0]=type.ROCK;
			level[4][0]=type.PENGUIN;
			level[6][0]=type.ROCK;
			level[2][1]=type.LEFT;
			level[6][1]=type.LEFT;
			level[2][2]=type.RIGHT;
			level[6][2]=type.RIGHT;
			level[2][3]=type.ROCK;
			level[4][3]=type.ROCK;
			level[6][3]=type.ROCK;
			level[2][4]=type.ROCK;
			level[4][4]=type.GOAL;
			level[6][4]=type.ROCK;
			level[0][5]=type.BLOCK;
			level[2][5]=type.ROCK;
			level[4][5]=type.ROCK;
			level[6][5]=type.ROCK;
			level[8][5]=type.BLOCK;
			level[0][0]=type.BLOCK;
			level[8][0]=type.BLOCK;
			pcount=1;
			maxMoves=15;
		}else if(currentLevel==36){
			level[3][0]=type.ROCK;
			level[4][0]=type.PENGUIN;
			level[5][0]=type.ROCK;
			level[0][2]=type.ROCK;
			level[0][3]=type.PENGUIN;
			level[0][4]=type.ROCK;
			level[8][2]=type.ROCK;
			level[8][3]=type.PENGUIN;
			level[8][4]=type.ROCK;
			level[3][5]=type.ROCK;
			level[4][5]=type.PENGUIN;
			level[5][5]=type.ROCK;
			level[3][3]=type.BLOCK;
			level[4][2]=type.BLOCK;
			level[5][3]=type.BLOCK;
			level[4][4]=type.BLOCK;
			level[4][3]=type.GOAL;
			pcount=4;
			maxMoves=13;
		}else if(currentLevel==37){
			level[2][0]=type.ROCK;
			level[0][2]=type.ROCK;
			level[4][2]=type.GOAL;
			level[8][2]=type.BLOCK;
			level[0][3]=type.BLOCK;
			level[3][3]=type.DOWN;
			level[4][4]=type.UP;
			level[0][5]=type.PENGUIN;
			pcount=1;
			maxMoves=11;
		}else if(currentLevel==38){
			level[2][0]=type.RIGHT;
			level[2][1]=type.ROCK;
			level[2][2]=type.ROCK;
			level[3][2]=type.BLOCK;
			level[2][3]=type.ROCK;
			level[3][3]=type.ROCK;
			level[4][3]=type.ROCK;
			level[5][3]=type.ROCK;
			level[6][3]=type.ROCK;
			level[7][3]=type.ROCK;
			level[7][4]=type.PENGUIN;
			level[6][4]=type.GOAL;
			level[5][4]=type.LEFT;
			level[3][4]=type.LEFT;
			pcount=1;
			maxMoves=22;
		}else if(currentLevel==39){
			level[4][0]=type.PENGUIN;
			level[2][1]=type.ROCK;
			level[4][1]=type.ROCK;
			level[6][1]=type.ROCK;
			level[0][2]=type.PENGUIN;
			level[1][2]=type.BLOCK;
			level[2][2]=type.ROCK;
			level[6][2]=type.ROCK;
			level[7][2]=type.BLOCK;
			level[8][2]=type.PENGUIN;
			level[0][3]=type.ROCK;
			level[4][3]=type.GOAL;
			level[8][3]=type.ROCK;
			level[1][4]=type.ROCK;
			level[3][4]=type.ROCK;
			level[5][4]=type.ROCK;
			level[7][4]=type.ROCK;
			level[4][5]=type.PENGUIN;
			pcount=4;
			maxMoves=24;
		}else if(currentLevel==40){
			level[1][0]=type.ROCK;
			level[4][0]=type.PENGUIN;
			level[7][0]=type.ROCK;
			level[0][1]=type.BLOCK;
			level[4][1]=type.GOAL;
			level[0][2]=type.ROCK;
			level[8][2]=type.ROCK;
			level[2][3]=type.DOWN;
			level[6][3]=type.DOWN;
			level[4][4]=type.UP;
			level[8][4]=type.BLOCK;
			level[2][5]=type.ROCK;
			pcount=1;
			maxMoves=11;
		}else if(currentLevel==41){
			level[5][1]=type.GOAL;
			level[0][2]=type.PENGUIN;
			level[1][2]=type.UP;
			level[7][2]=type.BLOCK;
			level[0][3]=type.ROCK;
			level[2][3]=type.LEFT;
			level[5][3]=type.ROCK;
			level[0][5]=type.BLOCK;
			level[3][4]=type.UP;
			level[4][5]=type.LEFT;
			level[7][5]=type.ROCK;
			pcount=1;
			maxMoves=12;
		}else if(currentLevel==42){
			level[2][1]=type.PENGUIN;
			level[3][1]=type.ROCK;
			level[0][2]=type.DOWN;
			level[7][2]=type.BLOCK;
			level[1][2]=type.GOAL;
			level[2][2]=type.ROCK;
			level[2][4]=type.ROCK;
			level[1][5]=type.LEFT;
			level[2][5]=type.BLOCK;
			level[4][5]=type.ROCK;
			level[3][0]=type.RIGHT;
			pcount=1;
			maxMoves=13;
		}else if(currentLevel==43){
			level[1][1]=type.BLOCK;
			level[2][1]=type.ROCK;
			level[4][1]=type.BLOCK;
			level[6][1]=type.ROCK;
			level[7][1]=type.BLOCK;
			level[1][4]=type.PENGUIN;
			level[2][4]=type.ROCK;
			level[4][2]=type.GOAL;
			level[6][4]=type.ROCK;
			level[4][4]=type.ROCK;
			level[7][4]=type.PENGUIN;
			pcount=2;
			maxMoves=15;
		}else if(currentLevel==44){
			level[1][0]=type.ROCK;
			level[8][0]=type.ROCK;
			level[0][1]=type.ROCK;
			level[5][1]=type.ROCK;
			level[4][2]=type.ROCK;
			level[7][2]=type.ROCK;
			level[7][3]=type.ROCK;
			level[4][4]=type.GOAL;
			level[5][4]=type.ROCK;
			level[1][5]=type.ROCK;
			level[4][3]=type.PENGUIN;
			level[7][5]=type.ROCK;
			level[8][5]=type.BLOCK;
			pcount=1;
			maxMoves=10;
		}else if(currentLevel==45){
			level[4][0]=type.BLOCK;
			level[4][1]=type.ROCK;
			level[4][5]=type.ROCK;
			level[1][3]=type.ROCK;
			level[2][3]=type.ROCK;
			level[2][4]=type.ROCK;
			level[2][5]=type.ROCK;
			level[1][5]=type.ROCK;
			level[0][5]=type.ROCK;
			level[1][4]=type.PENGUIN;
			level[4][4]=type.GOAL;
			level[6][3]=type.ROCK;
			level[7][3]=type.ROCK;
			level[6][4]=type.ROCK;
			level[7][4]=type.BLOCK;
			level[6][5]=type.ROCK;
			level[7][5]=type.ROCK;
			level[8][5]=type.ROCK;
			pcount=1;
			maxMoves=24;
		}else if(currentLevel==46){
			level[0][0]=type.ROCK;
			level[1][0]=type.ROCK;
			level[2][0]=type.ROCK;
			level[3][0]=type.ROCK;
			level[4][0]=type.ROCK;
			level[5][0]=type.ROCK;
			level[6][0]=type.ROCK;
			level[7][0]=type.ROCK;
			level[3][1]=type.ROCK;
			level[4][1]=type.ROCK;
			level[5][1]=type.ROCK;
			level[3][5]=type.ROCK;
			level[4][5]=type.ROCK;
			level[5][5]=type.ROCK;
			level[0][2]=type.ROCK;
			level[0][3]=type.ROCK;
			level[0][4]=type.ROCK;
			level[8][2]=type.ROCK;
			level[8][3]=type.ROCK;
			level[8][4]=type.ROCK;
			level[0][1]=type.PENGUIN;
			level[0][5]=type.PENGUIN;
			level[8][1]=type.PENGUIN;
			level[8][5]=type.PENGUIN;
			level[4][3]=type.GOAL;
			level[4][2]=type.BLOCK;
			level[3][3]=type.BLOCK;
			level[5][3]=type.BLOCK;
			level[4][4]=type.BLOCK;
			pcount=4;
			maxMoves=25;
		}else if(currentLevel==47){
			level[0][0]=type.ROCK;
			level[4][0]=type.RIGHT;
			level[1][1]=type.UP;
			level[3][1]=type.LEFT;
			level[2][2]=type.UP;
			level[6][2]=type.RIGHT;
			level[7][2]=type.BLOCK;
			level[0][1]=type.BLOCK;
			level[3][3]=type.UP;
			level[4][3]=type.GOAL;
			level[4][4]=type.DOWN;
			level[6][4]=type.UP;
			level[0][5]=type.PENGUIN;
			level[1][5]=type.LEFT;
			level[3][5]=type.LEFT;
			level[8][5]=type.UP;
			pcount=1;
			maxMoves=11;
		}else if(currentLevel==48){
			level[4][0]=type.ROCK;
			level[4][1]=type.LEFT;
			level[8][0]=type.PENGUIN;
			level[2][2]=type.ROCK;
			level[3][2]=type.ROCK;
			level[4][2]=type.ROCK;
			level[1][3]=type.GOAL;
			level[2][3]=type.ROCK;
			level[3][3]=type.BLOCK;
			level[1][4]=type.DOWN;
			level[2][4]=type.ROCK;
			level[2][5]=type.RIGHT;
			level[8][5]=type.BLOCK;
			level[8][1]=type.ROCK;
			level[4][5]=type.ROCK;
			pcount=1;
			maxMoves=23;
		}else if(currentLevel==49){
			level[4][0]=type.PENGUIN;
			level[0][3]=type.PENGUIN;
			level[4][5]=type.PENGUIN;
			level[8][3]=type.PENGUIN;
			level[4][1]=type.ROCK;
			level[1][3]=type.ROCK;
			level[4][4]=type.ROCK;
			level[7][3]=type.ROCK;
			level[4][3]=type.GOAL;
			level[2][3]=type.BLOCK;
			level[6][3]=type.BLOCK;
			pcount=4;
			maxMoves=27;
		}else if(currentLevel==50){
			level[1][1]=type.BLOCK;
			level[2][1]=type.ROCK;
			level[6][1]=type.ROCK;
			level[7][1]=type.BLOCK;
			level[4][2]=type.GOAL;
			level[1][4]=type.PENGUIN;
			level[2][4]=type.ROCK;
			level[6][4]=type.ROCK;
			level[7][4]=type.PENGUIN;
			level[4][5]=type.ROCK;
			level[4][0]=type.ROCK;
			pcount=2;
			maxMoves=29;
		}else if(currentLevel==51){
			level[0][5]=type.PENGUIN;
			level[1][5]=type.BLOCK;
			level[2][3]=type.ROCK;
			level[2][4]=type.ROCK;
			level[2][5]=type.ROCK;
			level[4][0]=type.RIGHT;
			level[4][2]=type.DOWN;
			level[4][5]=type.LEFT;
			level[5][3]=type.LEFT;
			level[6][1]=type.RIGHT;
			level[6][4]=type.RIGHT;
			level[6][5]=type.GOAL;
			level[7][3]=type.RIGHT;
			level[7][5]=type.RIGHT;
			level[8][1]=type.DOWN;
			level[7][4]=type.BLOCK;
			pcount=1;
			maxMoves=17;
		}else if(currentLevel==52){
			level[4][0]=type.LEFT;
			level[8][0]=type.BLOCK;
			level[1][1]=type.UP;
			level[3][1]=type.RIGHT;
			level[5][1]=type.DOWN;
			level[6][1]=type.UP;
			level[0][2]=type.UP;
			level[8][2]=type.DOWN;
			level[1][3]=type.LEFT;
			level[3][3]=type.LEFT;
			level[3][5]=type.GOAL;
			level[7][3]=type.RIGHT;
			level[0][5]=type.BLOCK;
			level[7][4]=type.RIGHT;
			level[0][0]=type.PENGUIN;
			level[2][5]=type.LEFT;
			level[4][5]=type.RIGHT;
			pcount=1;
			maxMoves=12;
		}else if(currentLevel==53){
			level[7][4]=type.PENGUIN;
			level[4][0]=type.BLOCK;
			level[3][3]=type.GOAL;
			level[7][3]=type.UP;
			level[5][0]=type.RIGHT;
			level[1][4]=type.LEFT;
			level[6][4]=type.LEFT;
			level[1][0]=type.RIGHT;
			level[4][3]=type.RIGHT;
			level[6][5]=type.RIGHT;
			level[0][3]=type.ROCK;
			level[1][5]=type.ROCK;
			level[8][3]=type.DOWN;
			pcount=1;
			maxMoves=12;
		}else if(currentLevel==54){
			level[4][0]=type.GOAL;
			level[1][3]=type.BLOCK;
			level[7][3]=type.BLOCK;
			level[4][3]=type.BLOCK;
			level[4][2]=type.PENGUIN;
			level[4][4]=type.PENGUIN;
			level[3][3]=type.PENGUIN;
			level[5][3]=type.PENGUIN;
			level[2][1]=type.ROCK;
			level[4][1]=type.ROCK;
			level[6][1]=type.ROCK;
			level[1][2]=type.ROCK;
			level[7][2]=type.ROCK;
			level[2][3]=type.ROCK;
			level[6][3]=type.ROCK;
			level[1][4]=type.ROCK;
			level[7][4]=type.ROCK;
			level[2][5]=type.ROCK;
			level[6][5]=type.ROCK;
			level[4][5]=type.ROCK;
			pcount=4;
			maxMoves=25;
		}else if(currentLevel==55){
			// From here on, layouts add INVIS cells: hidden walls that block like rocks and fade
			// in only while a penguin or block stands next to them.
			level[6][1]=type.INVIS;
			level[3][2]=type.INVIS;
			level[4][3]=type.INVIS;
			level[4][2]=type.GOAL;
			level[4][1]=type.ROCK;
			level[3][5]=type.ROCK;
			level[6][5]=type.PENGUIN;
			pcount=1;
			maxMoves=2;
		}else if(currentLevel==56){
			level[4][0]=type.INVIS;
			level[7][0]=type.INVIS;
			level[2][1]=type.INVIS;
			level[3][2]=type.INVIS;
			level[6][2]=type.GOAL;
			level[7][2]=type.INVIS;
			level[6][3]=type.INVIS;
			level[3][4]=type.INVIS;
			level[0][4]=type.PENGUIN;
			level[6][5]=type.BLOCK;
			level[7][5]=type.INVIS;
			pcount=1;
			maxMoves=5;
		}else if(currentLevel==57){
			level[0][0]=type.PENGUIN;
			level[4][0]=type.INVIS;
			level[6][0]=type.PENGUIN;
			level[4][1]=type.ROCK;
			level[6][1]=type.BLOCK;
			level[0][2]=type.INVIS;
			level[4][2]=type.GOAL;
			level[5][2]=type.INVIS;
			level[8][2]=type.INVIS;
			level[4][3]=type.INVIS;
			level[5][3]=type.BLOCK;
			level[6][3]=type.INVIS;
			level[4][5]=type.INVIS;
			level[8][5]=type.BLOCK;
			pcount=2;
			maxMoves=22;
		}else if(currentLevel==58){
			level[8][3]=type.PENGUIN;
			level[2][1]=type.GOAL;
			level[1][1]=type.ROCK;
			level[6][1]=type.LEFT;
			level[5][4]=type.BLOCK;
			level[3][5]=type.BLOCK;
			level[1][0]=type.INVIS;
			level[4][1]=type.INVIS;
			level[3][2]=type.INVIS;
			level[1][5]=type.INVIS;
			level[8][2]=type.INVIS;
			level[8][4]=type.INVIS;
			pcount=1;
			maxMoves=9;
		}else if(currentLevel==59){
			level[4][2]=type.PENGUIN;
			level[3][3]=type.PENGUIN;
			level[5][3]=type.PENGUIN;
			level[4][4]=type.PENGUIN;
			level[0][3]=type.GOAL;
			level[4][3]=type.BLOCK;
			level[4][0]=type.INVIS;
			level[1][2]=type.INVIS;
			level[0][2]=type.INVIS;
			level[0][4]=type.INVIS;
			level[1][4]=type.INVIS;
			level[3][5]=type.INVIS;
			level[5][5]=type.INVIS;
			level[8][4]=type.INVIS;
			level[8][2]=type.INVIS;
			pcount=4;
			maxMoves=10;
		}else if(currentLevel==60){
			level[4][0]=type.INVIS;
			level[2][2]=type.INVIS;
			level[3][2]=type.INVIS;
			level[4][2]=type.BLOCK;
			level[5][2]=type.INVIS;
			level[6][2]=type.INVIS;
			level[2][3]=type.INVIS;
			level[4][3]=type.GOAL;
			level[6][3]=type.INVIS;
			level[2][4]=type.INVIS;
			level[3][4]=type.INVIS;
			level[4][4]=type.INVIS;
			level[5][4]=type.INVIS;
			level[6][4]=type.INVIS;
			level[4][5]=type.PENGUIN;
			pcount=1;
			maxMoves=11;
		}else if(currentLevel==61){
			level[2][0]=type.INVIS;
			level[6][1]=type.INVIS;
			level[7][1]=type.INVIS;
			level[0][2]=type.INVIS;
			level[2][2]=type.INVIS;
			level[3][2]=type.INVIS;
			level[4][2]=type.INVIS;
			level[5][2]=type.INVIS;
			level[3][3]=type.INVIS;
			level[7][5]=type.INVIS;
			level[1][4]=type.INVIS;
			level[2][4]=type.INVIS;
			level[2][5]=type.INVIS;
			level[1][5]=type.BLOCK;
			level[0][5]=type.BLOCK;
			level[5][3]=type.ROCK;
			level[1][3]=type.PENGUIN;
			level[4][3]=type.GOAL;
			pcount=1;
			maxMoves=29;
		}else if(currentLevel==62){
			level[1][0]=type.PENGUIN;
			level[3][1]=type.INVIS;
			level[7][1]=type.INVIS;
			level[0][2]=type.INVIS;
			level[2][2]=type.INVIS;
			level[4][2]=type.INVIS;
			level[6][2]=type.INVIS;
			level[2][3]=type.INVIS;
			level[3][3]=type.PENGUIN;
			level[4][3]=type.INVIS;
			level[5][3]=type.GOAL;
			level[6][3]=type.ROCK;
			level[7][3]=type.PENGUIN;
			level[1][4]=type.INVIS;
			level[4][4]=type.INVIS;
			level[6][4]=type.INVIS;
			level[7][4]=type.BLOCK;
			level[3][5]=type.INVIS;
			level[4][5]=type.INVIS;
			level[3][2]=type.BLOCK;
			level[6][5]=type.INVIS;
			level[7][5]=type.INVIS;
			level[5][5]=type.INVIS;
			pcount=3;
			maxMoves=32;
		}else if(currentLevel==63){
			level[4][0]=type.INVIS;
			level[3][1]=type.INVIS;
			level[4][1]=type.INVIS;
			level[5][1]=type.INVIS;
			level[7][1]=type.INVIS;
			level[1][2]=type.INVIS;
			level[8][2]=type.INVIS;
			level[0][3]=type.INVIS;
			level[1][3]=type.INVIS;
			level[4][3]=type.INVIS;
			level[0][4]=type.INVIS;
			level[3][4]=type.INVIS;
			level[4][4]=type.INVIS;
			level[5][4]=type.INVIS;
			level[8][4]=type.INVIS;
			level[4][5]=type.INVIS;
			
			level[3][3]=type.BLOCK;
			level[5][3]=type.BLOCK;
			
			level[3][5]=type.PENGUIN;
			level[5][5]=type.PENGUIN;
			level[0][0]=type.PENGUIN;
			
			level[7][0]=type.GOAL;
			pcount=3;
			maxMoves=37;
		}else if(currentLevel==64){
			level[1][1]=type.INVIS;
			level[2][1]=type.INVIS;
			level[3][1]=type.INVIS;
			level[4][1]=type.INVIS;
			level[5][1]=type.INVIS;
			level[6][1]=type.INVIS;
			level[7][1]=type.INVIS;
			level[1][3]=type.INVIS;
			level[2][3]=type.INVIS;
			level[3][3]=type.INVIS;
			level[4][3]=type.INVIS;
			level[5][3]=type.INVIS;
			level[6][3]=type.INVIS;
			level[7][3]=type.INVIS;
			level[7][2]=type.GOAL;
			level[3][4]=type.BLOCK;
			level[4][4]=type.PENGUIN;
			level[3][0]=type.BLOCK;
			pcount=1;
			maxMoves=12;
		}else if(currentLevel==65){
			level[8][5]=type.PENGUIN;
			level[0][5]=type.BLOCK;
			level[8][0]=type.BLOCK;
			level[4][0]=type.INVIS;
			level[4][1]=type.INVIS;
			level[4][2]=type.INVIS;
			level[4][5]=type.INVIS;
			level[6][3]=type.INVIS;
			level[7][3]=type.INVIS;
			level[0][3]=type.INVIS;
			level[1][3]=type.INVIS;
			level[2][3]=type.INVIS;
			level[1][1]=type.GOAL;
			pcount=1;
			maxMoves=22;
		}else if(currentLevel==66){
			level[3][2]=type.PENGUIN;
			level[5][2]=type.PENGUIN;
			level[3][4]=type.PENGUIN;
			level[5][4]=type.PENGUIN;
			level[4][5]=type.GOAL;
			level[1][1]=type.BLOCK;
			level[7][1]=type.BLOCK;
			level[0][0]=type.INVIS;
			level[4][1]=type.INVIS;
			level[4][2]=type.INVIS;
			level[4][3]=type.INVIS;
			level[4][4]=type.INVIS;
			level[0][3]=type.INVIS;
			level[2][3]=type.INVIS;
			level[3][3]=type.INVIS;
			level[5][3]=type.INVIS;
			level[6][3]=type.INVIS;
			level[8][3]=type.INVIS;
			pcount=4;
			maxMoves=20;
		}else if(currentLevel==67){
			level[0][5]=type.PENGUIN;
			level[2][5]=type.PENGUIN;
			level[6][5]=type.PENGUIN;
			level[8][5]=type.PENGUIN;
			level[1][5]=type.INVIS;
			level[3][5]=type.INVIS;
			level[5][5]=type.INVIS;
			level[2][1]=type.INVIS;
			level[3][1]=type.INVIS;
			level[5][1]=type.INVIS;
			level[6][1]=type.INVIS;
			level[4][0]=type.GOAL;
			level[0][3]=type.DOWN;
			level[2][3]=type.DOWN;
			level[6][3]=type.DOWN;
			level[8][3]=type.DOWN;
			level[1][3]=type.UP;
			level[3][3]=type.UP;
			level[5][3]=type.UP;
			level[7][3]=type.UP;
			level[4][5]=type.BLOCK;
			pcount=4;
			maxMoves=37;
		}else if(currentLevel==68){
			level[4][0]=type.GOAL;
			level[8][3]=type.BLOCK;
			level[0][3]=type.BLOCK;
			level[4][1]=type.INVIS;
			level[3][2]=type.INVIS;
			level[5][2]=type.INVIS;
			level[7][3]=type.INVIS;
			level[1][3]=type.INVIS;
			level[3][5]=type.INVIS;
			level[5][5]=type.INVIS;
			level[4][3]=type.PENGUIN;
			pcount=1;
			maxMoves=10;
		}else if(currentLevel==69){
			level[0][0]=type.PENGUIN;
			level[8][0]=type.PENGUIN;
			level[0][5]=type.PENGUIN;
			level[8][5]=type.PENGUIN;
			level[3][4]=type.BLOCK;
			level[5][1]=type.BLOCK;
			level[4][3]=type.GOAL;
			level[5][2]=type.LEFT;
			level[2][0]=type.INVIS;
			level[6][0]=type.INVIS;
			level[2][1]=type.INVIS;
			level[3][1]=type.INVIS;
			level[6][1]=type.INVIS;
			level[2][4]=type.INVIS;
			level[5][4]=type.INVIS;
			level[6][4]=type.INVIS;
			level[2][5]=type.INVIS;
			level[6][5]=type.INVIS;
			pcount=4;
			maxMoves=36;
		}else if(currentLevel==70){
			level[0][0]=type.PENGUIN;
			level[0][5]=type.PENGUIN;
			level[6][3]=type.GOAL;
			level[2][0]=type.INVIS;
			level[5][4]=type.BLOCK;
			level[2][1]=type.INVIS;
			level[4][1]=type.INVIS;
			level[5][1]=type.INVIS;
			level[6][1]=type.INVIS;
			level[6][2]=type.INVIS;
			level[3][3]=type.INVIS;
			level[5][3]=type.INVIS;
			level[6][4]=type.INVIS;
			level[2][5]=type.INVIS;
			level[3][5]=type.INVIS;
			level[4][5]=type.INVIS;
			pcount=2;
			maxMoves=31;
		}else if(currentLevel==71){
			level[0][0]=type.BLOCK;
			level[8][0]=type.BLOCK;
			level[0][4]=type.PENGUIN;
			level[8][4]=type.PENGUIN;
			level[4][4]=type.GOAL;
			level[0][5]=type.INVIS;
			level[1][4]=type.INVIS;
			level[2][5]=type.INVIS;
			level[2][4]=type.INVIS;
			level[2][3]=type.INVIS;
			level[3][2]=type.INVIS;
			level[5][2]=type.INVIS;
			level[6][3]=type.INVIS;
			level[6][4]=type.INVIS;
			level[5][5]=type.INVIS;
			level[7][4]=type.INVIS;
			level[8][5]=type.INVIS;
			pcount=2;
			maxMoves=23;
		}else if(currentLevel==72){
			level[2][0]=type.INVIS;
			level[6][0]=type.INVIS;
			level[7][0]=type.BLOCK;
			level[8][0]=type.PENGUIN;
			level[2][1]=type.INVIS;
			level[4][1]=type.GOAL;
			level[6][1]=type.INVIS;
			level[1][2]=type.INVIS;
			level[2][2]=type.INVIS;
			level[4][2]=type.INVIS;
			level[6][2]=type.INVIS;
			level[2][3]=type.LEFT;
			level[6][3]=type.LEFT;
			level[2][4]=type.INVIS;
			level[6][4]=type.INVIS;
			level[1][5]=type.BLOCK;
			level[2][5]=type.INVIS;
			level[3][5]=type.BLOCK;
			level[5][5]=type.BLOCK;
			level[6][5]=type.INVIS;
			level[8][5]=type.INVIS;
			pcount=1;
			maxMoves=17;
		}else if(currentLevel==73){
			level[0][0]=type.PENGUIN;
			level[8][0]=type.PENGUIN;
			level[0][5]=type.PENGUIN;
			level[8][5]=type.PENGUIN;
			level[2][0]=type.INVIS;
			level[3][0]=type.INVIS;
			level[4][0]=type.INVIS;
			level[6][1]=type.INVIS;
			level[2][2]=type.INVIS;
			level[5][2]=type.GOAL;
			level[0][3]=type.INVIS;
			level[1][3]=type.INVIS;
			level[6][3]=type.INVIS;
			level[8][3]=type.INVIS;
			level[3][5]=type.BLOCK;
			level[4][5]=type.INVIS;
			level[7][5]=type.INVIS;
			level[6][4]=type.BLOCK;
			pcount=4;
			maxMoves=25;
		}else if(currentLevel==74){
			level[0][0]=type.PENGUIN;
			level[8][0]=type.PENGUIN;
			level[0][5]=type.PENGUIN;
			level[8][5]=type.PENGUIN;
			level[8][3]=type.BLOCK;
			level[0][2]=type.BLOCK;
			level[4][2]=type.GOAL;
			level[4][1]=type.RIGHT;
			level[4][4]=type.LEFT;
			level[3][0]=type.INVIS;
			level[3][2]=type.INVIS;
			level[3][5]=type.INVIS;
			level[5][0]=type.INVIS;
			level[5][2]=type.INVIS;
			level[5][5]=type.INVIS;
			level[8][2]=type.INVIS;
			level[0][3]=type.INVIS;
			pcount=4;
			maxMoves=25;
		}else if(currentLevel==75){
			level[0][3]=type.GOAL;
			level[1][4]=type.BLOCK;
			level[4][3]=type.LEFT;
			level[4][1]=type.PENGUIN;
			level[4][4]=type.PENGUIN;
			level[0][2]=type.UP;
			level[4][5]=type.RIGHT;
			level[1][0]=type.INVIS;
			level[3][1]=type.INVIS;
			level[2][2]=type.INVIS;
			level[3][2]=type.INVIS;
			level[4][2]=type.INVIS;
			level[1][3]=type.INVIS;
			level[8][3]=type.INVIS;
			level[5][4]=type.INVIS;
			level[7][2]=type.INVIS;
			level[1][5]=type.INVIS;
			pcount=2;
			maxMoves=43;
		}else if(currentLevel==76){
			level[0][0]=type.PENGUIN;
			level[0][1]=type.INVIS;
			level[1][1]=type.INVIS;
			level[2][1]=type.INVIS;
			level[3][1]=type.INVIS;
			level[5][1]=type.INVIS;
			level[6][1]=type.INVIS;
			level[7][1]=type.INVIS;
			level[8][0]=type.BLOCK;
			
			level[0][3]=type.INVIS;
			level[1][3]=type.INVIS;
			level[2][3]=type.INVIS;
			level[3][3]=type.INVIS;
			level[5][3]=type.INVIS;
			level[6][3]=type.INVIS;
			level[7][3]=type.INVIS;
			
			level[0][5]=type.BLOCK;
			
			level[4][5]=type.INVIS;
			level[4][2]=type.GOAL;
			pcount=1;
			maxMoves=17;
		}else if(currentLevel==77){
			level[4][2]=type.PENGUIN;
			level[4][5]=type.PENGUIN;
			level[0][3]=type.PENGUIN;
			level[8][3]=type.PENGUIN;
			level[4][0]=type.GOAL;
			level[4][3]=type.BLOCK;
			level[0][4]=type.BLOCK;
			level[3][1]=type.INVIS;
			level[4][1]=type.INVIS;
			level[5][1]=type.INVIS;
			level[0][2]=type.INVIS;
			level[8][2]=type.INVIS;
			level[1][3]=type.INVIS;
			level[7][3]=type.INVIS;
			level[1][4]=type.INVIS;
			level[4][4]=type.INVIS;
			level[3][5]=type.INVIS;
			level[7][5]=type.INVIS;
			pcount=4;
			maxMoves=29;
		}else if(currentLevel==78){
			level[0][0]=type.PENGUIN;
			level[8][0]=type.PENGUIN;
			level[0][5]=type.PENGUIN;
			level[8][5]=type.PENGUIN;
			level[2][2]=type.BLOCK;
			level[7][2]=type.BLOCK;
			level[4][4]=type.GOAL;
			level[0][1]=type.INVIS;
			level[1][1]=type.INVIS;
			level[2][1]=type.INVIS;
			level[3][1]=type.INVIS;
			level[6][1]=type.INVIS;
			level[5][2]=type.INVIS;
			level[8][1]=type.INVIS;
			level[1][2]=type.INVIS;
			level[3][2]=type.INVIS;
			level[6][3]=type.INVIS;
			level[8][2]=type.INVIS;
			level[7][3]=type.INVIS;
			level[1][5]=type.INVIS;
			pcount=4;
			maxMoves=30;
		}else if(currentLevel==79){
			level[2][2]=type.PENGUIN;
			level[6][2]=type.PENGUIN;
			level[6][4]=type.BLOCK;
			level[2][4]=type.BLOCK;
			level[4][3]=type.GOAL;
			level[0][0]=type.INVIS;
			level[1][0]=type.INVIS;
			level[3][0]=type.INVIS;
			level[4][0]=type.INVIS;
			level[5][0]=type.INVIS;
			level[7][0]=type.INVIS;
			level[8][0]=type.INVIS;
			level[8][1]=type.INVIS;
			level[8][3]=type.INVIS;
			level[8][4]=type.INVIS;
			level[8][5]=type.INVIS;
			level[7][5]=type.INVIS;
			level[5][5]=type.INVIS;
			level[4][5]=type.INVIS;
			level[3][5]=type.INVIS;
			level[1][5]=type.INVIS;
			level[0][5]=type.INVIS;
			level[0][4]=type.INVIS;
			level[0][3]=type.INVIS;
			level[0][1]=type.INVIS;
			pcount=2;
			maxMoves=16;
		}else if(currentLevel==80){
			level[0][0]=type.BLOCK;
			level[8][0]=type.BLOCK;
			level[4][3]=type.GOAL;
			level[4][0]=type.PENGUIN;
			level[2][3]=type.PENGUIN;
			level[6][3]=type.PENGUIN;
			level[4][5]=type.PENGUIN;
			level[1][0]=type.INVIS;
			level[3][0]=type.INVIS;
			level[5][0]=type.INVIS;
			level[7][0]=type.INVIS;
			level[1][5]=type.INVIS;
			level[3][5]=type.INVIS;
			level[5][5]=type.INVIS;
			level[7][5]=type.INVIS;
			level[0][2]=type.INVIS;
			level[0][4]=type.INVIS;
			level[8][2]=type.INVIS;
			level[8][4]=type.INVIS;
			pcount=4;
			maxMoves=19;
		}
		
		// The counter is refreshed here because totalMoves was reset to 0 above; level 3, for
		// example, shows Moves Left: 3.
		int movesLeft;
		movesLeft = maxMoves-totalMoves;
		mstring = "Moves Left: " + movesLeft;
		mlabel.setString(mstring);
		
		if(expert){
			changeorientation();
		}
		
		// drawLevel must run after the grid is filled and before loadScreen, which animates the
		// sprites drawLevel builds.
		drawLevel();
		loadScreen(firstTime);
	}
	
	private void changeorientation(){
		
	}
	
	/**
	 * On each tick after loading, fades in every hidden INVIS wall (opacity 0) that has a visible
	 * penguin or block within a squared distance of 3000, about 54.8 px. Cells are 50 px apart, so
	 * only the four orthogonal neighbours qualify; a diagonal neighbour is 70.7 px away. Current
	 * positions are used, so a piece sliding past reveals a wall during the slide. Opacity is set
	 * to 1 before the 0.5 s fade to 127, which takes the wall out of this check so later ticks do
	 * not restart the fade.
	 */
	private void showinvis(){
		float bx;
		float by;
		float sx;
		float sy;
		int neighbors;
		for(int x=0; x<spriteCount; x++){
			if(spriteType.get(x) == type.INVIS && sprites.get(x).getOpacity() ==0){
				by = sprites.get(x).getPosition().y;
				bx = sprites.get(x).getPosition().x;
				neighbors=0;
				for(int y=0; y<spriteCount; y++){
					// Only visible pieces count, so a penguin hidden after its splash no longer
					// keeps walls shown.
					if((spriteType.get(y)==type.PENGUIN || spriteType.get(y)==type.BLOCK)  && sprites.get(y).getVisible()){
						sy = sprites.get(y).getPosition().y;
						sx = sprites.get(y).getPosition().x;
						double distance = Math.pow(sx-bx, 2) + Math.pow(sy-by, 2);
						if(distance<=3000){
							neighbors++;
						}
					}
				}
				if(neighbors>0){
					sprites.get(x).setOpacity(1);
					sprites.get(x).runAction(CCFadeTo.action(.5f, 127));
				}
			}
		}
	}
	/**
	 * Runs the same reveal test as showinvis once, from loadComplete. Here a neighbour's y is its
	 * resting value from spriteY rather than its current position.
	 */
	private void initinvis(){
		float bx;
		float by;
		float sx;
		float sy;
		int neighbors;
		for(int x=0; x<spriteCount; x++){
			if(spriteType.get(x) == type.INVIS && sprites.get(x).getOpacity() ==0){
				by = sprites.get(x).getPosition().y;
				bx = sprites.get(x).getPosition().x;
				neighbors=0;
				for(int y=0; y<spriteCount; y++){
					if((spriteType.get(y)==type.PENGUIN || spriteType.get(y)==type.BLOCK)  && sprites.get(y).getVisible()){
						sy = spriteY.get(y);
						sx = sprites.get(y).getPosition().x;
						double distance = Math.pow(sx-bx, 2) + Math.pow(sy-by, 2);
						if(distance<=3000){
							neighbors++;
						}
					}
				}
				if(neighbors>0){
					sprites.get(x).runAction(CCFadeTo.action(.5f, 127));
				}
			}
		}
	}
	/**
	 * On each tick, fades out every fully shown INVIS wall (opacity exactly 127) that has no
	 * visible penguin or block within the same 54.8 px range. Setting opacity to 126 before the
	 * 0.5 s fade to 0 stops later ticks from restarting it. A wall in the middle of a fade matches
	 * neither this test nor showinvis's, so each fade runs to its end before the wall can change
	 * again.
	 */
	private void hideinvis(){
		float bx;
		float by;
		float sx;
		float sy;
		int neighbors;
		for(int x=0; x<spriteCount; x++){
			if(spriteType.get(x) == type.INVIS && sprites.get(x).getOpacity() ==127){
				by = sprites.get(x).getPosition().y;
				bx = sprites.get(x).getPosition().x;
				neighbors=0;
				for(int y=0; y<spriteCount; y++){
					if((spriteType.get(y)==type.PENGUIN || spriteType.get(y)==type.BLOCK)  && sprites.get(y).getVisible()){
						sy = sprites.get(y).getPosition().y;
						sx = sprites.get(y).getPosition().x;
						double distance = Math.pow(sx-bx, 2) + Math.pow(sy-by, 2);
						if(distance<=3000){
							neighbors++;
						}
					}
				}
				if(neighbors==0){
					sprites.get(x).setOpacity(126);
					sprites.get(x).runAction(CCFadeTo.action(.5f, 0));
				}
			}
		}
	}
	
	/**
	 * In non-expert play, shows the hint for the current level and move count: a welcome text and
	 * an arrow on level 1, then one arrow per scripted step on levels 2 to 5. Each arrow sits on a
	 * grid cell along the move that the matching step in ccTouchesMoved requires. On level 2 at
	 * move 0, for example, a right arrow appears at (3,4), in the path of the penguin at (1,4). A
	 * combination with no entry shows nothing, leaving whatever hideArrow cleared.
	 */
	public void tutorial(){
		if(currentLevel == 1 && totalMoves == 0){
			showArrow("right", 4, 3);
			tlabel.setString("Welcome to Puzzling Penguins!.");
			tlabel.setPosition(CGPoint.make(240, 280));
			tlabel2.setString("Slide the penguin to the right.");
			tlabel2.setPosition(CGPoint.make(240, 264));
		}else if(currentLevel == 2 && totalMoves == 0){
			tlabel.setString("Follow the Arrows to learn to play.");
			tlabel.setPosition(CGPoint.make(240, 240));
			showArrow("right", 3, 4);
		}else if(currentLevel == 2 && totalMoves == 1){
			showArrow("up", 5, 2);	
		}else if(currentLevel == 3 && totalMoves == 0){
			showArrow("up", 6, 3);
		}else if(currentLevel == 3 && totalMoves == 1){
			showArrow("up", 1, 3);	
		}else if(currentLevel == 3 && totalMoves == 2){
			showArrow("right", 3, 2);
		}else if(currentLevel == 4 && totalMoves == 0){
			showArrow("down", 7, 3);
		}else if(currentLevel == 4 && totalMoves == 1){
			showArrow("right", 4, 5);	
		}else if(currentLevel == 4 && totalMoves == 2){
			showArrow("up", 6, 3);
		}else if(currentLevel == 4 && totalMoves == 3){
			showArrow("right", 4, 5);
		}else if(currentLevel == 4 && totalMoves == 4){
			showArrow("up", 6, 3);
		}else if(currentLevel == 5 && totalMoves == 0){
			showArrow("down", 0, 3);
		}else if(currentLevel == 5 && totalMoves == 1){
			showArrow("right", 3, 5);	
		}else if(currentLevel == 5 && totalMoves == 2){
			showArrow("down", 0, 3);
		}else if(currentLevel == 5 && totalMoves == 3){
			showArrow("right", 3, 5);
		}else if(currentLevel == 5 && totalMoves == 4){
			showArrow("up", 8, 2);
		}else if(currentLevel == 5 && totalMoves == 5){
			showArrow("left", 4, 0);
		}else if(currentLevel == 5 && totalMoves == 6){
			showArrow("down", 0, 3);
		}else if(currentLevel == 5 && totalMoves == 7){
			showArrow("right", 3, 5);	
		}else if(currentLevel == 5 && totalMoves == 8){
			showArrow("up", 7, 2);
		}else if(currentLevel == 5 && totalMoves == 9){
			showArrow("left", 4, 0);
		}else if(currentLevel == 5 && totalMoves == 10){
			showArrow("down", 0, 3);
		}else if(currentLevel == 5 && totalMoves == 11){
			showArrow("right", 3, 5);
		}
	}
}
