/*
 * Shows one folder of a Subversion repository as a tree node that lists its children on demand and
 * offers a folder context menu. rebuild calls reload, which fills the child list from fetchEntries
 * and reports any failure in an error dialog instead of throwing. fetchEntries lists the entries
 * at repositoryUrl at HEAD through the repository's log client, sorts them and returns them. Path
 * and URL lookups are handed to static helpers on SvnRepositoryNode, which take this node as
 * input. getPopupMenu builds a new menu on each call, so actions always target the tree passed in.
 */
package app.ui;

import com.torsalor.datastudio.schematree.RefreshMultipleAction;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Represents an Svn repository folder
 */
public class RepositoryFolderNode extends TreeNodeContainer
	implements RepositoryNode2
{
	// the repository this folder belongs to.
	protected FileDialogHost repository;
	/**
	 * Kept separately from the superclass label so getName and toString can return it directly.
	 */
	private String name;

	/**
	 * Returned as-is by getRootUrl and used by fetchEntries as the URL to list; getUrl works out
	 * its URL through SvnRepositoryNode instead.
	 */
	SVNURL repositoryUrl;

	/**
	 * Static, so one logger is obtained when the class loads and is shared by every instance.
	 */
	private static ServiceLogger iconSet = ServiceLogger.getCallerLogger();

	public RepositoryFolderNode(FileDialogHost repository, SVNURL repositoryUrl, String name)
	{
		// Public constructor that uses the standard closed and open folder icon keys; subclasses
		// can pass their own keys to the protected constructor.
		this(repository, repositoryUrl, name, "TREE_FS_CLOSEDFOLDER", "TREE_FS_OPENFOLDER");
	}
	
	protected RepositoryFolderNode(FileDialogHost repository, SVNURL repositoryUrl, String name, String closedIcon, String openIcon)
	{
		super(name, closedIcon, openIcon);		
		this.repository = repository;
		this.name = name;

		this.repositoryUrl = repositoryUrl;
	}	
	
	/**
	 * Returns the repository of this node.
	 */
	@Override
	public FileDialogHost getProperties()
	{
		return this.repository;
	}
	
	@Override
	public String toString()
	{
		return this.getName();
	}

    @Override
    public String getName()
    {
    	return this.name;
    }
    
    @Override
    public String getRepositoryPath()
    {
    	return SvnRepositoryNode.relativePath(this);
    }
    
    @Override
    public SVNURL getUrl()
    {
    	return SvnRepositoryNode.findRepositoryUrl(this);
    }
	
    @Override
    public SVNURL getRootUrl()
    {
    	return this.repositoryUrl;
    }
    
	@Override
	public BaseTreeNode getRevision()
	{
		return this;	// return the actual node.
	}

	/**
	 * Against an SvnFileNode this returns 0, so the two compare as equal; any other object is
	 * ordered by its toString, ignoring case, so a folder named "lib" sorts before one named
	 * "Src". A null argument fails at obj.toString().
	 */
	@Override
	public int compareTo(Object obj)
	{
		if (obj instanceof SvnFileNode) return 0;
		else
		{
			return String.CASE_INSENSITIVE_ORDER.compare(this.toString(), obj.toString());
		}
	}
	
	/**
	 * Indicates whether this node represents a file.
	 * @return  true if this node represents a file.
	 */
	@Override
	public boolean isFile()
	{
		return false;
	}
	
	/**
	 * Indicates whether this node represents a folder.
	 * @return  true if this node represents a folder.
	 */
	@Override
	public boolean isFolder()
	{
		return true;
	}
    
	@Override
	public RepositoryNode2 getParent2()
	{
		// The cast throws ClassCastException if the parent is not a RepositoryNode2.
		return (RepositoryNode2) getParentNode();
	}
	
    @Override
    public synchronized void rebuild()
    {
    	// reload must come first so refresh sees the new children; refresh does nothing in this
    	// class, so here only the reload has an effect. The method is synchronized so two rebuilds
    	// on the same node cannot overlap.
    	this.reload();
    	this.refresh();
    }
    
    public void reload()
    {
		try
		{
			// The listing and the sort happen before setChildren, so an exception leaves the
			// current children in place and only shows the formatted error message.
			ArrayList nodes = this.fetchEntries();
			this.setChildren(nodes);
		}
		catch (Exception ex)
		{
			GuiUtils.showErrorMessage(
				this.getRootContext(),
				Messages.getFormatted("SvnRepositoryFolderNode.err", "Failed to retrieve data: {0}", ex.getMessage()));
		}
    }
    
    public void refresh()
    {
    }
    
    /**
     * Retrieves all children of this node.
     * @return  an ArrayList containing the sorted child nodes.
     */
    public ArrayList fetchEntries() throws SVNException
    {
    	ArrayList children = new ArrayList();

    	// Lists at HEAD for both peg and operative revision, with the recursion flag false;
    	// DirEntryCollector gets this node as parent and adds each entry it receives to children.
    	repository.getLogClient2().doList(this.getRootUrl(), SVNRevision.HEAD, SVNRevision.HEAD,
    		false, new DirEntryCollector(this, children));

        // Sorts with the children's compareTo, so every collected entry must be Comparable against
        // the others or the sort throws.
        Collections.sort(children);
        
    	return children;
    }
    
    //----------------------------------------------------------
    // context menu support
    //----------------------------------------------------------
    @Override
    public javax.swing.JPopupMenu getPopupMenu(SchemaTree2 tree)
    {
    	javax.swing.JPopupMenu menu = new WrappingPopupMenu();

    	menu.add(new AcceleratedMenuItem(this.createCheckoutAction()));
    	menu.add(new AcceleratedMenuItem(SvnBrowserFrame.newFolderAction(tree)));
    	menu.addSeparator();
    	menu.add(new AcceleratedMenuItem(SvnBrowserFrame.renameAction(tree)));
    	menu.add(new AcceleratedMenuItem(SvnBrowserFrame.moveAction(tree)));
    	menu.add(new AcceleratedMenuItem(SvnBrowserFrame.branchAction(tree)));
    	menu.add(new AcceleratedMenuItem(SvnBrowserFrame.deleteAction(tree)));
    	menu.addSeparator();
    	menu.add(new AcceleratedMenuItem(SvnBrowserFrame.copyUrlAction(tree)));
    	menu.add(new AcceleratedMenuItem(new com.torsalor.datastudio.schematree.RefreshMultipleAction(tree)));
    	
    	return menu;
    }
    
    /**
     * Creates action for checkout menu item.
     * @return  an Action instance.
     */
    protected Action createCheckoutAction()
    {
    	// The checkout action is created through this overridable method, so a subclass can swap
    	// it without rebuilding the rest of the menu.
    	return new ShowDialogAction(this, Messages.get("SvnRepositoryFolderNode.menuCheckout", "Checkout"));
    }    
}
