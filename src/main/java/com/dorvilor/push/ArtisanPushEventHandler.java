/*
 * Handles push-notification events from an Otto bus: its @Subscribe methods run when matching
 * events are posted to a bus this handler is registered on. A launch event opens the host app's
 * launcher activity. An execute event runs a named power hook block with the parameters from the
 * push payload. A cleared event is only logged.
 */
package com.dorvilor.push;

import android.content.Context;
import android.content.Intent;

import com.dorvilor.otto.event.ArtisanPushClearedEvent;
import com.dorvilor.otto.event.ArtisanPushExecutePowerHookEvent;
import com.dorvilor.otto.event.ArtisanPushLaunchActivityEvent;
import com.dorvilor.powerhooks.PowerHookManager;
import com.dorvilor.utils.ArtisanDebug;
import com.squareup.otto.Subscribe;

import java.util.Map;

public final class ArtisanPushEventHandler {

	@Subscribe
	public final void handleLaunchActivityAction(ArtisanPushLaunchActivityEvent event){
		ArtisanDebug.d("ArtisanPush - ", "Received launch activity intent");
		
		// Nothing is launched when the event carries no message.
		if(event.getMessage() != null) {
			
			Context context = event.getService().getContext();
			String packageName = context.getPackageName();
			// The launch intent is looked up from the app's own package name, so the app's entry
			// activity is the one opened.
			Intent startIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			context.startActivity(startIntent);
		}
	}
	
	@Subscribe
	public final void handleExecutePowerHookAction(ArtisanPushExecutePowerHookEvent event){
		ArtisanDebug.d("ArtisanPush - ", "Received push execute powerhook action");

		ArtisanPushMessage message = event.getMessage();
		if( message != null){
			
			ArtisanDebug.d("ArtisanPush - ", "Push Message Block Id: " + message.getPayload().getOpenAction().getPowerHookBlockId());
			
			String powerHookBlockId = message.getPayload().getOpenAction().getPowerHookBlockId();
			Map<String, Object> powerHookParameters = message.getPayload().getOpenAction().getPowerHookBlockParameters();
			
			// The block runs only if its id is already a key in the registered blocks map;
			// otherwise only an error is logged.
			if(PowerHookManager.getAllBlocks().containsKey(powerHookBlockId)){
				PowerHookManager.executeBlock(powerHookBlockId, powerHookParameters, event.getService().getContext());
			} else{
				ArtisanDebug.e("ArtisanPush - ", "Error - Couldn't find block w/ blockId: " + powerHookBlockId);
			}
		}
	}

	@Subscribe
	public final void handlePushClearedAction(ArtisanPushClearedEvent event){
		ArtisanDebug.d("ArtisanPush - ", "Received push cleared action");
		
	}
}
