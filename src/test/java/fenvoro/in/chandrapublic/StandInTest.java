/*
 * Base class for the app tests. Each test gets a fresh SchoolServer, and AsyncTasks run on the
 * calling thread so that idle() can flush their results through the main looper.
 */
package fenvoro.in.chandrapublic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// starts the stand-in server for each test and points RestAPI at it
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
	SchoolServer server;

	@Before
	public void startServer() throws Exception {
		// A new server re-reads the seed for each test, so messages sent in one test don't carry
		// over to the next.
		server = new SchoolServer("stubs/seed.json");
		RestAPI.urlString = server.start();
		// Runs AsyncTask work inline on the calling thread. Results posted back to the main looper
		// still wait for idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
