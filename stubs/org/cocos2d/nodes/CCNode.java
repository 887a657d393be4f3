/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

/**
 * A node of the scene tree: children in z order, position, visibility, opacity and scale, and
 * the actions and scheduled methods that the director steps while the node is in the running
 * scene.
 */
public class CCNode {
	final ArrayList<CCNode> children = new ArrayList<CCNode>();
	CCNode parent;
	private int zOrder;
	private float x, y, scale = 1;
	private boolean visible = true;
	private int opacity = 255;
	protected boolean isTouchEnabled;
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	private final ArrayList<Method> schedules = new ArrayList<Method>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/** Children draw in z order; among equal z, the one added later draws on top. */
	public void addChild(CCNode child, int z) {
		child.zOrder = z;
		child.parent = this;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	/** Cleanup stops the child's actions and schedules, and those of its children. */
	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || !children.remove(child)) {
			return;
		}
		child.parent = null;
		if (cleanup) {
			child.cleanup();
		}
	}

	private void cleanup() {
		actions.clear();
		schedules.clear();
		for (CCNode child : children) {
			child.cleanup();
		}
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	/** The public method of that name taking a float is called with the elapsed time each tick. */
	public void schedule(String selector) {
		try {
			schedules.add(getClass().getMethod(selector, float.class));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Steps the actions and schedules that stand at the start of the tick and still stand. */
	void tick(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (actions.contains(action) && action.step(dt) >= 0) {
				actions.remove(action);
			}
		}
		for (Method method : new ArrayList<Method>(schedules)) {
			if (schedules.contains(method)) {
				try {
					method.invoke(this, dt);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				}
			}
		}
	}

	void collect(List<CCNode> out) {
		out.add(this);
		for (CCNode child : children) {
			child.collect(out);
		}
	}

	CCNode root() {
		CCNode node = this;
		while (node.parent != null) {
			node = node.parent;
		}
		return node;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.make(x, y);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}
}
