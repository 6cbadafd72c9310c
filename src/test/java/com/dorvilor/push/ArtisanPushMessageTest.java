/*
 * Robolectric tests of ArtisanPushMessage built from a push Bundle: reading its fields, handling a
 * payload that is not JSON, and a round trip through the shared mapper.
 */
package com.dorvilor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Log;

import com.dorvilor.json.MapperProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArtisanPushMessageTest {

	/**
	 * Package-private factory that the other tests reuse; only the payload varies, while the
	 * alert, the ARTPID id and the app name "Shop" stay fixed.
	 */
	static ArtisanPushMessage message(String payload){
		Bundle bundle = new Bundle();
		bundle.putString("alert", "Sale today");
		bundle.putString("payload", payload);
		bundle.putString("ARTPID", "push-1");
		return new ArtisanPushMessage(bundle, "Shop");
	}

	@Test
	public void readsAReceivedPush(){
		ArtisanPushMessage message = message("{\"ANA\":{\"PH\":\"sale\",\"PHP\":{\"percent\":20}}}");

		assertEquals("Sale today", message.getAlertMessage());
		assertEquals("push-1", message.getArtisanPushId());
		assertEquals("Shop", message.getAppName());
		assertTrue(message.hasPowerHook());
		assertFalse(message.hasDeepLink());
	}

	@Test
	public void aPayloadThatIsNotJsonIsLoggedAndLeftNull(){
		// A payload that fails to parse must not throw from the constructor.
		ArtisanPushMessage message = message("not json");

		assertNull(message.getPayload());
		assertFalse(message.hasPowerHook());
		assertFalse(message.hasDeepLink());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR && log.msg.contains("not json")));
	}

	@Test
	public void storesAMessageAndReadsItBackSkippingUnknownKeys() throws Exception {
		// With ANAF alone, the open action is a deep link, and the test checks that it survives
		// storing.
		String json = message("{\"ANAF\":{\"URL\":\"shop://sale\"}}").toJson();

		// Inserting an unknown "extra" key before the first field checks that reading skips keys
		// it does not know instead of failing.
		ArtisanPushMessage read = MapperProvider.getMapper().readValue(json.replaceFirst("\\{", "{\"extra\":1,"), ArtisanPushMessage.class);

		assertEquals("Sale today", read.getAlertMessage());
		assertEquals("push-1", read.getArtisanPushId());
		assertEquals("Shop", read.getAppName());
		assertEquals("shop://sale", read.getPayload().getOpenAction().getDeepLinkURL());
	}
}
