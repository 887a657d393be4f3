/* Stand-in for the cocos2d-android engine, which no registry serves: nothing is drawn. */
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/** Short effects from raw resources, played through an Android SoundPool. */
public class SoundEngine {
	private static final SoundEngine shared = new SoundEngine();
	private SoundPool pool;
	private Context appContext;
	private final SparseIntArray sounds = new SparseIntArray();

	public static SoundEngine sharedEngine() {
		return shared;
	}

	public void preloadEffect(Context context, int resId) {
		soundId(context, resId);
	}

	public void playEffect(Context context, int resId) {
		int id = soundId(context, resId);
		pool.play(id, 1, 1, 0, 0, 1);
	}

	/** Loads the effect on first use; a new application gets a new pool. */
	private int soundId(Context context, int resId) {
		Context app = context.getApplicationContext();
		if (app != appContext) {
			if (pool != null) {
				pool.release();
			}
			pool = new SoundPool.Builder().setMaxStreams(4).build();
			appContext = app;
			sounds.clear();
		}
		int id = sounds.get(resId);
		if (id == 0) {
			id = pool.load(app, resId, 1);
			sounds.put(resId, id);
		}
		return id;
	}
}
