/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.types;

public class CGRect {
	public float x, y, width, height;

	public static CGRect make(float x, float y, float width, float height) {
		CGRect r = new CGRect();
		r.x = x;
		r.y = y;
		r.width = width;
		r.height = height;
		return r;
	}

	/** The origin's edges are inside, the far edges are not. */
	public static boolean containsPoint(CGRect r, CGPoint p) {
		return p.x >= r.x && p.x < r.x + r.width && p.y >= r.y && p.y < r.y + r.height;
	}
}
