/*
 * Mutable holder with no synchronization: push starts disabled and the registration id starts null
 * until a registrar sets them.
 */
package com.dorvilor.services;

/**
 * What the SDK knows of the device's push state.
 */
public final class SystemInfo {

	private boolean pushEnabled;
	/**
	 * The registrar test expects this to still be null right after a new app version has dropped
	 * the stored id.
	 */
	private String pushRegistrationId;

	public final boolean isPushEnabled(){
		return pushEnabled;
	}

	public final void setPushEnabled(boolean pushEnabled){
		this.pushEnabled = pushEnabled;
	}

	public final String getPushRegistrationId(){
		return pushRegistrationId;
	}

	public final void setPushRegistrationId(String pushRegistrationId){
		this.pushRegistrationId = pushRegistrationId;
	}
}
