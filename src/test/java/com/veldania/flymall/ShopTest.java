/*
 * Every subclass test starts the in-process server and resets its data before running. It then
 * drives the UI and waits on the main looper with waitUntil.
 */
package com.veldania.flymall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldania.shopserver.ShopServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Base of the screen tests: the shop server stand-in runs in this process, its data fresh for
 * every test, and the main looper is run until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

	@Before
	public void startServer() throws Exception {
		ShopServer.start();
		// Resetting after start gives each test the same starting data, whatever an earlier test
		// changed.
		ShopServer.reset();
	}

	/** Runs the main looper until condition is true; fails after 10 s. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			// Idling runs the tasks posted to the main looper first, so results posted there are
			// applied before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("condition not met in time");
	}
}
