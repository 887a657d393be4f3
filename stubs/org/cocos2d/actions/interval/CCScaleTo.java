/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCFiniteTimeAction {
	private final float to;
	private float from;

	private CCScaleTo(float duration, float to) {
		super(duration);
		this.to = to;
	}

	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		from = target.getScale();
	}

	@Override
	protected void update(float t) {
		target.setScale(t < 1 ? from + (to - from) * t : to);
	}
}
