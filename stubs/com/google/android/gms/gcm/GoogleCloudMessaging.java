// Stand-in for GCM's client, which no registry here serves, and whose server can't be had: it
// makes a registration id from the sender id and a random part, without network.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public final class GoogleCloudMessaging {

	private static GoogleCloudMessaging instance;

	/**
	 * The context is ignored here, unlike in the real client.
	 */
	public static final synchronized GoogleCloudMessaging getInstance(Context context){
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	public final String register(String... senderIds) throws IOException {
		if (senderIds.length == 0 || senderIds[0] == null || senderIds[0].isEmpty()) {
			throw new IOException("INVALID_SENDER");
		}
		// Returns at once without any network, so it never fails with SERVICE_NOT_AVAILABLE as the
		// real blocking call can; each call yields a new random id.
		return String.join(",", senderIds) + ":" + UUID.randomUUID();
	}
}
