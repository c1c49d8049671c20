/*
 * Hands javax.mail the user and password fields of the given SmtpMailer as login credentials,
 * reading them again each time they are requested.
 */
package app.ui;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class MailAuthenticator extends Authenticator {
	final SmtpMailer settings;

	MailAuthenticator(SmtpMailer smtpMailer) {
		this.settings = smtpMailer;
	}

	protected PasswordAuthentication getPasswordAuthentication() {
		String username = settings.user;
		String password = settings._password;
		return new PasswordAuthentication(username, password);
	}
}
