/*
 * Shows a form for composing a message and sends it through the REST API. When the view is
 * created, it loads the class list. Picking a recipient category either fetches a user list or,
 * for the student/parent category, reveals a class spinner whose selection fetches
 * students/parents. Spinner listeners write the chosen ids into shared fields (type, rdbname,
 * user_ID, parentID), and the send button reads them back. On a successful send the fragment
 * replaces itself with a MessageFragment carrying the same arguments. Each background task opens a
 * waiting dialog before it runs and dismisses it when it finishes.
 */
package fenvoro.in.chandrapublic;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONObject;

public class SendMessageFragment extends Fragment {
	/**
	 * Parallel lists: userName1/id, classSection/class_id and parentName/parent_id are filled
	 * index by index, so a spinner position in the name list is also the index of its id.
	 */
	ArrayList<String> userName1, id, class_id, classSection, parentName,
			parent_id;
	ArrayAdapter<CharSequence> userTypeAdapter;
	ArrayAdapter<String> adapter, adapter1, parent_adapter;
	EditText etSubject, etMsg;
	Spinner sp_UserType, sp_user, sp_class;
	/**
	 * Each position of sp_UserType indexes one of these arrays: ar_userValue when loginUserType is
	 * below 3, ar_userValue1 otherwise. The chosen array needs at least as many entries as the
	 * spinner has items.
	 */
	public static String[] ar_userValue = { "0", "4/3", "2", "1" };
	public static String[] ar_userValue1 = { "0", "2", "1" };
	Context context;
	/**
	 * An empty string here means nothing has been chosen yet; the send click checks these fields
	 * before building a request.
	 */
	String type = "", rdbname = "", parentID = "", user_ID = "", class_ID = "";
	Button btnSend;
	RadioButton rb_student, rb_parent;
	/**
	 * These defaults are overwritten from the fragment arguments in onCreateView.
	 */
	String branchCode = "0", sysId = "0", loginUserType = "0";
	private RadioGroup radioSPGroup;
	int selectedId;
	InternetConnection obj;
	String fragmentHeading = "";

	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		obj = new InternetConnection();

		final Animation animAlpha = AnimationUtils.loadAnimation(getActivity(),
				R.animator.anim_alpha);

		// The arguments must carry branchCode, sys_id, userType and selectItem; userType is later
		// passed to Integer.parseInt, so a null or non-numeric value throws NumberFormatException.
		branchCode = getArguments().getString("branchCode");
		sysId = getArguments().getString("sys_id");
		loginUserType = getArguments().getString("userType");
		final View v = inflater.inflate(R.layout.send_msg, container, false);

		radioSPGroup = (RadioGroup) v.findViewById(R.id.radioSP);
		// Checking rb_std sets rdbname to "4", and any other check sets "3". Until the group
		// changes, rdbname stays "", and the student/parent send path rejects the form.
		radioSPGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedID) {
						final RadioButton rb1 = (RadioButton) v
								.findViewById(R.id.rb_std);
						if (rb1.isChecked()) {
							rdbname = "4";
						} else {
							rdbname = "3";
						}
					}
				});

		etSubject = (EditText) v.findViewById(R.id.e_subject);
		etMsg = (EditText) v.findViewById(R.id.e_message);
		sp_UserType = (Spinner) v.findViewById(R.id.sp_type);
		sp_user = (Spinner) v.findViewById(R.id.sp_user);
		sp_class = (Spinner) v.findViewById(R.id.sp_class);

		rb_student = (RadioButton) v.findViewById(R.id.rb_std);
		rb_parent = (RadioButton) v.findViewById(R.id.rb_par);
		
		// These lists are created once per view. userName1 and id are instead recreated on every
		// non-student/parent category pick, before AsynUserDetails runs and clears them.
		classSection = new ArrayList<String>();
		class_id = new ArrayList<String>();
		parentName = new ArrayList<String>();
		parent_id = new ArrayList<String>();


		// The class list is fetched up front whichever category is picked later, so sp_class is
		// ready when student/parent is chosen.
		if(obj.isInternetOn(context)) {
			new AsynClassDetails().execute(branchCode);
		} else {
			obj.internetConnectMsgDialog(this.context);
		}

		// For example, userType "2" gives the Messageuser_array entries paired with ar_userValue,
		// while "3" or higher gives Messageuser_array1 paired with ar_userValue1.
		if (Integer.parseInt(loginUserType) < 3) {
			userTypeAdapter = ArrayAdapter.createFromResource(getActivity(),
					R.array.Messageuser_array, R.layout.spinner_text);
		} else {
			userTypeAdapter = ArrayAdapter.createFromResource(getActivity(),
					R.array.Messageuser_array1, R.layout.spinner_text);
		}
		sp_UserType.setAdapter(userTypeAdapter);
		
		sp_UserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				if(obj.isInternetOn(context)) {
					if (Integer.parseInt(loginUserType) < 3) {
						type = ar_userValue[sp_UserType.getSelectedItemPosition()];
					} else {
						type = ar_userValue1[sp_UserType
								.getSelectedItemPosition()];
					}
					// Position 0 only records its code in type and starts no fetch.
					if (sp_UserType.getSelectedItemPosition() != 0) {
						if (sp_UserType.getSelectedItem().toString()
								.equalsIgnoreCase("student/parent")) {
							ArrayList<String> mList = new ArrayList<String>();
							mList.add("select user");
							ArrayAdapter<String> clear_adapter = new ArrayAdapter<String>(
									getActivity(),
									android.R.layout.simple_spinner_item, mList);
							sp_user.setAdapter(clear_adapter);
							sp_class.setVisibility(View.VISIBLE);
							radioSPGroup.setVisibility(View.VISIBLE);
						} else {
			
							sp_class.setVisibility(View.GONE);
							radioSPGroup.setVisibility(View.GONE);
			
							userName1 = new ArrayList<String>();
							id = new ArrayList<String>();
							if (Integer.parseInt(loginUserType) < 3) {
								// For example, userType "1" with position 2 sends ar_userValue[2]
								// = "2" together with branchCode to fetch that category's users.
								new AsynUserDetails()
										.execute(
												ar_userValue[sp_UserType
														.getSelectedItemPosition()],
												branchCode);
							} else {
								new AsynUserDetails()
										.execute(
												ar_userValue1[sp_UserType
														.getSelectedItemPosition()],
												branchCode);
							}
						}
					}
				} else {
					obj.internetConnectMsgDialog(context);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		btnSend = (Button) v.findViewById(R.id.btbsend);
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(animAlpha);
				if(obj.isInternetOn(context)) {
					// Three send paths. For userType below 3 with the student/parent code, the
					// request takes rdbname as its first value and parentID as recipient, and a
					// class other than "Select Class" must be chosen. The other category codes
					// send type and user_ID. For userType 3 and above, sp_user must hold a real
					// selection.
					if (Integer.parseInt(loginUserType) < 3) {
						if (type == "4/3") {
							if (type != "0" && type != ""
									&& rdbname != ""
									&& !sp_class.getSelectedItem().toString()
											.equalsIgnoreCase("Select Class")
									&& sysId != "" && parentID != ""
									&& etSubject.getText().toString().trim()
											.length() != 0
									&& etMsg.getText().toString().trim().length() != 0
									&& branchCode != "") {
								// Values go in the order code, sender sysId, recipient, subject,
								// body, branch, then two empty trailing strings.
								new AsyncInsertMsg().execute(rdbname, sysId,
										parentID, etSubject.getText()
												.toString(), etMsg.getText()
												.toString(), branchCode, "","");
							} else {
								Toast.makeText(getActivity(),
										"please fill all requirement..",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							if (type != "0" && type != "" && sysId != ""
									&& etSubject.getText().toString().trim()
											.length() != 0
									&& etMsg.getText().toString().trim().length() != 0
									&& branchCode != "") {
								new AsyncInsertMsg().execute(type, sysId,
										user_ID, etSubject.getText()
												.toString(), etMsg.getText()
												.toString(), branchCode, "","");
							} else {
								Toast.makeText(getActivity(),
										"please fill all requirement..",
										Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						if (sp_user.getSelectedItem() != null
								&& !sp_user.getSelectedItem().toString()
								.equalsIgnoreCase("select user")
								&& user_ID != "" && type != "0" && type != ""
								&& sysId != ""
								&& etSubject.getText().toString().trim().length() != 0
								&& etMsg.getText().toString().trim().length() != 0
								&& branchCode != "") {
							new AsyncInsertMsg().execute(type, sysId, user_ID,
									etSubject.getText().toString(), etMsg
											.getText().toString(), branchCode,
									"", "");
						} else {
							Toast.makeText(getActivity(),
									"please fill all requirement..",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					obj.internetConnectMsgDialog(context);
				}
			}
		});

		// The heading comes from the selectItem argument and is passed on again to MessageFragment
		// after a successful send.
		fragmentHeading = getArguments().getString("selectItem");
		getActivity().getActionBar().setTitle(fragmentHeading);
		return v;
	}

	/*-------------------------- load class details --------------------------*/
	protected class AsynClassDetails extends
			AsyncTask<String, JSONObject, ArrayList<ClassTable>> {

		/**
		 * Stays null if the request or the parse throws, which onPostExecute treats as failure.
		 */
		ArrayList<ClassTable> classTable = null;

		@Override
		protected ArrayList<ClassTable> doInBackground(String... params) {

			RestAPI api = new RestAPI();

			try {
				// get the json object from the rest api
				JSONObject jsonObj = api.dbClass(params[0]);

				JSONParser parser = new JSONParser();

				// the parser returns the list of classes
				classTable = parser.parseGetClass(jsonObj);

			} catch (Exception e) {
				Log.d("AsyncLoadClassDetails", e.toString());
			}
			return classTable;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			obj.waitingProgress(context);
		}

		protected void onPostExecute(ArrayList<ClassTable> result) {
			if (result != null) {
				// The "Select Class" placeholder with id "0" shifts real classes to positions 1
				// and up. For example, with two classes, positions 1 and 2 map to class_id entries
				// 1 and 2.
				classSection.add("Select Class");
				class_id.add("0");
				for (int i = 0; i < result.size(); i++) {
					classSection.add(result.get(i).getclassSectionName());
					class_id.add(result.get(i).getclassSectionCode());
				}

				adapter1 = new ArrayAdapter<String>(getActivity(),
						R.layout.spinner_text, classSection);
				sp_class.setAdapter(adapter1);
			} else {
				// On a null result the spinner gets no adapter, but the dialog is still dismissed
				// and the listener still attached below.
				obj.endAppDialog(context);
			}
			obj.progress.dismiss();
			// The listener is attached only after loading. Position 0 just records class_ID "0";
			// any other position fetches that class's students/parents for branchCode.
			sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1,
						int pos, long arg3) {
					if (sp_class.getSelectedItemPosition() == 0) {
						class_ID = class_id.get(sp_class
								.getSelectedItemPosition());
					} else {
						new AsynParentDetails()
								.execute(
										class_id.get(sp_class
												.getSelectedItemPosition()),
										branchCode);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
	}

	/*-------------------------- load parent details --------------------------*/
	protected class AsynParentDetails extends
			AsyncTask<String, JSONObject, ArrayList<ParentTable>> {

		ArrayList<ParentTable> parentNameTable = null;

		@Override
		protected ArrayList<ParentTable> doInBackground(String... params) {

			RestAPI api = new RestAPI();

			try {
				// get the json object from the rest api
				JSONObject jsonObj = api.dbParent(params[0], params[1]);

				JSONParser parser = new JSONParser();

				// the parser returns the list of students/parents
				parentNameTable = parser.parseGetParentName(jsonObj);

			} catch (Exception e) {
				Log.d("AsyncLoadParentDetails", e.toString());
			}
			return parentNameTable;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			obj.waitingProgress(context);
		}

		protected void onPostExecute(ArrayList<ParentTable> result) {
			// Clearing first makes the list reflect only the latest class chosen, not an
			// accumulation across picks.
			parentName.clear();
			parent_id.clear();
			if (result != null) {
				for (int i = 0; i < result.size(); i++) {
					parentName.add(result.get(i).getSName());
					parent_id.add(result.get(i).getLinkID());
				}
				parent_adapter = new ArrayAdapter<String>(getActivity(),
						R.layout.spinner_text, parentName);
				sp_user.setAdapter(parent_adapter);
			} else {
				obj.endAppDialog(context);
			}
			obj.progress.dismiss();
			// This replaces any listener AsynUserDetails set on sp_user, so selections now write
			// parentID. An empty selection clears both recipient ids.
			sp_user.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1,
						int pos, long arg3) {
					parentID = parent_id.get(sp_user.getSelectedItemPosition());
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					user_ID = "";
					parentID = "";
				}
			});
		}
	}

	/*-------------------------- load user details --------------------------*/
	protected class AsynUserDetails extends
			AsyncTask<String, JSONObject, ArrayList<SendMessageTable>> {

		ArrayList<SendMessageTable> sendMsgTable = null;

		@Override
		protected ArrayList<SendMessageTable> doInBackground(String... params) {

			RestAPI api = new RestAPI();

			try {
				// get the json object from the rest api
				JSONObject jsonObj = api.dbUser(params[0], params[1]);

				JSONParser parser = new JSONParser();

				// the parser returns the list of users
				sendMsgTable = parser.parseGetdbUser(jsonObj);

			} catch (Exception e) {
				Log.d("AsyncLoadUserDetails", e.toString());
			}
			return sendMsgTable;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			obj.waitingProgress(context);
		}

		protected void onPostExecute(ArrayList<SendMessageTable> result) {
			// Relies on the category listener having created userName1 and id before this task was
			// started.
			userName1.clear();
			id.clear();
			if (result != null) {
				for (int i = 0; i < result.size(); i++) {
					userName1.add(result.get(i).getUName());
					id.add(result.get(i).getSysID());
				}
				adapter = new ArrayAdapter<String>(getActivity(),
						R.layout.spinner_text, userName1);
				sp_user.setAdapter(adapter);
			} else {
				obj.endAppDialog(context);
			}
			obj.progress.dismiss();
			// This listener writes user_ID from the id at the same index and replaces the one set
			// by AsynParentDetails.
			sp_user.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1,
						int pos, long arg3) {
					user_ID = id.get(sp_user.getSelectedItemPosition());
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		}
	}

	/*-------------------------- insert message --------------------------*/
	protected class AsyncInsertMsg extends AsyncTask<String, Void, Void> {

		private ProgressDialog progress;
		/**
		 * False by default; becomes true only when InsertMsg returns without throwing.
		 */
		boolean sent;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			obj.waitingProgress(context);
		}

		@Override
		protected Void doInBackground(String... params) {

			RestAPI api = new RestAPI();

			try {
				// send the message through the rest api
				api.InsertMsg(params[0], params[1], params[2], params[3],
						params[4], params[5], params[6], params[7]);
				sent = true;

			} catch (Exception e) {
				Log.d("AsyncInsertMsgUser", e.toString());
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			// On failure the form stays on screen with its inputs, so the user can retry.
			if (!sent) {
				obj.progress.dismiss();
				obj.msgDialog("Message not sent, please try again", context);
				return;
			}
			// toast message
			Toast.makeText(getActivity(), "Message Send", 30000).show();
			obj.progress.dismiss();
			// return to message fragment
			Fragment fragment = new MessageFragment();
			Bundle data = new Bundle();
			data.putString("selectItem", fragmentHeading);
			data.putString("branchCode", branchCode);
			data.putString("sys_id", sysId);
			data.putString("userType", loginUserType);
			fragment.setArguments(data);

			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.content_frame, fragment).commit();
		}
	}

}
