/*
 * Turns JSON responses into the app's table objects, and every method looks for its payload under
 * the key "Value". In parseUserAuth that value is a boolean; everywhere else it is an array of
 * objects. List methods map each array element to one row object by fixed field names, while
 * single-record methods read only element 0 and fill a fresh object through setters. No method
 * lets a JSONException escape: each catches it, logs a debug line and returns whatever it had
 * built so far, so callers get an empty or partly filled result instead of an exception. The class
 * keeps no state, so the activities simply create a new instance for each response.
 */
package fenvoro.in.chandrapublic;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	
	 /**
	  * Builds one branchTable per element from the integer CODE and the string COMP_NAME,
	  * appending in array order. LoginActivity relies on that order to keep its parallel lists of
	  * branch names and codes aligned by index. Android's getInt also accepts a numeric string, so
	  * a CODE sent as "5" still parses to 5.
	  */
	 public ArrayList<branchTable> parseBranch(JSONObject jsonObj) {
	        ArrayList<branchTable> listBranch = new ArrayList<branchTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                listBranch.add(new branchTable(jsObj.getInt("CODE"), jsObj.getString("COMP_NAME")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseDepartment", e.getMessage());
	        }
	        return listBranch;
	    }
	 /**
	  * Only the first array element is read and any others are ignored. Fields are set one after
	  * another, so a response missing PostContent still yields an object carrying the title. An
	  * empty Value array makes getJSONObject(0) throw, and the object comes back untouched.
	  */
	 public ContentTable parseContentDetails(JSONObject jsonObj) {
		   ContentTable c=new ContentTable();
		   try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            JSONObject jsonObject = jsonArray.getJSONObject(0);
					c.setPostTitle(jsonObject.getString("PostTitle"));
					c.setPostContent(jsonObject.getString("PostContent"));
	            
	           
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseParseDetails", e.getMessage());
	        }
		   
		   return c;
	 }
	 
	 /**
	  * Unlike every other method here, Value must be a single boolean and not an array. A missing
	  * value, or one that cannot be read as a boolean, leaves the result false, so any parse
	  * failure reads as not authenticated.
	  */
	 public boolean parseUserAuth(JSONObject jsonObj) {
		   boolean UserAuth = false;
		   try {
	            UserAuth = jsonObj.getBoolean("Value");
	           
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseUserAuth", e.getMessage());
	        }
		   
		   return UserAuth;
	 }
	 
	 /**
	  * Copies auth, sys_id and name from the first element, all as strings. That is why
	  * LoginActivity compares auth as text against "true" rather than as a boolean. If a key is
	  * missing, the fields not yet set keep whatever a new UserDetailsTable holds.
	  */
	 public UserDetailsTable parseUserDetails(JSONObject jsonObj) {
		   UserDetailsTable c=new UserDetailsTable();
		   try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            JSONObject jsonObject = jsonArray.getJSONObject(0);
					c.setAuth(jsonObject.getString("auth"));
					c.setSys_id(jsonObject.getString("sys_id"));
					c.setUserName(jsonObject.getString("name"));
					
	            
	           
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseUserDetails", e.getMessage());
	        }
		   
		   return c;
	 }
	 
	 /**
	  * Each element becomes a title/value pair. MainActivity both shows this list in its grid and
	  * writes it to the local database cache.
	  */
	 public ArrayList<GridViewTable> parseGridItem(JSONObject jsonObj) {
	        ArrayList<GridViewTable> listGridItem = new ArrayList<GridViewTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                listGridItem.add(new GridViewTable(jsObj.getString("title"), jsObj.getString("value")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseGridItem", e.getMessage());
	        }
	        return listGridItem;
	    }
	 
	 /**
	  * The four strings go to the constructor in the order SubmitDate, Title, Description,
	  * NoticeFor. SubmitDate stays as raw text and is never parsed into a date here.
	  */
	 public ArrayList<NoticeTable> parseNoticeDetail(JSONObject jsonObj) {
	        ArrayList<NoticeTable> listNotice = new ArrayList<NoticeTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                listNotice.add(new NoticeTable(jsObj.getString("SubmitDate"), jsObj.getString("Title"),
	                		jsObj.getString("Description"), jsObj.getString("NoticeFor")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseDepartment", e.getMessage());
	        }
	        return listNotice;
	    }
	 
	 /**
	  * Here sys_id is read with getInt, whereas parseGetdbUser and parseGetHomeworkList read their
	  * sys_id with getString. Inbox rows therefore carry a numeric id, and a non-numeric value
	  * stops the loop.
	  */
	 public ArrayList<MessageInboxTable> parseMessageInboxDetail(JSONObject jsonObj) {
	        ArrayList<MessageInboxTable> listMessageInbox = new ArrayList<MessageInboxTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                listMessageInbox.add(new MessageInboxTable(jsObj.getInt("sys_id"), jsObj.getString("subject"),
	                		jsObj.getString("DateTime"), jsObj.getString("sender")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseMessageInbox", e.getMessage());
	        }
	        return listMessageInbox;
	    }
	 /**
	  * Reads Message and sender from the first element only; an empty array leaves both unset.
	  */
	 public GetMessageTable parseGetMessageDetails(JSONObject jsonObj) {
	        GetMessageTable gm=new GetMessageTable();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            JSONObject jsObj = jsonArray.getJSONObject(0);
				gm.setMessage(jsObj.getString("Message"));
				gm.setSender(jsObj.getString("sender"));
					
	        } catch (JSONException e) {
	            Log.d("JSONParser => GetMessageDetails", e.getMessage());
	        }
	        return gm;
	    }
	 /**
	  * Only the description of the first element is copied into the HomeworkTable.
	  */
	 public HomeworkTable parseGetHomeworkDetails(JSONObject jsonObj) {
	        HomeworkTable ht=new HomeworkTable();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            JSONObject jsObj = jsonArray.getJSONObject(0);
				ht.setDesc(jsObj.getString("description"));
					
	        } catch (JSONException e) {
	            Log.d("JSONParser => GetHomeworkDetails", e.getMessage());
	        }
	        return ht;
	    }
	 
	 /**
	  * Each element contributes just its dt string, kept as text, one CalenderDateTable per
	  * element.
	  */
	 public ArrayList<CalenderDateTable> parseCalenderDateDetail(JSONObject jsonObj) {
	        ArrayList<CalenderDateTable> lc = new ArrayList<CalenderDateTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                lc.add(new CalenderDateTable(jsObj.getString("dt")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseCalenderDate", e.getMessage());
	        }
	        return lc;
	    }
	 /**
	  * Builds one event per element from title, description and eventType, in that constructor
	  * order.
	  */
	 public ArrayList<CalenderDateEventTable> parseCalenderDateEventDetail(JSONObject jsonObj) {
	        ArrayList<CalenderDateEventTable> ec = new ArrayList<CalenderDateEventTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                ec.add(new CalenderDateEventTable(jsObj.getString("title"), jsObj.getString("description"),
	                		jsObj.getString("eventType")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseCalenderDateEvent", e.getMessage());
	        }
	        return ec;
	    }
	 /**
	  * Builds SendMessageTable rows from sys_id, read as text, and UName.
	  */
	 public ArrayList<SendMessageTable> parseGetdbUser(JSONObject jsonObj) {
	        ArrayList<SendMessageTable> DbUser = new ArrayList<SendMessageTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                DbUser.add(new SendMessageTable(jsObj.getString("sys_id"), jsObj.getString("UName")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseMessageSend", e.getMessage());
	        }
	        return DbUser;
	    }
	 
	 /**
	  * Pairs classSectionCode with classSectionName for each element, code first.
	  */
	 public ArrayList<ClassTable> parseGetClass(JSONObject jsonObj) {
	        ArrayList<ClassTable> listClass = new ArrayList<ClassTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                listClass.add(new ClassTable(jsObj.getString("classSectionCode"),
	                		jsObj.getString("classSectionName")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseClassSection", e.getMessage());
	        }
	        return listClass;
	    }
	 /**
	  * Pairs linkId with SName for each element, in that constructor order.
	  */
	 public ArrayList<ParentTable> parseGetParentName(JSONObject jsonObj) {
	        ArrayList<ParentTable> listParent = new ArrayList<ParentTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	            	 Log.i("error1","erroor");
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                listParent.add(new ParentTable(jsObj.getString("linkId"), jsObj.getString("SName")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseParentName", e.getMessage());
	        }
	        return listParent;
	    }
	 /**
	  * Six string fields go to the constructor in the order sys_id, title, Subject,
	  * submissionDate, Section, Class. Keep that order if the constructor changes.
	  */
	 public ArrayList<HomeworkListTable> parseGetHomeworkList(JSONObject jsonObj) {
	        ArrayList<HomeworkListTable> listHomework = new ArrayList<HomeworkListTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                listHomework.add(new HomeworkListTable(jsObj.getString("sys_id"), jsObj.getString("title"),
	                		jsObj.getString("Subject"), jsObj.getString("submissionDate"), jsObj.getString("Section"),
	                		jsObj.getString("Class")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseHomework", e.getMessage());
	        }
	        return listHomework;
	    }
	 
	 /**
	  * Total, Paid and Due are kept as strings, so no arithmetic happens here. getString turns
	  * JSON numbers into their text form.
	  */
	 public ArrayList<FeeTable> parseGetFeeRecipt(JSONObject jsonObj) {
	        ArrayList<FeeTable> listFee = new ArrayList<FeeTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                listFee.add(new FeeTable(jsObj.getString("Month_Year"), jsObj.getString("Total"),
	                		jsObj.getString("Paid"), jsObj.getString("Due"), jsObj.getString("VNO"),
	                		jsObj.getString("Class"), jsObj.getString("SName")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseFeeRecipt", e.getMessage());
	        }
	        return listFee;
	    }
	 /**
	  * Shares the FeeTable type with parseGetFeeRecipt but uses its four-argument constructor,
	  * with Desc in the first slot where the receipt list puts Month_Year.
	  */
	 public ArrayList<FeeTable> parseGetFeeDescription(JSONObject jsonObj) {
	        ArrayList<FeeTable> listFeeDescription = new ArrayList<FeeTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                listFeeDescription.add(new FeeTable(jsObj.getString("Desc"), jsObj.getString("Total"),
	                		jsObj.getString("Paid"), jsObj.getString("Due")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseFeeDescription", e.getMessage());
	        }
	        return listFeeDescription;
	    }
	 /**
	  * Each element gives a dt and attendence string pair, in array order.
	  */
	 public ArrayList<AttendenceTable> parseGetAttendenceList(JSONObject jsonObj) {
	        ArrayList<AttendenceTable> listAttendence = new ArrayList<AttendenceTable>();
	        try {
	            JSONArray jsonArray = jsonObj.getJSONArray("Value");
	            for (int i = 0; i < jsonArray.length(); i++) {
	                JSONObject jsObj = jsonArray.getJSONObject(i);
	                listAttendence.add(new AttendenceTable(jsObj.getString("dt"), jsObj.getString("attendence")));
	            }
	        } catch (JSONException e) {
	            Log.d("JSONParser => parseAttendenceList", e.getMessage());
	        }
	        return listAttendence;
	    }
}
