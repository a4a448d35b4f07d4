/*
 * Shows a branch's homework as a text list and opens ShowHomeWork for the tapped entry.
 * onCreateView builds an empty list and, if obj reports a connection, starts AsyncHomeworkList
 * with the branchCode argument. Its onPostExecute appends to homeworkList and homework in the same
 * loop, so one position indexes both lists. The arguments bundle must hold branchCode and
 * selectItem; selectItem becomes the action bar title.
 */
package fenvoro.in.chandrapublic;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomeworkFragment extends Fragment {
	/**
	 * Parsed rows kept parallel to the display strings in homework, which the click handler relies
	 * on.
	 */
	ArrayList<HomeworkListTable> homeworkList;
	ArrayList<String> homework;
	ArrayAdapter<String> adapter;
	Context context;
	InternetConnection obj;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		obj = new InternetConnection();
		ListView lv = (ListView) inflater.inflate(R.layout.homework_list, container, false);

		homeworkList = new ArrayList<HomeworkListTable>();
		homework = new ArrayList<String>();
		// The adapter holds this list itself, so rows added later appear once notifyDataSetChanged
		// runs.
		adapter = new ArrayAdapter<String>(context, R.layout.spinner_text, homework);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos maps straight into homeworkList because both lists grow together. In
				// HomeworkTest, position 1 is the entry with sys_id "2", date "2026-12-15" and
				// subject "Science".
				HomeworkListTable h = homeworkList.get(pos);
				Intent i = new Intent(context, ShowHomeWork.class);
				i.putExtra("homeworkID", h.getSys_id());
				i.putExtra("date", h.getSubmissionDate());
				i.putExtra("subject", h.getSubject());
				startActivity(i);
			}
		});

		// When offline, no task starts and the list stays empty.
		if (obj.isInternetOn(context)) {
			new AsyncHomeworkList().execute(getArguments().getString("branchCode"));
		} else {
			obj.internetConnectMsgDialog(context);
		}
		// This runs whether or not the load started.
		getActivity().getActionBar().setTitle(getArguments().getString("selectItem"));
		return lv;
	}

	/*-------------------------- load homework list --------------------------*/
	protected class AsyncHomeworkList extends
			AsyncTask<String, JSONObject, ArrayList<HomeworkListTable>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPostExecute dismisses obj.progress on both of its outcomes.
			obj.waitingProgress(context);
		}

		@Override
		protected ArrayList<HomeworkListTable> doInBackground(String... params) {
			// Stays null if the request or the parsing throws. The exception is only logged, and
			// the null reaches onPostExecute as the failure signal.
			ArrayList<HomeworkListTable> listTable = null;
			RestAPI api = new RestAPI();
			try {
				JSONObject jsonObj = api.GetHomeworkList(params[0]);
				JSONParser parser = new JSONParser();
				listTable = parser.parseGetHomeworkList(jsonObj);
			} catch (Exception e) {
				Log.d("AsyncHomeworkList", e.toString());
			}
			return listTable;
		}

		protected void onPostExecute(ArrayList<HomeworkListTable> result) {
			if (result != null) {
				homeworkList.addAll(result);
				for (HomeworkListTable h : result) {
					// Each row is the title, a line break, then the subject and the date joined by
					// three spaces, e.g. "Parts of a leaf\nScience   2026-12-15".
					homework.add(h.getTitle() + "\n" + h.getSubject() + "   "
							+ h.getSubmissionDate());
				}
				adapter.notifyDataSetChanged();
			} else {
				// A null result means doInBackground threw. An empty but non-null list just leaves
				// the view empty.
				obj.endAppDialog(context);
			}
			obj.progress.dismiss();
		}
	}
}
