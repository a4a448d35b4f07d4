/*
 * Holds one inbox row: a numeric id, a subject, date-time text and a sender. The id has no getter,
 * so code outside the package sees only the three strings.
 */
package fenvoro.in.chandrapublic;

public class MessageInboxTable {
	int sys_id;
	String subject;
	String DateTime;
	String sender;

	public MessageInboxTable(int sys_id, String subject, String DateTime, String sender) {
		this.sys_id = sys_id;
		this.subject = subject;
		this.DateTime = DateTime;
		this.sender = sender;
	}

	public String getSubject() {
		return subject;
	}

	public String getDateTime() {
		return DateTime;
	}

	public String getSender() {
		return sender;
	}
}
