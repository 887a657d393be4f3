/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCFiniteTimeAction action;

	private CCRepeatForever(CCFiniteTimeAction action) {
		this.action = action;
	}

	public static CCRepeatForever action(CCFiniteTimeAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public float step(float dt) {
		if (action.step(dt) >= 0) {
			action.start(target);
		}
		return -1;
	}
}
