/*
 * Login screen for the app. When a connection is present, it loads the branch list into a spinner
 * in the background. On button press it sends branch code, user name, password and user type to
 * the authentication call, and opens AfterLogin1 with the user's details when the reply's auth
 * text is "true". Branch names and codes live in two parallel lists filled in the same loop, so a
 * spinner position indexes both. Without a connection, either at start or on press, it shows a
 * non-cancelable alert whose OK button behaves like the back key.
 */
package fenvoro.in.chandrapublic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginActivity extends Activity {
	EditText etUserName,etPassword;
	Button btnLogin;
	ArrayList<String>branch_name;
	ArrayList<Integer>code;
	ArrayAdapter<String>adapter;
	Intent i;
	Spinner sp_branch,sp_UserType;
	Context context;
	InternetConnection obj;
	String activityName="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		i=getIntent();
		activityName= i.getStringExtra("ActivityName");
		final Animation animAlpha = AnimationUtils.loadAnimation(this,R.animator.anim_alpha);
		context=this;
		etUserName = (EditText) findViewById(R.id.ed_user);
		etPassword = (EditText) findViewById(R.id.ed_pass);
		sp_UserType=(Spinner)findViewById(R.id.sp_userType);
		sp_branch=(Spinner)findViewById(R.id.sp_Branch);
		// The spinners, the branch load and the button listener are set up only when a connection
		// exists at creation. Offline, only the alert appears and the button never gets a click
		// listener.
		obj= new InternetConnection();
		if(obj.isInternetOn(this))
		{
			obj.waitingProgress(context);
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,R.array.user_array, R.layout.spinner_text);
		sp_UserType.setAdapter(adapter1);
		branch_name=new ArrayList<String>();
		code=new ArrayList<Integer>();
	    adapter= new ArrayAdapter<String>(this,R.layout.spinner_text,branch_name);
	    sp_branch.setAdapter(adapter);
	    
	    AsyncLoadBranchDetails asyncBranch= new AsyncLoadBranchDetails();
	    asyncBranch.execute();
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
        		InternetConnection obj= new InternetConnection();
        		if(obj.isInternetOn(context))
        		{
        			// An empty spinner, because branches have not loaded or the load failed,
        			// reports INVALID_POSITION, and code.get below would have no entry to read.
        			if(sp_branch.getSelectedItemPosition()==Spinner.INVALID_POSITION)
        			{
        				obj.msgDialog("Please select a branch",context);
        				return;
        			}
        			v.startAnimation(animAlpha);
        			// Disabled so a second request cannot start while one runs. Only the
        			// wrong-credentials path turns it back on; success finishes the activity.
        			btnLogin.setEnabled(false);
        			String username=etUserName.getText().toString();
					String password=etPassword.getText().toString();
					int user_type=sp_UserType.getSelectedItemPosition();
					 // The value sent is the spinner position plus one, so the first entry sends
					 // "1" and the second sends "2".
					 user_type=user_type+1;
					int branch_code=code.get(sp_branch.getSelectedItemPosition());
					AsyncLogin asyncLogin= new AsyncLogin();
					// The argument order is branch code, user name, password, user type.
					// doInBackground forwards them in that order and keeps indexes 0, 1 and 3 for
					// the next screen.
					asyncLogin.execute(String.valueOf(branch_code),username,password,String.valueOf(user_type));
        		}
        		else
        		{
        			showDialog();
        		}
			}
		});
		}
		else
		{
			showDialog();
		}
	}
	private Context getActivity()
	{
		return null;
	}
	/**
	 * userType, userName and BranchCode are written in doInBackground and read in onPostExecute,
	 * which AsyncTask always runs afterwards. They are set only if the authentication call returns
	 * without throwing.
	 */
	protected class AsyncLogin extends AsyncTask<String, Void, UserDetailsTable>
    {
    	String userType=null;
    	String userName=null;
    	String BranchCode=null;
		@Override
		protected UserDetailsTable doInBackground(String... params) {
			UserDetailsTable UserDetail=null;
			RestAPI call= new RestAPI();
			try {
				JSONObject j= call.UserAuthenticate(params[0],params[1],params[2],params[3]);
				JSONParser p=new JSONParser();
				UserDetail=p.parseUserDetails(j);
				userType=params[3];
				userName=params[1];
				BranchCode=params[0];
				
			} catch (Exception e) {
			Log.d("AsyncLogin",e.toString());
			}
			return UserDetail;
		}
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			obj.waitingProgress(context);
		}
		@Override
		protected void onPostExecute(UserDetailsTable result) {
			// A null result, meaning the request threw, or any exception while reading the result
			// lands in the catch, which shows endAppDialog.
			try
			{
			String auth=result.getAuth();
			String sys_id=result.getSys_id();
			String name=result.getUserName();
			if(auth.equalsIgnoreCase("true"))
			{
				Intent i= new Intent(LoginActivity.this,AfterLogin1.class);
				i.putExtra("userType",userType);
				i.putExtra("userName",userName);
				i.putExtra("BranchCode",BranchCode);
				i.putExtra("sys_id",sys_id);
				i.putExtra("name",name);
				startActivity(i);
				
				finish();
			}
			else
			{
				btnLogin.setEnabled(true);
				obj.msgDialog("Not valid username/password ",context);
			}
			}
			catch(Exception e)
			{
				obj.endAppDialog(context);
			}
			// This runs after both the try and the catch, so the progress dialog is dismissed on
			// every outcome.
			obj.progress.dismiss();
		}
    }
	/**
	 * The lists are filled in onPostExecute on the UI thread, then the adapter is notified. If
	 * GetBranch threw, the result is null, size() throws, and the catch shows endAppDialog.
	 */
	protected class AsyncLoadBranchDetails extends	AsyncTask<Void, JSONObject, ArrayList<branchTable>> {
		ArrayList<branchTable> branchTable = null;
		@Override
		protected ArrayList<branchTable> doInBackground(Void... args) {
			
			RestAPI call = new RestAPI();
		try {
			JSONObject j= call.GetBranch();
			JSONParser p=new JSONParser();
			branchTable = p.parseBranch(j);
		} catch (Exception e) {
		  Log.d("AsyncLoadDeptDetails", e.toString());
				
			}
			return branchTable;
		}
		@Override
		protected void onPostExecute(ArrayList<branchTable> result) {
			try
			{
			for(int i=0;i<result.size();i++)
			{
				branch_name.add(result.get(i).getCOMP_NAME());
				code.add(result.get(i).getCODE());
			}
			adapter.notifyDataSetChanged();
			}
			catch(Exception e)
			{
				obj.endAppDialog(context);
			}
			obj.dismissProgress();
		}
	}
	
	@Override
	public void onBackPressed() {
		 intentActivity();
	}
	public void showDialog()
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		        	intentActivity();
		            break;
		       
		        }
		    }
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Please connect to internet");
		builder.setCancelable(false);
		builder.setTitle("Alert").setPositiveButton("OK",dialogClickListener).show();
	}
	
	/**
	 * Opens a fresh MainActivity when the ActivityName extra was "MainActivity", and otherwise
	 * falls back to the default back behaviour. The slide-right transition applies on both paths.
	 */
	public void intentActivity()
	{
		 if(activityName.equalsIgnoreCase("MainActivity"))
		   {
			   Intent _intent = new Intent(this,MainActivity.class);
			      startActivity(_intent);
			      finish();
		   }
		   else
		   {
		    super.onBackPressed();
		   }
		  overridePendingTransition(R.animator.trans_right_in, R.animator.trans_right_out);
	}

}
