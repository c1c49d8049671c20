/*
 * Stores a mail message as a directory on disk and loads it back. write puts labelled header
 * lines, the plain body and an attachment list in a text file, puts the HTML body in a separate
 * file when there is one, and copies each existing attachment beside them. readMail reverses this:
 * it scans the text file line by line into sections, reads the HTML file if present, and treats
 * every other entry not named like one of the three reserved files as an attachment. The HTML body
 * is kept in the inherited reply-to property. Failures leave the public methods through
 * sneakyThrow, so those methods declare no checked exceptions.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MailMessage2 extends MailMessage {

    // Logger
	private static ServiceLogger log = ServiceLogger.getCallerLogger();

    ////
	// constants
	////

    private final static String fileNamePrefix = "torsalor130214CQmail.";

    /**
     * Name of the labelled text file that readMail requires in a mail directory; the text, HTML
     * and error file names share one prefix and are never treated as attachments.
     */
    final static String textFileName = fileNamePrefix + "text";

    final static String htmlFileName = fileNamePrefix + "html";

    final static String errorFileName = fileNamePrefix + "error";

    /**
     * Put before an attachment's file name when that name equals one of the three reserved file
     * names, so the copy cannot overwrite them.
     */
    private final static String attachmentPrefix = "attach.";

    /**
     * Alias names handed to the nine-argument constructor, returned by getAttachmentPaths and
     * passed with the attachments to FileAliasEntry.fromArrays in collectAttachments; readMail
     * does not set it.
     */
    private String[] attachmentPaths;

	////
	// file lines
	////

    private static final String fromHeader = "From:";

    /**
     * Header labels are matched by headerCode with exact, case-sensitive equality, and when read
     * they must be followed by whitespace or the end of the line to be recognised.
     */
    private static final String toHeader = "To:";

    private static final String ccHeader = "Cc:";

    private static final String bccHeader = "Bcc:";

    private static final String subjectHeader = "Subject:";

    private static final String plainTextHeader = "Plain-Text-Message:";

    private static final String htmlHeader = "HTML-Message:";

    /**
     * The label is written and matched exactly as spelled; if it changed, the attachment lines of
     * directories written earlier would be read as part of the plain body.
     */
    private static final String attachmentsHeader = "Attachements:";

    private static final String space = " ";

	////
	// delim
	////

	private static final String newline = MailUtils.getLineSeparator();

    private static final String blank = space;

    /**
     * Separator between addresses on a header line when reading; writing joins with a comma and a
     * space, and parseAddresses trims the space away.
     */
    private static final String listSeparator = ",";

	////
	// types
	////

    private static final int noneTag = 0;

    /**
     * Section codes returned by headerCode; noneTag means no section has started yet, so lines
     * before the first label are dropped.
     */
    private static final int fromTag = 1;

    private static final int toTag = 2;

    private static final int ccTag = 3;

	private static final int bccTag = 4;

    private static final int subjectTag = 5;

    private static final int plainTextTag = 6;

	/**
	 * The HTML label is recognised but never switches the section in readHeaders, because the HTML
	 * body lives in its own file.
	 */
	private static final int htmlTag = 7;

    private static final int attachmentsTag = 8;

    ////
	// constructors
	////

    public MailMessage2() {
        super();
    }

    public MailMessage2(
		String from,
		String[] to,
		String[] cc,
		String[] bcc,
		String subject,
		String message,
		String[] attachments) {

        this(from, to, cc, bcc, subject, message, attachments, null);
    }

	public MailMessage2(
		String from,
		String[] to,
		String[] cc,
		String[] bcc,
		String subject,
		String message,
		String[] attachments,
		String[] extraLines) {

		// Passes no HTML body and no attachment aliases to the full constructor.
		this(from, to, cc, bcc, subject, message, null, attachments, null);
	}

    public MailMessage2(
		String from,
		String[] to,
		String[] cc,
		String[] bcc,
		String subject,
		String message,
		String html,
		String[] attachments) {

		// Same as the full constructor with no attachment aliases.
		this(from, to, cc, bcc, subject, message, html, attachments, null);
    }

    public MailMessage2(
		String from,
		String[] to,
		String[] cc,
		String[] bcc,
		String subject,
		String message,
		String html,
		String[] attachments,
		String[] attachmentAliases) {

        super(from, to, cc, bcc, subject, message, html, attachments);
        // These aliases later name the attachment copies made by write.
        this.attachmentPaths = attachmentAliases;
    }

	/**
	 * Reports validate's outcome as a boolean; any exception it throws counts as invalid.
	 */
	public boolean isValid() {
		boolean result = true;

		try {
			validate();
		} catch (Exception ex) {
			result = false;
		}

		return result;
	}

	/**
	 * Collects every problem before throwing, so one MessageException names both, e.g. "[Mail-from
	 * not specified., Mail-to not specified.]" when sender and recipients are blank; subject and
	 * body are not required.
	 */
	public void validate() throws MessageException {
		List problems = new ArrayList();

		if (!hasFrom()) {
			problems.add("Mail-from not specified.");
		}

		if (!hasTo()) {
			problems.add("Mail-to not specified.");
		}

		if (!problems.isEmpty()) {
			throw new MessageException(problems.toString());
		}
	}

	////
	// read/write
	////

	public void write(File mailDir) {
		// A validation failure only logs a warning and the message is written anyway; any
		// throwable, checked IOExceptions included, leaves unchanged through sneakyThrow.
		try {
			if (mailDir == null) {
				throw new NullPointerException();
			}

			try {
				validate();
			} catch (Exception ex) {
				String mailDirName = mailDir.getAbsolutePath();
				log.warn("Invalid mail [" + mailDirName + "] written to disk - " + ex.getMessage());
			}

			// mkdirs also creates missing parent directories; if it fails, opening the text file
			// below throws instead.
			if (!mailDir.exists()) {
				mailDir.mkdirs();
			}

			File textFile = new File(mailDir, textFileName);
			// The HTML file is created only when the HTML body has non-blank text; otherwise
			// htmlWriter stays null and writeHtml does nothing.
			File htmlFile = hasHtml() ? new File(mailDir, htmlFileName) : null;

			FileWriter textWriter = null;
			FileWriter htmlWriter = null;

			try {
				textWriter = new FileWriter(textFile);
				htmlWriter = (htmlFile != null) ? htmlWriter = new FileWriter(htmlFile) : null;

				// This order fixes the layout readHeaders parses: five labelled header lines, then
				// the plain-text label and body, then the optional attachment list.
				writeFrom(textWriter);
				writeTo(textWriter);
				writeCc(textWriter);
				writeBcc(textWriter);
				writeSubject(textWriter);
				writePlainText(textWriter);
				// Returns only attachments that exist, so copyAttachments copies exactly the
				// entries listed in the file.
				List attachments = writeAttachments(textWriter);

				writeHtml(htmlWriter);
				copyAttachments(mailDir, attachments);
			} finally {
				// Each flush and close sits in its own try, so a failure on one writer does not
				// stop the others from being released.
				try {
					if (textWriter != null) {
						textWriter.flush();
					}
				} catch (Exception interest) {
				}

				try {
					if (textWriter != null) {
						textWriter.close();
					}
				} catch (Exception interest) {
				}

				try {
					if (htmlWriter != null) {
						htmlWriter.flush();
					}
				} catch (Exception interest) {
				}

				try {
					if (htmlWriter != null) {
						htmlWriter.close();
					}
				} catch (Exception interest) {
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

    /**
     * Loads with validation, so a directory lacking a sender or recipients fails after its fields
     * have already been set.
     */
    public void load(File mailDir) {
        readMail(mailDir, true);
	}

    // Load a mail message from a folder
    public void readMail(File mailDir, boolean validate) {
		// Fields are overwritten in place as each file is parsed, so a failure partway, for
		// example while reading the HTML file, leaves the object partly loaded.
		try {
			if (mailDir == null) {
				throw new NullPointerException();
			}

			if (!mailDir.exists()) {
				throw new IllegalArgumentException("Mail directory not found [" + mailDir.getAbsolutePath() + "]");
			}

			if (!mailDir.isDirectory()) {
				throw new IllegalArgumentException("Not a mail directory [" + mailDir.getAbsolutePath() + "]");
			}

			File textFile = new File(mailDir, textFileName);

			// The text file is mandatory; the HTML file is optional.
			if (!textFile.exists()) {
				throw new MessageException("Mail file not found [" + textFile.getAbsolutePath() + "]");
			}

			// Slot 0 holds the text file and slot 1 the HTML file or null; the loop index picks
			// the parser, so this order matters.
			File[] mailFiles = new File[2];
			mailFiles[0] = textFile;
			mailFiles[1] = null;

			File htmlFile = new File(mailDir, htmlFileName);

			if (htmlFile.exists()) {
				mailFiles[1] = htmlFile;
			}

			for (int i = 0; i < mailFiles.length; i++) {
				File mailFile = mailFiles[i];

				if (mailFile == null) {
					continue;
				}

				FileInputStream inputStream = null;
				InputStreamReader inputReader = null;
				BufferedReader reader = null;

				try {
					inputStream = new FileInputStream(mailFile);
					inputReader = new InputStreamReader(inputStream);
					reader = new BufferedReader(inputReader);

					switch (i) {
						case 0	:
							readHeaders(reader);
							break;

						case 1	:
							readHtml(reader);
							break;
					}
				} catch (IOException ex) {
					log.error("Error reading mail file [" + mailFile.getAbsolutePath() + "]");

					// Rethrown after logging; the outer catch passes it on unchecked.
					throw ex;
				} finally {
					try {
						if (reader != null) {
							reader.close();
						}
					} catch (Exception interest) {
					}

					try {
						if (inputReader != null) {
							inputReader.close();
						}
					} catch (Exception interest) {
					}

					try {
						if (inputStream != null) {
							inputStream.close();
						}
					} catch (Exception interest) {
					}
				}
			}

			// attachments
			loadAttachments(mailDir);

			// validate
			try {
				// Validation runs after attachments are loaded; with validate false, a message
				// lacking a sender or recipients is accepted.
				if (validate) {
					validate();
				}
			} catch (Exception ex) {
				log.error("Invalid mail [" + mailDir.getAbsolutePath() + "] read into memory - " + ex.getMessage());
				throw ex;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public String[] getAttachmentPaths() {
		return attachmentPaths;
	}

	/**
	 * Appends a timestamped entry to the error file: a line of "==> " plus the current Date text,
	 * then the error on the next line. A null argument raises NullPointerException, and the
	 * directory is created if missing.
	 */
	static void appendErrorLog(File mailDir, String error) throws IOException {
		if ((mailDir == null) || (error == null)) {
			throw new NullPointerException();
		}

		if (!mailDir.exists()) {
			mailDir.mkdirs();
		}

		// error file
		File errorFile = new File(mailDir, errorFileName);

		FileWriter writer = null;

		try {
			// The true flag opens in append mode, so earlier entries are kept.
			writer = new FileWriter(errorFile, true);

			String oleTimeMark = "==> " + (new Date().toString());
			String errorLine = error;

			writer.write(oleTimeMark + newline);
			writer.write(errorLine + newline);
		} finally {
			try {
				if (writer != null) {
					writer.flush();
				}
			} catch (Exception ex) {
			}

			try {
				if (writer != null) {
					writer.close();
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Prints the message to standard output in roughly the text-file layout, with each label line
	 * prefixed "--> " and the bodies printed as they are; a null body prints nothing.
	 */
	public void dump() {
		String dumpLinePrefix = "--> ";
		String endLinePrining = null;

		// from
		System.out.println(dumpLinePrefix + fromLine());

		// to
		System.out.println(dumpLinePrefix + toLine());

		// cc
		System.out.println(dumpLinePrefix + ccLine());

		// bcc
		System.out.println(dumpLinePrefix + bccLine());

		// subject
		System.out.println(dumpLinePrefix + subjectLine());

		// plain text message
		System.out.println(dumpLinePrefix + plainTextHeader);

		// plain message
		endLinePrining = getMessage();

		if (endLinePrining != null) {
			System.out.println(endLinePrining);
		}

		// html message
		System.out.println(dumpLinePrefix + htmlHeader);

		// The HTML body is held in the reply-to property, the same one hasHtml and writeHtml read.
		endLinePrining = getReplyTo();

		if (endLinePrining != null) {
			System.out.println(endLinePrining);
		}

		// attachments
		System.out.println(dumpLinePrefix + attachmentsHeader);
		// Only attachments that exist on disk are listed; missing ones are logged.
		List attachments = collectAttachments();

		for (Iterator iterator = attachments.iterator(); iterator.hasNext(); ) {
			FileAliasEntry attachmentEntry = (FileAliasEntry) iterator.next();

			System.out.println("  " + attachmentEntry.toString());
		}
	}

	/**
	 * A null sender becomes an empty string, giving "From: " with a trailing space.
	 */
	private String fromLine() {
		String fromPrefix = fromHeader;
		String caption = convertString(getFrom());
		String dialog = fromPrefix + blank + caption;

		return dialog;
	}

	/**
	 * Recipients are joined with a comma and a space and nulls are skipped, e.g. {"a@x", null,
	 * "b@x"} gives "To: a@x, b@x".
	 */
	private String toLine() {
		String toPrefix = toHeader;
		String caption = joinAddresses(getTo());
		String dialog = toPrefix + blank + caption;

		return dialog;
	}

	private String ccLine() {
		String ccPrefix = ccHeader;
		String caption = joinAddresses(getCc());
		String dialog = ccPrefix + blank + caption;

		return dialog;
	}

	private String bccLine() {
		String bccPrefix = bccHeader;
		String caption = joinAddresses(getBcc());
		String dialog = bccPrefix + blank + caption;

		return dialog;
	}

	private String subjectLine() {
		String subjectPrefix = subjectHeader;
		String caption = convertString(getSubject());
		String dialog = subjectPrefix + blank + caption;

		return dialog;
	}

	/**
	 * Builds entries through FileAliasEntry.fromArrays from the attachment paths and alias names.
	 * Entries failing isValid are dropped silently and those failing exists are dropped with a
	 * warning; the rest keep their order.
	 */
	private List<FileAliasEntry> collectAttachments() {
		List attachments = FileAliasEntry.fromArrays(getAttachments(), getAttachmentPaths());
		List result = new ArrayList();

		for (Iterator iterator = attachments.iterator(); iterator.hasNext(); ) {
			FileAliasEntry attachmentEntry = (FileAliasEntry) iterator.next();

			if (attachmentEntry.isValid()) {
				if (attachmentEntry.exists()) {
					result.add(attachmentEntry);
				} else {
					log.warn("Error locating mail attachment [" + attachmentEntry.getPath() + "], ignored");
				}
			}
		}

		return result;
	}

	////
	// write
	////

	private void writeFrom (FileWriter writer) throws IOException {
		String fromLine = fromLine();
		writer.write(fromLine + newline);
	}

	private void writeTo (FileWriter writer) throws IOException {
		String toLine = toLine();
		writer.write(toLine + newline);
	}

	private void writeCc (FileWriter writer) throws IOException {
		String ccLine = ccLine();
		writer.write(ccLine + newline);
	}

	private void writeBcc (FileWriter writer) throws IOException {
		String bccLine = bccLine();
		writer.write(bccLine + newline);
	}

	private void writeSubject (FileWriter writer) throws IOException {
		String subjectLine = subjectLine();
		writer.write(subjectLine + newline);
	}

	/**
	 * The body is written without a trailing line separator; the separator writeAttachments writes
	 * first ends it, and with no attachments the file ends without one.
	 */
	private void writePlainText(FileWriter writer) throws IOException {
		String plainTextCaption = plainTextHeader;
		String message = getMessage();

		writer.write(plainTextCaption + newline);
		writer.write(convertString(message));
	}

	/**
	 * A null writer means no HTML file was opened for this message.
	 */
	private void writeHtml(FileWriter writer) throws IOException {
		if (writer == null) {
			return;
		}

		String htmlMessage = getReplyTo();

		writer.write(convertString(htmlMessage));
	}

	/**
	 * Writes nothing when no attachment survives collectAttachments. Otherwise it writes a line
	 * separator, the label line, then one entry per line indented by two spaces, with separators
	 * only between entries; for two entries that is separator, label, separator, "  " + first,
	 * separator, "  " + second.
	 */
	private List<FileAliasEntry> writeAttachments(FileWriter writer) throws IOException {
		List attachments = collectAttachments();

		if (!attachments.isEmpty()) {
			writer.write(newline);

			String attachmentsCaption = attachmentsHeader;

			writer.write(attachmentsCaption + newline);

			String prefix = "";
			String attachmentPrefix = "  ";

			for (Iterator iterator = attachments.iterator(); iterator.hasNext(); ) {
				FileAliasEntry attachmentEntry = (FileAliasEntry) iterator.next();
				writer.write(prefix + attachmentPrefix + attachmentEntry.toString());

				prefix = newline;
			}
		}

		return attachments;
	}

	/**
	 * Copies each attachment into the mail directory under its alias name when it has one,
	 * otherwise under its own name, replacing any file already there.
	 */
	private void copyAttachments(File mailDir, List<FileAliasEntry> attachments) {
		try {
			if (attachments.isEmpty()) {
				return;
			}

			for (Iterator iterator = attachments.iterator(); iterator.hasNext(); ) {
				FileAliasEntry attachmentEntry = (FileAliasEntry) iterator.next();

				// copy
				File attachmentFile = new File(attachmentEntry.getPath());
				String attachmentFileName = attachmentEntry.getName();

				if (attachmentEntry.hasAlias()) {
					attachmentFileName = attachmentEntry.getAliasName();
				}

				// avoid overwriting the mail's own files
				if (isReservedFileName(attachmentFileName)) {
					// For example, an attachment named like the text file is saved as "attach."
					// followed by that name, so readMail still finds the real text file and
					// loadAttachments picks up the renamed copy.
					attachmentFileName = attachmentPrefix + attachmentFileName;
				}

				File mailFile = new File(mailDir, attachmentFileName);

				FileInputStream fileStream = null;
				FileOutputStream saveStream = null;

				try {
					fileStream = new FileInputStream(attachmentFile);
					saveStream = new FileOutputStream(mailFile);
					byte[] chunkData = new byte[4096];
					int chunkHead = 0;	// begins at zero

					// read returns the number of bytes actually filled, which can be fewer than
					// 4096, or -1 at the end; only that count is written.
					while ((chunkHead = fileStream.read(chunkData)) != -1) {
						saveStream.write(chunkData, 0, chunkHead);
					}
				} catch (IOException ex) {
					log.error("Error copying mail attachment [" + attachmentFile.getAbsolutePath() + "]");
					// Logged here and rethrown unchecked by the outer catch; attachments copied
					// earlier stay on disk.
					throw ex;
				} finally {
					try {
						if (fileStream != null) {
							fileStream.close();
						}
					} catch (Exception ex) {
					}

					try {
						if (saveStream != null) {
							saveStream.flush();
						}
					} catch (Exception ex) {
					}

					try {
						if (saveStream != null) {
							saveStream.close();
						}
					} catch (Exception ex) {
					}
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	////
	// util
	////

	private String convertString(String string) {
		// Maps null to an empty string, so headers and bodies never print "null".
		String result = (string == null) ? "" : string;

		return result;
	}

	private String joinSpaced(String[] tokens) {
		return join(tokens, space);
	}

	String joinAddresses(String[] addresses) {
		return join(addresses, ", ");
	}

	private String join(String[] tokens, String separator) {
		// A null or empty array gives an empty string; null elements are skipped, and the
		// separator goes only between included elements.
		String result = "";

		if ((tokens != null) && (tokens.length > 0)) {
			String prefix = "";

			for (int i = 0; i < tokens.length; i++) {
				String caption = tokens[i];

				if (caption == null) {
					continue;
				}

				result += (prefix + caption);
				prefix = separator;
			}
		}

		return result;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so the compiler accepts rethrowing
		// a checked exception; the erased cast does nothing at runtime and the original throwable
		// propagates. The RuntimeException return type only lets callers write throw
		// sneakyThrow(...); the method never returns.
		throw (T) thrown;
	}

	////
	// read
	////

	// read headers
	private void readHeaders(BufferedReader reader) throws IOException {
		// Lines are sorted into one list per section by the most recent label seen. A label counts
		// only as the first whitespace-separated token, so a body line beginning with, say, "To:"
		// starts a new To section.
		List froms = new ArrayList();
		List tos = new ArrayList();
		List ccs = new ArrayList();
		List bccs = new ArrayList();

		List subjects = new ArrayList();

		List plainTextMessages = new ArrayList();
		List attachmentLines = new ArrayList();

		int conditionType = noneTag;
		List conditionTagStore = null;

		String line = null;

		while ((line = reader.readLine()) != null) {
			String firstToken = firstToken(line);

			if (firstToken != null) {
				int deducedConditionType = headerCode(firstToken);

				// An HTML label does not change the current section, so that line, label included,
				// stays in whichever section was active.
				if ((deducedConditionType != noneTag) &&
					(deducedConditionType != htmlTag)) {
					conditionType = deducedConditionType;
					// Removes the label and keeps the rest: "To: a@x" becomes " a@x", and the bare
					// plain-text label line becomes empty, which joinBody then drops. The label is
					// treated as a regular expression, and the current labels contain no special
					// characters.
					line = line.replaceFirst(firstToken, "");
				}
			}

			conditionTagStore = null;

			switch (conditionType) {
				case plainTextTag	:
					conditionTagStore = plainTextMessages;
					break;

				case attachmentsTag:
					conditionTagStore = attachmentLines;
					break;

				case fromTag	:
					conditionTagStore = froms;
					break;

				case toTag:
					conditionTagStore = tos;
					break;

				case ccTag:
					conditionTagStore = ccs;
					break;

				case bccTag:
					conditionTagStore = bccs;
					break;

				case subjectTag:
					conditionTagStore = subjects;
					break;
			}

			// Lines in no section, including those before the first label, are discarded;
			// attachment lines are not parsed here, because readMail rebuilds attachments from the
			// directory listing.
			if (conditionTagStore != null) {
				conditionTagStore.add(line);
			}
		}

		parseFrom(froms);
		parseTo(tos);
		parseCc(ccs);
		parseBcc(bccs);

		parseSubject(subjects);

		parsePlainText(plainTextMessages);
	}

	// read html message
	private void readHtml(BufferedReader reader) throws IOException {
		// Reads every line of the HTML file; parseHtml joins them with the line separator and
		// trims the result, so leading and trailing whitespace is lost.
		List messages = new ArrayList();
		String line = null;

		while ((line = reader.readLine()) != null) {
			messages.add(line);
		}

		parseHtml(messages);
	}

	////
	// parse
	////

	private void parseFrom(List<String> froms) {
		// Only the first parsed address becomes the sender, and extra ones are warned about and
		// dropped; with no From line the sender is null.
		String[] addresses = parseAddresses(froms);
		String from = null;

		if (addresses != null) {	// Take the first sender
			from = addresses[0];

			if (addresses.length > 1) {
				log.warn("Mail-from containing 2 or more senders, the first one is used and the rest of them are ignored. " + froms.toString());
			}
		}

		setFrom(from);
	}

	private void parseTo(List<String> tos) {
		String[] addresses = parseAddresses(tos);

		// null when the section is absent or holds no addresses.
		setTo(addresses);
	}

	private void parseCc(List<String> ccs) {
		String[] addresses = parseAddresses(ccs);

		setCc(addresses);
	}

	private void parseBcc(List<String> bccs) {
		String[] addresses = parseAddresses(bccs);

		setBcc(addresses);
	}

	private void parseSubject(List<String> subjects) {
		// Subject lines are joined with a single space and trimmed; with no Subject line the
		// subject is null.
		String subject = joinLines(subjects, space);

		setSubject(subject);
	}

	private void parsePlainText(List<String> messages) {
		// true drops the empty remainder of the label line.
		String plainMessage = joinBody(messages, true);

		setMessage(plainMessage);
	}

	private void parseHtml(List<String> messages) {
		String htmlMessage = joinBody(messages, false);

		setReplyTo(htmlMessage);
	}

	private void loadAttachments(File mailDir) {
		// Every directory entry except the three reserved files becomes an attachment by absolute
		// path, subdirectories included, in listFiles order, which is unspecified. With no
		// candidates the attachments are set to null.
		List attachmentPaths = new ArrayList();
		File[] files = mailDir.listFiles();

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];

				if (isAttachmentCandidate(file)) {
					attachmentPaths.add(file.getAbsolutePath());
				}
			}
		}

		String[] paths = attachmentPathsOf(attachmentPaths);
		setAttachments(paths);
	}

	////
	// parse base
	////

	private String joinLines(List<String> lines, String delim) {
		// Returns null for a null or empty list; otherwise the lines joined by delim, with the
		// whole result trimmed, so blank lines at either end disappear.
		String result = null;

		if ((lines != null) && !lines.isEmpty()) {
			String prefix = "";
			StringBuffer putter = new StringBuffer();

			for (Iterator iterator = lines.iterator(); iterator.hasNext(); ) {
				String line = (String) iterator.next();
				putter.append(prefix + line);
				prefix = delim;
			}

			result = putter.toString().trim();
		}

		return result;
	}

	private String joinBody(List<String> lines, boolean ignoreFirstEmptyLine) {
		String result = null;

		if ((lines != null) && !lines.isEmpty()) {
			if (ignoreFirstEmptyLine) {
				// Removes the first element from the caller's list when it is blank, which changes
				// that list.
				String firstLine = lines.get(0);

				if (!hasText(firstLine)) {
					lines.remove(0);
				}
			}

			String joinDelim = newline;
			result = joinLines(lines, joinDelim);
		}

		return result;
	}

	private String[] parseAddresses(List<String> lines) {
		String[] result = null;

		// Each line is split on commas; pieces are trimmed, blank ones skipped, and exact
		// duplicates dropped while first-seen order is kept. Example: lines " a@x, b@x" and "a@x,"
		// give {"a@x", "b@x"}; null is returned when no address remains.
		if ((lines != null) && !lines.isEmpty()) {
			List addresses = new ArrayList();

			for (Iterator iterator = lines.iterator(); iterator.hasNext(); ) {
				String line = (String) iterator.next();
				String[] temp = null;
				String splitChar = listSeparator;

				temp = line.split(splitChar);

				if (temp == null) {
					continue;
				}


				for (int i = 0; i < temp.length; i++) {
					String address = temp[i];

					// address could be empty
					if (hasText(address)) {
						address = address.trim();

						if (!addresses.contains(address)) {
							addresses.add(address);
						}
					} else {
						// do nothing
					}
				}
			}

			int addressCount = addresses.size();

			if (addressCount > 0) {
				result = new String[addressCount];

				for (int i = 0; i < addressCount; i++) {
					result[i] = (String) addresses.get(i);
				}
			}
		}

		return result;
	}

	private String[] attachmentPathsOf(List<String> paths) {
		String[] result = null;

		// Keeps trimmed non-blank paths in order and returns null when none remain.
		if ((paths != null) && !paths.isEmpty()) {
			List validPaths = new ArrayList();

			for (Iterator iterator = paths.iterator(); iterator.hasNext(); ) {
				String path = (String) iterator.next();

				if (hasText(path)) {
					validPaths.add(path.trim());
				}
			}

			int pathCount = validPaths.size();

			if (pathCount > 0) {
				result = new String[pathCount];

				for (int i = 0; i < pathCount; i++) {
					result[i] = (String) validPaths.get(i);
				}
			}
		}

		return result;
	}

   private String firstToken(String line) {
		String result = null;
		// Returns the first run of non-whitespace characters, or null for a null or blank line: "
		// Cc:  a@x" gives "Cc:", but "Cc:a@x" gives "Cc:a@x", which matches no label.
		String content = (line == null) ? "" : line.trim();
		int length = content.length();

		if (length > 0) {
			String[] tokens = content.split("\\s");

    		for (int i = 0; i < tokens.length; i++) {
    			String token = tokens[i];

    			if (token.length() <= 0) {
    				continue;
    			}

    			result = token;
    			break;
    		}
		}

		return result;
    }

    private int headerCode(String content) {
        // Exact, case-sensitive comparison; anything else yields noneTag.
        int code = noneTag;

		if (content.equals(fromHeader)) {
			code = fromTag;
		} else if (content.equals(toHeader)) {
			code = toTag;
		} else if (content.equals(ccHeader)) {
			code = ccTag;
		} else if (content.equals(bccHeader)) {
			code = bccTag;
		} else if (content.equals(subjectHeader)) {
			code = subjectTag;
		} else if (content.equals(plainTextHeader)) {
			code = plainTextTag;
		} else if (content.equals(htmlHeader)) {
			code = htmlTag;
		} else if (content.equals(attachmentsHeader)) {
			code = attachmentsTag;
		}

        return code;
    }

	////
	// interrogate
	////

    private boolean hasFrom() {
        return hasText(getFrom());
    }

    private boolean hasTo() {
        // True when at least one recipient is non-blank; null or blank entries alone don't count.
        return anyNonBlank(getTo());
    }

    private boolean hasSubject() {
        return hasText(getSubject());
    }

    private boolean hasContent() {
        return hasPlainText() || hasHtml();
	}

    private boolean hasPlainText() {
        return hasText(getMessage());
    }

    private boolean hasHtml() {
        // Whether HTML is present is judged from the reply-to property.
        return hasText(getReplyTo());
    }

    private boolean hasText(String content) {
        // Null, empty and whitespace-only strings all count as having no text.
        String msg = (content == null) ? "" : content.trim();
        int length = msg.length();

        return (length > 0);
    }

	private boolean anyNonBlank(String[] contents) {
		boolean result = false;

		if ((contents != null) && (contents.length > 0)) {
			String[] temp = contents;

			for (int i = 0; i < temp.length; i++) {
				String content = temp[i];

				if (hasText(content)) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	private boolean isAttachmentCandidate(File file) {
		// Any non-null file qualifies unless its name is reserved; directories are not excluded.
		boolean result = false;

		if (file != null) {
			result = true;

			String fileName = file.getName();

			if (isReservedFileName(fileName)) {
				result = false;
			}
		}

		return result;
	}

	private boolean isReservedFileName(String fileName) {
		// Exact, case-sensitive match against the text, HTML and error file names.
		boolean result = false;

		if (fileName != null) {
			if (fileName.equals(textFileName) || fileName.equals(htmlFileName) || fileName.equals(errorFileName)) {
				result = true;
			}
		}

		return result;
	}
}
