/*
 * Holds the context passed to the constructor and a single SystemInfo made with the service, so
 * every caller of getSystemInfo reads and changes the same push state.
 */
package com.dorvilor.services;

import android.content.Context;

/**
 * The SDK's service: the app's context and the device's system info.
 */
public final class ArtisanService implements IArtisanService {

	private final Context context;
	private final SystemInfo systemInfo = new SystemInfo();

	public ArtisanService(Context context){
		this.context = context;
	}

	@Override
	public final Context getContext(){
		return context;
	}

	@Override
	public final SystemInfo getSystemInfo(){
		return systemInfo;
	}
}
