// Stand-in for Google Play Services' availability check, which no registry here serves: Play
// Services are there when the package com.google.android.gms is installed on the device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

	public static final int isGooglePlayServicesAvailable(Context context){
		try {
			// Only checks that the package is installed; the real check also returns other codes
			// for a Play Services that is outdated, disabled or invalid.
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return ConnectionResult.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
	}

	/**
	 * A missing Play Services can be installed by the user.
	 */
	public static final boolean isUserRecoverableError(int errorCode){
		// Only SERVICE_MISSING counts as recoverable here; the real method also treats codes such
		// as SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_DISABLED as recoverable.
		return errorCode == ConnectionResult.SERVICE_MISSING;
	}
}
