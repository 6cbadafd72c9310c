/*
 * Models the push payload's open action as Jackson reads it from short JSON keys. There are two
 * alternative slots, ANA and ANAF, and each holds a power hook block id, its parameters and a deep
 * link URL. Callers reach the action through getOpenAction, which picks one slot, and the
 * has-checks build on that choice. Null fields are left out when the payload is written back to
 * JSON.
 */
package com.dorvilor.push;

import com.dorvilor.json.MapperProvider;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ArtisanPushPayload {

	@JsonProperty("ANA") @SuppressWarnings("unused")
	private ArtisanPushOpenAction onOpenAction;
	
	@JsonProperty("ANAF") @SuppressWarnings("unused")
	private ArtisanPushOpenAction onOpenActionForce;

	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public class ArtisanPushOpenAction {
		
		@JsonProperty("PH") @SuppressWarnings("unused")
		private String powerHookBlockId;

		@JsonProperty("PHP") @SuppressWarnings("unused")
		private Map<String, Object> powerHookBlockParameters;
		
		@JsonProperty("URL") @SuppressWarnings("unused")
		private String deepLinkURL;

		public String getPowerHookBlockId(){
			return powerHookBlockId;
		}
		
		public Map<String, Object> getPowerHookBlockParameters(){
			return powerHookBlockParameters;
		}
		
		public String getDeepLinkURL(){
			return deepLinkURL;
		}
	}
	
	@JsonIgnore
	public final ArtisanPushOpenAction getOpenAction(){
		// ANA wins whenever it is set, and ANAF is used only when ANA is null. For example, a
		// payload with only ANAF returns ANAF, and one with neither returns null.
		if( (onOpenAction == null) && (onOpenActionForce != null) ){
			return onOpenActionForce;
		} else{
			return onOpenAction;
		}
	}
	
	@JsonIgnore
	public final boolean hasPowerHookBlock(){
		return (getOpenAction() != null) && (getOpenAction().getPowerHookBlockId() != null);
	}
	
	@JsonIgnore
	public final boolean hasDeepLink(){
		return (getOpenAction() != null) && (getOpenAction().getDeepLinkURL() != null);
	}
	
	/**
	 * Unlike the other checks, this reads both slots directly, so it is true only when neither ANA
	 * nor ANAF was present.
	 */
	@JsonIgnore @SuppressWarnings("unused")
	public final boolean hasNoAction(){
		return (onOpenAction == null) && (onOpenActionForce == null);
	}
	
	@Override
	public String toString(){
		
		String json = "";
		
		// A serialization failure yields an empty string rather than an exception.
		try {
			json = MapperProvider.getToStringMapper().writeValueAsString(this);
		} catch (JsonProcessingException e) {
			
		}
		
		return json;
	}
}
