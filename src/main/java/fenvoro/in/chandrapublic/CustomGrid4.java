/*
 * Adapts a list of GridViewTable items to grid cells, filling grid_title and grid_value from each
 * item's title and value. getView reuses the recycled view when one is passed and inflates
 * grid_single otherwise. Every cell gets the same click action, whichever item is tapped: it opens
 * LoginActivity with ActivityName set to MainActivity.
 */
package fenvoro.in.chandrapublic;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomGrid4 extends ArrayAdapter<GridViewTable> {
	Context mContext;

	public CustomGrid4(Context c, ArrayList<GridViewTable> list) {
		super(c, R.layout.grid_single, list);
		mContext = c;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid = convertView;
		if (grid == null) {
			grid = LayoutInflater.from(mContext).inflate(R.layout.grid_single, parent, false);
		}
		GridViewTable item = getItem(position);
		((TextView) grid.findViewById(R.id.grid_title)).setText(item.getTitle());
		((TextView) grid.findViewById(R.id.grid_value)).setText(item.getValue());
		grid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, LoginActivity.class);
				i.putExtra("ActivityName", "MainActivity");
				mContext.startActivity(i);
			}
		});
		return grid;
	}
}
