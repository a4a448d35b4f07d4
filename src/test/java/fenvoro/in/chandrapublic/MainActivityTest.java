/*
 * Tests MainActivity's home-screen tiles. Online, they are loaded from SchoolServer into the grid,
 * and tapping one opens LoginActivity. Offline after earlier launches, the stored tiles are shown.
 * With nothing to show, a dialog appears and the grid gets no adapter. Other test classes use the
 * dialogMessage helper.
 */
package fenvoro.in.chandrapublic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends StandInTest {

	static GridView launch() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// Returns the grid only after queued main-looper work, including the tile load, has run.
		return home.findViewById(R.id.gridview1);
	}

	static void goOffline() {
		// Clearing the active network info is how these tests go offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static String dialogMessage() {
		// Reads the AlertDialog shown most recently in the test.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(d).getMessage().toString();
	}

	@Test
	public void showsTheServersTilesAndATapOpensLogin() {
		GridView grid = launch();
		// The seed gives three tiles, and tile 1's value view shows "64".
		assertEquals(3, grid.getAdapter().getCount());
		TextView value = grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_value);
		assertEquals("64", value.getText().toString());

		grid.getAdapter().getView(0, null, grid).performClick();
		Intent next = shadowOf((MainActivity) grid.getContext()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("MainActivity", next.getStringExtra("ActivityName"));
	}

	@Test
	public void offlineShowsTheTilesStoredLastTime() {
		launch();
		// Two online launches come first; a count of 3 rather than 6 while offline shows the
		// second launch did not add duplicate rows.
		launch();
		goOffline();
		GridView grid = launch();
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Classes", ((GridViewTable) grid.getAdapter().getItem(2)).getTitle());
	}

	@Test
	public void offlineWithNothingStoredAsksForInternet() {
		goOffline();
		// With no stored tiles and no network, the grid is left without an adapter.
		assertEquals(null, launch().getAdapter());
		assertEquals("Please Connect To Internet", dialogMessage());
	}

	@Test
	public void serverFailureEndsInTheServerDialog() {
		// Stopped before launch, so the tile request fails.
		server.stop();
		assertEquals(null, launch().getAdapter());
		assertEquals("Server not reachable, please try again later", dialogMessage());
	}
}
