/*
 * Holds a title and a value for one grid cell; CustomGrid4 reads both through the getters.
 */
package fenvoro.in.chandrapublic;

public class GridViewTable {
	String title;
	String value;

	public GridViewTable(String title, String value) {
		this.title = title;
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}
}
