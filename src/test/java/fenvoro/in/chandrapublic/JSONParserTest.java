/*
 * Feeds JSONParser hand-written objects shaped {"Value": [...]} and checks what each parse method
 * returns. The cases are a list of branches, a full user row, a user row without a name, a
 * homework list whose second row lacks keys, and an object with no Value key at all.
 */
package fenvoro.in.chandrapublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {
	JSONParser parser = new JSONParser();

	@Test
	public void parsesListsSingleRowsAndKeepsWhatWasReadBeforeAMissingKey() throws Exception {
		ArrayList<branchTable> branches = parser.parseBranch(new JSONObject(
				"{\"Value\":[{\"CODE\":1,\"COMP_NAME\":\"Main\"},{\"CODE\":2,\"COMP_NAME\":\"City\"}]}"));
		// Both branch rows come back in order, with CODE read as an int.
		assertEquals(2, branches.size());
		assertEquals(2, branches.get(1).getCODE());
		assertEquals("City", branches.get(1).getCOMP_NAME());

		UserDetailsTable user = parser.parseUserDetails(new JSONObject(
				"{\"Value\":[{\"auth\":\"true\",\"sys_id\":\"7\",\"name\":\"Meena\"}]}"));
		assertEquals("true", user.getAuth());
		assertEquals("7", user.getSys_id());
		assertEquals("Meena", user.getUserName());

		// Without a name key, the parser still returns the object, with auth already set and the
		// user name left null.
		UserDetailsTable partial = parser.parseUserDetails(new JSONObject(
				"{\"Value\":[{\"auth\":\"false\",\"sys_id\":\"\"}]}"));
		assertEquals("false", partial.getAuth());
		assertNull(partial.getUserName());

		ArrayList<HomeworkListTable> homework = parser.parseGetHomeworkList(new JSONObject(
				"{\"Value\":[{\"sys_id\":\"1\",\"title\":\"Fractions\",\"Subject\":\"Maths\","
						+ "\"submissionDate\":\"2026-12-14\",\"Section\":\"A\",\"Class\":\"5\"},"
						+ "{\"sys_id\":\"2\",\"title\":\"Leaf\"}]}"));
		// The second homework row lacks Subject, submissionDate, Section and Class, so only the
		// first row is returned.
		assertEquals(1, homework.size());
		assertEquals("Fractions", homework.get(0).getTitle());

		// An object without a Value key gives an empty list, not null or an exception.
		assertEquals(0, parser.parseGridItem(new JSONObject("{\"Error\":\"none\"}")).size());
	}
}
