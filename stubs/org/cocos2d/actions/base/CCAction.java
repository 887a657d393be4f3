/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** Something a node does over time, stepped by the director's ticks. */
public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode target) {
		this.target = target;
	}

	/** Advances dt seconds; returns the time left over once done, or a negative number before. */
	public abstract float step(float dt);
}
