/*
 * Robolectric tests of ArtisanPushRegistrar against the Play Services and GCM stubs. Registration
 * runs on AsyncTask's serial executor and stores the id under "registration_id" and the app
 * version under "appVersion" in the SDK's preferences; a later registrar with the same version
 * reuses that id. The ArtisanManager statics are set before each test because they outlive a test.
 */
package com.dorvilor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.dorvilor.manager.ArtisanManager;
import com.dorvilor.services.ArtisanService;
import com.dorvilor.services.SystemInfo;
import com.dorvilor.utils.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ArtisanPushRegistrarTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ArtisanService service = new ArtisanService(app);
	/**
	 * This is the same SystemInfo the registrar writes, since the service always returns its one
	 * instance.
	 */
	private final SystemInfo info = service.getSystemInfo();
	private final PreferencesHelper preferences = new PreferencesHelper(app);

	@Before
	public void setUp(){
		ArtisanManager.ARTISAN_PUSH_ENABLED = true;
		ArtisanManager.ARTISAN_PUSH_SENDER_ID = "sender-42";
	}

	/**
	 * The Play Services stub only checks that this package is installed, so adding it is enough to
	 * make Play Services count as available.
	 */
	static void installPlayServices(Application app){
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(playServices);
	}

	/** Waits for the registrar's AsyncTask: the serial executor runs this task after it. */
	static void waitForRegistration() throws Exception {
		FutureTask<Void> after = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		// The ten-second bound makes a hung registration fail the test with a TimeoutException
		// instead of blocking.
		after.get(10, TimeUnit.SECONDS);
		// Runs whatever the task posted to the main looper, so the work that follows the
		// background part has finished too.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String storedId(){
		return preferences.getString("registration_id", "");
	}

	@Test
	public void registersInTheBackgroundAndReusesTheStoredId() throws Exception {
		installPlayServices(app);
		new ArtisanPushRegistrar(service, "1.0");
		waitForRegistration();
		// The GCM stub returns the sender id, a colon and a random UUID, so the stored id starts
		// with "sender-42".
		assertTrue(storedId().startsWith("sender-42"));

		new ArtisanPushRegistrar(service, "1.0");
		// With the same version stored, the second registrar puts the stored id into SystemInfo
		// during construction, without any wait.
		assertEquals(storedId(), info.getPushRegistrationId());
	}

	@Test
	public void aNewAppVersionDropsTheStoredIdAndRegistersAnew() throws Exception {
		installPlayServices(app);
		preferences.putString("registration_id", "sender-42:old");
		preferences.putString("appVersion", "1.0");

		new ArtisanPushRegistrar(service, "2.0");
		// The stored version 1.0 differs from 2.0, so the stored id is not used and SystemInfo
		// holds no id before the new registration.
		assertNull(info.getPushRegistrationId());
		waitForRegistration();

		// The random UUID part makes the new id differ from the seeded "sender-42:old".
		assertTrue(storedId().startsWith("sender-42:") && !storedId().equals("sender-42:old"));
		assertEquals("2.0", preferences.getString("appVersion", ""));
	}

	@Test
	public void withoutPlayServicesPushIsOffAndNothingRegisters() throws Exception {
		// Without installPlayServices the stub reports SERVICE_MISSING; turning push on here and
		// in SystemInfo sets up the state that the next registrar is expected to switch off.
		new ArtisanPushRegistrar(service, "1.0").setPushEnabled(true);
		info.setPushEnabled(true);

		new ArtisanPushRegistrar(service, "1.0");
		waitForRegistration();

		assertFalse(info.isPushEnabled());
		// An empty default means no id was ever stored.
		assertEquals("", storedId());
	}

	@Test
	public void turnsPushOnAtTheNextStartAndOffAtOnce() throws Exception {
		installPlayServices(app);
		ArtisanPushRegistrar registrar = new ArtisanPushRegistrar(service, "1.0");
		waitForRegistration();
		registrar.setPushEnabled(true);
		// Turning push on does not change SystemInfo yet; the next registrar constructed picks it
		// up.
		assertFalse(info.isPushEnabled());
		new ArtisanPushRegistrar(service, "1.0");
		assertTrue(info.isPushEnabled());

		registrar.setPushEnabled(false);
		// Turning push off takes effect at once.
		assertFalse(info.isPushEnabled());
	}
}
