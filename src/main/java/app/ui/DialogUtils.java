/*
 * Static helpers for the application's modal dialogs. Message, confirm, option and input dialogs
 * go straight to JOptionPane with the caller's component as parent. The error dialogs forward to
 * GuiUtils, except showConnectionError and showErrorDetails, which build their text here. Every
 * call blocks until the user closes the dialog. Some methods are aliases that behave like another
 * method.
 */
package app.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Message, question and input dialogs of the application, shown through JOptionPane and parented
 * on the given component. The error dialogs hand on to GuiUtils.
 */
public final class DialogUtils {

	/**
	 * The private constructor prevents instances; the class is used only through its static
	 * methods.
	 */
	private DialogUtils() {
	}

	public static void showMessageWithTitle(Component parent, String message, String title, int messageType) {
		// messageType is a JOptionPane constant such as ERROR_MESSAGE and chooses the icon.
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}

	/**
	 * Asks a question; returns the chosen option, such as JOptionPane.YES_OPTION.
	 */
	public static int showMessageWithTitle(Component parent, String message, String title, int optionType, int messageType) {
		return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
	}

	/**
	 * An optionType of -1 (DEFAULT_OPTION) shows an OK button only.
	 */
	public static int showOptionDialog(Component parent, Object message, String title, int optionType, int messageType) {
		// This calls showConfirmDialog, not JOptionPane.showOptionDialog, so no custom buttons are
		// possible; the result is one of the standard YES, NO, OK, CANCEL or CLOSED codes.
		return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
	}

	public static int showOptionDialog2(Component parent, Object message, String title, int optionType, int messageType) {
		// Gives the same result as showOptionDialog, which it calls directly.
		return showOptionDialog(parent, message, title, optionType, messageType);
	}

	/**
	 * Returns the index of the chosen option, or JOptionPane.CLOSED_OPTION.
	 */
	public static int showCustomOptionDialog(Component parent, Object message, String title, int optionType, int messageType, Icon icon, Object[] options, Object initialValue) {
		// With options null, JOptionPane picks the buttons from optionType; initialValue marks the
		// default button.
		return JOptionPane.showOptionDialog(parent, message, title, optionType, messageType, icon, options, initialValue);
	}

	public static void showMessage(Component parent, Object message) {
		// Uses JOptionPane's default title and its information icon.
		JOptionPane.showMessageDialog(parent, message);
	}

	public static void showMessage(Component parent, Object message, String title, int messageType) {
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}

	public static void showInfo(Component parent, Object message) {
		JOptionPane.showMessageDialog(parent, message, null, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * True when the user answers yes.
	 */
	public static boolean confirm(Component parent, String message, String title) {
		// Only YES_OPTION counts, so both No and closing the window give false.
		return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
	}

	public static int confirm(Component parent, Object message, String title, int optionType, int messageType) {
		return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
	}

	/**
	 * Returns the text entered, or null when the dialog is cancelled.
	 */
	public static String showInputDialog(Component parent, Object message, String title, int messageType) {
		return JOptionPane.showInputDialog(parent, message, title, messageType);
	}

	public static String showInputDialogWithDefault(Component parent, Object message, String title, int messageType, String initialValue) {
		// With no selection values JOptionPane shows a text field prefilled with initialValue and
		// returns the entered string or null, so the cast to String holds.
		return (String) JOptionPane.showInputDialog(parent, message, title, messageType, null, null, initialValue);
	}

	public static void showConnectionError(Component parent, Throwable t) {
		// t must not be null, because getMessage is called on it. Only the message is shown, never
		// the stack trace.
		JOptionPane.showMessageDialog(parent, t.getMessage(), Messages.get("DialogUtils.title-ConnectionError", "Connection Error"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Shows the message above the details, a collection of messages or an exception.
	 */
	public static void showErrorDetails(Component parent, String message, String title, Object details) {
		// message must not be null, because the StringBuilder(String) constructor throws on null.
		StringBuilder text = new StringBuilder(message);
		if (details instanceof Throwable) {
			// A throwable's stack trace is turned into text and passed through GuiUtils.firstLines
			// with a limit of 10 before it is appended.
			text.append('\n').append(GuiUtils.firstLines(GuiUtils.stackTraceToString((Throwable) details), 10));
		} else if (details instanceof Iterable) {
			// Each element goes on its own line. For example, a list of two warnings gives the
			// message followed by two lines.
			for (Object line : (Iterable) details)
				text.append('\n').append(line);
		} else if (details != null) {
			// Any other object is appended by its toString on one line; null details leave the
			// message alone.
			text.append('\n').append(details);
		}
		JOptionPane.showMessageDialog(parent, text.toString(), title, JOptionPane.ERROR_MESSAGE);
	}

	public static void showError(Component parent, Throwable t) {
		// Error display lives in GuiUtils; this and the next two methods only forward to it.
		GuiUtils.showError(parent, t);
	}

	public static void showErrorMessage(Component parent, String message) {
		GuiUtils.showErrorMessage(parent, message);
	}

	public static void showMessageInWindow(Component parent, String title, String message) {
		GuiUtils.showMessageInWindow(parent, title, message);
	}
}
