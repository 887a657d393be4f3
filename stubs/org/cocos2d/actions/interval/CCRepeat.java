/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.interval;

import java.util.Arrays;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/** Runs its action the given number of times, one run after another. */
public class CCRepeat extends CCSequence {
	private CCRepeat(CCFiniteTimeAction[] runs) {
		super(runs);
	}

	public static CCRepeat action(CCFiniteTimeAction action, int times) {
		CCFiniteTimeAction[] runs = new CCFiniteTimeAction[Math.max(0, times)];
		Arrays.fill(runs, action);
		return new CCRepeat(runs);
	}
}
