/*
 * Helpers for the schema tree's file nodes and version-control state: mapping a node to its file,
 * finding the node that shows a file, recognising working-copy metadata directories and combining
 * two version statuses. Node lookup tries the current selection before searching the whole tree.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaTreeModel;

import com.common.ui.tree.filesystem.CategoryFolderNode;
import com.common.ui.tree.filesystem.FilesystemNode;

import java.io.File;

import javax.swing.tree.TreeNode;

import org.tmatesoft.svn.core.internal.wc.SVNFileUtil;

public class FileTreeUtils {

    /**
     * Only filesystem and category folder nodes carry a file; any other node, including null,
     * gives null.
     */
    public static File fileOf(TreeNode node) {
        if(node instanceof FilesystemNode) {
            return ((FilesystemNode) node).getFile();
        }
        if(node instanceof CategoryFolderNode) {
            return ((CategoryFolderNode) node).getFile();
        }
        return null;
    }

    public static BaseTreeNode findNodeForFile(SchemaTree2 tree, File selected) {
        BaseTreeNode selectedNode = tree.getSelectedNode();
        File selectedFile = fileOf(selectedNode);
        if(selectedFile!=null && selectedFile.equals(selected)) {
            return selectedNode;
        }

        SchemaTreeModel model = (SchemaTreeModel) tree.getModel();
        BaseTreeNode root = (BaseTreeNode)model.getRoot();
        return findNodeInSubtree(root, selected);
    }

    public static BaseTreeNode findNodeInSubtree(BaseTreeNode node, File selected) {
        if(node instanceof TreeNodeContainer) {
            TreeNodeContainer nodeContainer = (TreeNodeContainer) node;
            // Depth first, children from last to first, and descendants before the node itself, so
            // the deepest match in the last matching branch wins.
            for (int i = nodeContainer.getChildCount()-1; i >=0; i--) {
                BaseTreeNode childNode = (BaseTreeNode) nodeContainer.getChildAt(i);
                BaseTreeNode match = findNodeInSubtree(childNode, selected);
                if(match!=null) {
                    return match;
                }
            }
        }
        File nodeFile = fileOf(node);
        // The given file must not be null; a node without a file never matches.
        if(selected.equals(nodeFile)) {
            return node;
        }
        return null;
    }

    public static boolean isWorkingCopyDir(File dir) {
        // A plain file is judged by its parent directory; a directory counts only if it is itself
        // the Subversion admin directory holding entries and format, or is named CVS in any case
        // and holds Entries, Repository and Root.
        if(dir.isDirectory()) {
            String metadirName = SVNFileUtil.getAdminDirectoryName();
            if(metadirName.equals(dir.getName())) {
                if(new File(dir, "entries").exists() && new File(dir, "format").exists()) {
                    return true;
                }
            }
            if (dir.getName().equalsIgnoreCase("CVS") ) { //$NON-NLS-1$
                if(new File(dir, "Entries").exists() && new File(dir, "Repository").exists() && new File(dir, "Root").exists()) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        return isWorkingCopyDir(dir.getParentFile());
    }

    /**
     * A null on either side returns the other, and a deleted or conflicted current status is kept.
     * A new deleted or modified gives modified and a new conflicted gives conflicted. A new added
     * keeps added only over added and turns the listed states into modified, so normal plus added
     * gives modified; other pairs keep the current status.
     */
    public static VersionStatus mergeStatus(VersionStatus myStatus, VersionStatus newStatus) {
        if(newStatus==null) return myStatus;
        if(myStatus==null) return newStatus;

        switch(myStatus) {
        case DELETED:
        case CONFLICTED:
            return myStatus;
        }

        switch(newStatus) {
        case DELETED:
        case MODIFIED:
            return VersionStatus.MODIFIED;

        case CONFLICTED:
            return VersionStatus.CONFLICTED;

        case ADDED:
            switch(myStatus) {
            case ADDED:
                return VersionStatus.ADDED;

            case UNKNOWN:
            case UNVERSIONED:
            case NORMAL:
            case LOCKED:
            case MODIFIED:
                return VersionStatus.MODIFIED;
            }
        case NORMAL:
            // keep original
        }

        return myStatus;
    }

}
