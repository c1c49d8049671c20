package app.ui;

import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Keeps track of the application's open frames and windows by name and lets
 * frames restore and store their preferences.
 */
public abstract class WindowRegistry {

	/**
	 * Both maps mirror each other: assignName, releaseName and unregisterFrame always update them
	 * together, so their sizes match.
	 */
	private HashMap<JFrame, String> frameNames = new HashMap<JFrame, String>();
	private HashMap<String, JFrame> framesByName = new HashMap<String, JFrame>();

	private static WindowRegistry instance;
	private static ServiceLogger log = ServiceLogger.getCallerLogger();

	/**
	 * The currently registered windows.
	 */
	private HashMap<ClosableWindow, ClosableWindow> windows = new HashMap<ClosableWindow, ClosableWindow>();
	private boolean exiting;
	private Vector<Validatable> closeListeners = new Vector<Validatable>();

	/**
	 * Only one instance may ever be created.
	 */
	protected WindowRegistry() {
		// A second construction throws, so the concrete subclass must be created exactly once.
		if (WindowRegistry.instance != null)
			throw new RuntimeException("recursive start detected.");
		WindowRegistry.instance = this;
	}

	public abstract Properties getPreferences();

	public abstract void shutdown();

	/**
	 * Returns the single instance; fails if none has been created yet.
	 */
	public static WindowRegistry getInstance() {
		if (WindowRegistry.instance == null)
			throw new RuntimeException();
		return WindowRegistry.instance;
	}

	/**
	 * Assigns a name to the frame and allows frames to be located by name at any
	 * point in time. Also allows frames to restore their state from the
	 * preferences.
	 */
	public String registerFrame(JFrame frame) {
		String name = assignName(frame);
		// Allow the frame to restore its state.
		restoreFrame(frame, name);
		return name;
	}

	public String assignName(JFrame frame) {
		String name = frame.getName();
		if (name == null)
			name = frame.getClass().getSimpleName();
		// Suffixes 0 to 999 are tried and the first free one is taken. For example, a frame named
		// "Main" becomes "ui.Main0" and the next such frame becomes "ui.Main1".
		String fullName = "ui." + name;
		int suffix = 1000;

		for (int i = 0; i < suffix; i++) {
			String newName = fullName + i;
			if (!framesByName.containsKey(newName)) {
				framesByName.put(newName, frame);
				frameNames.put(frame, newName);
				return newName;
			}
		}
		return fullName;
	}

	public boolean unregisterFrame(JFrame frame) {
		// The name is released before closing, so getFrames() inside closeFrame no longer contains
		// this frame. A frame that was never registered yields a null name, and its preferences
		// are not stored.
		String name = releaseName(frame);
		boolean closed = closeFrame(frame, name);
		if (!closed && name != null) {
			framesByName.put(name, frame);
			frameNames.put(frame, name);
		}
		return closed;
	}

	public String releaseName(JFrame frame) {
		String name = frameNames.remove(frame);
		if (name != null)
			framesByName.remove(name);
		return name;
	}

	public JFrame[] getFrames() {
		return framesByName.values().toArray(new JFrame[frameNames.size()]);
	}

	public String getFrameName(JFrame frame) {
		return frameNames.get(frame);
	}

	public JFrame findFrame(String name) {
		return framesByName.get(name);
	}

	protected void restoreFrame(JFrame frame, String name) {
		restoreFramePreferences(frame, name);
	}

	protected boolean closeFrame(JFrame frame, String name) {

		// Preferences are stored first, because the branch below may end the process.
		storeFramePreferences(frame, name);

		// If there are still workspaces open, we only close the given frame.
		// Otherwise, we close everything.
		boolean onlyThis = true;
		JFrame[] frames = getFrames();
		for (JFrame f : frames) {
			if (f instanceof WorkspaceFrame) {
				onlyThis = false;
				break;
			}
		}

		// Any close listener reporting invalid, or any window refusing to close, stops the exit
		// and returns false.
		if (onlyThis) {
			for (Validatable listener : closeListeners) {
				if (!listener.isValid())
					return false;
			}

			// The loop runs over an array copy, so a window that calls removeWindow while closing
			// does not disturb it.
			ClosableWindow[] openWindows = getWindows();
			for (ClosableWindow window : openWindows) {
				if (!window.closeWindow()) {
					return false;
				}
			}
			shutdown();
			// The flag is set only after shutdown() returns, just before System.exit.
			exiting = true;
			System.exit(0);
		}
		return true;
	}

	public void restoreFramePreferences(JFrame frame, String name) {
		// Failures are logged rather than thrown, so a bad preference entry never stops
		// registration.
		try {
			if (frame instanceof PreferenceStore) {
				((PreferenceStore) frame).restorePreferences(name, getPreferences());
			}
		} catch (Exception e) {
			log.logError(e);
		}
	}

	public void storeFramePreferences(JFrame frame, String name) {
		try {
			if (frame instanceof PreferenceStore) {
				if (name != null) {
					((PreferenceStore) frame).storePreferences(name, getPreferences());
				}
			}
		} catch (Exception e) {
			log.logError(e);
		}
	}

	public boolean isExiting() {
		return this.exiting;
	}

	/**
	 * Registers the existence of a ClosableWindow frame or internal frame.
	 */
	public void addWindow(ClosableWindow w) {
		// The map is keyed by the window itself and used as a set, so adding a window twice keeps
		// one entry.
		windows.put(w, w);
	}

	public void removeWindow(ClosableWindow w) {
		windows.remove(w);
	}

	public ClosableWindow[] getWindows() {
		return windows.values().toArray(new ClosableWindow[windows.size()]);
	}

	/**
	 * Repaints all registered frames and windows.
	 */
	public void repaintAll() {
		for (JFrame f : framesByName.values()) {
			f.repaint();
		}
		for (ClosableWindow w : windows.values()) {
			w.repaint();
		}
	}

	public static Properties getProperties() {
		// These static helpers use the instance directly and throw NullPointerException if none
		// exists yet, unlike getInstance().
		return WindowRegistry.instance.getPreferences();
	}

	public static void addCloseListener(Validatable listener) {
		WindowRegistry.instance.closeListeners.add(listener);
	}

	public static void removeCloseListener(Validatable listener) {
		WindowRegistry.instance.closeListeners.remove(listener);
	}

}
