/*
 * Holds one notice as strings: a submit date, title, description and NoticeFor value, each set in
 * the constructor.
 */
package fenvoro.in.chandrapublic;

public class NoticeTable {
	String SubmitDate;
	String Title;
	String Description;
	String NoticeFor;

	public NoticeTable(String SubmitDate, String Title, String Description, String NoticeFor) {
		this.SubmitDate = SubmitDate;
		this.Title = Title;
		this.Description = Description;
		this.NoticeFor = NoticeFor;
	}
}
