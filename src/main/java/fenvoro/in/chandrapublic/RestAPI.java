/*
 * Wraps a JSON-over-HTTP interface. Each public method names a server method and hands its
 * arguments to load. load builds the request body, posts it to urlString and parses the whole
 * reply as one JSONObject. Any I/O or JSON error propagates to the caller as an exception.
 */
package fenvoro.in.chandrapublic;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class RestAPI {
	// the school server's address: the start and the tests point it at the stand-in
	public static String urlString = "http://localhost:8080/RestAPI";

	// posts {"method": method, "parameters": {name: value, ...}} and returns the reply
	private JSONObject load(String method, String... nameValue) throws Exception {
		JSONObject p = new JSONObject();
		// Arguments come as name, value pairs, so ("id", "7") gives {"id":"7"}. The count must be
		// even, or nameValue[i + 1] runs past the end and throws.
		for (int i = 0; i < nameValue.length; i += 2) {
			p.put(nameValue[i], nameValue[i + 1]);
		}
		JSONObject o = new JSONObject();
		o.put("method", method);
		o.put("parameters", p);
		HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
		conn.setRequestMethod("POST");
		// Output must be enabled before getOutputStream, and writing a body this way sends the
		// request as the POST set above.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream os = conn.getOutputStream();
		os.write(o.toString().getBytes("UTF-8"));
		os.close();
		// The \A delimiter matches only at the start of input, so next() returns the whole body as
		// one token. An empty body makes next() throw NoSuchElementException.
		Scanner s = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
		return new JSONObject(s.next());
	}

	public JSONObject GetBranch() throws Exception {
		// No name, value pairs are passed, so the body carries an empty parameters object.
		return load("GetBranch");
	}

	public JSONObject UserAuthenticate(String branchCode, String userName,
			String password, String userType) throws Exception {
		return load("UserAuthenticate", "branchCode", branchCode, "userName",
				userName, "password", password, "userType", userType);
	}

	public JSONObject GetGridItem(String id) throws Exception {
		return load("GetGridItem", "id", id);
	}

	public JSONObject dbClass(String branchCode) throws Exception {
		return load("dbClass", "branchCode", branchCode);
	}

	public JSONObject dbParent(String classCode, String branchCode) throws Exception {
		return load("dbParent", "classCode", classCode, "branchCode", branchCode);
	}

	public JSONObject dbUser(String userType, String branchCode) throws Exception {
		return load("dbUser", "userType", userType, "branchCode", branchCode);
	}

	public JSONObject InsertMsg(String userType, String sender, String receiver,
			String subject, String message, String branchCode, String extra1,
			String extra2) throws Exception {
		return load("InsertMsg", "userType", userType, "sender", sender,
				"receiver", receiver, "subject", subject, "message", message,
				"branchCode", branchCode, "extra1", extra1, "extra2", extra2);
	}

	public JSONObject GetMessageInbox(String sys_id, String userType,
			String branchCode) throws Exception {
		return load("GetMessageInbox", "sys_id", sys_id, "userType", userType,
				"branchCode", branchCode);
	}

	public JSONObject GetHomeworkList(String branchCode) throws Exception {
		return load("GetHomeworkList", "branchCode", branchCode);
	}

	public JSONObject GetHomework(String id) throws Exception {
		return load("GetHomework", "id", id);
	}
}
