/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** A move to wherever the delta leads from the position at the start. */
public class CCMoveBy extends CCMoveTo {
	private final CGPoint delta;

	private CCMoveBy(float duration, CGPoint delta) {
		super(duration, null);
		this.delta = delta;
	}

	public static CCMoveBy action(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		to = CGPoint.make(from.x + delta.x, from.y + delta.y);
	}
}
