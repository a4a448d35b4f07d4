/*
 * Groups a network check and the dialogs used around server calls. isInternetOn asks
 * ConnectivityManager for the active network and returns false when there is none or it is not
 * connected. waitingProgress and dismissProgress share the progress field, so dismiss must follow
 * a waiting call on the same instance. A second waitingProgress call overwrites the reference to
 * the first dialog.
 */
package fenvoro.in.chandrapublic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {
	ProgressDialog progress;

	public boolean isInternetOn(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void waitingProgress(Context context) {
		progress = new ProgressDialog(context);
		progress.setMessage("Please wait...");
		progress.setCancelable(false);
		progress.show();
	}

	public void dismissProgress() {
		progress.dismiss();
	}

	public void msgDialog(String msg, Context context) {
		new AlertDialog.Builder(context).setTitle("Alert").setMessage(msg)
				.setPositiveButton("OK", null).show();
	}

	public void internetConnectMsgDialog(Context context) {
		msgDialog("Please connect to internet", context);
	}

	// the server can't be reached: OK closes the activity
	public void endAppDialog(final Context context) {
		new AlertDialog.Builder(context).setTitle("Alert")
				.setMessage("Server not reachable, please try again later")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				}).show();
	}
}
