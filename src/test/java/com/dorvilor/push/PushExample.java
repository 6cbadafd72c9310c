/*
 * A walkthrough under Robolectric that prints results instead of asserting them. It relies on
 * helpers in the other test classes, so those helpers must stay static and package-private.
 */
package com.dorvilor.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.dorvilor.json.MapperProvider;
import com.dorvilor.manager.ArtisanManager;
import com.dorvilor.otto.event.ArtisanPushClearedEvent;
import com.dorvilor.otto.event.ArtisanPushExecutePowerHookEvent;
import com.dorvilor.otto.event.ArtisanPushLaunchActivityEvent;
import com.dorvilor.powerhooks.PowerHookManager;
import com.dorvilor.services.ArtisanService;
import com.squareup.otto.Bus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The library's start: does the app's part and runs each of its uses through the real classes.
 * Run it with: mvn -q test -Dtest=PushExample
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

	@Test
	public void run() throws Exception {
		// Sends android.util.Log output, including ArtisanDebug's lines, to stdout, so the
		// handler's logs appear among the printed lines.
		ShadowLog.stream = System.out;

		// The app's part: a device with Play Services, a launcher activity and the push settings.
		Application app = RuntimeEnvironment.getApplication();
		ArtisanPushRegistrarTest.installPlayServices(app);
		ArtisanPushEventHandlerTest.addLauncherActivity(app);
		ArtisanManager.ARTISAN_PUSH_ENABLED = true;
		ArtisanManager.ARTISAN_PUSH_SENDER_ID = "example-sender";
		ArtisanService service = new ArtisanService(app);

		// Register, then start again to read the stored id.
		new ArtisanPushRegistrar(service, "1.0").setPushEnabled(true);
		ArtisanPushRegistrarTest.waitForRegistration();
		// The second registrar, with the same version, loads the stored id and the pending enabled
		// flag into SystemInfo, as ArtisanPushRegistrarTest checks.
		new ArtisanPushRegistrar(service, "1.0");
		System.out.println("push enabled: " + service.getSystemInfo().isPushEnabled());
		System.out.println("registration id: " + service.getSystemInfo().getPushRegistrationId());

		// Read a received push, store it and read it back.
		Bundle bundle = new Bundle();
		bundle.putString("alert", "50% off today");
		// This ANA action carries both a block id and a URL, so the flags printed next show which
		// of the two the message reports.
		bundle.putString("payload", "{\"ANA\":{\"PH\":\"showSale\",\"PHP\":{\"percent\":50},\"URL\":\"shop://sale\"}}");
		bundle.putString("ARTPID", "push-7");
		ArtisanPushMessage message = new ArtisanPushMessage(bundle, "Shop");
		System.out.println("hasPowerHook: " + message.hasPowerHook() + ", hasDeepLink: " + message.hasDeepLink());
		System.out.println("payload: " + message.getPayload());
		String json = message.toJson();
		System.out.println("stored: " + json);
		// Reads the stored JSON back through the same shared mapper the message test uses.
		ArtisanPushMessage read = MapperProvider.getMapper().readValue(json, ArtisanPushMessage.class);
		System.out.println("read back: " + read.getAlertMessage() + " / " + read.getPayload());

		// The user's taps, posted on the bus.
		Bus bus = new Bus();
		bus.register(new ArtisanPushEventHandler());
		// Must be registered before the power hook event is posted, because the handler looks the
		// block up by "showSale" when the event arrives.
		PowerHookManager.registerBlock("showSale", (parameters, context) -> System.out.println("block showSale ran with " + parameters));
		bus.post(new ArtisanPushLaunchActivityEvent(service, message));
		// Throws NullPointerException if no activity was started, because getNextStartedActivity
		// then returns null.
		System.out.println("started: " + shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		bus.post(new ArtisanPushExecutePowerHookEvent(service, message));
		// The cleared event only produces a log line, which appears through ShadowLog.stream.
		bus.post(new ArtisanPushClearedEvent(service, message));
	}
}
