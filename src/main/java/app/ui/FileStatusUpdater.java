/*
 * Computes version-control status for project files and passes each result to the tree nodes
 * registered for them. addNode records nodes in a static map keyed by project ID plus absolute
 * path, and start queues the task on the project's TreeRefresher. run clears cache entries of
 * files added with updateCache, walks the root file, then each added node's file, merging child
 * statuses into their directory's status. Pending tasks from the scheduler run inline between
 * steps, and a static depth counter lets only the outermost run clear the shared map.
 */
package app.ui;

import com.torsalor.datastudio.mainframe.MainFrame;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JFrame;

public class FileStatusUpdater implements Runnable {
	private TreeRefresher scheduler;
	private DocumentLoader statusProvider;
	private File rootFile;
	/**
	 * Creation time in milliseconds; a recursive walk reuses a cached directory entry only when
	 * that entry's getLength value exceeds this.
	 */
	private long startTime;
	public final JFrame frame;
	private ArrayList<BaseTreeNode> nodes;
	private ArrayList<File> filesToAdd;
	private MountPoint project;
	private boolean versioned;
	/**
	 * Shared by every instance and filled by addNode; updateStatus looks nodes up here to schedule
	 * their refresh.
	 */
	private static Hashtable<String, BaseTreeNode> nodesByKey = new Hashtable();
	private static int runDepth = 0;

	public FileStatusUpdater(MountPoint projectx, BaseTreeNode rootNode) {
		this.scheduler = projectx.getCache();
		this.frame = rootNode.getFrame2();
		this.project = projectx;
		this.statusProvider = projectx.getVersionControl();
		this.versioned = projectx.isVersioned();
		this.nodes = new ArrayList();
		this.filesToAdd = new ArrayList();
		this.startTime = System.currentTimeMillis();
	}

	public void setRootFile(File root) {
		this.rootFile = root;
	}

	protected void runNested() {
		// Runs at most one queued task on this thread; its exceptions are printed and not
		// rethrown.
		FileStatusUpdater task = this.scheduler.takeRefreshTask(false);
		if (task != null) {
			try {
				runDepth++;
				task.run();
				runDepth--;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void run() {
		Iterator iterator = this.filesToAdd.iterator();

		while (iterator.hasNext()) {
			File treePath = (File) iterator.next();
			// Removing these entries first makes the walk below rescan those files instead of
			// returning their cached type.
			TreeRefresher.nodeCache.removeEntry(this.project, treePath);
		}

		if (this.rootFile != null) {
			this.updateStatus(this.rootFile, true);
		}

		iterator = this.nodes.iterator();

		while (iterator.hasNext()) {
			BaseTreeNode node = (BaseTreeNode) iterator.next();
			File nodeFile = FileTreeUtils.fileOf(node);
			if (nodeFile != null) {
				this.updateStatus(nodeFile, false);
			}
		}

		// The shared node map is cleared once the outermost run is done, when the nesting depth is
		// zero; a nested run's end would drop the nodes that the outer run has still to update.
		if (runDepth == 0) {
			nodesByKey.clear();
		}
	}

	/**
	 * Returns the status so a parent directory can merge it, and schedules a refresh for any node
	 * registered under this project and file.
	 */
	private VersionStatus updateStatus(File dir, boolean recursive) {
		VersionStatus status = this.computeStatus(dir, recursive);
		BaseTreeNode treePath = nodesByKey.get(getKey(this.project, dir));
		if (treePath != null) {
			TreeRefresher.scheduleNodeUpdate(treePath, dir, status);
		}

		return status;
	}

	private VersionStatus computeStatus(File dir, boolean recursive) {
		this.runNested();
		VersionStatus status;
		if (dir.isDirectory()) {
			if (this.versioned) {
				FileEntry3 entry = TreeRefresher.nodeCache.getEntry(this.project, dir);
				if (entry != null) {
					// The flag only sets how far the cache is trusted: without it any cached entry
					// is returned, with it only one newer than startTime, e.g. startTime 1000
					// reuses an entry at 1200 but rescans one at 900.
					if (!recursive) {
						return entry.getType();
					}

					if (entry.getLength() > this.startTime) {
						return entry.getType();
					}
				}
			} else {
				// Unversioned projects keep no directory cache, so the group is cleared and the
				// directory scanned.
				TreeRefresher.nodeCache.clearGroup(this.project);
			}

			// The directory's own status seeds the result; each visible child's status is merged
			// in, in listVisibleFiles order.
			status = this.getFileStatus(dir);
			Iterator children = listVisibleFiles(dir).iterator();

			while (children.hasNext()) {
				File child = (File) children.next();
				this.runNested();
				status = FileTreeUtils.mergeStatus(status, this.updateStatus(child, recursive));
			}

			if (this.versioned) {
				TreeRefresher.updateCache(this.project, dir, status);
			}
		} else {
			status = this.getFileStatus(dir);
		}

		return status;
	}

	private VersionStatus getFileStatus(File path) {
		return this.statusProvider == null ? VersionStatus.UNVERSIONED : this.statusProvider.openFile(this.frame, path, false);
	}

	/**
	 * Leaves out working-copy folders and sorts directories first; listFiles gives null for a
	 * non-directory or an I/O error, which yields an empty list.
	 */
	public static ArrayList<File> listVisibleFiles(File dir) {
		ArrayList files = new ArrayList();
		File[] cached = dir.listFiles();
		if (cached != null) {
			File[] entries = cached;
			int count = cached.length;

			for (int index = 0; index < count; ++index) {
				File f = entries[index];
				if (!FileTreeUtils.isWorkingCopyDir(f)) {
					files.add(f);
				}
			}
		}

		Collections.sort(files, new DirectoriesFirstComparator());
		return files;
	}

	/**
	 * The node is refreshed by run when it has a file, and is registered for updates only when it
	 * has a file and a project.
	 */
	protected void addNode(BaseTreeNode node, boolean updateCache) {
		this.nodes.add(node);
		File file = FileTreeUtils.fileOf(node);
		if (file != null) {
			MountPoint project = MountPoint.findForNode(node);
			if (project != null) {
				// A later node with the same project and path replaces the earlier one in the map.
				nodesByKey.put(getKey(project, file), node);
				if (updateCache) {
					this.filesToAdd.add(file);
				}
			}
		}

	}

	public static boolean isRegistered(MountPoint project, File file) {
		return nodesByKey.get(getKey(project, file)) != null;
	}

	public void start() {
		this.scheduler.enqueue(this);
	}

	private static String getKey(MountPoint project, File f) {
		return project.getID() + f.getAbsolutePath();
	}

	public void setProgress(int progress) {
		if (this.frame instanceof MainFrame) {
			MainFrame frame = (MainFrame) this.frame;
			frame.scheduleRefresh(progress);
		}

	}
}
