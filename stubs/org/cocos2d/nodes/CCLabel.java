/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

/** A line of text in a font from the app's assets. */
public class CCLabel extends CCNode {
	private String string;
	private Typeface typeface;
	private float fontSize;
	private ccColor3B color = new ccColor3B(255, 255, 255);

	/** A font missing from the assets falls back to the system's. */
	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.string = string;
		label.fontSize = fontSize;
		try {
			label.typeface = Typeface.createFromAsset(
					CCDirector.sharedDirector().getActivity().getAssets(), fontName);
		} catch (RuntimeException e) {
			label.typeface = Typeface.DEFAULT;
		}
		return label;
	}

	public void setString(String string) {
		// Only the text is kept here; the engine's label renders each new string into a fresh
		// texture.
		this.string = string;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
