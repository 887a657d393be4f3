/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCShow extends CCFiniteTimeAction {
	private CCShow() {
		super(0);
	}

	public static CCShow action() {
		return new CCShow();
	}

	@Override
	protected void update(float t) {
		target.setVisible(true);
	}
}
