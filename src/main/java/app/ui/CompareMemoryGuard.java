/*
 * Checks whether a file is small enough to load for a comparison and shows an out-of-memory dialog
 * when it is not. The dialog text is built once, when the class loads, from localized messages and
 * the shared out-of-memory message. checkFileSize compares the file's length against
 * MemoryException.availableMemory and calls showWarning when the file does not fit.
 */
package app.ui;

import java.awt.Component;
import java.io.File;

public class CompareMemoryGuard {
	public static final String MSG_FILE_TOO_LARGE = Messages.get(
			"DiffMemoryWarning.msgFileTooLarge", "File does not fit within Available Memory");

	public static final StringBuilder MEMORY_WARNING_TEXT = new StringBuilder();
	static {
		// The text is a newline, the low-memory message, another newline and then the shared
		// out-of-memory message.
		MEMORY_WARNING_TEXT.append("\n");
		MEMORY_WARNING_TEXT.append(Messages.get(
				"DiffMemoryWarning.msgLowMemory",
				"VERY LOW ON MEMORY, Files being compared are too large. Increase memory limit for the application and restart the application.\nAs a Java application, the application is limited to the memory allocated to the JVM at startup. You may change your \nsetting according to the Operating System you are working on.\n"));
		MEMORY_WARNING_TEXT.append("\n");
		MEMORY_WARNING_TEXT.append(MemoryException.outOfMemoryMessage);
	}

	/**
	 * The fileName argument becomes the dialog's detail heading, and the prebuilt warning text
	 * becomes its body.
	 */
	public static void showWarning(Component parent, String fileName) {
		DialogUtils
				.showErrorDetails(
						parent,
						fileName,
						Messages.get("DiffMemoryWarning.msgOutOfMemory",
								"Out of Memory Warning: Compare Tool"),
						MEMORY_WARNING_TEXT);
	}

	public static boolean checkFileSize(Component parent, File file) {
		boolean isValid = true;
		long availableMemory = MemoryException.availableMemory();
		// Equal sizes count as too large: a 512 MB file with 512 MB available shows the warning
		// and returns false.
		if (file.length() >= availableMemory) {
			showWarning(parent, MSG_FILE_TOO_LARGE);
			isValid = false;
		}
		return isValid;
	}

}
