/*
 * Sends one email over SMTP per call to send. The constructor fixes the server, port, account and
 * the SSL and authentication choices, and optional timeouts can be set before sending. The full
 * send checks the sender and the first recipient, then builds a JavaMail Session: by hand with SSL
 * socket properties when SSL is on, otherwise through commons-email MultiPartEmail. It writes the
 * timeouts into that session, assembles a MIME message with optional text, HTML and file parts,
 * and hands it to Transport.send. The shorter overloads only adapt their arguments to the full
 * send.
 */
package app.ui;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.mail.ByteArrayDataSource;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.MultiPartEmail;

/**
 * SMTP client class to send email.
 */
public class SmtpMailer {
	private static final String HOST_KEY = "mail.smtp.host";
	private static final String PORT_KEY = "mail.smtp.port";
	private static final String AUTH_KEY = "mail.smtp.auth";
	private static final String CONNECT_TIMEOUT_KEY = "mail.smtp.connectiontimeout";
	private static final String TIMEOUT_KEY = "mail.smtp.timeout";
	private static final String SOCKET_FACTORY_CLASS_KEY = "mail.smtp.socketFactory.class";
	private static final String SOCKET_FACTORY_PORT_KEY = "mail.smtp.socketFactory.port";
	private static final String SOCKET_FACTORY_FALLBACK_KEY = "mail.smtp.socketFactory.fallback";
	private static final String SSL_SOCKET_FACTORY = "javax.net.ssl.SSLSocketFactory";
	private static final String TRUE_VALUE = "true";
	private static final String FALSE_VALUE = "false";
	private static final int CONNECT_TIMEOUT_MS = 30000; // 30 sec.
	private static final int TIMEOUT_MS = 30000; // 30 sec.
	
	private static final String MISSING_SENDER_MESSAGE = "Missing Sender Email Address";
	private static final String MISSING_RECEIVER_MESSAGE = "Missing Receiver Email Address";

	String user, _password;
	private String host;
	private Integer port;
	private boolean useSsl;
	private boolean authenticate;
	/**
	 * Null until the setters are called; getConnectTimeout and getTimeout fill in the defaults.
	 */
	private Integer connectTimeout;
	private Integer timeout;

	/**
	 * Construct the mailer with the account and the SMTP connection parameters.
	 * 
	 * @param username Account name used when authenticating
	 * @param password Account password used when authenticating
	 * @param serverName Hostname of the SMTP server
	 * @param port Port of the SMTP server
	 * @param useSsl If <code>true</code>, a SSL socket connection is opened. 
	 * IF this is false, a non-SSL connection is always opened.
	 * @param authenticate If <code>true</code>, the account is used to log in.
	 */
	public SmtpMailer(
			String username,
			String password,
			String serverName,
			Integer port,
			boolean useSsl,
			boolean authenticate) {
		this.user = username;
		this._password = password;
		this.host = serverName;
		this.port = port;
		this.useSsl = useSsl;
		this.authenticate = authenticate;
	}
	
	/**
	 * The value is autoboxed; a negative value is replaced by the 30-second default at send time.
	 */
	public void setConnectTimeout(int milliseconds) {
		this.connectTimeout = milliseconds;
	}
	
	public void setTimeout(int milliseconds) {
		this.timeout = milliseconds;
	}
	

	public void send(
			String sender,
			String[] to,
			String[] cc,
			String[] bcc,
			String subject,
			final String text,
			String[] attachmentPathnames) throws MessagingException {
		// Text-only form: it passes null HTML, so no HTML part is added.
		send(sender, to, cc, bcc, subject, text, null, attachmentPathnames);
	}
	
	/**
	 * Sends the email message. The attachments are looked up using <code>new FileDataSource(pathName)</code>
	 * 
	 * @param htmlContent Sent as HTML, not as text.
	 * @param attachmentPathnames Complete pathnames on a local drive. If <code>null</code> or blank, there
	 * are no attachments.
	 */
	public void send(
			String sender,
			String[] to,
			String[] cc,
			String[] bcc,
			String subject,
			String textContent,
			String htmlContent,
			String[] attachmentPathnames) throws MessagingException {
		if (isEmpty(sender))
			throw new MessagingException(MISSING_SENDER_MESSAGE);
		// Only the first entry is checked, so {"b", ""} passes while {"", "b"} is rejected.
		if (hasNoRecipients(to))
			throw new MessagingException(MISSING_RECEIVER_MESSAGE);
		
		Session session = null;
		MailAuthenticator auth = null;
		
		// Without authentication, auth stays null and neither session path gets an authenticator.
		if (authenticate) {	
			auth = new MailAuthenticator(this); 	        
		}

		if (useSsl) {
			Properties properties = new Properties();
			properties.put(HOST_KEY, host);
			// port must be non-null here; it is used both as the SMTP port and as the SSL socket
			// factory port.
			String  portNo = Integer.toString(port.intValue());
			properties.put(PORT_KEY, portNo);

			if (useSsl) {
				properties.put(SOCKET_FACTORY_CLASS_KEY, SSL_SOCKET_FACTORY);
				properties.put(SOCKET_FACTORY_PORT_KEY, portNo);
				// Setting fallback to false keeps JavaMail from dropping to a plain socket when
				// the SSL factory fails.
				properties.put(SOCKET_FACTORY_FALLBACK_KEY, FALSE_VALUE);
			}
			
			if (authenticate) {				
				properties.put(AUTH_KEY, TRUE_VALUE);
				session = Session.getInstance(properties, auth);
			} else {
				session = Session.getDefaultInstance(properties);
			}
		} else {

			MultiPartEmail mail = new MultiPartEmail();
			mail.setHostName(host);
			mail.setSmtpPort(port);
			
			if (authenticate) {
				mail.setAuthenticator(auth);
			}

			try {
				// commons-email builds the session from the host, port and authenticator; its
				// EmailException is rethrown as a MessagingException with the same text.
				session = mail.getMailSession();
			} catch (EmailException e) {
				e.printStackTrace();
				throw new MessagingException(e.getMessage());
			}
		}
		
		// Apply the connect and read timeouts to the session
		Properties p = session.getProperties();
		// Written into the session's own properties before any connection opens; a failure here is
		// printed and sending goes on.
		try {
			p.put(CONNECT_TIMEOUT_KEY, getConnectTimeout().toString());
			p.put(TIMEOUT_KEY, getTimeout().toString());
		} catch (Exception x) {
			x.printStackTrace();
		}
		
		Message msg = new MimeMessage(session);
		msg.setSentDate(new java.util.Date());

		msg.setFrom(new InternetAddress(sender));

		// toInternetAddresses returns null for an empty list, and JavaMail removes a header that
		// is set to null, so a missing CC or BCC list adds no header.
		msg.setRecipients(Message.RecipientType.TO, toInternetAddresses(to));
		msg.setRecipients(Message.RecipientType.CC, toInternetAddresses(cc));
		msg.setRecipients(Message.RecipientType.BCC, toInternetAddresses(bcc));

		msg.setSubject(subject);

		// Multi-part container class for body and any attachments
		Multipart multiPart = new MimeMultipart();

		// A part that fails to build is printed and left out, so the message can be sent without
		// its text or HTML.
		if (textContent != null) {
			MimeBodyPart textP = new MimeBodyPart();
			
			try {
				
				setPartContent(textContent, textP, "text/plain");
				multiPart.addBodyPart(textP);
			} catch (Exception mx) {
				mx.printStackTrace();
			}
		}
		
		if (htmlContent != null) {
			MimeBodyPart htmlP = new MimeBodyPart();
			
			try {
				setPartContent(htmlContent, htmlP, "text/html");
				multiPart.addBodyPart(htmlP);
			} catch (Exception mx) {
				mx.printStackTrace();
			}
		}
		
		// Add attachments
		if (!hasNoRecipients(attachmentPathnames)) {
			// Blank entries are skipped, and the whole list is skipped when its first entry is
			// blank, because hasNoRecipients checks only that entry.
			for (String path: attachmentPathnames) {
				if (isEmpty(path))
					continue;
				MimeBodyPart attach = new MimeBodyPart();
				FileDataSource ds = new FileDataSource(path);
				attach.setDataHandler(new DataHandler(ds));
				attach.setFileName(fileNameOf(path));
				multiPart.addBodyPart(attach);
			}
		}

		// Add the multi-part to the message
		msg.setContent(multiPart);

		// Send the messages
		Transport.send(msg);
	}
		
	private void setPartContent(
			String content,
			MimeBodyPart part,
			String mimetype) throws IOException, MessagingException {
		// Wraps the string in an in-memory data source tagged with the given MIME type, for
		// example "text/html".
		part.setDataHandler(
			new DataHandler(new ByteArrayDataSource(content, mimetype))
		);
	}
	
	public void send(
			String sender,
			String[] to,
			String[] cc,
			String[] bcc,
			String subject,
			String text,
			String attachmentPathname) throws MessagingException {
		// A null path becomes a one-element array holding null, which the full send treats as no
		// attachments.
		send(sender, to, cc, bcc, subject, text, new String[] { attachmentPathname });
	}
	
	private boolean isEmpty(String s) {
		return  s == null || s.length() == 0;
	}

	/**
	 * True for null, an empty array, or a null or empty first element; the later elements are not
	 * checked.
	 */
	private boolean hasNoRecipients(String[] recipients) {
		return  recipients == null || recipients.length == 0
				|| recipients[0] == null || recipients[0].length() == 0;
	}

	private InternetAddress[] toInternetAddresses(String[] recipients) throws MessagingException {
		InternetAddress[] ret = null;
		// Each entry is parsed by InternetAddress, which throws AddressException on bad syntax and
		// stops the send.
		if (!hasNoRecipients(recipients)) {
			ret = new InternetAddress[recipients.length];
			for (int i = 0; i < recipients.length; i++) {
				ret[i] = new InternetAddress(recipients[i]);
			}
		}
		
		return ret;
	}
	
	
	/**
	 * On Windows, or when os.name is missing, it tries the platform separator and then "/";
	 * elsewhere it uses only the separator. On Windows, "C:\dir\a.txt" has its last separator at
	 * index 6, so the name is "a.txt". "dir/a.txt" has no backslash, so it falls back to "/" and
	 * also gives "a.txt". A null or empty path gives "".
	 */
	private String fileNameOf(String pathname) {
		String ret = "";
		if (!isEmpty(pathname)) {
			String osName = System.getProperty("os.name", "Windows");
			if (osName.startsWith("Windows")) {

				int nameIndex = pathname.lastIndexOf(java.io.File.separator) + 1;
				if (nameIndex > 0) {
					ret = pathname.substring(nameIndex);
				}
				else {
					// maybe UNIX type paths?
					nameIndex = pathname.lastIndexOf("/") + 1;
					if (nameIndex > 0) {
						ret = pathname.substring(nameIndex);
					}
					else
						ret = pathname;
				}
			}
			else {
				int nameIndex = pathname.lastIndexOf(java.io.File.separator) + 1;
				if (nameIndex > 0)
					ret = pathname.substring(nameIndex);
				else
					ret = pathname;
			}
		}
		return ret;
	}

	
		
	/**
	 * Stores the default back into the field, so later calls also see 30000.
	 */
	private Integer getConnectTimeout() {
		if (connectTimeout == null || connectTimeout.intValue() < 0) {
			connectTimeout = CONNECT_TIMEOUT_MS;
		} 
		return connectTimeout;
	}
	
	private Integer getTimeout() {
		if (timeout == null || timeout.intValue() < 0) {
			timeout = TIMEOUT_MS;
		}
		
		return timeout;
	}
}
