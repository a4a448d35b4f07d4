/*
 * Stores tiles as title/value text rows in one SQLite table. UpdateGridItem empties the table and
 * then hands the list to addGridItem, which inserts one row per tile. GridItemAvailability reports
 * whether any row exists, and showGridItem reads every row back as GridViewTable objects.
 */
package fenvoro.in.chandrapublic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

// the home screen's tiles, kept for offline use
public class DBHelper extends SQLiteOpenHelper {
	static final String TABLE_GRID = "GridItem";

	public DBHelper(Context context) {
		// At version 1 of the database file, raising this number makes onUpgrade drop the table
		// and recreate it empty, so the stored tiles are lost.
		super(context, "ChandraPublic.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table has no key or unique constraint, so adding the same tile twice keeps both
		// rows. Only the delete in UpdateGridItem keeps duplicates out.
		db.execSQL("CREATE TABLE " + TABLE_GRID + " (title TEXT, value TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GRID);
		onCreate(db);
	}

	public boolean GridItemAvailability() {
		// Only the row count matters here: any row at all, even one with null columns, makes the
		// result true.
		Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM " + TABLE_GRID, null);
		boolean available = c.getCount() > 0;
		c.close();
		return available;
	}

	public ArrayList<GridViewTable> showGridItem() {
		ArrayList<GridViewTable> list = new ArrayList<GridViewTable>();
		Cursor c = getReadableDatabase().rawQuery("SELECT title, value FROM " + TABLE_GRID, null);
		while (c.moveToNext()) {
			// Index 0 is title and index 1 is value, following the column order in the SELECT.
			list.add(new GridViewTable(c.getString(0), c.getString(1)));
		}
		c.close();
		return list;
	}

	public void addGridItem(ArrayList<GridViewTable> list) {
		SQLiteDatabase db = getWritableDatabase();
		// No transaction wraps the loop, and nothing is deleted first, so a direct call appends to
		// whatever is already stored.
		for (GridViewTable item : list) {
			ContentValues values = new ContentValues();
			values.put("title", item.getTitle());
			values.put("value", item.getValue());
			db.insert(TABLE_GRID, null, values);
		}
	}

	// the server's tiles replace the stored ones
	public void UpdateGridItem(ArrayList<GridViewTable> list) {
		// A null where clause deletes every row, so an empty list leaves the table empty.
		getWritableDatabase().delete(TABLE_GRID, null, null);
		addGridItem(list);
	}
}
