/*
 * Shows one homework entry. The homework id, date and subject come from the launching intent. A
 * background task fetches the details through RestAPI.GetHomework and JSONParser, then renders an
 * HTML page in the WebView with the escaped date and subject above the description. A waiting
 * dialog opens before the fetch and is dismissed in both outcomes; a missing result or description
 * shows endAppDialog instead of the page.
 */
package fenvoro.in.chandrapublic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class ShowHomeWork extends Activity {
	WebView wb_content;
	TextView t1;

	String subject = "", homeworkId = "", date = "";
	Context context;
	LinearLayout l1, l2;
	InternetConnection obj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_message);
		context = this;
		obj = new InternetConnection();

		wb_content = (WebView) findViewById(R.id.wvMessage);
		t1 = (TextView) findViewById(R.id.tvTitle);

		t1.setText("Homework");

		Intent i = getIntent();

		// Any of these extras may be null; String.valueOf then prints the text "null" for date or
		// subject in the page.
		homeworkId = i.getStringExtra("homeworkID");
		date = i.getStringExtra("date");
		subject = i.getStringExtra("subject");
		new AsyncHomework().execute(homeworkId);

	}

	protected class AsyncHomework extends AsyncTask<String, Void, HomeworkTable> {

		@Override
		protected HomeworkTable doInBackground(String... params) {
			// Stays null if the request or the parse throws, which onPostExecute treats as
			// failure.
			HomeworkTable homeworkDetail = null;
			RestAPI api = new RestAPI();

			try {
				JSONObject jsonObj = api.GetHomework(params[0]);

				JSONParser parser = new JSONParser();
				homeworkDetail = parser.parseGetHomeworkDetails(jsonObj);

			} catch (Exception e) {
				Log.d("AsynHomework...", e.toString());
			}
			return homeworkDetail;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			obj.waitingProgress(context);
		}

		protected void onPostExecute(HomeworkTable result) {
			if (result == null || result.getDesc() == null) {
				obj.progress.dismiss();
				obj.endAppDialog(context);
				return;
			}

			// Prefix upload paths with the server name from strings.xml
			String Description = result.getDesc().replace("/admin/upload",
					getResources().getString(R.string.ServerName)
							+ "/admin/upload");

			Log.i("server", Description);

			String text;
			// Date and subject are HTML-escaped, but Description is inserted as markup so that its
			// formatting and images render; the style fixes images at 350px wide with auto height.
			text = "<html><head>"
					+ "<style>img{display:inline;height:auto;width:350px;</style></head>"
					+ "<body>" + "<p align=\"justify\">" + "<font face=\""
					+ "fantasy" + "\" font-weight=\"bold\"  color=\"#006633\">"+"Submission Date   "
					+ TextUtils.htmlEncode(String.valueOf(date)) + "</font>" + "<br /><hr>" + "<b>"
					+ "<font font-weight=\"bold\"  size=\"2\"  color=\"#00008B\">"
					+ "Subject:    " + TextUtils.htmlEncode(String.valueOf(subject)) + "</font>"
					+ "</b> <br /><hr> " + Description
					+ "</p> </body></html>";
			wb_content.loadDataWithBaseURL("", text, "text/html", "utf-8", "");

			// The dialog opened in onPreExecute is dismissed only after the page has been handed
			// to the WebView.
			obj.progress.dismiss();

		}
	}

}
