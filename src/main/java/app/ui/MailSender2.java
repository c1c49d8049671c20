/*
 * Sends a MailMessage2 through the SmtpMailer base class. A null message is ignored, the message
 * validates itself first, and its fields are then passed to send.
 */
package app.ui;

import javax.mail.MessagingException;

public class MailSender2 extends SmtpMailer{

	public MailSender2(String smtpHost, String smtpUsername,
			String smtpPassword, Integer smtpPort, boolean smtpAuth, boolean sendHTML) {		
		super(smtpHost, smtpUsername, smtpPassword, smtpPort, smtpAuth, sendHTML);		
	}
	
	public void sendMessage(MailMessage2 mesg) throws MessagingException {
		if (mesg == null)
			return;
		try {
			mesg.validate();
		} catch(Exception ex) {
			// Any validation failure is rethrown as a MessagingException that carries only the
			// message text, without the original cause.
			throw new MessagingException(ex.getMessage());
		}
		// The message keeps its HTML body in the reply-to field.
		super.send(mesg.getFrom(), mesg.getTo(),
			mesg.getCc(), mesg.getBcc(),
			mesg.getSubject(),  mesg.getMessage(),
			mesg.getReplyTo(), mesg.getAttachments());
	}

}
