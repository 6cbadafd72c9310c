/*
 * Decides at construction whether push is usable and whether a new GCM registration is needed, and
 * records the outcome in the service's system info. The checks run only when push is enabled in
 * ArtisanManager and a sender id is set; Play Services availability then gates both the enabled
 * flag and registration. A stored registration id is reused only if it was saved with the same app
 * version. Otherwise a RegistrationTask is started, which uses the gcm, registrationId and context
 * fields and saves its result through storeRegistration.
 */
package com.dorvilor.push;

import android.content.Context;

import com.dorvilor.manager.ArtisanManager;
import com.dorvilor.services.IArtisanService;
import com.dorvilor.utils.ArtisanDebug;
import com.dorvilor.utils.PreferencesHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public final class ArtisanPushRegistrar {

	GoogleCloudMessaging gcm;
	String registrationId;
	
	final Context context;
	
	private final IArtisanService service;
	private final PreferencesHelper preferences;
	private final String appVersion;
	
	
	public ArtisanPushRegistrar(IArtisanService service, String appVersion){
		this.service = service;
		this.context = service.getContext();
		
		this.preferences = new PreferencesHelper(service.getContext()); 

		this.appVersion = appVersion;
		
		boolean checkPlayServices = false;
		
		if (ArtisanManager.ARTISAN_PUSH_ENABLED && (ArtisanManager.ARTISAN_PUSH_SENDER_ID != null)) {
			checkPlayServices = true;
		}
		
		if (checkPlayServices) {
			// Device hardware availability
			int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
			boolean deviceSupportsPushViaGCM = (resultCode == ConnectionResult.SUCCESS);

			if(!deviceSupportsPushViaGCM) {
				if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
					ArtisanDebug.d("ArtisanPush - ", "User needs to install Google Play Services.");
				} else {
					ArtisanDebug.d("ArtisanPush - ", "This device does not support Push Notifications.");
				}
			} else {
				ArtisanDebug.i("ArtisanPush - ", "Play Services are enabled");
			}

			boolean deviceRegisteredForPush = false;
			
			// Global enable/disable
			if (deviceSupportsPushViaGCM && preferences.getBoolean("pushEnabledPreference")) {
				this.service.getSystemInfo().setPushEnabled(true);
			} else {
				this.service.getSystemInfo().setPushEnabled(false);
			}
			
			// Registration depends only on Play Services availability, not on the enabled preference
			if (deviceSupportsPushViaGCM) {
				String registrationId = preferences.getString("registration_id", "");
				if (registrationId.isEmpty()) {
					ArtisanDebug.i("ArtisanPush - ", "Push Registration not found");
					this.service.getSystemInfo().setPushRegistrationId(null);
				} else {
					//check stored version with the current one
					String storedVersion = preferences.getString("appVersion", "");

					// A stored id is tied to the app version it was saved with. For example,
					// stored version 1.2 with current version 1.3 replaces the stored id with null
					// and triggers a new registration.
					if( storedVersion.equals( appVersion) ) {
						ArtisanDebug.d("ArtisanPush - ", "Device registration " + registrationId);
						this.service.getSystemInfo().setPushRegistrationId(registrationId);
						deviceRegisteredForPush = true;
					} else {
						ArtisanDebug.i("ArtisanPush - ", "App version changed");
						this.service.getSystemInfo().setPushRegistrationId(null);
						storeRegistration(null);
					}
				}

				// Reached when no id was stored or the version changed; registration then runs off
				// the main thread.
				if (!deviceRegisteredForPush) {
					RegistrationTask registrationTask = new RegistrationTask(this);
					registrationTask.execute(null, null, null);
				}
			}
		}
	}
	
	/**
	 * Saves the id together with the current app version, so the constructor's version check can
	 * accept it later. Passing null replaces the stored id with null.
	 */
	protected final void storeRegistration(String registrationId) {
		preferences.putString("registration_id", registrationId);
		preferences.putString("appVersion", appVersion);
	}
	
	public final void setPushEnabled(boolean isEnabled) {
		preferences.putBoolean("pushEnabledPreference", isEnabled);
		
		// Disabling takes effect at once. Enabling is only saved, and it is applied when a later
		// registrar is constructed and the Play Services check passes.
		if( !isEnabled ) {
			this.service.getSystemInfo().setPushEnabled(false);
		}
	}
	
}
