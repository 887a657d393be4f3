/* Stand-in for the Greystripe ad SDK, which no registry serves: there is no ad network here. */
package com.greystripe.android.sdk;

import android.app.Activity;
import android.content.Context;

public class GSSDK {
	public static GSSDK initialize(Context context, String appId) {
		return new GSSDK();
	}

	/** Shows nothing and says so: no ad was displayed. */
	public boolean displayAd(Activity activity) {
		return false;
	}
}
