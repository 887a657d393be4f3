/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.cocos2d.opengl.CCTexture2D;

/** Textures by asset path, each image read once. */
public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	/** Reads the image's size from the app's assets; a missing or unreadable image fails. */
	CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			// Only the bounds are decoded here; the engine's cache decodes the pixels and loads
			// them into an OpenGL texture.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new RuntimeException("Cannot read " + path, e);
			}
			if (options.outWidth <= 0) {
				throw new RuntimeException("Not an image: " + path);
			}
			texture = new CCTexture2D(options.outWidth, options.outHeight);
			textures.put(path, texture);
		}
		return texture;
	}

	/** Forgets the textures that no sprite of the running scene shows. */
	public void removeUnusedTextures() {
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		CCDirector.sharedDirector().collectRunning(nodes);
		HashSet<CCTexture2D> used = new HashSet<CCTexture2D>();
		for (CCNode node : nodes) {
			if (node instanceof CCSprite) {
				used.add(((CCSprite) node).getTexture());
			}
		}
		textures.values().retainAll(used);
	}
}
