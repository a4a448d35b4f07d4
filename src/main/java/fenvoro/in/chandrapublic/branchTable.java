/*
 * Pairs an integer CODE with a COMP_NAME string, both set once and read through getters.
 */
package fenvoro.in.chandrapublic;

public class branchTable {
	int CODE;
	String COMP_NAME;

	public branchTable(int CODE, String COMP_NAME) {
		this.CODE = CODE;
		this.COMP_NAME = COMP_NAME;
	}

	public int getCODE() {
		return CODE;
	}

	public String getCOMP_NAME() {
		return COMP_NAME;
	}
}
