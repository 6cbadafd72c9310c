/*
 * Gives events and registrars access to the context and the shared SystemInfo.
 */
package com.dorvilor.services;

import android.content.Context;

public interface IArtisanService {

	Context getContext();

	SystemInfo getSystemInfo();
}
