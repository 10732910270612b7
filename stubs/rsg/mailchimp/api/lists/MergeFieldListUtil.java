/*
 * Part of a small working replacement for the mailing-list service's client: the merge fields
 * (tag and value) given with a new list member.
 */
package rsg.mailchimp.api.lists;

import java.util.LinkedHashMap;
import java.util.Map;

public class MergeFieldListUtil {

	final Map<String, String> fields = new LinkedHashMap<String, String>();

	public void addField(String tag, String value) {
		fields.put(tag, value);
	}

	public void addEmail(String email) {
		fields.put("EMAIL", email);
	}
}
