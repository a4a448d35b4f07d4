/*
 * Drives LoginActivity end to end against SchoolServer. The login helper starts the activity the
 * way MainActivity does, lets loading finish, fills in the user name, password and user-type
 * position, and taps login. The tests check three cases. A correct login starts AfterLogin1 with
 * the user's details, and AfterLogin1 then shows MessageFragment titled Message. A wrong password
 * shows a dialog, leaves the button enabled, and back goes to MainActivity. With no branches
 * seeded, login asks for a branch.
 */
package fenvoro.in.chandrapublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends StandInTest {

	static LoginActivity login(String user, String password, int userTypePosition) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("ActivityName", "MainActivity")).setup().get();
		// Lets queued main-looper work, including the branch load, finish before the fields are
		// filled.
		idle();
		((EditText) login.findViewById(R.id.ed_user)).setText(user);
		((EditText) login.findViewById(R.id.ed_pass)).setText(password);
		((Spinner) login.findViewById(R.id.sp_userType)).setSelection(userTypePosition);
		login.findViewById(R.id.btn_login).performClick();
		// Runs the login request and its result handling before the activity is returned.
		idle();
		return login;
	}

	@Test
	public void goodLoginOpensAfterLoginOnItsMessageSection() {
		// Spinner position 1 is sent on as userType "2".
		LoginActivity login = login("teacher", "teach123", 1);
		// The seed gives two branches, and the default selection is sent on as BranchCode "1".
		assertEquals(2, ((Spinner) login.findViewById(R.id.sp_Branch)).getAdapter().getCount());
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(AfterLogin1.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("userType"));
		assertEquals("teacher", next.getStringExtra("userName"));
		assertEquals("1", next.getStringExtra("BranchCode"));
		assertEquals("2", next.getStringExtra("sys_id"));
		assertEquals("Meena Gupta", next.getStringExtra("name"));

		// Built from the exact intent LoginActivity started, so AfterLogin1 gets the same extras.
		AfterLogin1 after = Robolectric.buildActivity(AfterLogin1.class, next).setup().get();
		idle();
		Fragment shown = after.getFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(shown instanceof MessageFragment);
		Bundle args = shown.getArguments();
		assertEquals("Message", args.getString("selectItem"));
		// The intent key BranchCode arrives in the fragment's arguments as branchCode, the key
		// MessageFragment reads.
		assertEquals("1", args.getString("branchCode"));
		assertEquals("2", args.getString("sys_id"));
		assertEquals("2", args.getString("userType"));
		assertEquals("Message", after.getActionBar().getTitle());
	}

	@Test
	public void wrongPasswordShowsTheDialogAndBackGoesHome() {
		LoginActivity login = login("teacher", "wrong", 1);
		// The expected text ends with a space.
		assertEquals("Not valid username/password ", MainActivityTest.dialogMessage());
		assertTrue(((Button) login.findViewById(R.id.btn_login)).isEnabled());
		login.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginWithNoBranchToChooseAsksForOne() throws Exception {
		// The server reads the seed on each request, so replacing the branch list here empties the
		// branch spinner.
		server.seed.put("branches", new JSONArray());
		LoginActivity login = login("teacher", "teach123", 1);
		assertEquals("Please select a branch", MainActivityTest.dialogMessage());
		assertTrue(((Button) login.findViewById(R.id.btn_login)).isEnabled());
	}
}
