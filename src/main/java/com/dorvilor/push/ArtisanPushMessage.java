/*
 * Holds one received push notification, built either from an Android extras bundle or by Jackson
 * from JSON, and can be written back to JSON. The bundle constructor copies the alert text and
 * push id and parses the nested payload JSON into an ArtisanPushPayload. The hasPowerHook and
 * hasDeepLink checks read that payload's chosen open action.
 */
package com.dorvilor.push;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvilor.json.MapperProvider;
import com.dorvilor.utils.ArtisanDebug;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArtisanPushMessage {
	
	@JsonProperty("alertMessage")
	private String alertMessage;
	
	@JsonProperty("payload")
	private ArtisanPushPayload payload;
	
	@JsonProperty("artisanPushId")
	private String artisanPushId;
	
	@JsonProperty("appName")
	private String appName;
	
	/**
	 * The no-argument constructor lets Jackson create instances when reading JSON.
	 */
	@SuppressWarnings("unused")
	public ArtisanPushMessage(){
		
	}
	
	public ArtisanPushMessage(Bundle bundle, String appName){
		this.appName = appName;
		
		//The ALERT fields populates the ArtisanPushMessage
		this.alertMessage = bundle.getString("alert");
		
		//The PAYLOAD fields contains the ArtisanPushPayload
		String payloadJson = bundle.getString("payload");
		// A missing or empty payload string skips parsing, and a parse failure is only logged. In
		// both cases payload stays null, so hasPowerHook and hasDeepLink return false.
		if( !TextUtils.isEmpty(payloadJson) ){
			try {
				payload = MapperProvider.getMapper().readValue(payloadJson, ArtisanPushPayload.class);
			} catch (Exception e) {
				ArtisanDebug.e("Error parsing push payload Error: " + e.getLocalizedMessage() + " - Payload: " + payloadJson);
			}
		}
		
		//The ARTPID field contains the Artisan Push Id
		this.artisanPushId = bundle.getString("ARTPID");
	}

	public final boolean hasPowerHook(){
		return (payload != null) && payload.hasPowerHookBlock();
	}

	public final boolean hasDeepLink(){
		return (payload != null) && payload.hasDeepLink();
	}
	
	/**
	 * Returns null instead of throwing when Jackson cannot serialize the message.
	 */
	public final String toJson(){
		String json = null;
		try {
			json = MapperProvider.getMapper().writeValueAsString(this);
		} catch (JsonProcessingException e) {
			ArtisanDebug.e("Error processing ArtisanPushMessage into JSON");
		}
		return json;
	}

	public final String getAlertMessage(){
		return alertMessage;
	}
	
	public final ArtisanPushPayload getPayload(){
		return payload;
	}
	
	public final String getArtisanPushId(){
		return artisanPushId;
	}

	// Kept out of the serialized JSON; returns the same text as getAlertMessage()
	@JsonIgnore
	public final String getMessageText() {
		return alertMessage;
	}

	public final String getAppName() {
		return appName;
	}
}
