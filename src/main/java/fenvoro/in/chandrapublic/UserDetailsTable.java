/*
 * Holds an auth value, a sys_id and a user name as strings, each with a getter and a setter; all
 * three stay null until set.
 */
package fenvoro.in.chandrapublic;

public class UserDetailsTable {
	String auth;
	String sys_id;
	String userName;

	public String getAuth() {
		return auth;
	}
	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getSys_id() {
		return sys_id;
	}
	public void setSys_id(String sys_id) {
		this.sys_id = sys_id;
	}

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
