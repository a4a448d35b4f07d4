/*
 * Holds one homework description through a plain getter and setter pair.
 */
package fenvoro.in.chandrapublic;

public class HomeworkTable {
	String desc;

	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
