// Stand-in for Google Play Services' ConnectionResult, which no registry here serves: the two
// results that GooglePlayServicesUtil's stand-in gives.
package com.google.android.gms.common;

/**
 * Only two result codes exist here; the real class also defines others, such as
 * SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_DISABLED.
 */
public final class ConnectionResult {

	public static final int SUCCESS = 0;

	public static final int SERVICE_MISSING = 1;
}
