/*
 * Adds no state to ArtisanPushEvent; its class alone tells Otto subscribers that the push was
 * cleared.
 */
package com.dorvilor.otto.event;

import com.dorvilor.push.ArtisanPushMessage;
import com.dorvilor.services.IArtisanService;

public final class ArtisanPushClearedEvent extends ArtisanPushEvent {

	public ArtisanPushClearedEvent(IArtisanService service, ArtisanPushMessage message){
		super(service, message);
	}
}
