/*
 * Script command that sends an email through SmtpMailer. execute reads the script context,
 * connection profile and JDBC connection from the property store and returns without sending if
 * any of them is missing. It then requires a parameter array whose first element is a settings
 * string. executeSendMail parses that string into the params map, checks that host, to and from
 * are present, and copies each recognised key onto a MailMessage. It then passes the message's
 * fields to SmtpMailer.send.
 */
package app.ui;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public class SendMailCommand extends PropertyStringCodec
{
		/** Command name. */
		private static final String NAME = "SENDMAIL";

		private static final String DISPLAY_NAME = "sendMail";

		/** Request parameters */
		// ----------------------------------------------------------------------------------------------------

		/** SMTP Host. */
		public static final String HOST_PARAM = "Host";

		/** SMTP Port. */
		public static final String PORT_PARAM = "Port";

		/** Use SSL. */
		public static final String SSL_PARAM = "SSL";

		/** SMTP Server authentication. */
		public static final String AUTHENTICATION_PARAM = "Authentication";

		/** User id for SMTP server authentication. */
		public static final String USER_PARAM = "User";

		/** Password for SMTP server authentication. */
		public static final String PASSWORD_PARAM = "Password";

		/** Message recipients. */
		public static final String TO_PARAM = "To";

		/** Message CC recipients. */
		public static final String CC_PARAM = "CC";

		/** Message BCC recipients. */
		public static final String BCC_PARAM = "BCC";

		/** Message sender. */
		public static final String FROM_PARAM = "From";

		/** Message subject. */
		public static final String SUBJECT_PARAM = "Subject";

		/** Message text. */
		public static final String MESSAGE_PARAM = "Message";

		/** Message attachments. */
		public static final String ATTACHMENTS_PARAM = "Attachments";

		/** Validation messages */
		// ----------------------------------------------------------------------------------------------------

		/** Missing From and To messages. */
		public static final String MSG_MUST_SPECIFY_FROM_TO = Messages.get("CmdSendMail.Msg-MustSpecifyFromTo", "You must specify SMTP Host, From and To. (Ex: .sendMail 'host=mail.sender.example,from=me@sender.example,to=you@recipient.example').");

		/** Missing host message. */
		public static final String MSG_MUST_SPECIFY_HOST = Messages.get("CmdSendMail.Msg-MustSpecifyHost", "You must specify a SMTP Host. (Ex: host=mail.sender.example ).");

		/** Missing recipient message. */
		public static final String MSG_MUST_SPECIFY_RECIPIENT = Messages.get("CmdSendMail.Msg-MustSpecifyRecipient", "You must specify the message's recipient. (Ex: to=you@recipient.example ).");

		/** Missing sender message. */
		public static final String MSG_MUST_SPECIFY_SENDER = Messages.get("CmdSendMail.Msg-MustSpecifySender", "You must specify the message's sender. (Ex: from=me@sender.example ).");

		/**
		 * Taken from the property store on each execute; in this class they only decide whether a
		 * mail is sent.
		 */
		private ScriptEngine context;
		private ConnectionProfile connectionProperties;
		private Connection connection;

		/** Params */
		protected Map<String, String> params; // The params

		/**
		 * Default constructor.
		 */
		public SendMailCommand()
		{
			super();
		}

		/**
		 * Returns the command name.
		 */
		@Override
		public String getName()
		{
			return NAME;
		}

		/**
		 * Returns the display name of the command.
		 */
		public String getDisplayName()
		{
			return DISPLAY_NAME;
		}
		
		/**
		 * Sends a mail built from the command parameters.
		 */
		@Override
		public void execute(PropertyStore store, ExecutionResult3 results, Object[] params) throws Exception
		{
			this.context = (ScriptEngine) store.getProperty("system.context", null);
			this.connectionProperties = (ConnectionProfile) store.getProperty("system.connection_properties", null);
			this.connection = (Connection) store.getProperty("system.connection", null);

			// Missing system properties end the command silently, with no message shown and no
			// mail sent.
			if (context == null)
			{
				return; // no sql context
			}
			if (connectionProperties == null)
			{
				return; // no connection properties
			}
			if (connection == null)
			{
				return; // no connection
			}

			// Must have params
			if (params == null || params.length < 1)
			{
				throw new Exception(MSG_MUST_SPECIFY_FROM_TO);
			}
			
			executeSendMail(params);
		}

		/**
		 * Extracts parameters, builds the message and sends it.
		 * 
		 * @param allParams all command parameters
		 */
		protected void executeSendMail(Object[] allParams) throws Exception
		{
			// Only the first parameter is read, and it must be a String or this cast throws; the
			// parsed map replaces any map from an earlier run. Validation follows before the
			// message is built, so a missing host, recipient or sender fails with its own message
			// and nothing is sent.
			params = parseMap((String) allParams[0]);

			// Validate parameters and build message structure
			validateRequiredParams();
			MailMessage message = buildMailSettings();

			// The seventh send argument is always null here; the other arguments come straight
			// from the built message.
			new SmtpMailer(message.getUser(), message.getPassword(), message.getHost(), message.getPort(), message.isUseSSL(), message.isAuthenticate()).send(message.getFrom(), message.getTo(), message.getCc(), message.getBcc(), message.getSubject(),
					message.getMessage(), null, message.getAttachments());

		}

		/** Builds mail message from request parameters. */
		private MailMessage buildMailSettings()
		{
			MailMessage mail = new MailMessage();

			// Keys match case-insensitively, unknown keys are skipped, and absent keys leave the
			// MailMessage defaults in place.
			for (String key : params.keySet())
			{
				String param = params.get(key);

				if (key.equalsIgnoreCase(ATTACHMENTS_PARAM))
				{
					// List-valued keys are split by tokenize, and a null token list leaves the
					// field unset; To, CC and BCC follow the same pattern.
					List<String> arrayList = tokenize(param);

					if (arrayList != null)
					{
						mail.setAttachments(arrayList.toArray(new String[arrayList.size()]));
					}
				}
				else if (key.equalsIgnoreCase(AUTHENTICATION_PARAM))
				{
					mail.setAuthenticate(parseBoolean(param));
				}
				else if (key.equalsIgnoreCase(BCC_PARAM))
				{
					List<String> arrayList = tokenize(param);

					if (arrayList != null)
					{
						mail.setBcc(arrayList.toArray(new String[arrayList.size()]));
					}
				}
				else if (key.equalsIgnoreCase(CC_PARAM))
				{
					List<String> arrayList = tokenize(param);

					if (arrayList != null)
					{
						mail.setCc(arrayList.toArray(new String[arrayList.size()]));
					}
				}
				else if (key.equalsIgnoreCase(FROM_PARAM))
				{
					mail.setFrom(param);
				}
				else if (key.equalsIgnoreCase(HOST_PARAM))
				{
					mail.setHost(param);
				}
				else if (key.equalsIgnoreCase(MESSAGE_PARAM))
				{
					mail.setMessage(param);
				}
				else if (key.equalsIgnoreCase(PASSWORD_PARAM))
				{
					mail.setPassword(param);
				}
				else if (key.equalsIgnoreCase(PORT_PARAM))
				{
					// A non-numeric port is printed as a stack trace and then ignored, so the
					// message keeps its default port.
					try
					{
						if (param != null)
						{
							mail.setPort(Integer.parseInt(param));
						}
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
					}
				}
				else if (key.equalsIgnoreCase(SSL_PARAM))
				{
					mail.setUseSSL(parseBoolean(param));
				}
				else if (key.equalsIgnoreCase(SUBJECT_PARAM))
				{
					mail.setSubject(param);
				}
				else if (key.equalsIgnoreCase(TO_PARAM))
				{
					List<String> arrayList = tokenize(param);

					if (arrayList != null)
					{
						mail.setTo(arrayList.toArray(new String[arrayList.size()]));
					}
				}
				else if (key.equalsIgnoreCase(USER_PARAM))
				{
					mail.setUser(param);
				}
			}
			return mail;
		}

		private void validateRequiredParams() throws Exception
		{
			// Lookups use the lower-case names host, to and from, so these checks pass only if
			// parseMap stored the keys in lower case; a key spelled Host would be accepted by
			// buildMailSettings but would fail here.
			if (params.get(HOST_PARAM.toLowerCase()) == null)
			{
				throw new Exception(MSG_MUST_SPECIFY_HOST);
			}
			if (params.get(TO_PARAM.toLowerCase()) == null)
			{
				throw new Exception(MSG_MUST_SPECIFY_RECIPIENT);
			}
			if (params.get(FROM_PARAM.toLowerCase()) == null)
			{
				throw new Exception(MSG_MUST_SPECIFY_SENDER);
			}
		}
}
