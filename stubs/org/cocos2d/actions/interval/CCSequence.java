/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions one after another; time left over by one goes on to the next. */
public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int current;

	protected CCSequence(CCFiniteTimeAction[] actions) {
		// Duration is left at zero here, while the engine's sequence lasts as long as its actions
		// together.
		super(0);
		this.actions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		current = 0;
		if (actions.length > 0) {
			actions[0].start(target);
		}
	}

	@Override
	public float step(float dt) {
		while (current < actions.length) {
			float left = actions[current].step(dt);
			if (left < 0) {
				return -1;
			}
			dt = left;
			if (++current < actions.length) {
				actions[current].start(target);
			}
		}
		return dt;
	}

	@Override
	protected void update(float t) {
	}
}
