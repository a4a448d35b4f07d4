/*
 * Holds one message recipient, a system id and display name, for the user spinner; the no-argument
 * constructor leaves both null.
 */
package fenvoro.in.chandrapublic;

public class SendMessageTable {
	String sys_id ;
	String UName;
	
	// constructor
	public SendMessageTable(String sys_id, String userName) {
		this.sys_id = sys_id;
		this.UName = userName;
	}
	
	public SendMessageTable() {
		this.sys_id = null;
		this.UName = null;
	}
	
	public String getSysID(){
		return sys_id;
	}
	public void setSysID (String sys_id) {
		this.sys_id = sys_id;
	}
	
	public String getUName(){
		return UName;
	}
	public void setUName (String userName) {
		this.UName = userName;
	}
	
}
