/*
 * Home screen showing a grid of title/value items. Online, it fetches them in the background,
 * shows them and stores them in the local database; offline, it shows the cached copy if one
 * exists. With neither a connection nor a cache, it shows an alert whose OK button acts as back.
 * The progress dialog started in onCreate is dismissed on the success and cache paths, while a
 * failed fetch shows endAppDialog instead.
 */
package fenvoro.in.chandrapublic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends Activity {
	GridView gd;
	ArrayList<String> imgList;
	ArrayList<String> prgmName;
	TextView tv;
	InternetConnection obj;
	DBHelper dbHelper;
	CustomGrid4 adapter2;
	CustomGrid4 adapter1;
	Context context1;
	public static int i;
	public static int a = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		overridePendingTransition(R.animator.slide_in_up,
				R.animator.slide_out_up);
		tv = (TextView) findViewById(R.id.tvScroll);
		tv.setSelected(true);
		dbHelper = new DBHelper(getApplicationContext());
		context1 = this;
		gd = (GridView) findViewById(R.id.gridview1);
		obj = new InternetConnection();
		obj.waitingProgress(this);
		if (obj.isInternetOn(this)) {
			AsyncGridItem asyncGridItem = new AsyncGridItem();
			// The single argument "1" is passed straight through to GetGridItem.
			asyncGridItem.execute("1");
		} else {
			if (dbHelper.GridItemAvailability()) {
				ArrayList<GridViewTable> listGridItem = dbHelper
						.showGridItem();
				adapter1 = new CustomGrid4(MainActivity.this, listGridItem);
				gd.setAdapter(adapter1);
				obj.progress.dismiss();

			} else {
				obj.progress.dismiss();
				NoticeDialog("Please Connect To Internet");

			}
		}
	}

	public void NoticeDialog(String msg) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					onBackPressed();
					break;

				}
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setTitle("Alert").setPositiveButton("OK", dialogClickListener)
				.show();
	}

	protected class AsyncGridItem extends
			AsyncTask<String, JSONObject, ArrayList<GridViewTable>> {
		ArrayList<GridViewTable> gridTable = null;

		@Override
		protected ArrayList<GridViewTable> doInBackground(String... args) {

			RestAPI call = new RestAPI();
			try {
				JSONObject j = call.GetGridItem(args[0]);
				JSONParser p = new JSONParser();
				gridTable = p.parseGridItem(j);
			} catch (Exception e) {
				Log.d("AsyncLoadGridItem", e.toString());
			}
			return gridTable;
		}

		@Override
		protected void onPostExecute(ArrayList<GridViewTable> result) {
			// parseGridItem never returns null, so a null here means the request itself threw
			// before gridTable was assigned.
			if (result == null) {
				obj.endAppDialog(context1);
			} else {
				adapter2 = new CustomGrid4(MainActivity.this, result);
				gd.setAdapter(adapter2);
				// The cache keeps one copy: rows are added on the first successful fetch and
				// updated on every later one.
				if (dbHelper.GridItemAvailability()) {
					dbHelper.UpdateGridItem(result);
				} else {
					dbHelper.addGridItem(result);
				}
				obj.progress.dismiss();
			}
		}
	}

}
