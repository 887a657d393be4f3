/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.opengl;

/** An image's size and how it is to be sampled. */
public class CCTexture2D {
	public final int width, height;
	private boolean aliased;

	public CCTexture2D(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setAliasTexParameters() {
		// Only records it; the engine sets OpenGL filtering.
		aliased = true;
	}

	public void setAntiAliasTexParameters() {
		aliased = false;
	}
}
