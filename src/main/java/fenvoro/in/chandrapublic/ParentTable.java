/*
 * Pairs a link id with an SName value; both are set once and read through getters.
 */
package fenvoro.in.chandrapublic;

public class ParentTable {
	String linkId;
	String SName;

	public ParentTable(String linkId, String SName) {
		this.linkId = linkId;
		this.SName = SName;
	}

	public String getLinkID() {
		return linkId;
	}

	public String getSName() {
		return SName;
	}
}
