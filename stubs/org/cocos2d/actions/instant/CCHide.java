/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCHide extends CCFiniteTimeAction {
	private CCHide() {
		super(0);
	}

	public static CCHide action() {
		return new CCHide();
	}

	@Override
	protected void update(float t) {
		target.setVisible(false);
	}
}
