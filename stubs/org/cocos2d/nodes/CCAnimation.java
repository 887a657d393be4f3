/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/** Frames, each a rectangle of a texture, shown delay seconds apiece. */
public class CCAnimation {
	public final float delay;
	public final ArrayList<CCTexture2D> textures = new ArrayList<CCTexture2D>();
	public final ArrayList<CGRect> rects = new ArrayList<CGRect>();

	private CCAnimation(float delay) {
		this.delay = delay;
	}

	public static CCAnimation animation(String name, float delay) {
		// The name is dropped here, while the engine's animation keeps it.
		return new CCAnimation(delay);
	}

	public void addFrame(CCTexture2D texture, CGRect rect) {
		textures.add(texture);
		rects.add(rect);
	}
}
