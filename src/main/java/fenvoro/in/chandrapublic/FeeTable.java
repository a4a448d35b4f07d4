/*
 * Holds fee rows as strings. The receipt constructor reuses the description constructor with a
 * null Desc, so Desc is null on receipts and the receipt-only fields are null on descriptions.
 */
package fenvoro.in.chandrapublic;

public class FeeTable {
	String Month_Year;
	String Desc;
	String Total;
	String Paid;
	String Due;
	String VNO;
	String Class;
	String SName;

	// fee receipt
	public FeeTable(String Month_Year, String Total, String Paid, String Due,
			String VNO, String Class, String SName) {
		this(null, Total, Paid, Due);
		this.Month_Year = Month_Year;
		this.VNO = VNO;
		this.Class = Class;
		this.SName = SName;
	}

	// fee description
	public FeeTable(String Desc, String Total, String Paid, String Due) {
		this.Desc = Desc;
		this.Total = Total;
		this.Paid = Paid;
		this.Due = Due;
	}
}
