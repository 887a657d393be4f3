/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCFiniteTimeAction {
	protected CGPoint from, to;

	protected CCMoveTo(float duration, CGPoint to) {
		super(duration);
		this.to = to;
	}

	public static CCMoveTo action(float duration, CGPoint to) {
		return new CCMoveTo(duration, to);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		from = target.getPosition();
	}

	@Override
	protected void update(float t) {
		if (t < 1) {
			target.setPosition(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t);
		} else {
			target.setPosition(to);
		}
	}
}
