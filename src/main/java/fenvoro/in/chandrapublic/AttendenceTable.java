/*
 * Holds one attendance record: a date string and its attendence value.
 */
package fenvoro.in.chandrapublic;

public class AttendenceTable {
	String dt;
	String attendence;

	public AttendenceTable(String dt, String attendence) {
		this.dt = dt;
		this.attendence = attendence;
	}
}
