/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its action the given number of times, one run after another. */
public class CCRepeat extends CCFiniteTimeAction {
	private final CCFiniteTimeAction action;
	private final int times;
	private int done;

	private CCRepeat(CCFiniteTimeAction action, int times) {
		super(0);
		this.action = action;
		this.times = times;
	}

	public static CCRepeat action(CCFiniteTimeAction action, int times) {
		return new CCRepeat(action, times);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		done = 0;
		action.start(target);
	}

	@Override
	public float step(float dt) {
		while (done < times) {
			float left = action.step(dt);
			if (left < 0) {
				return -1;
			}
			dt = left;
			if (++done < times) {
				action.start(target);
			}
		}
		return dt;
	}

	@Override
	protected void update(float t) {
	}
}
