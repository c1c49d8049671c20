/*
 * Combines a shared status cache with a work queue. The static block fills nodeCache from disk at
 * class load. Each instance starts a daemon TaskWorker that is given the instance, while enqueue
 * and takeRefreshTask pass FileStatusUpdater tasks between threads under the instance's monitor.
 * The static refresh methods build and start updaters for tree nodes, scheduleNodeUpdate moves
 * results onto the event thread, and saveCache writes in the background.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

/**
 * Version control status of the file tree: the shared status cache, saved to
 * ProductSettings.VCONTROL_CACHE_FILE, and one queue of status updates per mount point, run by a
 * TaskWorker thread.
 */
public class TreeRefresher {
	public static final String STATUS_PROPERTY = "versionStatus";
	/**
	 * The capacity given to the shared FileCache.
	 */
	static final int MAX_ENTRIES = 5000;

	static ServiceLogger log = ServiceLogger.getCallerLogger();
	public static final FileCache nodeCache = new FileCache(MAX_ENTRIES);

	static {
		// A missing or obsolete cache file leaves the cache empty.
		File file = new File(ProductSettings.VCONTROL_CACHE_FILE);
		if (file.exists()) {
			try {
				// Any exception from opening or loading is logged rather than thrown, so class
				// initialization still succeeds.
				FileInputStream in = new FileInputStream(file);
				try {
					nodeCache.load(in);
				} finally {
					// The stream is closed in finally, so it is released even when load throws.
					in.close();
				}
			} catch (Exception ex) {
				log.logError(ex);
			}
		}
	}

	private final LinkedList<FileStatusUpdater> tasks = new LinkedList<FileStatusUpdater>();

	public TreeRefresher() {
		TaskWorker worker = new TaskWorker(this);
		// A daemon thread, so a worker waiting for tasks does not keep the JVM running.
		worker.setDaemon(true);
		worker.start();
	}

	public synchronized void enqueue(FileStatusUpdater task) {
		tasks.add(task);
		// notifyAll wakes every thread waiting in takeRefreshTask, and each one checks the queue
		// again.
		notifyAll();
	}

	/**
	 * With wait set, blocks until a task is queued; otherwise gives null when none is.
	 */
	public synchronized FileStatusUpdater takeRefreshTask(boolean wait) {
		// A loop rather than an if, so a thread woken to find the queue already emptied waits
		// again.
		while (wait && tasks.isEmpty()) {
			try {
				wait();
			} catch (InterruptedException e) {
				// An interrupt ends the wait with null, the same result a caller gets from an
				// empty queue without waiting.
				return null;
			}
		}
		// Tasks come out in the order they were queued.
		return tasks.isEmpty() ? null : tasks.removeFirst();
	}

	/**
	 * Queues a status update of the node, and with recursive of every file below it; updateCache
	 * drops the node's cached status first.
	 */
	public static void refreshNode(BaseTreeNode node, boolean recursive, boolean updateCache) {
		MountPoint project = MountPoint.findForNode(node);
		// Nodes that belong to no mount point get no refresh.
		if (node == null || project == null) {
			return;
		}
		FileStatusUpdater task = new FileStatusUpdater(project, node);
		if (recursive) {
			task.setRootFile(FileTreeUtils.fileOf(node));
		}
		// The node is added after the root file is set, and start is called last, once the updater
		// is fully set up.
		task.addNode(node, updateCache);
		task.start();
	}

	public static void refreshNodes(ObjectSelection selection, boolean recursive, boolean updateCache) {
		if (selection == null) {
			return;
		}
		BaseTreeNode[] items = selection.getItems();
		for (int i = 0; i < items.length; i++) {
			refreshNode(items[i], recursive, updateCache);
		}
	}

	public static void refreshSelectedNodes(ObjectSelection selection) {
		refreshNodes(selection, false, true);
	}

	public static void reloadNode(BaseTreeNode node) {
		refreshNode(node, true, true);
	}

	public static void refreshFiles(FileDialogHost host, File file) {
		refreshNodes(host.getSelection(), true, true);
	}

	/**
	 * A saved file drops its cached status and its folders', so the views read it afresh.
	 */
	public static void refreshFileInViews(WorkspaceFrame frame, File file) {
		MountPoint project = file == null ? null : MountPoint.findVersioned(file);
		for (File f = file; project != null && f != null; f = f.getParentFile()) {
			nodeCache.removeEntry(project, f);
		}
	}

	/**
	 * The node takes its status on the event thread.
	 */
	public static void scheduleNodeUpdate(final BaseTreeNode node, File file, final VersionStatus status) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The property is written and the change is announced on the event thread, in that
				// order.
				node.setProperty(STATUS_PROPERTY, status);
				node.notifyNodeChanged();
			}
		});
	}

	public static void updateCache(MountPoint project, File file, VersionStatus status) {
		nodeCache.putEntry(project, file, status);
	}

	public static void saveCache() {
		// Saving runs on a new SettingsSaveThread, so the caller does not wait for the write.
		new SettingsSaveThread().start();
	}
}
