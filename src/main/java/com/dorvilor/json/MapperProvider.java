/*
 * Keeps two static Jackson mappers built with default settings; every call returns the same
 * instance, so any setting a caller changes on a returned mapper is seen by every later caller.
 */
package com.dorvilor.json;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The SDK's Jackson mappers, made once: one to read and store, one for toString().
 */
public final class MapperProvider {

	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final ObjectMapper TO_STRING_MAPPER = new ObjectMapper();

	public static final ObjectMapper getMapper(){
		return MAPPER;
	}

	public static final ObjectMapper getToStringMapper(){
		return TO_STRING_MAPPER;
	}
}
