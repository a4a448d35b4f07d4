/*
 * Holds one message's text and sender, set through setters and null until set.
 */
package fenvoro.in.chandrapublic;

public class GetMessageTable {
	String Message;
	String sender;

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}
}
