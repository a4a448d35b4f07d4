/*
 * Stand-in for the school's server, which can't be had here. It answers RestAPI's
 * posts {"method": NAME, "parameters": {...}} with {"Value": [...]}, in the keys that
 * JSONParser reads, from the seed in stubs/seed.json, and keeps the messages that
 * InsertMsg sends so that the receiver's inbox shows them.
 */
package fenvoro.in.chandrapublic;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolServer {
	final JSONObject seed;
	final JSONArray messages;
	HttpServer http;

	public SchoolServer(String seedFile) throws Exception {
		seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)),
				StandardCharsets.UTF_8));
		messages = seed.getJSONArray("messages");
	}

	// starts on a free loopback port and returns the address for RestAPI.urlString
	public String start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			int status = 200;
			byte[] out;
			try {
				JSONObject request = new JSONObject(new String(
						exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				out = new JSONObject().put("Value", answer(request.getString("method"),
						request.getJSONObject("parameters"))).toString().getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				status = 500;
				out = e.toString().getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(status, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		http.start();
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/RestAPI";
	}

	public void stop() {
		http.stop(0);
	}

	synchronized JSONArray answer(String method, JSONObject p) throws JSONException {
		switch (method) {
		case "GetBranch":
			return seed.getJSONArray("branches");
		case "GetGridItem":
			return seed.getJSONArray("tiles");
		case "UserAuthenticate": {
			JSONArray users = select("users", "branchCode", p.getString("branchCode"),
					"userType", p.getString("userType"), "userName", p.getString("userName"),
					"password", p.getString("password"));
			JSONObject row = new JSONObject().put("auth", "false").put("sys_id", "").put("name", "");
			if (users.length() > 0) {
				JSONObject user = users.getJSONObject(0);
				row.put("auth", "true").put("sys_id", user.getString("sys_id")).put("name", user.getString("name"));
			}
			return new JSONArray().put(row);
		}
		case "dbClass":
			return select("classes", "branchCode", p.getString("branchCode"));
		case "dbParent":
			return select("students", "branchCode", p.getString("branchCode"),
					"classCode", p.getString("classCode"));
		case "dbUser": {
			JSONArray rows = new JSONArray();
			JSONArray users = select("users", "branchCode", p.getString("branchCode"),
					"userType", p.getString("userType"));
			for (int i = 0; i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				rows.put(new JSONObject().put("sys_id", user.getString("sys_id")).put("UName", user.getString("name")));
			}
			return rows;
		}
		case "InsertMsg":
			messages.put(new JSONObject().put("sys_id", messages.length() + 1)
					.put("branchCode", p.getString("branchCode")).put("userType", p.getString("userType"))
					.put("receiver", p.getString("receiver")).put("sender", p.getString("sender"))
					.put("subject", p.getString("subject")).put("message", p.getString("message"))
					.put("DateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
			return new JSONArray();
		case "GetMessageInbox": {
			JSONArray rows = new JSONArray();
			JSONArray inbox = select("messages", "branchCode", p.getString("branchCode"),
					"userType", p.getString("userType"), "receiver", p.getString("sys_id"));
			for (int i = 0; i < inbox.length(); i++) {
				JSONObject m = inbox.getJSONObject(i);
				JSONArray sender = select("users", "branchCode", m.getString("branchCode"),
						"sys_id", m.getString("sender"));
				rows.put(new JSONObject().put("sys_id", m.getInt("sys_id")).put("subject", m.getString("subject"))
						.put("DateTime", m.getString("DateTime"))
						.put("sender", sender.getJSONObject(0).getString("name")));
			}
			return rows;
		}
		case "GetHomeworkList":
			return select("homework", "branchCode", p.getString("branchCode"));
		case "GetHomework":
			return select("homework", "sys_id", p.getString("id"));
		default:
			throw new JSONException("no method " + method);
		}
	}

	// the rows of a seed list whose fields hold the given values
	JSONArray select(String list, String... fieldValue) throws JSONException {
		JSONArray rows = new JSONArray();
		JSONArray all = seed.getJSONArray(list);
		for (int i = 0; i < all.length(); i++) {
			JSONObject row = all.getJSONObject(i);
			boolean match = true;
			for (int f = 0; f < fieldValue.length; f += 2) {
				match &= fieldValue[f + 1].equals(row.optString(fieldValue[f]));
			}
			if (match) {
				rows.put(row);
			}
		}
		return rows;
	}
}
