/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/** A rectangle of a texture. */
public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private CGRect rect;

	CCSprite(CCTexture2D texture, CGRect rect) {
		setDisplayFrame(texture, rect);
	}

	public static CCSprite sprite(String path) {
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(path);
		return new CCSprite(texture, CGRect.make(0, 0, texture.width, texture.height));
	}

	public static CCSprite sprite(CCSpriteSheet sheet, CGRect rect) {
		return new CCSprite(sheet.getTexture(), rect);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public CGRect getTextureRect() {
		return rect;
	}

	public void setDisplayFrame(CCTexture2D texture, CGRect rect) {
		this.texture = texture;
		this.rect = rect;
	}
}
