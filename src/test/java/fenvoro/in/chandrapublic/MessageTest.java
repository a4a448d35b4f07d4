/*
 * Tests messaging between users against SchoolServer, which keeps sent messages so the receiver's
 * inbox lists them. Helpers open AfterLogin1 for branch 1, read the inbox rows, open the compose
 * screen and pick a receiver type, set spinners, and fill in and send a message. Tests cover a
 * teacher writing to an admin and to a parent, refusing a blank subject or a missing receiver, and
 * staying on the compose screen when sending fails.
 */
package fenvoro.in.chandrapublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends StandInTest {

	static AfterLogin1 open(String userType, String sysId) {
		// BranchCode is fixed at "1" for every user opened here.
		AfterLogin1 after = Robolectric.buildActivity(AfterLogin1.class, new Intent()
				.putExtra("BranchCode", "1").putExtra("sys_id", sysId)
				.putExtra("userType", userType)).setup().get();
		idle();
		return after;
	}

	static String inbox(AfterLogin1 after) {
		ListView list = after.findViewById(R.id.lvInbox);
		StringBuilder rows = new StringBuilder();
		// Each row gets a trailing newline, so an empty inbox gives "".
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.append(list.getAdapter().getItem(i)).append('\n');
		}
		return rows.toString();
	}

	static View compose(AfterLogin1 after, int userTypePosition) {
		after.findViewById(R.id.btn_new).performClick();
		idle();
		// After the button's replace, the compose fragment is the one in content_frame.
		View v = after.getFragmentManager().findFragmentById(R.id.content_frame).getView();
		select(v, R.id.sp_type, userTypePosition);
		return v;
	}

	static void select(View v, int spinnerId, int position) {
		((Spinner) v.findViewById(spinnerId)).setSelection(position);
		// Lets work queued by the selection finish before the next step.
		idle();
	}

	static void send(View v, String subject) {
		((EditText) v.findViewById(R.id.e_subject)).setText(subject);
		((EditText) v.findViewById(R.id.e_message)).setText("Please see me after class.");
		v.findViewById(R.id.btbsend).performClick();
		idle();
	}

	@Test
	public void teacherWritesToAnAdminWhoFindsItInTheInbox() {
		// The sender with userType "2" and sys_id "2" is the one whose name, Meena Gupta, later
		// shows in the receiver's inbox.
		AfterLogin1 teacher = open("2", "2");
		assertTrue(inbox(teacher).contains("Staff meeting\nAnil Sharma   2026-12-10 09:00"));
		// Receiver-type position 3 sends to the admin, whose inbox is opened with userType "1" and
		// sys_id "1".
		send(compose(teacher, 3), "Leave on Monday");
		assertEquals("Message Send", ShadowToast.getTextOfLatestToast());
		// After a successful send, content_frame holds an inbox again.
		assertTrue(teacher.getFragmentManager().findFragmentById(R.id.content_frame) instanceof MessageFragment);
		assertTrue(inbox(open("1", "1")).contains("Leave on Monday\nMeena Gupta"));
	}

	@Test
	public void teacherWritesToAStudentsParent() {
		View v = compose(open("2", "2"), 1);
		// Class position 1 plus the parent radio button decides who receives the message.
		select(v, R.id.sp_class, 1);
		((RadioButton) v.findViewById(R.id.rb_par)).setChecked(true);
		send(v, "Rahul's progress");
		assertTrue(inbox(open("3", "101")).contains("Rahul's progress\nMeena Gupta"));
		// The same sys_id "101" under userType "4" gets nothing, so the receiver is matched by
		// both type and id.
		assertEquals("", inbox(open("4", "101")));
	}

	@Test
	public void emptySubjectOrNoReceiverSendsNothing() {
		// Receiver-type position 0 leaves no receiver, so sending is refused.
		View v = compose(open("3", "101"), 0);
		send(v, "Leave on Monday");
		assertEquals("please fill all requirement..", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		select(v, R.id.sp_type, 1);
		// A one-space subject is refused too.
		send(v, " ");
		assertEquals("please fill all requirement..", ShadowToast.getTextOfLatestToast());
		// The server's message list still holds only its one seeded row, so neither attempt
		// reached the server.
		assertEquals(1, server.messages.length());
	}

	@Test
	public void failedSendStaysOnTheMessageAndSaysSo() {
		AfterLogin1 teacher = open("2", "2");
		View v = compose(teacher, 3);
		// Stopping the server after composing makes only the send fail.
		server.stop();
		send(v, "Leave on Monday");
		assertEquals("Message not sent, please try again", MainActivityTest.dialogMessage());
		assertTrue(teacher.getFragmentManager().findFragmentById(R.id.content_frame) instanceof SendMessageFragment);
	}
}
