/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/** Shows a sprite's animation frames in turn; restore puts the first look back at the end. */
public class CCAnimate extends CCFiniteTimeAction {
	private final CCAnimation animation;
	private final boolean restore;
	private CCTexture2D startTexture;
	private CGRect startRect;

	private CCAnimate(CCAnimation animation, boolean restore) {
		super(animation.rects.size() * animation.delay);
		this.animation = animation;
		this.restore = restore;
	}

	public static CCAnimate action(CCAnimation animation, boolean restore) {
		return new CCAnimate(animation, restore);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		startTexture = ((CCSprite) target).getTexture();
		startRect = ((CCSprite) target).getTextureRect();
	}

	@Override
	protected void update(float t) {
		CCSprite sprite = (CCSprite) target;
		int frames = animation.rects.size();
		if (t >= 1 && restore) {
			sprite.setDisplayFrame(startTexture, startRect);
		} else if (frames > 0) {
			int i = Math.min(frames - 1, (int) (t * frames));
			sprite.setDisplayFrame(animation.textures.get(i), animation.rects.get(i));
		}
	}
}
