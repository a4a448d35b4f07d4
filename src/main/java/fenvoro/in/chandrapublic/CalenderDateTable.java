/*
 * Wraps a single date string for a calendar entry, set only at construction.
 */
package fenvoro.in.chandrapublic;

public class CalenderDateTable {
	String dt;

	public CalenderDateTable(String dt) {
		this.dt = dt;
	}
}
