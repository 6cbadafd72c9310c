/*
 * Immutable base for the push events: the constructor stores the service and message once, and
 * final getters return them, so subclasses differ only by class, which is what Otto dispatches on.
 * Neither value is checked, and the tests post one with a null message.
 */
package com.dorvilor.otto.event;

import com.dorvilor.push.ArtisanPushMessage;
import com.dorvilor.services.IArtisanService;

/**
 * A user's action on a push, posted on the Otto bus.
 */
public abstract class ArtisanPushEvent {

	private final IArtisanService service;
	private final ArtisanPushMessage message;

	protected ArtisanPushEvent(IArtisanService service, ArtisanPushMessage message){
		this.service = service;
		this.message = message;
	}

	public final IArtisanService getService(){
		return service;
	}

	public final ArtisanPushMessage getMessage(){
		return message;
	}
}
