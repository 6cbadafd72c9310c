/*
 * Robolectric tests that register an ArtisanPushEventHandler on a fresh Otto bus, post each event
 * type and check the effect through Robolectric: the activity started, the block calls recorded in
 * ran, and the log lines. The fields are rebuilt for each test, but PowerHookManager's registry is
 * static, so "sale" stays registered from one test to the next.
 */
package com.dorvilor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorvilor.otto.event.ArtisanPushClearedEvent;
import com.dorvilor.otto.event.ArtisanPushExecutePowerHookEvent;
import com.dorvilor.otto.event.ArtisanPushLaunchActivityEvent;
import com.dorvilor.powerhooks.PowerHookManager;
import com.dorvilor.services.ArtisanService;
import com.squareup.otto.Bus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArtisanPushEventHandlerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ArtisanService service = new ArtisanService(app);
	private final Bus bus = new Bus();
	private final List<Map<String, Object>> ran = new ArrayList<Map<String, Object>>();

	@Before
	public void registerHandlerAndBlock(){
		bus.register(new ArtisanPushEventHandler());
		// Registering again in each test replaces the previous lambda, so the block always appends
		// to the current test's ran list.
		PowerHookManager.registerBlock("sale", (parameters, context) -> ran.add(parameters));
	}

	private static boolean logged(String text){
		// ShadowLog collects the android.util.Log calls that ArtisanDebug makes; a substring match
		// ignores the tag and the level.
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
	}

	/**
	 * Static and package-private so that PushExample can reuse it; the MAIN/LAUNCHER filter makes
	 * the package manager report MainActivity as the app's launcher activity.
	 */
	static ComponentName addLauncherActivity(Application app) throws Exception {
		ComponentName main = new ComponentName(app, "com.example.shop.MainActivity");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		return main;
	}

	@Test
	public void launchEventStartsTheAppsLaunchActivity() throws Exception {
		ComponentName main = addLauncherActivity(app);

		bus.post(new ArtisanPushLaunchActivityEvent(service, ArtisanPushMessageTest.message("{}")));

		// getNextStartedActivity returns the intents the application passed to startActivity, in
		// order, and returns null if nothing was started.
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void powerHookEventRunsTheBlockWithItsParameters(){
		bus.post(new ArtisanPushExecutePowerHookEvent(service, ArtisanPushMessageTest.message("{\"ANA\":{\"PH\":\"sale\",\"PHP\":{\"percent\":20}}}")));

		assertEquals(1, ran.size());
		// Jackson reads the JSON number 20 as an Integer, so it equals the boxed int 20 that
		// assertEquals(Object, Object) receives.
		assertEquals(20, ran.get(0).get("percent"));
	}

	@Test
	public void anUnknownBlockIdIsLoggedAndANullMessageIgnored(){
		bus.post(new ArtisanPushExecutePowerHookEvent(service, ArtisanPushMessageTest.message("{\"ANA\":{\"PH\":\"gone\"}}")));
		// Posting with a null message must neither throw nor run any block.
		bus.post(new ArtisanPushExecutePowerHookEvent(service, null));

		assertTrue(ran.isEmpty());
		// The block id in the log line shows that the handler looked up "gone" and reported that
		// it was missing.
		assertTrue(logged("Couldn't find block w/ blockId: gone"));
	}

	@Test
	public void clearedEventIsLogged(){
		bus.post(new ArtisanPushClearedEvent(service, ArtisanPushMessageTest.message("{}")));

		assertTrue(logged("Received push cleared action"));
	}
}
