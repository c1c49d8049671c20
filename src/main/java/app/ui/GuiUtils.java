/*
 * Static helpers shared by the Swing UI code: closing resources quietly, file and properties I/O,
 * message and confirm dialogs, key bindings, tree and table tweaks, string and colour helpers, and
 * dispatch onto the event dispatch thread. The one piece of shared state is errorLogger, set when
 * the class initializes and used by showError, saveProperties, loadProperties, invokeAndWaitOnEdt
 * and checkEdt. The print helpers build a text and pass it to logCaller, which reads the current
 * stack to prefix the caller's class and method before writing to standard output. The dialog
 * helpers first walk up the component tree to find an owner window, then build a JOptionPane
 * dialog for it.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseListener;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoManager;

public class GuiUtils {

	/**
	 * Assigned once in the static block below when the class initializes; every method here that
	 * logs a failure shares it.
	 */
	private static ServiceLogger errorLogger;

	static {
		errorLogger = ServiceLogger.getCallerLogger();
	}

	/**
	 * Stored text for boolean properties. getBooleanProperty compares against TRUE_TEXT exactly,
	 * so "TRUE" or "yes" read back as false.
	 */
	private static final String TRUE_TEXT = "true";
	private static final String FALSE_TEXT = "false";
	
	/**
	 * A null argument is ignored and any exception from close is swallowed. This lets it sit in
	 * finally blocks without a close failure replacing the exception already in flight.
	 */
	public static void closeQuietly(AutoCloseable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same null-tolerant, exception-swallowing pattern as closeQuietly, typed for JDBC result
	 * sets; the two overloads below do the same for statements and connections.
	 */
	public static void close(ResultSet resultSet) {
		try {
			if (resultSet != null) {
				resultSet.close();
			}
		} catch (Exception e2) {
		}
	}

	public static void close(Statement statement) {
		try {
			if (statement != null) {
				statement.close();
			}
		} catch (Exception e) {
		}
	}

	public static void close(Connection connection) {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * An interrupt ends the wait early and is not reported to the caller.
	 */
	public static void sleep(int millis) {
		try {
			Thread.currentThread().sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Returns false when file is null, when the deletion fails, or when it throws.
	 */
	public static boolean delete(File file) {
		boolean ok = false;
		try {
			if (file != null) {
				ok = file.delete();
			}
		} catch (Exception e) {
		}
		return ok;
	}
	
	/**
	 * Depth-first: children go before their directory, because a non-empty directory cannot be
	 * deleted. The non-short-circuit &= keeps trying the remaining entries after a failure, so the
	 * result is true only if every delete succeeded. For a plain file listFiles returns null and
	 * only the file itself is deleted.
	 */
	public static boolean deleteRecursively(File file) {
		boolean ok = true;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				ok &= deleteRecursively(child);
			}
		}
		ok &= file.delete();
		return ok;
	}

	/**
	 * Non-directories give false. A directory counts as empty when its listing has no names, and
	 * also when list returns null because it could not be read.
	 */
	public static boolean isEmptyDirectory(File file) {
		boolean ok = false;
		if (file.isDirectory()) {
			String[] files = file.list();
			if (files == null) {
				ok = true;
			} else if (files.length == 0) {
				ok = true;
			}
		}
		return ok;
	}
	
	public static void clearText(JTextComponent textComponent) {
		try {
			Document document = textComponent.getDocument();
			// Removes the whole range from 0 to the current length; a failure (for example from a
			// DocumentFilter) leaves the text as it was.
			document.remove(0, document.getLength());
		}
		catch (Exception e) {
		}
	}

	/**
	 * The full throwable is logged before the dialog opens. When its message is null or only
	 * whitespace, the first 10 lines of the stack trace are shown instead, so the dialog is never
	 * blank.
	 */
	public static void showError(Component component, Throwable t) {
		errorLogger.logError(t);

		String userText = t.getMessage();
		if (isBlank(userText)) {
			userText = firstLines(GuiUtils.stackTraceToString(t), 10);
		}
		showErrorMessage(component, userText);
	}

	public static void showErrorMessage(Component component, String message) {
		// The title is looked up in Messages, with "Internal Error" as the fallback text.
		showMessageWithTitle(component, Messages.get("CKit.internal.error.dialog.title", "Internal Error"), message);
	}

	/**
	 * Despite the generic name, this always uses the error icon. The owner comes from the private
	 * getWindowAncestor, which accepts the component itself when it is a Window. The dialog from
	 * createDialog is modal, so setVisible blocks until the user closes it.
	 */
	public static void showMessageWithTitle(Component component, String title, String message) {
		Window w = GuiUtils.getWindowAncestor(component);
		JOptionPane optionPane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
		JDialog dialog = optionPane.createDialog(w, title);
		dialog.setVisible(true);
	}

	public static void showMessageInWindow(Component component, String title, String message) {
		// SwingUtilities.getWindowAncestor starts from the component's parent, so a Window passed
		// here is not used as its own owner; contrast showMessageWithTitle.
		showMessage(SwingUtilities.getWindowAncestor(component), title, message);
	}
	
	public static void showMessage(Window window, String title, String message) {
		// Same modal, blocking pattern as showMessageWithTitle, but with the information icon and
		// an owner window supplied by the caller.
		JOptionPane optionPane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
		JDialog dialog = optionPane.createDialog(window, title);
		dialog.setVisible(true);
	}

	
	public static JLabel htmlLabel(String content) {
		// content is inserted without escaping, so any '<' or '&' in it is read as HTML markup.
		return new JLabel("<html>" + content +"</html>");
	}
	
	/**
	 * Returns the first lineCount lines, keeping their newlines. Example: "a\nb\nc" with lineCount
	 * 2 finds '\n' at 1 (p1 becomes 2) and at 3 (p1 becomes 4), giving "a\nb\n". With fewer
	 * newlines than lineCount the whole content comes back, and lineCount 0 gives "". A null
	 * content makes indexOf throw; that is caught and null is returned.
	 */
	public static String firstLines(String content, int lineCount) {
		try {
			int p1 = 0;
			for (int i = 0; i < lineCount; i++) {
				p1 = content.indexOf("\n", p1);
				if (p1 < 0) {
					return content;
				}
				p1++;
			}
			return content.substring(0, p1);
		} catch (Exception e) {
			return content;
		}
	}

	/**
	 * JTable picks a renderer by the column class, then its superclasses. Explicit entries are
	 * needed because its built-in defaults for types such as Date and Number would otherwise win
	 * over the Object entry.
	 */
	public static void setDefaultRenderers(JTable table, TableCellRenderer renderer) {
		table.setDefaultRenderer(java.util.Date.class, renderer);
		table.setDefaultRenderer(java.sql.Date.class, renderer);
		table.setDefaultRenderer(java.sql.Time.class, renderer);
		table.setDefaultRenderer(java.sql.Timestamp.class, renderer);
		table.setDefaultRenderer(Object.class, renderer);
		table.setDefaultRenderer(String.class, renderer);
		table.setDefaultRenderer(java.math.BigDecimal.class, renderer);
	}

	
	/**
	 * Failures are logged, not thrown; storeProperties is the variant that throws.
	 */
	public static void saveProperties(Properties properties, File file) {
		try {
			FileOutputStream o = new FileOutputStream(file);
			try {
				properties.store(o, null);
			} finally {
				o.close();
			}
		} catch (Exception ex) {
			errorLogger.error(null, ex);
		}
	}

	/**
	 * Merges the file's entries into the given object and returns that same object. A missing or
	 * unreadable file is logged and leaves the properties unchanged.
	 */
	public static Properties loadProperties(Properties properties, File file) {
		try {
			FileInputStream o = new FileInputStream(file);
			try {
				properties.load(o);
			} finally {
				o.close();
			}
		} catch (Exception ex) {
			errorLogger.error(null, ex);
		}
		return properties;
	}

	public static void setBooleanProperty(Properties properties, String key, boolean value) {
		properties.setProperty(key, value ? TRUE_TEXT : FALSE_TEXT);
	}
	
	/**
	 * An absent key gives defaultValue. A present key is true only when its text is exactly
	 * "true".
	 */
	public static boolean getBooleanProperty(Properties properties, String key, boolean defaultValue) {
		String text = properties.getProperty(key, null);
		if (text == null) {
			return defaultValue;
		} else {
			return TRUE_TEXT.equals(text);
		}
	}
	
	public static void setStringProperty(Properties properties, String key, String value) {
		properties.setProperty(key, value);
	}
	
	/**
	 * Starts r on a new SafeThread one step below normal priority, then joins it, so the caller
	 * blocks until r finishes. An interrupt while waiting returns early and the thread keeps
	 * running.
	 */
	public static void execute(Runnable r) {
		SafeThread t = new SafeThread(r);
		t.setPriority(Thread.NORM_PRIORITY - 1);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Null-safe equality: two nulls are equal, and null never equals a non-null value. The two
	 * string variants below follow the same rule.
	 */
	public static boolean equals(Object a, Object b) {
		if (a == b) {
			return true;
		} else if (a == null) {
			return b == null;
		} else {
			return a.equals(b);
		}
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		if (a == b) {
			return true;
		} else if (a == null) {
			return b == null;
		} else {
			return a.equalsIgnoreCase(b);
		}
	}
	
	public static boolean equalsOptionalIgnoreCase(String a, String b, boolean ignoreCase) {
		if (a == b) {
			return true;
		} else if (a == null) {
			return b == null;
		} else {
			return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
		}
	}
	
	public static ArrayList<String> readLines(File file, String encoding) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		// When encoding is null the file is decoded as ISO-8859-1. readLine strips the line
		// terminators. A failure to open the file propagates, and once it is open the reader is
		// closed even if reading fails.
		BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding == null ? "ISO-8859-1" : encoding));
		try {
			String line;
			while ((line = r.readLine()) != null) {
				lines.add(line);
			}
		} finally {
			closeQuietly(r);
		}
		return lines;
	}
	
	/**
	 * Bind key stroke to action in the focused aware input map
	 */
	public static void bindFocusedKey(JComponent component, KeyStroke keyStroke, Action action) {
		component.getInputMap().put(keyStroke, action);
		// The Action instance itself is the action-map key, which links it to the input-map entry
		// on the previous line. All bind methods below use the same pairing.
		component.getActionMap().put(action, action);
	}
	
	public static void bindAncestorKey(JComponent component, KeyStroke keyStroke, Action action) {
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires while this component or any component inside it
		// has focus.
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, action);
		component.getActionMap().put(action, action);
	}
	
	public static void bindWindowKey(JComponent component, KeyStroke keyStroke, Action action) {
		// WHEN_IN_FOCUSED_WINDOW fires while any component in the containing window has focus.
		component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, action);
		component.getActionMap().put(action, action);
	}

	public static void bindFocusedKeyCode(JComponent component, int keyCode, Action action) {
		// A modifier value of 0 binds the bare key with no Shift, Ctrl or Alt.
		component.getInputMap().put(KeyStroke.getKeyStroke(keyCode, 0), action);
		component.getActionMap().put(action, action);
	}
	
	public static void bindFocusedKeyWithModifiers(JComponent component, int keyCode, int modifiers, Action action) {
		component.getInputMap().put(KeyStroke.getKeyStroke(keyCode, modifiers), action);
		component.getActionMap().put(action, action);
	}
	
	public static void bindAncestorKeyCode(JComponent component, int keyCode, Action action) {
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(keyCode, 0), action);
		component.getActionMap().put(action, action);
	}
	
	public static void bindWindowKeyCode(JComponent component, int keyCode, Action action) {
		component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyCode, 0), action);
		component.getActionMap().put(action, action);
	}
	
	public static boolean confirm(Component component, String title, String message) {
		// A non-window component is replaced by its window ancestor to serve as the dialog owner.
		if (component instanceof Window) {
		} else {
			component = SwingUtilities.getWindowAncestor(component);
		}
		int ret = DialogUtils.showOptionDialog(component, message, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		// YES_OPTION has the same value as OK_OPTION, so an OK answer yields true; Cancel or
		// closing the dialog yields false.
		return ret == JOptionPane.YES_OPTION;
	}
	
	/**
	 * The chooser opens in the path last stored under pathKey ("CFileChooser" when null); with no
	 * stored path JFileChooser starts in the user's default directory. On approval the absolute
	 * path of the chosen file is written back under pathKey and SettingsStore is saved, so the
	 * next call starts there. Cancel returns null and saves nothing.
	 */
	public static File chooseFile(Component component, String title, String approveButtonText, String pathKey) {
		if (pathKey == null) {
			pathKey = "CFileChooser";
		}
		Properties p = SettingsStore.getInstance().readProperties();
		String path = p.getProperty(pathKey, null);
		JFileChooser fc = new JFileChooser(path);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogTitle(title);
		int r = fc.showDialog(component, approveButtonText);
		if (r == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			p.setProperty(pathKey, file.getAbsolutePath());
			SettingsStore.getInstance().save();
			return file;
		} else {
			return null;
		}
	}
	
	public static void print() {
		// Depth 2 in logCaller skips logCaller (frame 0) and this method (frame 1), so the prefix
		// names whoever called print.
		logCaller("", 2);
	}

	public static void print(Object o) {
		logCaller(o == null ? "null" : o.toString(), 2);
	}

	/**
	 * Items are joined with single spaces; StringBuilder.append writes a null item as "null".
	 */
	public static void printAll(Object...objects) {
		StringBuilder sb = new StringBuilder();
		for (Object o : objects) {
			if (sb.length() > 0) {
				sb.append(" ");
			}
			sb.append(o);
		}
		logCaller(sb.toString(), 2);
	}

	public static void printCollection(Collection<?> collection) {
		StringBuilder sb = new StringBuilder();
		// The first line is the size, or "null"; each element then follows on its own line,
		// indented four spaces.
		sb.append(collection == null ? "null" : Integer.toString(collection.size()));
		if (collection != null) {
			for (Object o : collection) {
				sb.append("\n").append("    ").append(o);
			}
		}
		logCaller(sb.toString(), 2);
	}

	public static void printMap(Map<?, ?> map) {
		StringBuilder sb = new StringBuilder();
		sb.append(map == null ? "null" : Integer.toString(map.size()));
		if (map != null) {
			for (Object key : map.keySet()) {
				sb.append("\n").append("    ").append(key).append(": ").append(map.get(key));
			}
		}
		logCaller(sb.toString(), 2);
	}

	public static void printEnumeration(Enumeration<?> enumeration) {
		StringBuilder sb = new StringBuilder();
		// No count is printed because the size is unknown until the enumeration is walked. The
		// loop consumes it, so the caller cannot reuse it.
		sb.append(enumeration == null ? "null" : "");
		if (enumeration != null) {
			for (Enumeration<?> e = enumeration; e.hasMoreElements();) {
				sb.append("\n").append("    ").append(e.nextElement());
			}
		}
		logCaller(sb.toString(), 2);
	}

	public static void printArray(Object[] objects) {
		StringBuilder sb = new StringBuilder();
		sb.append(objects == null ? "null" : Integer.toString(objects.length));
		if (objects != null) {
			for (Object o : objects) {
				sb.append("\n").append("    ").append(o);
			}
		}
		logCaller(sb.toString(), 2);
	}

	public static void printStackTrace() {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.println();
		StackTraceElement[] x = new Throwable().getStackTrace();
		// Starts at 1 to skip this method's own frame.
		for (int i = 1; i < x.length; i++) {
			pw.println("\t" + x[i]);
		}
		// Depth 3 skips logCaller, printStackTrace and its caller, so the header names the method
		// one frame further out.
		logCaller(sw.toString(), 3);
	}

	public static void logThrowable(Throwable t) {
		logCaller(GuiUtils.stackTraceToString(t), 2);
	}
	
	public static String stackTraceToString(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// printStackTrace also writes any "Caused by" chain, so the text covers nested causes.
		t.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}
	
	
	/**
	 * callerDepth counts frames from here: 0 is logCaller, 1 its direct caller, and so on. The
	 * package is stripped, so "app.ui.Foo" prints as "Foo"; a depth past the end of the stack
	 * throws.
	 */
	private static void logCaller(String message, int callerDepth) {
		StackTraceElement e = new Throwable().getStackTrace()[callerDepth];
		String className = e.getClassName();
		int p = className.lastIndexOf('.');
		if (p >= 0) {
			className = className.substring(p + 1, className.length());
		}
		System.out.println(className + "." + e.getMethodName() + " " + message);
	}

	public static String toString(Object x) {
		return x == null ? null : x.toString();
	}
	
	public static boolean isBlank(String s) {
		// trim drops every character up to and including space, so "  \t" is blank.
		return s == null ? true : s.trim().length() == 0 ;
	}

	/**
	 * Returns null both for null and for an object whose text is blank.
	 */
	public static String toNonBlankString(Object obj) {
		if (obj == null) {
			return null;
		} else {
			String s = obj.toString();
			return isBlank(s) ? null : s;
		}
	}
	
	public static JFrame getFrameAncestor(Component component) {
		// The component itself is checked first, so a JFrame passed in is returned as is.
		for (Component p = component; p != null; p = p.getParent()) {
			if (p instanceof JFrame) {
				return (JFrame) p;
			}
		}
		return null;
	}
	
	private static Window getWindowAncestor(Component component) {
		for (Component p = component; p != null; p = p.getParent()) {
			if (p instanceof Window) {
				return (Window) p;
			}
		}
		return null;
	}
	
	public static JFrame getJFrame(Component component) {
		// Needed because SwingUtilities.getAncestorOfClass starts from the parent and would skip a
		// JFrame passed in.
		if (component instanceof JFrame) {
			return (JFrame) component;
		}
		return (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, component);
	}
	
	public static Component findAncestorOfClass(Class<?> clazz, Component component) {
		for (Component p = component; p != null; p = p.getParent()) {
			if (clazz.isInstance(p)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Searching resumes after the inserted text, so a replacement that contains findWhat is not
	 * matched again. Example: "aXa" with "a" to "ab" gives "abXa" (p0 2), then "abXab" (p0 5),
	 * then stops.
	 */
	public static void replaceAllIn(StringBuilder sb, String findWhat, String replaceBy) {
		if (findWhat != null && replaceBy != null && !findWhat.equals(replaceBy)) {
			for (int p0 = 0;;) {
				int p = sb.indexOf(findWhat, p0);
				if (p < 0) {
					break;
				}
				sb.replace(p, p + findWhat.length(), replaceBy);
				p0 = p + replaceBy.length();
			}
		}
	}

	/**
	 * Expand all rows of a JTree.
	 */
	public static void expandAll(JTree tree) {
		// getRowCount is read again on each pass, so rows revealed by expanding row i are reached
		// later and expanded too; the loop ends with the whole tree open.
		for (int i = 0; i < tree.getRowCount(); i++) {
			if (!tree.isExpanded(i)) {
				tree.expandRow(i);
			}
		}
	}
	
	/**
	 * Expand a JTree to the specified number of levels.  1==the root node.
	 */
	public static void expandToLevel(JTree tree, int levels) {
		for (int i = 0; i < tree.getRowCount(); i++) {
			if (!tree.isExpanded(i)) {
				// The path count includes the root, so the root has 1. With levels 2, the root (1)
				// and its children (2) are expanded, and grandchildren (3) become visible but stay
				// collapsed.
				TreePath path = tree.getPathForRow(i);
				
				// if the current path is less deep than the levels requested, then expand it
				if (path.getPathCount() <= levels) {
					tree.expandRow(i);
				}
			}
		}
	}
	
	public static void stopTableEditing(JTable table) {
		if (table != null) {
			TableCellEditor editor = table.getCellEditor();
			if (editor != null) {
				// Commits any edit in progress. The boolean result is not checked, so an edit the
				// editor refuses to stop stays active.
				editor.stopCellEditing();
			}
		}
	}
	
	/**
	 * Null sorts before every non-null string, and two nulls compare equal.
	 */
	public static int compare(String a, String b) {
		if (a == null) {
			return b == null ? 0 : -1;
		} else if (b == null) {
			return 1;
		} else {
			return a.compareTo(b);
		}
	}
	
	public static void invokeLaterAfterDelay(int delay, Runnable r) {
		Timer t = new Timer(delay, new RunnableActionListener(r));
		// Without setRepeats(false) the Swing Timer would run r every delay milliseconds. As it
		// is, r runs once on the event dispatch thread.
		t.setRepeats(false);
		t.start();
	}
	
	/**
	 * Hours appear only when non-zero and are not padded; minutes and seconds always have two
	 * digits. Example: 3725 gives m 62, h 1, s 5, then m 2, so "1:02:05"; 65 gives "01:05".
	 */
	public static String formatDuration(int seconds) {
		int m = seconds / 60;
		int h = m / 60;
		int s = seconds % 60;
		m = m % 60;
		StringBuilder sb = new StringBuilder(10);
		if (h > 0) {
			sb.append(String.valueOf(h)).append(':');
		}
		sb.append(String.valueOf(m / 10));
		sb.append(String.valueOf(m % 10));
		sb.append(':');
		sb.append(s / 10);
		sb.append(s % 10);
		return sb.toString();
	}

	public static void copyFile(File src, File dest) throws IOException {
		final int bufSize = 16 * 1024;
		byte[] buf = new byte[bufSize];
		int n;
		// Copies exactly the length measured here. If the file shrinks during the copy, read
		// returns -1 and "premature EOF" is thrown; bytes added later are not copied. The output
		// is closed before the input, and close failures are swallowed.
		long left = src.length();
		FileInputStream inp = new FileInputStream(src);
		try {
			FileOutputStream out = new FileOutputStream(dest);
			try {
				while (left > 0) {
					int m = left > buf.length ? buf.length : (int) left;
					n = inp.read(buf, 0, m);
					if (n < 0) {
						throw new IOException("premature EOF");
					}
					out.write(buf, 0, n);
					left -= n;
				}
			} finally {
				closeQuietly(out);
			}
		} finally {
			closeQuietly(inp);
		}
	}

	/**
	 * Uses the null-safe equals above, so it can find a null element. A null array, or no match,
	 * gives -1.
	 */
	public static int indexOf(Object[] array, Object object) {
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				if (equals(array[i], object)) {
					return i;
				}
			}
		}
		return -1;		
	}

	/**
	 * ratio is color1's weight out of 255, so 255 gives color1 and 0 gives color2. Example: ratio
	 * 128 with black and white gives (0*128 + 255*127)/255 = 127 per channel. A ratio outside
	 * 0..255 can push a channel out of range, and the Color constructor then throws.
	 */
	public static Color blendColor(int ratio, Color color1, Color color2) {
		int r2 = 255 - ratio;
		return new Color((color1.getRed() * ratio + color2.getRed() * r2) / 255, (color1.getGreen() * ratio + color2.getGreen() * r2) / 255, (color1.getBlue() * ratio + color2.getBlue() * r2) / 255);
	}

	public static void logWithValue(Object object) {
		// The Exception is created here, so its frame 0 is this method and frame 1 is the caller
		// that logFrom reports. packageLength 1 drops the dot before the class name.
		logFrom(new Exception(), 1, object);
	}

	public static void log() {
		logFrom(new Exception(), 1, null);
	}

	/**
	 * Log the caller of this method.
	 * 
	 */
	protected static synchronized void logFrom(Exception e1, int packageLength, Object object) {
		// Frame 1 of e1 is the caller of whichever method created e1. packageLength is added to
		// the last dot's position, so with 1 "app.ui.Foo" becomes "Foo".
		StackTraceElement err = e1.getStackTrace()[1];
		String className = err.getClassName();
		int p = className.lastIndexOf(".");
		if (p >= 0) {
			className = className.substring(p + packageLength, className.length());
		}

		StringBuilder sb = new StringBuilder(80);
		sb.append(className).append(".").append(err.getMethodName());

		if (object != null) {
			sb.append(" ").append(object.toString());
		}

		System.out.println(sb.toString());
	}

	public static byte[] readFileBytes(File file) throws IOException {
		// Capped at 100 * 1024 = 102400 bytes; larger files come back truncated without an error.
		return readFileBytesUpTo(file, 100 * 1024);
	}

	public static byte[] readFileBytesUpTo(File file, int limit) throws IOException {
		if (!file.exists()) {
			throw new FileNotFoundException(file.getAbsolutePath());
		} else if (!file.isFile()) {
			throw new IOException("not a file " + file);
		} else {
			long fileSize0 = file.length();
			// The array is sized to the smaller of the file length and the limit: a 250000-byte
			// file with limit 102400 yields 102400 bytes.
			long fileSize = fileSize0 > limit ? limit : fileSize0;
			int fileSize2 = (int) (fileSize);
			byte[] ab = new byte[fileSize2];

			FileInputStream r = new FileInputStream(file);
			try {
				int pos = 0;
				// read may return fewer bytes than requested, so the loop continues until the
				// remaining count reaches 0.
				while (fileSize2 > 0) {
					int n = r.read(ab, pos, fileSize2);
					if (n < 0) {
						throw new IOException("premature eof " + file);
					}
					fileSize2 -= n;
					pos += n;
				}
			} finally {
				GuiUtils.closeQuietly(r);
			}

			return ab;
		}
	}

	public static void runOnEdtSafely(String title, String userMessage) {
		try {
			Runnable r = new MessageDialogTask(title, userMessage);
			// invokeAndWait throws an Error when called from the event dispatch thread itself, and
			// catch Exception would not catch it. That is why the task runs directly in that case.
			if (SwingUtilities.isEventDispatchThread()) {
				r.run();
			} else {
				SwingUtilities.invokeAndWait(r);
			}
		} catch (Exception e) {
		}
	}

	public static final String HEX = "0123456789ABCDEF";
	public static String toHex2(int b) {
	     char[] ab = new char[2];
	     // Only the low 8 bits of b are used: 0x1A3 gives (0x1A & 0x0F) = A, then 3, so "A3".
	     ab[0] = HEX.charAt(b >> 4 & 0x0F);
	     ab[1] = HEX.charAt(b & 0x0F);
	     return new String(ab);
	 }

	public static void setTitledBorder(JComponent p, String title, int padding) {
		// The empty border sits inside the titled one and adds padding pixels on all four sides.
		p.setBorder(new CompoundBorder(new TitledPaddedBorder(title), new EmptyBorder(padding, padding, padding, padding)));
	}
	
	public static void setSameWidth(JComponent... components) {
		if (components.length > 1) {
			Dimension dimension = new Dimension(components[0].getPreferredSize());
			dimension.width = -1;
			for (int i = 1; i < components.length; i++) {
				components[i].setPreferredSize(dimension);
			}
		}
	}
	
	/**
	 * Every component gets the largest preferred width and the largest preferred height found.
	 * Example: (80,20) and (60,30) both become (80,30).
	 */
	public static void setSameSize(JComponent...components) {
		Dimension dim = new Dimension();
		for (JComponent comp : components) {
			Dimension tmp = comp.getPreferredSize();
			if (dim.width < tmp.width) {
				dim.width = tmp.width;
			}
			if (dim.height < tmp.height) {
				dim.height = tmp.height;
			}
		}
		for (JComponent comp : components) {
			comp.setPreferredSize(dim);
		}
	}
	
	/**
	 * Return either black or white depending on which is more visible on the color
	 */
	public static Color contrastColor(Color color) {
		if (color != null) {
			int r1 = color.getRed();
			int g1 = color.getGreen();
			int b1 = color.getBlue();
			// Compares weighted squared channels with 130² = 16900. Pure blue scores 65025*0.068 ≈
			// 4422 and gets WHITE; yellow scores about 15671 + 44932 = 60603 and gets BLACK. A
			// null colour returns null.
			return r1 * r1 * 0.241 + g1 * g1 * 0.691 + b1 * b1 * 0.068 < 130 * 130 ? Color.WHITE : Color.BLACK;
		}
		return null;
	}		
	
	public static void discardUndoHistory(Document document) {
		// Only AbstractDocument exposes its undoable-edit listeners. Any UndoManager registered
		// there has its edits dropped; other documents are left unchanged.
		if (document instanceof AbstractDocument) {
			AbstractDocument abstractDocument = (AbstractDocument) document;
			UndoableEditListener[] undoListeners = abstractDocument.getUndoableEditListeners();
			for (UndoableEditListener listener : undoListeners) {
				if (listener instanceof UndoManager) {
					UndoManager undoManager = (UndoManager) listener;
					undoManager.discardAllEdits();
				}
			}
		}
	}

	public static void clearUndoHistory(JTextComponent textComponent) {
		discardUndoHistory(textComponent.getDocument());
	}
	
	public static void provideErrorFeedback2(Component component) {
		LookAndFeel feel = UIManager.getLookAndFeel();
		// Delegates to the current look and feel, whose default feedback is a beep.
		feel.provideErrorFeedback(component);
	}
	
	/**
	 * Unlike saveProperties, open and write failures propagate to the caller. The buffered stream
	 * is flushed by the quiet close, and a failure there is swallowed.
	 */
	public static void storeProperties(Properties properties, File file) throws IOException {
		BufferedOutputStream o = new BufferedOutputStream(new FileOutputStream(file));
		try {
			properties.store(o, null);
		} finally {
			GuiUtils.closeQuietly(o);
		}
	}
	
	/**
	 * Existing listeners are kept, not dropped: all are removed, newListener is added, then the
	 * old ones are re-added after it, so newListener is first in registration order.
	 */
	public static void replaceMouseListener(JComponent component, MouseListener newListener) {
		MouseListener[] listeners = component.getMouseListeners();
		for (MouseListener existingListener : listeners) {
			component.removeMouseListener(existingListener);
		}
		component.addMouseListener(newListener);
		for (MouseListener existingListener : listeners) {
			component.addMouseListener(existingListener);
		}
	}
	
	/**
	 * Arguments that are neither an Action nor a Component are silently ignored.
	 */
	public static void setEnabledAll(boolean enabled, Object... components) {
		for (Object object : components) {
			if (object instanceof Action) {
				Action action = (Action) object;
				action.setEnabled(enabled);
			} else if (object instanceof Component) {
				Component component = (Component) object;
				component.setEnabled(enabled);
			}
		}
	}
	
	public static void invokeLater(Runnable runnable) {
		EventQueue.invokeLater(runnable);
	}
	
	/**
	 * Runs synchronously when already on the event dispatch thread; otherwise it queues the
	 * runnable and returns at once.
	 */
	public static void runOnEdt(Runnable runnable) {
		if (EventQueue.isDispatchThread()) {
			runnable.run();
		} else {
			EventQueue.invokeLater(runnable);
		}
	}
	
	/**
	 * Blocks until the runnable has run. An exception it throws arrives wrapped by invokeAndWait
	 * and is logged, not rethrown; interrupts are ignored.
	 */
	public static void invokeAndWaitOnEdt(Runnable runnable) {
		if (EventQueue.isDispatchThread()) {
			runnable.run();
		} else {
			try {
				EventQueue.invokeAndWait(runnable);
			} catch (InterruptedException e) {
				//ignore
			} catch (Exception e) {
				errorLogger.logError(e);
			}
		}
	}

	/**
	 * Only logs; execution continues on the wrong thread.
	 */
	public static void checkEdt() {
		if (!EventQueue.isDispatchThread()) {
			errorLogger.logError(new Exception("This code must be invoked in EDT.  Please fix the caller."));
		}
	}
	
	public static void copyToClipboard(String text) {
		StringSelection selection = new StringSelection(text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
	}

	/**
	 * Each char becomes four hex digits, high byte then low, followed by a space: "A" gives "0041
	 * ". A null string gives "null".
	 */
	public static String toHexString(String s) {
		StringBuilder sb = new StringBuilder();
		if (s == null) {
			sb.append("null");
		} else {
			for (int i = 0; i < s.length(); i++) {
				char ch = s.charAt(i);
				sb.append(toHex2(ch >> 8));
				sb.append(toHex2(ch));
				sb.append(" ");				
			}	
		}
		return sb.toString();
	}
	
	/**
	 * Returns the first visible modal Dialog in Window.getWindows order, or null when there is
	 * none.
	 */
	public static Dialog getActiveModalDialog() {
		Window[] windows = Window.getWindows();
		for (Window window : windows) {
			if (window.isVisible()) {
				if (window instanceof Dialog) {
					Dialog dialog = (Dialog)window;
					if (dialog.isModal()) {
						return dialog;
					}
				}
			}
		}
		return null;
	}
	
}
