/*
 * Checks the homework flow against SchoolServer. The homework button loads a list whose rows open
 * ShowHomeWork with the entry's id, date and subject. That page then renders HTML with an image
 * path on the app's configured server. A second test stops the server first and expects the
 * unreachable-server dialog with the progress dialog closed.
 */
package fenvoro.in.chandrapublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeworkTest extends StandInTest {

	@Test
	public void listOpensTheHomeworkPageWithTheServersImagePath() {
		// Opens AfterLogin1 for branch 1 with userType "4" and sys_id "101", through
		// MessageTest.open.
		AfterLogin1 after = MessageTest.open("4", "101");
		after.findViewById(R.id.btn_homework).performClick();
		idle();
		assertEquals("Homework", after.getActionBar().getTitle());
		ListView list = after.findViewById(R.id.lvHomework);
		assertEquals("Parts of a leaf\nScience   2026-12-15", list.getAdapter().getItem(1));

		// With a null view, performItemClick only fires the listener, for position 1 and id 1.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(after).getNextStartedActivity();
		assertEquals(ShowHomeWork.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("homeworkID"));
		assertEquals("2026-12-15", next.getStringExtra("date"));
		assertEquals("Science", next.getStringExtra("subject"));

		ShowHomeWork page = Robolectric.buildActivity(ShowHomeWork.class, next).setup().get();
		idle();
		String html = shadowOf((WebView) page.findViewById(R.id.wvMessage))
				.getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("2026-12-15") && html.contains("Science"));
		// The upload path from the server must come out prefixed with the app's ServerName string.
		assertTrue(html.contains("<img src=\"" + page.getString(R.string.ServerName)
				+ "/admin/upload/leaf.jpg\">"));
	}

	@Test
	public void homeworkPageWithoutTheServerSaysSo() {
		// Stopping the server before the page is built makes its load fail, which drives the error
		// path.
		server.stop();
		ShowHomeWork page = Robolectric.buildActivity(ShowHomeWork.class,
				new Intent().putExtra("homeworkID", "2")).setup().get();
		idle();
		assertEquals("Server not reachable, please try again later", MainActivityTest.dialogMessage());
		// The progress dialog must be closed on failure too.
		assertFalse(page.obj.progress.isShowing());
	}
}
