/*
 * Shows the user's message inbox as one text row per message and lets the user switch to
 * SendMessageFragment. onCreateView reads sys_id, userType and branchCode from its arguments and,
 * when obj reports a connection, passes them to AsyncMessageInbox. That task's onPostExecute
 * appends the formatted rows and refreshes the adapter. The new-message button replaces this
 * fragment in content_frame.
 */
package fenvoro.in.chandrapublic;

import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class MessageFragment extends Fragment {
	ArrayList<String> messages;
	ArrayAdapter<String> adapter;
	Context context;
	InternetConnection obj;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		obj = new InternetConnection();
		View v = inflater.inflate(R.layout.message_inbox, container, false);

		messages = new ArrayList<String>();
		// The adapter is backed by messages, so rows added in onPostExecute show once
		// notifyDataSetChanged runs.
		adapter = new ArrayAdapter<String>(context, R.layout.spinner_text, messages);
		((ListView) v.findViewById(R.id.lvInbox)).setAdapter(adapter);

		// write a new message, with the same four arguments
		v.findViewById(R.id.btn_new).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = new SendMessageFragment();
				// new Bundle(getArguments()) gives the compose fragment its own bundle, so changes
				// to its arguments don't reach this fragment's.
				fragment.setArguments(new Bundle(getArguments()));
				// There is no addToBackStack call, so this transaction is not recorded for
				// reversal.
				getFragmentManager().beginTransaction()
						.replace(R.id.content_frame, fragment).commit();
			}
		});

		if (obj.isInternetOn(context)) {
			// The order sys_id, userType, branchCode must match params[0], params[1] and params[2]
			// in doInBackground, which passes them to GetMessageInbox in that order.
			new AsyncMessageInbox().execute(getArguments().getString("sys_id"),
					getArguments().getString("userType"),
					getArguments().getString("branchCode"));
		} else {
			obj.internetConnectMsgDialog(context);
		}
		getActivity().getActionBar().setTitle(getArguments().getString("selectItem"));
		return v;
	}

	/*-------------------------- load inbox --------------------------*/
	protected class AsyncMessageInbox extends
			AsyncTask<String, JSONObject, ArrayList<MessageInboxTable>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			obj.waitingProgress(context);
		}

		@Override
		protected ArrayList<MessageInboxTable> doInBackground(String... params) {
			// null marks failure: any exception from the request or the parsing is logged and
			// leaves this null.
			ArrayList<MessageInboxTable> inboxTable = null;
			RestAPI api = new RestAPI();
			try {
				JSONObject jsonObj = api.GetMessageInbox(params[0], params[1], params[2]);
				JSONParser parser = new JSONParser();
				inboxTable = parser.parseMessageInboxDetail(jsonObj);
			} catch (Exception e) {
				Log.d("AsyncMessageInbox", e.toString());
			}
			return inboxTable;
		}

		protected void onPostExecute(ArrayList<MessageInboxTable> result) {
			if (result != null) {
				for (MessageInboxTable m : result) {
					// A row is the subject, a line break, then the sender and the date-time joined
					// by three spaces, e.g. "Staff meeting\nAnil Sharma   2026-12-10 09:00" as
					// MessageTest expects.
					messages.add(m.getSubject() + "\n" + m.getSender() + "   "
							+ m.getDateTime());
				}
				adapter.notifyDataSetChanged();
			} else {
				// Only a null result brings up this dialog. An empty inbox shows no rows, which
				// MessageTest reads as an empty string.
				obj.endAppDialog(context);
			}
			// Dismissed on both paths.
			obj.progress.dismiss();
		}
	}
}
