/*
 * Adds no state to ArtisanPushEvent; its class tells subscribers to run the message's power hook
 * block.
 */
package com.dorvilor.otto.event;

import com.dorvilor.push.ArtisanPushMessage;
import com.dorvilor.services.IArtisanService;

public final class ArtisanPushExecutePowerHookEvent extends ArtisanPushEvent {

	public ArtisanPushExecutePowerHookEvent(IArtisanService service, ArtisanPushMessage message){
		super(service, message);
	}
}
