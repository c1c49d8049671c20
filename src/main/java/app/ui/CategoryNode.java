package app.ui;

import com.torsalor.datastudio.schematree.RefreshMultipleAction;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/**
 * This node is just a container for a specific category
 */
public abstract class CategoryNode
    extends TreeNodeContainer
    implements RepositoryInfo {

    protected CvsManager owner;
    private String name;

    /** The default logger */
    protected static ServiceLogger log = ServiceLogger.getCallerLogger();

    /**
     * A null result is treated as no children. Elements must be mutually Comparable, because they
     * get sorted. A failure is logged and shown by reloadChildren.
     */
    public abstract ArrayList loadChildren() throws Exception;

    public CategoryNode(CvsManager owner, ImageIcon icon, String name) {
        super(name, icon, icon);

        this.owner = owner;
        this.name = name;
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return name;
    }

    /**
     * These getters delegate to the parent, which must implement RepositoryInfo or the cast fails.
     */
    public String getRepositoryPath() {
        return ((RepositoryInfo) getParentNode()).getRepositoryPath();
    }

    public String getDisplayName() {
        return ((RepositoryInfo) getParentNode()).getDisplayName();
    }

    public String getUrl() {
        return ((RepositoryInfo) getParentNode()).getUrl();
    }

    /**
     * Uses getParent, while the other delegating getters use getParentNode.
     */
    public CvsRepositoryNode getServer() {
        return ((RepositoryInfo) getParent()).getServer();
    }

    /** Not meaningful for this class and so returns null */
    public String getLabel(boolean includeServer) {
        return null;
    }

    public BaseTreeNode getRoot2() {
        return this;
    }

    /**
     * Any CvsFileNode compares equal to a category. Other objects are ordered by label with case
     * ignored, so "beta" sorts before "Gamma".
     */
    public int compareTo(Object o) {

        if (o instanceof CvsFileNode) {
            return 0;
        }

        String thisLabel = this.toString();
        String otherLabel = o.toString();

        return String.CASE_INSENSITIVE_ORDER.compare(thisLabel, otherLabel);
    }

    /** Reloads the children and refreshes the node. */
    public synchronized void rebuild() {
        reloadChildren();
        refresh();
    }

    /** Loads the children, sorts them and sets them on this node.
        @see #rebuild
    */
    public void reloadChildren() {

        ArrayList rowData = null;

        // Re-sort the tree nodes..
        try {
            rowData = loadChildren();
            if (rowData == null) {
                rowData = new ArrayList();
            }
            else {
                Collections.sort(rowData);
            }
            setChildren(rowData);
        }

        catch (Exception e) {
            log.logError(e);

            DialogUtils.showErrorMessage(getRootContext(),
                 Messages.getFormatted("CvsCategoryNode.err", "Failed to retrieve data: {0}", e.getMessage()));

            return;
        }
    }

    public void refresh() {
        // Nothing to do here
    }

    public JPopupMenu getPopupMenu(SchemaTree2 tree) {

        JPopupMenu popup = new WrappingPopupMenu();

        AcceleratedMenuItem menuItem;
        Action action;

        action = new RefreshMultipleAction(tree);
        menuItem = new AcceleratedMenuItem(action);
        popup.add(menuItem);

        return popup;
    }
}
