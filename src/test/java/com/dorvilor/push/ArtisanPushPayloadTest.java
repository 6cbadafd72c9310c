/*
 * Plain JUnit tests without Robolectric, since reading and printing a payload needs only Jackson:
 * which action counts as the open action, and what toString prints.
 */
package com.dorvilor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvilor.json.MapperProvider;

import org.junit.Test;

public class ArtisanPushPayloadTest {

	static ArtisanPushPayload payload(String json) throws Exception {
		return MapperProvider.getMapper().readValue(json, ArtisanPushPayload.class);
	}

	@Test
	public void readsTheOpenActionAnaWinningOverAnaf() throws Exception {
		// Both ANA and ANAF are present; the power hook block id comes back, so ANA's action is
		// the one used.
		ArtisanPushPayload payload = payload("{\"ANA\":{\"PH\":\"sale\"},\"ANAF\":{\"URL\":\"shop://sale\"}}");

		assertEquals("sale", payload.getOpenAction().getPowerHookBlockId());
		assertTrue(payload.hasPowerHookBlock());
		assertFalse(payload.hasDeepLink());
		assertFalse(payload.hasNoAction());
	}

	@Test
	public void anafIsUsedWithoutAnaAndNullActionsAreLeftOut() throws Exception {
		ArtisanPushPayload payload = payload("{\"ANAF\":{\"URL\":\"shop://sale\"}}");
		assertTrue(payload.hasDeepLink());
		// Inside the printed action, null fields are kept as nulls, but ANA, which is null here,
		// is left out entirely.
		assertEquals("{\"ANAF\":{\"PH\":null,\"PHP\":null,\"URL\":\"shop://sale\"}}", payload.toString());

		payload = payload("{}");
		assertNull(payload.getOpenAction());
		assertTrue(payload.hasNoAction());
		// With no action at all, the JSON object prints as empty.
		assertEquals("{}", payload.toString());
	}
}
