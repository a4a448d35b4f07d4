/*
 * Holds one homework list row as strings: an id, title, subject, submission date, section and
 * class. Only the first four have getters; Section and Class can be reached only as
 * package-visible fields.
 */
package fenvoro.in.chandrapublic;

public class HomeworkListTable {
	String sys_id;
	String title;
	String Subject;
	String submissionDate;
	String Section;
	String Class;

	public HomeworkListTable(String sys_id, String title, String Subject,
			String submissionDate, String Section, String Class) {
		this.sys_id = sys_id;
		this.title = title;
		this.Subject = Subject;
		this.submissionDate = submissionDate;
		this.Section = Section;
		this.Class = Class;
	}

	public String getSys_id() {
		return sys_id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubject() {
		return Subject;
	}

	public String getSubmissionDate() {
		return submissionDate;
	}
}
