/*
 * Runs GCM registration on an AsyncTask worker thread and logs the outcome on the main thread,
 * reading and writing the registrar's gcm, registrationId and context fields.
 */
package com.dorvilor.push;

import android.os.AsyncTask;

import com.dorvilor.manager.ArtisanManager;
import com.dorvilor.utils.ArtisanDebug;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

final class RegistrationTask extends AsyncTask<Void, Void, String> {
	// Registrar used to store the registration information.
	final ArtisanPushRegistrar registrar;
	
	RegistrationTask(ArtisanPushRegistrar registrar) {
		super();
		this.registrar = registrar;
	}
	
	/**
	 * Use the GCM instance to obtain the registration id
	 * 
	 * @return success/error message from registration
	 */
	private String registerInBackground() {
		
		String msg;
		try {
			// The GCM instance is created lazily and cached on the registrar for reuse.
			if (registrar.gcm == null) {
				registrar.gcm = GoogleCloudMessaging.getInstance(registrar.context);
			}

			registrar.registrationId = registrar.gcm.register(new String[]{ArtisanManager.ARTISAN_PUSH_SENDER_ID});
			msg = "Successful. Registration ID:" + registrar.registrationId;

			// The id is stored only after register returns. On IOException nothing is saved, and
			// the error text becomes the logged result.
			registrar.storeRegistration(registrar.registrationId);
		} catch (IOException ex) {
			msg = "Error:" + ex.getMessage();

		}
		return msg;
	}
	
	@Override
	protected final void onPostExecute(String result) {
		ArtisanDebug.d("ArtisanPush - ", "Device registration " + result);
	}
	
	@Override
	protected final String doInBackground(Void... params) {
		return registerInBackground();
	}
	
}
