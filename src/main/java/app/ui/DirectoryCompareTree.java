/*
 * Builds an in-memory tree of one directory and records each node under its absolute path. It then
 * matches two such trees against each other and turns the result into rows of a DirDiffTableModel.
 * setDiffContext must run before buildTree, and buildTree must run on both trees before
 * publishResults is called on one of them with the other as argument. publishResults runs
 * matchNodes from each side: it finds the same relative path in the other tree and, for pairs of
 * files, compares them by content or by timestamp and size, marking the nodes. Both trees share
 * one static ProcessControl, which is polled throughout for cancellation, memory pressure and
 * progress.
 */
package app.ui;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.netbeans.api.diff.Difference;

/**
 * Holds one directory's file tree as a Swing tree model, plus a map from absolute path to node.
 * Two instances are matched against each other, and their results are added as rows to a
 * DirDiffTableModel.
 */
class DirectoryCompareTree {
	private TreeModel treeModel;
	private File rootFile;
	private MarkedTreeNode rootNode;
	/**
	 * Filled by addFileNode with one entry for each accepted file or directory, keyed by absolute
	 * path using this tree's case rule. publishResults reads it and empties it at the end of a
	 * complete run.
	 */
	private HashMap<CachedPath, MarkedTreeNode> nodesByPath;
	/**
	 * Static, so the instance that last called setDiffContext sets the context every instance
	 * sees; checkState treats null as "keep going".
	 */
	private static ProcessControl diffContext;
	/**
	 * Taken from the context in setDiffContext; while it is null, addFileNode accepts every file.
	 */
	private SizeAndPatternFileFilter fileFilter;
	/**
	 * Applied to the path keys, to relative path matching and to the content diff.
	 */
	private boolean ignoreCase;
	/**
	 * When true, file pairs are compared with DiffUtils; otherwise they are compared by
	 * modification time and length.
	 */
	private boolean contentCompare;

	// ctor for tree builder
	public DirectoryCompareTree(String path, boolean ignoreCase, boolean contentCompare) {
		nodesByPath = new HashMap<CachedPath, MarkedTreeNode>();
		rootFile = new File(path);
		rootNode = new MarkedTreeNode(rootFile);
		treeModel = new DefaultTreeModel(rootNode);
		this.ignoreCase = ignoreCase;
		this.contentCompare = contentCompare;
	}

	public void clear() {
		nodesByPath.clear();
		treeModel = new DefaultTreeModel(rootNode);
	}

	/**
	 * Must run before buildTree, because addFileNode calls diffContext without a null check.
	 */
	public void setDiffContext(ProcessControl fnc) {
		diffContext = fnc;
		fileFilter = diffContext.getContext();
	}

	private long countNodes(TreeNode node, long size) {
		int n = node.getChildCount();
		if (n == 0)
			return 1;
		for (int i = 0; i < n; i++) {
			TreeNode childNode = node.getChildAt(i);
			size += 1 + countNodes(childNode, size);
		}

		return size;
	}

	/**
	 * Counts every node reachable from the root, root included, by walking a breadth-first
	 * enumeration; a root holding two files gives 3.
	 */
	public long size() {
		if (treeModel.getRoot() == null)
			return 0;
		Enumeration enum0 = rootNode.breadthFirstEnumeration();
		long size = 0;
		while (enum0.hasMoreElements()) {
			enum0.nextElement();
			size++;
		}
		return size;
	}

	// build the directory tree
	public void addFileNode(TreeNode parent, File file) {
		// The checks run in this order: cancel, then filter, then shared state. A directory
		// rejected by the filter is dropped along with its whole subtree, because its children are
		// never listed.
		if (diffContext.isCancelled())
			return;
		if (fileFilter != null && !fileFilter.accept(file))
			return;

		if (!isRunning())
			return;

		MarkedTreeNode node;
		// With no parent the file is the root, so the model's existing root node is reused.
		// Otherwise the node is appended after the parent's current children through the model,
		// which also notifies model listeners.
		if (parent != null) {
			node = new MarkedTreeNode(file);
			int n = ((DefaultTreeModel) treeModel).getChildCount(parent);
			((DefaultTreeModel) treeModel).insertNodeInto(node, (DefaultMutableTreeNode) parent, n);
		} else
			node = (MarkedTreeNode) ((DefaultTreeModel) treeModel).getRoot();
		// Keyed by absolute path, e.g. /left/a/b.txt, so that publishResults can later find the
		// counterpart by building the same string under the other root.
		nodesByPath.put(new CachedPath(this, file.getAbsolutePath(), ignoreCase), node);

		if (file.isDirectory()) {
			String[] list = file.list();
			// list() returns null when the directory cannot be read
			if (list != null) {
				// Each name is resolved against the directory's absolute path and recursed into
				// depth first, in the order File.list returns the names.
				for (int i = 0, n = list.length; i < n; i++) {
					File child = new File(file.getAbsolutePath(), list[i]);
					addFileNode(node, child);
				}
			}
		}
	}

	public void buildTree() {
		if (!isRunning())
			return;
		addFileNode(null, rootFile);
	}

	/**
	 * Skips the pair unless at least one node still reports isUndefined. publishResults matches
	 * from both sides, so a pair handled on the first pass can be reached again from the other
	 * side.
	 */
	private void compareNodes(MarkedTreeNode node1, MarkedTreeNode node2) {
		if (!isRunning())
			return;

		if (!node1.isUndefined() && !node2.isUndefined())
			return;

		// In content mode, a MemoryException shows the memory warning and any other failure shows
		// a message dialog. In either case the nodes keep their earlier marks.
		if (contentCompare)
			try {
				compareByContent(node1, node2);
			} catch (MemoryException mem) {
				CompareMemoryGuard.showWarning(diffContext.getTask(), mem.getMessage());
				mem.printStackTrace();
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(diffContext.getTask(), ex.getMessage());
			}
		else
			compareByTimestamp(node1, node2);
	}

	private void compareByTimestamp(MarkedTreeNode left, MarkedTreeNode right) {
		try {
			File leftFile = (File) left.getUserObject();
			File rightFile = (File) right.getUserObject();

			long leftDate = leftFile.lastModified();
			long rightDate = rightFile.lastModified();
			long leftSize = leftFile.length();
			long rightSize = rightFile.length();

			// Any difference in modification time or length marks both sides as different, e.g.
			// equal sizes with times one millisecond apart. The sort order here is -1, while
			// compareByContent stores a count.
			if (leftDate != rightDate || leftSize != rightSize) {
				left.setDifferent();
				right.setDifferent();

				left.setSortOrder(-1);
				right.setSortOrder(-1);
			} else {
				left.setSame();
				right.setSame();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void compareByContent(MarkedTreeNode left, MarkedTreeNode right) throws IOException, MemoryException {
		// use NetBeans diff functionality
		Difference[] diffs = DiffUtils.computeDiff((File) left.getUserObject(), (File) right.getUserObject(), ignoreCase);
		// A null or empty result counts as identical. Otherwise the number of Difference entries
		// becomes the sort order of both nodes, e.g. 3 differences give 3.
		if (diffs != null && diffs.length > 0) {
			left.setDifferent();
			right.setDifferent();

			left.setSortOrder(diffs.length);
			right.setSortOrder(diffs.length);
		} else {
			left.setSame();
			right.setSame();
		}
	}

	// mark all the nodes of the subtree with marker
	private void markNodes(MarkedTreeNode root, int marker) {
		// Stops early once the shared context is no longer running, which can leave the subtree
		// only partly marked.
		if (!isRunning())
			return;

		root.mark(marker);
		if (!root.isLeaf()) {
			int childCount = root.getChildCount();
			for (int i = 0; i < childCount; i++) {
				MarkedTreeNode child = (MarkedTreeNode) root.getChildAt(i);
				markNodes(child, marker); // recurse
			}
		}
	}

	// DFS
	private void matchNodes(MarkedTreeNode srchNode, MarkedTreeNode refNode) {
		boolean found = true;
		// Uses checkState(true), so each visited node also reports progress. For each node, the
		// search is a breadth-first scan of the whole reference tree.
		if (!checkState(true))
			return;
		File srchFile = (File) srchNode.getUserObject();
		File refFile = (File) refNode.getUserObject();
		File foundFile = null;
		MarkedTreeNode sameNode = null;
		// check if srchNode is present in tree rooted at refNode
		if (!srchNode.isRoot()) {
			Enumeration enum0 = refNode.breadthFirstEnumeration();
			while (enum0.hasMoreElements()) {
				MarkedTreeNode node = (MarkedTreeNode) enum0.nextElement();
				File file = (File) node.getUserObject();
				// Both paths are made relative: the search path to this tree's root, and the
				// candidate to refNode's file. refNode is always the reference root, because the
				// recursion passes it down unchanged. For example, /left/x/y.txt and
				// /right/x/y.txt both become /x/y.txt.
				String srchpath = srchFile.getAbsolutePath().substring(rootFile.getAbsolutePath().length());
				String refpath = file.getAbsolutePath().substring(refFile.getAbsolutePath().length());
				found = ignoreCase ? srchpath.equalsIgnoreCase(refpath) : srchpath.equals(refpath);
				if (!found)
					continue;
				foundFile = file;
				sameNode = node;
				break;
			}
		}
		else {
			// special case for root node, since the search path could be
			// anything
			foundFile = refFile;
			sameNode = refNode;
		}

		// setAbsent is applied before the leaf/non-leaf split, so an unmatched directory is marked
		// itself. After that, a leaf is compared only when both sides are regular files, so an
		// empty directory matched by name is left as it is.
		if (foundFile == null) {
			// mark node to be not present in reference
			srchNode.setAbsent();
		}

		// recurse if srchNode is non-leaf and found is not null
		if (srchNode.isLeaf()) {
			// compare if foundFile is a file
			if (foundFile != null && srchFile.isFile() && foundFile.isFile())
				compareNodes(srchNode, sameNode);
		} else {
			// For an unmatched directory, every child subtree gets marker 2 without searching,
			// since its contents cannot exist on the other side. For a matched directory, the
			// children are matched first.
			int childCount = srchNode.getChildCount();
			if (foundFile == null) {
				for (int i = 0; i < childCount; i++) {
					MarkedTreeNode child = (MarkedTreeNode) srchNode.getChildAt(i);
					markNodes(child, 2);
				}
			} else {
				// next level
				for (int i = 0; i < childCount; i++) {
					MarkedTreeNode child = (MarkedTreeNode) srchNode.getChildAt(i);
					matchNodes(child, refNode);
				}

				// mark this subtree appropriately
				for (int i = 0; i < childCount; i++) {
					MarkedTreeNode child = (MarkedTreeNode) srchNode.getChildAt(i);
					// Reads the marks the recursive calls above have just set, so this loop must
					// stay after them; any marked child makes the parent different.
					if (child.isMarked()) {
						srchNode.setDifferent();
						break;
					}
				}
			}
		}
	}

	private void matchTree(DirectoryCompareTree refTree) {
		// Returns without matching when the other tree's model has no root.
		MarkedTreeNode refRoot = (MarkedTreeNode) refTree.treeModel.getRoot();
		if (refRoot == null)
			return;

		matchNodes(this.rootNode, refRoot);
	}

	private void drainEnumeration(Enumeration enum0) {
		while (enum0.hasMoreElements()) {
			MarkedTreeNode node = (MarkedTreeNode) enum0.nextElement();
			if (node == null) {
			}
		}
	}

	// traverse both directories and add a row for every file of either tree
	void publishResults(DirectoryCompareTree installDir, DirDiffTableModel model)
	{
		// compare each node of installDir to excludeDirectory
		matchTree(installDir);
		// Runs a second pass in the other direction, so that nodes existing only in installDir are
		// also marked absent.
		installDir.matchTree(this);

		MarkedTreeNode installNode = (MarkedTreeNode) installDir.treeModel.getRoot();
		File installFile = (File) installNode.getUserObject();
		// Copied because matched paths are removed from it below, which leaves the second loop
		// only the paths that exist just in installDir.
		Set<CachedPath> installNodes = new HashSet<CachedPath>(installDir.nodesByPath.keySet());

		// first show the tree of the excludeDirectory
		Set<CachedPath> excludeNodes = nodesByPath.keySet();
		// Iterates in hash-set order, so the rows do not follow the directory layout.
		for (CachedPath excludeNodePath : excludeNodes) {
			// Strips this tree's root to get the relative name, then rebuilds it under the other
			// root. For example, /left/a/b.txt gives /a/b.txt, and the lookup is for
			// /right/a/b.txt; the root itself gives an empty name, which is shown as "..".
			String rootName = excludeNodePath.getPath().substring(rootFile.getAbsolutePath().length());
			String searchFor = installFile.getAbsolutePath() + rootName;
			CachedPath searchPath = new CachedPath(this, searchFor, ignoreCase); // search
																						// tree
			MarkedTreeNode excludeNode = nodesByPath.get(excludeNodePath);
			MarkedTreeNode searchNode = installDir.nodesByPath.get(searchPath);

			File excludeFile = (File) excludeNode.getUserObject();
			String fileName = rootName;
			if (fileName.equals(""))
				fileName = "..";
			ImageIcon icon;
			// Sizes are in kilobytes, e.g. 2048 bytes become 2.0, and stay -1 for anything that is
			// not a regular file.
			double leftSize = -1;
			double rightSize = -1;

			FileKind type;
			// The tests run in order, so a hidden regular file or directory is still classed as
			// FILE or DIRECTORY; HIDDEN applies only to hidden entries that are neither.
			if (excludeFile.isFile()) {
				type = FileKind.FILE;
				icon = EditorResources.getIcon("TREE_CONN_FILE");
				leftSize = excludeFile.length() / 1024.0;
			} else if (excludeFile.isDirectory()) {
				type = FileKind.DIRECTORY;
				icon = EditorResources.getIcon("TREE_CONN_CLOSEDFOLDER");
			} else if (excludeFile.isHidden()) {
				type = FileKind.HIDDEN;
				icon = EditorResources.getIcon("TREE_CONN_FILE");
			} else {
				type = FileKind.OTHER;
				icon = EditorResources.getIcon("TREE_CONN_FILE");
			}

			DirDiffRow item = new DirDiffRow(fileName, type, leftSize, rightSize, 0, icon);
			item.setLeftFile(excludeNode);
			// With a counterpart, the row gets both sides and takes its diff count from
			// updateDiffCount. Without one, it gets 1 for a file and -1 for anything else.
			if (searchNode != null) {
				File searchFile = (File) searchNode.getUserObject();

				item.setRightFile(searchNode);
				item.updateDiffCount();

				if (searchFile.isFile())
					item.setRightSize(searchFile.length() / 1024.0);

				installNodes.remove(searchPath);
			} else {
				if (excludeFile.isFile()) {
					item.setDiffCount(1);
				} else
					item.setDiffCount(-1);
			}
			model.addRow(item);

			// Stops after adding the current row once the context is no longer running. An early
			// return here skips the final clear of nodesByPath.
			if (!isRunning())
				return;
		}

		// now show the tree belonging to installDir
		for (CachedPath path : installNodes) {
			// Only paths with no counterpart remain here, so each row has only a right file, with
			// diff count 1 for a file and -1 otherwise.
			MarkedTreeNode node = installDir.nodesByPath.get(path);
			File file = (File) node.getUserObject();
			String rootName = path.getPath().substring(installDir.rootFile.getAbsolutePath().length());

			ImageIcon icon;
			double leftSize = -1;
			double rightSize = -1;

			FileKind type;
			if (file.isFile()) {
				type = FileKind.FILE;
				icon = EditorResources.getIcon("TREE_CONN_FILE");
				rightSize = file.length() / 1024.0;
			} else if (file.isDirectory()) {
				type = FileKind.DIRECTORY;
				icon = EditorResources.getIcon("TREE_CONN_CLOSEDFOLDER");
			} else if (file.isHidden()) {
				type = FileKind.HIDDEN;
				icon = EditorResources.getIcon("TREE_CONN_FILE");
			} else {
				type = FileKind.OTHER;
				icon = EditorResources.getIcon("TREE_CONN_FILE");
			}

			DirDiffRow item = new DirDiffRow(rootName, type, leftSize, rightSize, 0, icon);
			item.setRightFile(node);
			if (file.isFile())
				item.setDiffCount(1);
			else
				item.setDiffCount(-1);
			model.addRow(item);

			if (diffContext != null && diffContext.isFinished())
				return;
		}

		// Only this tree's map is emptied; installDir keeps its entries.
		nodesByPath.clear();
	}

	@Override
	public String toString() {
		return rootFile.getAbsolutePath();
	}

	/**
	 * Returns false when checkAbort throws a MemoryException (after showing a warning) or when the
	 * context reports it is finished. With no context it always returns true. A true signal also
	 * reports progress.
	 */
	private boolean checkState(boolean signal) {
		if (diffContext != null) {
			try {
				diffContext.checkAbort();
			} catch (MemoryException mem) {
				CompareMemoryGuard.showWarning(diffContext.getTask(),
						Messages.get("SDiffDir.title", "Directory Structure Generator"));
				return false;
			}
			if (signal)
				diffContext.notifyProgress();

			if (diffContext.isFinished())
				return false;
		}

		return true;
	}

	/**
	 * Checks the shared state without reporting progress.
	 */
	private boolean isRunning() {
		return checkState(false);
	}

	public String getRootName() {
		return rootFile.getAbsolutePath();
	}
}
