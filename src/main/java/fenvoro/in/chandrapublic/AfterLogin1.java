/*
 * Hosts a two-section screen that swaps a message fragment or a homework fragment into
 * content_frame. onCreate copies the branch code, sys_id and user type from the launching intent
 * into fields and wires both buttons to selectItem. selectItem packs those fields and the section
 * label into the new fragment's arguments before committing the replace.
 */
package fenvoro.in.chandrapublic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class AfterLogin1 extends Activity {
	String[] sections = { "Message", "Homework" };
	String branchCode = "", sysId = "", userType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_login);
		Intent i = getIntent();
		branchCode = i.getStringExtra("BranchCode");
		sysId = i.getStringExtra("sys_id");
		userType = i.getStringExtra("userType");

		View.OnClickListener sectionClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectItem(v.getId() == R.id.btn_message ? 0 : 1);
			}
		};
		findViewById(R.id.btn_message).setOnClickListener(sectionClick);
		findViewById(R.id.btn_homework).setOnClickListener(sectionClick);
		// After recreation the fragment manager restores the last fragment, so section 0 is forced
		// only on a fresh start; otherwise a rotation would reset the user's choice.
		if (savedInstanceState == null) {
			selectItem(0);
		}
	}

	public void selectItem(int position) {
		Fragment fragment = position == 0 ? new MessageFragment()
				: new HomeworkFragment();
		Bundle data = new Bundle();
		data.putString("selectItem", sections[position]);
		data.putString("branchCode", branchCode);
		data.putString("sys_id", sysId);
		data.putString("userType", userType);
		fragment.setArguments(data);
		getFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
	}
}
