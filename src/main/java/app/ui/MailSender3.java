/*
 * Delivers mail messages through a list of accounts in one of three modes. Queue mode only stores
 * the message. Send mode tries each account in list order, and the first successful send ends the
 * call. Fallback mode does the same, but if every account fails it queues the message and throws.
 * Any other mode value, including 2, does nothing.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.mail.MessagingException;

public class MailSender3 {

	/**
	 * Only fallback and queue modes add to this list; nothing here reads or empties it.
	 */
	ArrayList<MailMessage> queuedMessages = new ArrayList<MailMessage>();

	static public int MODE_QUEUE = 0;
	static public int MODE_SEND = 1;
	static public int MODE_SEND_WITH_FALLBACK = 3;

	ArrayList<MailAccount> accounts;

	public MailSender3(ArrayList<MailAccount> accounts) {
		this.accounts = accounts;
	}

	public void deliver(MailMessage message, int mode) throws Exception {
		if (mode == MODE_QUEUE) {

			queuedMessages.add(message);

		} else if (mode == MODE_SEND) {

			// A MessagingException from one account is swallowed so the next account is tried; if
			// all fail, or the list is empty, the call returns quietly.
			for (Iterator<MailAccount> it = accounts.iterator(); it.hasNext();) {
				MailAccount account = it.next();
				MailSender sender = new MailSender(
					account.getUserName(),
					account.getPassword(),
					account.getServer(),
					account.getPort(),
					account.getUseSSL(),
					account.getSecurityMode()
				);

				try {

					sender.send(
						message.getFrom(),
						message.getTo(),
						message.getCc(),
						message.getBcc(),
						message.getSubject(),
						message.getMessage(),
						message.getAttachments(),
						message.getContentType()
					);

					return;
				}
				catch (MessagingException ex) { }
			}
		} else if (mode == MODE_SEND_WITH_FALLBACK) {

			// The flag records whether any account succeeded before the loop ends.
			boolean sent = false;

			for (Iterator<MailAccount> it = accounts.iterator(); it.hasNext();) {
				MailAccount account = it.next();
				MailSender sender = new MailSender(
					account.getUserName(),
					account.getPassword(),
					account.getServer(),
					account.getPort(),
					account.getUseSSL(),
					account.getSecurityMode()
				);

				try {
					sender.send(
						message.getFrom(),
						message.getTo(),
						message.getCc(),
						message.getBcc(),
						message.getSubject(),
						message.getMessage(),
						message.getAttachments(),
						message.getContentType()
					);

					sent = true;

					break;
				}
				catch (MessagingException ex) { }
			}
			
			if (!sent) {
				queuedMessages.add(message);
				// A bare Exception with no cause signals that the message was queued instead of
				// sent.
				throw new Exception();
			}
		}
	}
}
