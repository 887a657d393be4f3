/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/** Calls a public method without arguments, by name, on an object. */
public class CCCallFunc extends CCFiniteTimeAction {
	private final Object object;
	private final String selector;

	private CCCallFunc(Object object, String selector) {
		super(0);
		this.object = object;
		this.selector = selector;
	}

	public static CCCallFunc action(Object object, String selector) {
		return new CCCallFunc(object, selector);
	}

	@Override
	protected void update(float t) {
		try {
			object.getClass().getMethod(selector).invoke(object);
		} catch (NoSuchMethodException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}
}
