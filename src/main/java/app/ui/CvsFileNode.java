/*
 * Tree node for a single file inside a CVS repository. Its URL, label and server come from the
 * parent node, which must implement RepositoryInfo or the casts throw ClassCastException. Opening
 * checks the file out to a temporary file and shows it in a window.
 */
package app.ui;

import com.torsalor.datastudio.schematree.RefreshMultipleAction;

import java.io.File;

import javax.swing.JPopupMenu;

public class CvsFileNode extends BaseTreeNode implements RepositoryInfo
{
    private String name;

    public CvsFileNode(String name)
    {
        super(name, "TREE_FS_FILE", "TREE_FS_FILE");
        this.name = name;
    }

    @Override
    public String toString()
    {
        return getName();
    }

    public String getName()
    {
        return name;
    }

    public void refresh()
    {

    }

    @Override
    public String getDisplayName()
    {
        return CvsRepositoryNode.getRepositoryUrl(this);
    }

    @Override
    public String getUrl()
    {
        // Example: a parent URL ending in "/mod" and the name "a.sql" give ".../mod/a.sql".
        return ((RepositoryInfo)getParent()).getUrl() + "/" + getName();
    }

    @Override
    public String getRepositoryPath()
    {
        return CvsRepositoryNode.getRelativePath((RepositoryInfo)this);
    }

    @Override
    public BaseTreeNode getRoot2()
    {
        return this;
    }

    @Override
    public JPopupMenu getPopupMenu(SchemaTree2 tree)
    {
        JPopupMenu menu = new WrappingPopupMenu();
        menu.add(new AcceleratedMenuItem(new CvsFileNodeOpenAction(this, Messages.get("CvsRepositoryFileNode.menu open", "Open"))));

        menu.add(new AcceleratedMenuItem(new RefreshMultipleAction(tree)));
        return menu;
    }

    protected void openFile()
    {
        // The manager checks out this path at the parent's label into a temporary file, which is
        // then opened in the manager's frame.
        CvsRepositoryNode repoNode = CvsRepositoryNode.findRepository(this);
        CvsManager mgr = repoNode.getRepository();

        File tmpFile = mgr.checkoutToTempFile(getDisplayName(), getRepositoryPath(), getLabel(false));

        AbstractFileOpener.openFileInWindow(mgr.getFrame(), tmpFile);
    }

    @Override
    public CvsRepositoryNode getServer()
    {
        return ((RepositoryInfo)getParent()).getServer();
    }

    @Override
    public int compareTo(Object o)
    {
        // Returning 1 against any RepositoryFolder places files after folders. Other nodes compare
        // by name, ignoring case, so "b.txt" sorts after "A.txt".
        if (o instanceof RepositoryFolder)
            return 1;

        return String.CASE_INSENSITIVE_ORDER.compare(toString(), o.toString());
    }

    @Override
    public String getLabel(boolean updateToStandardBranch)
    {
        return ((RepositoryInfo)getParentNode()).getLabel(updateToStandardBranch);
    }
}
