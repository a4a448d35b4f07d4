package fenvoro.in.chandrapublic;

import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

// The start: the launcher MainActivity under Robolectric, against the stand-in server
// (not part of the default test run): mvn test -Dtest=Start
public class Start extends StandInTest {
	@Test
	public void start() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		GridView grid = home.findViewById(R.id.gridview1);
		System.out.println("Chandra Public, home screen tiles from " + RestAPI.urlString + ":");
		// Throws if the grid has no adapter, as when the server fails or when offline with nothing
		// stored.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			GridViewTable tile = (GridViewTable) grid.getAdapter().getItem(i);
			System.out.println("  " + tile.getTitle() + ": " + tile.getValue());
		}
	}
}
