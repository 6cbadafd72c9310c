/*
 * Adds no state to ArtisanPushEvent; its class tells subscribers to start the app's launch
 * activity.
 */
package com.dorvilor.otto.event;

import com.dorvilor.push.ArtisanPushMessage;
import com.dorvilor.services.IArtisanService;

public final class ArtisanPushLaunchActivityEvent extends ArtisanPushEvent {

	public ArtisanPushLaunchActivityEvent(IArtisanService service, ArtisanPushMessage message){
		super(service, message);
	}
}
