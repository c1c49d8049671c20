package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Methods for generating the SQL scripts and writing the results back to output file(s) or the query editor.
 */
public class ScriptGeneratorWorker extends ThreadedTask {
	/**
	 * Prefix for buildIdentityInsert; the table name and ON or OFF follow it, separated by single
	 * spaces.
	 */
	private static final String _ID1 = "SET IDENTITY_INSERT";
	/**
	 * Answer codes used by the file checks. checkFilesAvailable returns false on NO and stops
	 * early with true on _STOP. Exceptions thrown here carry NO as their severity.
	 */
	protected final static int YES = 0x1;
	protected final static int _STOP = 0x2;
	protected final static int NO = 0x0;

	/**
	 * The main dialog
	 */
	protected ServerScriptGeneratorDialog dialog;
	/**
	 * Millis when the op began
	 */
	protected long start;
	/**
	 * The total number of scripts to generate
	 */
	protected int totalCount;
	/**
	 * The number of scripts processed so far.
	 */
	protected int processedCount;

	/**
	 * The writer where the generated text will be written.
	 */
	protected Writer _writer = null;
	/**
	 * Whether the script generation is still running.
	 */
	protected boolean running;
	/**
	 * The name of the file where output is to be written.
	 */
	protected String _fileName;
	/**
	 * The database connection used to generate the scripts.
	 */
	protected Connection _conn;

	protected ConnectionProfile schema;
	protected HashMap objectsByType;
	protected ArrayList<SchemaTextBuilder> results = new ArrayList<SchemaTextBuilder>();
	protected ArrayList<ServerObjectNode> selectedObjects;
	protected Iterator objectIterator;
	protected boolean saveToFiles;
	protected boolean toEditor;

	protected boolean includeHeader;
	protected String objectNames;
	protected boolean includeDrops;
	protected boolean includePermissions;
	protected boolean includeCreateText;
	protected boolean includeBody;
	protected boolean includeComments;
	protected String newline;
	protected TextEncoding encoding;
	protected String schemaFilter;
	protected boolean appendNewline;
	protected String statementSeparator;
	protected String scriptOptionA;
	protected String scriptOptionB;

	/**
	 * In single-file and editor mode, create text and bodies are gathered here during prepare and
	 * then written in one pass.
	 */
	protected StringBuilder prefixBuffer = new StringBuilder();
	protected StringBuilder bodyBuffer = new StringBuilder();
	protected StringBuilder scratchBuffer1 = new StringBuilder();
	protected StringBuilder scratchBuffer2 = new StringBuilder();
	protected StringBuilder scratchBuffer3 = new StringBuilder();
	protected StringBuilder scratchBuffer4 = new StringBuilder();
	protected StringBuilder scratchBuffer5 = new StringBuilder();
	protected StringBuilder scratchBuffer6 = new StringBuilder();
	protected StringBuilder scratchBuffer7 = new StringBuilder();
	protected StringBuilder scratchBuffer8 = new StringBuilder();
	protected StringBuilder scratchBuffer9 = new StringBuilder();
	protected StringBuilder scratchBuffer10 = new StringBuilder();
	protected StringBuilder scratchBuffer11 = new StringBuilder();
	protected StringBuilder scratchBuffer12 = new StringBuilder();
	protected StringBuilder scratchBuffer13 = new StringBuilder();

	public ScriptGeneratorWorker(ServerScriptGeneratorDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Prepares to generate scripts.
	 */
	@Override
	public void execute() throws TitledException3 {
		running = true;

		dialog.appendLog(Messages.get(
				"ServerScriptGeneratorWorker.Msg-ScriptGenerationStarted",
				"Script Generation started ... \n"));

		// Stop any open cell edit in the dialog before the run starts.
		dialog.stopCellEditing();

		final boolean saveToFiles = this.saveToFiles;
		final boolean toEditor = this.toEditor;

		dialog.removePreviewTab();

		// In single-file mode the file and its header are opened here. Editor mode gets a
		// StringWriter that prepare reads back. With neither flag, prepare opens one writer per
		// object instead.
		if (saveToFiles) {
			_writer = openWriterWithHeader(_fileName, encoding, includeHeader, objectNames, newline);
		} else if (toEditor) {
			_writer = createStringWriter();
		}

		start = System.currentTimeMillis();
		// Counts selected items in every type list. Progress reporting and the complete/cancelled
		// decision in prepare compare against this number.
		totalCount = countSelected();
		processedCount = 0;

		dialog.updateProgress(totalCount, processedCount);
		objectIterator = selectedObjects.iterator();
	}

	/**
	 * @return true if the operation should continue
	 */
	@Override
	public boolean isRetryable() {
		// Ends when every type node is consumed or running is cleared, for example by onFailure on
		// a NO-severity error.
		return objectIterator.hasNext() && running;
	}

	/**
	 * Generates scripts for all items of a specific object type.
	 */
	@Override
	public void onStart() {
		// Each call handles one type node and extracts all selected objects listed under its type.
		// Null or unselected type nodes produce no work.
		ServerObjectNode objectData = (ServerObjectNode)objectIterator.next();

		if (objectData != null && objectData.isSelected()) {
			ArrayList objects = (ArrayList)objectsByType.get(objectData.getType());

			if (objects != null) {
				// running is checked before each item, so a stop takes effect in the middle of a
				// type.
				for (Iterator iterator = objects.iterator(); iterator.hasNext() && running;)
					processItem(iterator);
			}
		}
	}

	/**
	 * Advances the iterator by exactly one item. Any exception is logged and swallowed, so the
	 * remaining items still run. A selected item counts as processed even when extraction returned
	 * null.
	 */
	public void processItem(Iterator iterator) {
		try {
			final ServerObjectNode objectData = (ServerObjectNode)iterator.next();

			if (objectData.isSelected()) {
				SchemaTextBuilder extractedInfo = extractObject(objectData);

				if (extractedInfo != null) {
					results.add(extractedInfo);
				} else {
					dialog.appendLog(Messages.getFormatted(
							"ServerScriptGeneratorWorker.Msg-FailedToExtract",
							"Failed to extract object: {0} at {1}\n",
							objectData.getName(), this.schema.getName()));
				}

				processedCount++;
				// Progress refresh is requested after every processed item.
				runOn(false, new ScriptGeneratorWorkerSuccessTask(this));
			}
		} catch (Exception e2) {
			dialog.appendLog(e2.getMessage());
		}
	}

	@Override
	public void onSuccess() {
		dialog.updateProgress(totalCount, processedCount);
		dialog.updateStatistics(start, processedCount, totalCount);
	}

	/**
	 * Single-destination mode writes create text in reverse result order, then bodies in result
	 * order. Otherwise one file is written per result.
	 */
	@Override
	public void prepare() throws IOException, TitledException3 {
		if (saveToFiles || toEditor) {
			for (SchemaTextBuilder lnfo : this.results) {
				if (includeBody) {
					bodyBuffer.append(lnfo.title);

					// A body that already ends in ';' gets only a newline when the separator is
					// ';', so the output never ends in ";;". "DROP TABLE t;" therefore stays
					// unchanged.
					if ((lnfo.title != null) &&
							lnfo.title.endsWith(";") && statementSeparator.equals(";")) {
						DbObjectInfo2.appendWithSeparator(bodyBuffer, "",
								newline, false);
					} else {
						DbObjectInfo2.appendWithSeparator(bodyBuffer, statementSeparator,
								newline, appendNewline);
					}
				}
			}

			// Reverse order puts the last extracted object's create text first.
			for (int i = (this.results.size() - 1); i >= 0; i--) {
				SchemaTextBuilder info = this.results.get(i);

				if (includeCreateText) {
					prefixBuffer.append(info.altTitle);
					DbObjectInfo2.appendWithSeparator(prefixBuffer, statementSeparator, newline,
							appendNewline);
				}
			}

			if (includeCreateText) {
				_writer.write(prefixBuffer.toString());
				_writer.write(newline);
			}

			if (includeBody) {
				// Line endings are normalized only in the bodies, not in the create text.
				_writer.write(replaceNewlinesIn(bodyBuffer, newline));
				_writer.write(newline);
			}

			_writer.flush();
			// The editor branch still reads its text after this close; StringWriter.close has no
			// effect on the buffer.
			_writer.close();
		} else {
			for (SchemaTextBuilder info : this.results) {
				_writer = openObjectWriter(
						(ServerObjectNode)info.getCar(), this.schema);

				if (includeCreateText) {
					_writer.write(info.altTitle);

					DbObjectInfo2.writeWithSeparator(_writer,
							statementSeparator, newline, appendNewline);
				}

				if (includeBody) {
					_writer.write(replaceNewlines(info.title, newline));

					if ((info.title != null) &&
							info.title.endsWith(";") &&
							statementSeparator.equals(";")) {
						DbObjectInfo2.writeWithSeparator(_writer, "",
								newline, false);
					} else {
						DbObjectInfo2.writeWithSeparator(_writer, statementSeparator,
								newline, appendNewline);
					}
				}

				_writer.flush();
				_writer.close();
			}
		}

		if (toEditor) {
			dialog.addPreviewTab();

			// Depends on _writer being the StringWriter created in execute.
			final StringBuffer buf = ((StringWriter)_writer).getBuffer();
			dialog.previewPane.setText(buf.toString());
			dialog.previewPane.setCaretPosition(0);
			dialog.goToNextStep();
		}

		dialog.updateStatistics(start, processedCount, this.totalCount);

		// Any shortfall against totalCount is reported as a cancellation, including stops caused
		// by running being cleared.
		if (processedCount < this.totalCount) {
			dialog.appendLog(Messages.get(
					"ServerScriptGeneratorWorker.Msg-OperationCancelled",
					"Operation Cancelled."));
		} else {
			dialog.appendLog(Messages.get(
					"ServerScriptGeneratorWorker.Msg-Complete",
					"Complete."));

			final int total = this.totalCount;
			dialog._statusLabel.setText(Messages.get(
					"ServerScriptGeneratorWorker.Label-Complete",
					"Complete."));
			dialog.progressBar.setMaximum(total);
			dialog.progressBar.setValue(total);
			dialog.progressBar.repaint();
			dialog.estimateLabel.setText(Messages.get(
					"ServerScriptGeneratorWorker.Msg-ZeroSeconds", "0 s"));
		}

		running = false; // Done. Just in case if it was cancelled
		dialog.closeButton.setText(Messages.get(
				"ServerScriptGeneratorWorker.Btn-Close",
				"Close"));
		dialog.previousButton.setEnabled(true);
	}

	@Override
	public void onFailure(Exception e) {
		// Only TitledException3 errors show a dialog. Severity NO also stops the run, while other
		// severities let it continue.
		e.printStackTrace();
		dialog.appendLog(e.getMessage());

		if (e instanceof TitledException3) {
			final TitledException3 err = (TitledException3)e;
			final int sev = err.getSeverity();
			DialogUtils.showMessageWithTitle(dialog,
					err.getMessage(), err.getTitle(), err.getSeverity());

			if (sev == NO)
				running = false;
		}
	}

	/**
	 * Extracts scripts for the specified object.
	 */
	protected SchemaTextBuilder extractObject(ServerObjectNode objectData) {
		// A null result is logged by processItem as a failed extraction.
		return objectData.loadDetails(includeDrops,
				includePermissions,
				schema,
				_conn,
				newline,
				statementSeparator,
				schemaFilter,
				scriptOptionA,
				scriptOptionB,
				false,
				appendNewline,
				includeComments);
	}

	/**
	 * Replaces '\n' occurances within the String object input with String object newline.
	 */
	private String replaceNewlines(String input,
			String newline) {
		// LF, CR and CRLF each become one newline, and null input yields "". With newline "\r\n",
		// "a\rb\r\nc\n" becomes "a\r\nb\r\nc\r\n".
		StringBuilder output = new StringBuilder();

		if (input != null) {
			char curChar = 0;
			char nextChar = 0;

			int len = input.length();

			for (int i = 0; i < len; i++) {
				curChar = input.charAt(i);

				switch (curChar) {
				case '\n':
					output.append(newline);
					break;
				case '\r':

					if (i == (len - 1)) {
						output.append(newline);
					} else {
						nextChar = input.charAt(i + 1);

						if (nextChar == '\n') {
							// Skip over the CR+LF pattern, replace with newline
							i++;
							output.append(newline);
						} else {
							// A single '\r' by itself
							output.append(newline);
						}
					}

					break;
				default:
					output.append(curChar);
				}
			}
		}

		return output.toString();
	}

	/**
	 * Replaces '\n' occurances within the string buffer inputBuffer with String object newline.
	 */
	private String replaceNewlinesIn(StringBuilder inputBuffer, String newline) {
		// Performs the same LF/CR/CRLF conversion as replaceNewlines, reading from a
		// StringBuilder.
		StringBuilder output = new StringBuilder();

		char curChar = 0;
		char nextChar = 0;
		int len = inputBuffer.length();

		for (int i = 0; i < len; i++) {
			curChar = inputBuffer.charAt(i);

			switch (curChar) {
			case '\n':
				output.append(newline);
				break;
			case '\r':

				if (i == (len - 1)) {
					output.append(newline);
				} else {
					nextChar = inputBuffer.charAt(i + 1);

					if (nextChar == '\n') {
						// Skip over the CR+LF pattern, replace with newline
						i++;
						output.append(newline);
					} else {
						// A single '\r' by itself
						output.append(newline);
					}
				}

				break;
			default:
				output.append(curChar);
			}
		}

		return output.toString();
	}

	/**
	 * Opens a writer to generate the SQL output file associated with the specified object.
	 */
	private OutputStreamWriter openObjectWriter(ServerObjectNode info,
			ConnectionProfile schema)
					throws TitledException3 {
		final String name = info.getName().trim();
		final String objectType = info.getType();

		// Colons are not allowed in file names
		final String fileName = name.replace(":", " ");

		StringBuilder scriptPath = new StringBuilder(_fileName);
		scriptPath.append(File.separator);
		scriptPath.append(objectType + "." + fileName);
		scriptPath.append(".sql");

		File objectFile = new File(scriptPath.toString());

		if (objectFile.exists()) {
			// If we do not have overwrite set in settings, do not overwrite existing file
			if (OptionSettings.getPropertyBool("scriptGenerator.overwrite", false) == false) {
				scriptPath =
						new StringBuilder(uniqueFileName(fileName));
				objectFile = new File(scriptPath.toString());
			}
		}

		OutputStreamWriter newWriter =
				createFileWriter(objectFile.getAbsolutePath(), encoding);

		if (includeHeader)
			writeHeader(newWriter, info.getType(), newline);

		return newWriter;
	}

	/**
	 * Tries _1, _2 and so on until a name does not exist, with no upper bound. For base "t" the
	 * first candidates are "t_1.sql" and "t_2.sql" in _fileName.
	 */
	private String uniqueFileName(String baseFileName) {
		String result = null;

		int count = 1;

		while (result == null) {
			StringBuilder scriptPath =
					new StringBuilder(_fileName);

			scriptPath.append(File.separator);
			scriptPath.append(baseFileName);
			scriptPath.append("_");
			scriptPath.append(Integer.toString(count++));
			scriptPath.append(".sql");

			File f = new File(scriptPath.toString());

			if (f.exists() == false)
				result = scriptPath.toString();
		}

		return result;
	}

	/**
	 * For ("T", true) this yields "SET IDENTITY_INSERT T ON" followed by the terminator.
	 */
	private String buildIdentityInsert(String tableName,
			boolean isStartTransaction, String newline,
			String statementSeparator, boolean appendNewline) {
		final String state = isStartTransaction ? "ON" : "OFF";

		final StringBuilder command = new StringBuilder();

		command.append(_ID1 + " " + tableName + " " + state);
		DbObjectInfo2.appendWithSeparator(command, statementSeparator, newline, appendNewline);

		return command.toString();
	}

	/**
	 * Writes a header to the start of the file.
	 */
	private static void writeHeader(OutputStreamWriter writer,
			String objectNames,
			String newline)
					throws TitledException3 {
		try {
			final String lineBreak = newline;
			// 12-hour clock with an AM/PM marker in local time, e.g. "Mar-05-2021 02:07:09 PM".
			final String timeStamp =
					new SimpleDateFormat("MMM-dd-yyyy hh:mm:ss a")
							.format(new Date());
			writer.write("/*" + lineBreak);
			writer.write(Messages.getFormatted(
					"ServerScriptGeneratorWorker.Msg-ScriptGeneratedBy",
					"Script generated by {0} {1} on {2}",
					ProductInfo.APP_NAME,
					ProductInfo.VERSION, timeStamp + lineBreak));
			writer.write(Messages.getFormatted(
					"ServerScriptGeneratorWorker.Msg-Objects",
					"Objects: {0}",
					objectNames
		   + lineBreak));

			writer.write("*/" + lineBreak);
		} catch (IOException ioex) {
			// Wrapped with severity NO, so onFailure stops the run.
			throw new TitledException3(Messages.get(
					"ServerScriptGeneratorWorker.Msg-IOException",
					"IO Exception while writing header"),
					Messages.get("ServerScriptGeneratorWorker.Title-IOException",
							"IO Exception"), NO, ioex);
		}
	}

	/**
	 * Opens and returns a writer to a new file. If header is true, a header
	 * will be written before the writer is returned.
	 */
	protected static OutputStreamWriter openWriterWithHeader(String fileName,
			TextEncoding encoding, boolean header, String objectNames,
			String newline)
					throws TitledException3 {
		// FileOutputStream without the append flag creates the file or truncates an existing one.
		OutputStreamWriter result = createFileWriter(fileName, encoding);

		if (header) {
			writeHeader(result, objectNames, newline);
		}

		return result;
	}

	/**
	 * Check if the files we need for this procedure are protected/writable, etc. If one
	 * cannot be saved, it throws an Exception with the reason.
	 *
	 * @throws TitledException3
	 */
	protected static boolean checkFilesAvailable(String fileName,
			ArrayList objectsToWrite, HashMap objectsByType,
			ConnectionProfile connProfile)
					throws TitledException3 {
		int result = YES;
		ArrayList objects;

		for (Iterator outerter = objectsToWrite.iterator(); outerter.hasNext();) {
			ServerObjectNode objInfo = (ServerObjectNode)outerter.next();

			if (objInfo != null) {
				if (objInfo.isSelected()) {
					objects = (ArrayList)objectsByType.get(objInfo.getType());

					if (objects != null) {
						for (Iterator inneriter = objects.iterator(); inneriter.hasNext();) {
							ServerObjectNode info = (ServerObjectNode)inneriter.next();

							if (info.isSelected()) {
								// ensureFileWritable either returns YES or throws, so failures
								// here arrive as exceptions.
								result = checkObjectFile(fileName, info, connProfile);

								if (result == NO)
									return false;
								// Immediately stop checking if user says stop
								else if (result == _STOP)
									return true;
							}
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * Checks whether the script file for the specified object can be written to.
	 */
	private static int checkObjectFile(String fileName,
			ServerObjectNode info,
			ConnectionProfile schema)
					throws TitledException3 {
		// Checked path is "<fileName>/<type>.<trimmed name>.sql", as written by openObjectWriter.
		StringBuilder scriptPath = new StringBuilder(fileName);
		scriptPath.append(File.separator);

		scriptPath.append(info.getType() + "." + info.getName().trim().replace(":", " "));
		scriptPath.append(".sql");

		final int result = ensureFileWritable(scriptPath.toString());

		return result;
	}

	/**
	 * Creates an empty StringWriter to hold the output for viewing in the editor.
	 */
	protected Writer createStringWriter() {
		return new StringWriter();
	}

	private static OutputStreamWriter createFileWriter(String fileName,
			TextEncoding encoding)
					throws TitledException3 {
		OutputStreamWriter result = null;

		try {
			final FileOutputStream fos = new FileOutputStream(new File(fileName));

			// A null encoding means the platform default charset. Any failure to open is reported
			// as the file being in use.
			if (encoding != null) {
				result = new OutputStreamWriter(fos, encoding.getCode());
			} else {
				result = new OutputStreamWriter(fos);
			}
		} catch (Exception ex) {
			throw new TitledException3(Messages.getFormatted(
					"ServerScriptGeneratorWorker.Msg-FileInUse",
					"The file '{0}' is currently in use.", fileName),
					Messages.get("ServerScriptGeneratorWorker.Title-FileName",
							"File Name"), NO, ex);
		}

		return result;
	}

	/**
	 * Ensure a file can be written to.
	 * <p>
	 * @param fname     the file name to check
	 * <p>
	 * @return {@link #YES}
	 * <p>
	 * @throws TitledException3
	 */
	protected static int ensureFileWritable(String fname)
			throws TitledException3 {
		// Order of checks: empty name, create parent directories, then read-only, directory and
		// lock probe. The last three apply only to existing files, so a missing file passes
		// without a trial open.
		if ((fname == null) || (fname.length() < 1)) {
			throw new TitledException3(Messages.get(
					"ServerScriptGeneratorWorker.Msg-SpecifyPath",
					"You must specify a path name to save the results."),
					Messages.get("ServerScriptGeneratorWorker.Title-FileNameCheck",
							"File Name"), NO);
		}

		File f = new File(fname);
		FileOutputStream fos = null;

		// Create any parent directories
		final File parent = f.getParentFile();

		if ((parent != null) && (parent.exists() == false)) {
			parent.mkdirs();
		}

		if (f.exists()) {
			if (f.canWrite() == false) {
				throw new TitledException3(Messages.getFormatted(
						"ServerScriptGeneratorWorker.Msg-AccessDenied",
						"The file '{0}' is read-only. Access was denied",
			   f.getAbsolutePath()),
				   Messages.get("ServerScriptGeneratorWorker.Title-AccessDenied",
						   "Access Denied"), NO);
			} else if (f.isDirectory()) {
				throw new TitledException3(Messages.getFormatted(
						"ServerScriptGeneratorWorker.Msg-FileIsDir",
						"The file '{0}' is a Directory.",
			   f.getAbsolutePath()),
				   Messages.get("ServerScriptGeneratorWorker.Title-InvalidFile",
						   "Invalid File"), NO);
			} else {
				/* Try to append to the file to make sure it's not locked.
				 * This might get called on multiple files, but if it works, no
				 * harm/cost done. If it fails, then the file cannot be written to.
				 */
				try {
					// Append mode probes for a lock without truncating the existing contents.
					fos = new FileOutputStream(fname, true);
				} catch (Exception ex) {
					throw new TitledException3(Messages.getFormatted(
							"ServerScriptGeneratorWorker.Msg-FileInUseCheck",
							"The file '{0}' is in use by another application and cannot be accessed.",
			 	     f.getAbsolutePath()),
				     Messages.get("ServerScriptGeneratorWorker.Title-OpenFileCheck",
								     "Open File"), NO);
				} finally {
					try {
						if (fos != null) {
							fos.close();
							fos = null;
						}
					} catch (Exception ignore) { // Do nothing
					}
				}
			}
		}

		return YES;
	}

	/**
	 * Returns the total number of items to be extracted.
	 */
	protected int countSelected() {
		// Null lists are skipped, but their elements must be non-null.
		int count = 0;

		for (Iterator allObjectsItr = objectsByType.values().iterator();
				allObjectsItr.hasNext();) {
			ArrayList objectList = (ArrayList)allObjectsItr.next();

			if (objectList != null) {
				for (Iterator objectItr = objectList.iterator();
						objectItr.hasNext();) {
					ServerObjectNode nf = (ServerObjectNode)objectItr.next();

					if (nf.isSelected())
						count++;
				}
			}
		}

		return count;
	}

}
