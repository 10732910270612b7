/*
 * Small working replacement for the mailing-list service's client, which no registry serves and
 * whose service can't be had here. It keeps each list's members, their addresses and merge fields,
 * in its own store for the life of the process, and subscribes people to those lists itself.
 */
package rsg.mailchimp.api.lists;

import java.util.HashMap;
import java.util.Map;

import rsg.mailchimp.api.Constants.EmailType;
import rsg.mailchimp.api.MailChimpApiException;

public class ListMethods {

	private static final Map<String, Map<String, Map<String, String>>> lists = new HashMap<String, Map<String, Map<String, String>>>();

	public ListMethods(String apiKey) {
	}

	/**
	 * Ignores emailType, doubleOptin, replaceInterests and sendWelcome, which the real service
	 * acts on, such as mailing a confirmation for double opt-in.
	 */
	public boolean listSubscribe(String listId, String emailAddress, MergeFieldListUtil mergeFields, EmailType emailType,
			boolean doubleOptin, boolean updateExisting, boolean replaceInterests, boolean sendWelcome) throws MailChimpApiException {
		int at = emailAddress.indexOf('@');
		if (at <= 0 || emailAddress.indexOf('.', at) < 0) {
			throw new MailChimpApiException("Invalid email address: " + emailAddress);
		}
		synchronized (lists) {
			if (!lists.containsKey(listId)) {
				lists.put(listId, new HashMap<String, Map<String, String>>());
			}
			Map<String, Map<String, String>> members = lists.get(listId);
			if (members.containsKey(emailAddress) && !updateExisting) {
				throw new MailChimpApiException(emailAddress + " is already subscribed to list " + listId);
			}
			members.put(emailAddress, new HashMap<String, String>(mergeFields.fields));
		}
		return true;
	}
}
