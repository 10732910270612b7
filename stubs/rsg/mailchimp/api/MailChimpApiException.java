/*
 * Part of a small working replacement for the mailing-list service's client: the error that a
 * list call fails with, carrying its message.
 */
package rsg.mailchimp.api;

public class MailChimpApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public MailChimpApiException(String message) {
		super(message);
	}
}
