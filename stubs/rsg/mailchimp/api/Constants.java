/*
 * Part of a small working replacement for the mailing-list service's client, which no registry
 * serves and whose service can't be had here.
 */
package rsg.mailchimp.api;

public class Constants {

	public enum EmailType {
		html
	}
}
