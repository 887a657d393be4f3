/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** An action of a set duration; update is told how far it is, from 0 to exactly 1 at the end. */
public abstract class CCFiniteTimeAction extends CCAction {
	protected float duration;
	private float elapsed;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public float step(float dt) {
		elapsed += dt;
		if (elapsed < duration) {
			update(elapsed / duration);
			return -1;
		}
		update(1);
		return elapsed - duration;
	}

	protected abstract void update(float t);
}
