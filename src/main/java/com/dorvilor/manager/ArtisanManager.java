/*
 * Global, unsynchronized push settings: push is off and no sender id is set until the app assigns
 * them.
 */
package com.dorvilor.manager;

/**
 * Push settings, set by the app before it makes an ArtisanPushRegistrar.
 */
public final class ArtisanManager {

	public static boolean ARTISAN_PUSH_ENABLED = false;

	public static String ARTISAN_PUSH_SENDER_ID = null;
}
