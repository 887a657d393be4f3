/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/** One texture that the sprites cut from it share. */
public class CCSpriteSheet extends CCSprite {
	private CCSpriteSheet(CCTexture2D texture) {
		super(texture, CGRect.make(0, 0, texture.width, texture.height));
	}

	public static CCSpriteSheet spriteSheet(String path) {
		return new CCSpriteSheet(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public static CCSpriteSheet spriteSheet(String path, int capacity) {
		// Capacity is ignored here; the engine reserves room for that many sprites.
		return spriteSheet(path);
	}
}
