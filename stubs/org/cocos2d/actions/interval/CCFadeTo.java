/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** The opacity leaves its start value at once and reaches the end value only at the end. */
public class CCFadeTo extends CCFiniteTimeAction {
	private final int to;
	private int from;

	private CCFadeTo(float duration, int to) {
		super(duration);
		this.to = to;
	}

	public static CCFadeTo action(float duration, int opacity) {
		return new CCFadeTo(duration, opacity);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		from = target.getOpacity();
	}

	@Override
	protected void update(float t) {
		target.setOpacity(t < 1 ? from + (int) ((to - from) * t) : to);
	}
}
