/*
 * Top node of a Subversion repository in the schema tree, labelled with the repository URL and
 * reporting no parent through getParent2. setView stores the tree that serves as its root context
 * and adopts that tree's model when it is a ContainerTreeModel. findRepositoryUrl walks up from
 * any node to the nearest such node and returns its root URL, or null if there is none. The popup
 * offers checkout, new folder, copy URL and refresh.
 */
package app.ui;

import com.torsalor.datastudio.schematree.RefreshMultipleAction;

import javax.swing.JPopupMenu;

import org.tmatesoft.svn.core.SVNURL;

public class SvnRepositoryNode extends RepositoryFolderNode
{

    private SchemaTree2 view;

    public SvnRepositoryNode(FileDialogHost svnfileactions, SVNURL svnurl)
    {
        super(svnfileactions, svnurl, svnurl.toString(), "TREE_FS_REPOSITORY", "TREE_FS_REPOSITORY");
    }

    public static SVNURL findRepositoryUrl(BaseTreeNode basetreenode)
    {
        // The starting node itself is checked before its parents.
        for (; basetreenode != null; basetreenode = basetreenode.getParentNode())
            if (basetreenode instanceof SvnRepositoryNode)
            {
                return ((SvnRepositoryNode)basetreenode).getRootUrl();
            }

        return null;
    }

    public static String relativePath(RepositoryNode2 RepositoryNode2)
    {
        String nodePath = RepositoryNode2.getUrl().getPath();
        String rootPath = RepositoryNode2.getRootUrl().getPath();
        return rootPath.substring(nodePath.length(), rootPath.length());
    }

    @Override
    public SchemaTree2 getRootContext()
    {
        // Null until setView has run.
        return view;
    }

    public void setView(SchemaTree2 tree)
    {
        view = tree;
        // The model is only replaced when the tree uses an ContainerTreeModel. With any other model,
        // the node keeps its current one.
        if (tree.getModel() instanceof ContainerTreeModel)
        {
            setModel((ContainerTreeModel)tree.getModel());
        }
    }

    @Override
    public RepositoryNode2 getParent2()
    {
        return null;
    }

    @Override
    public JPopupMenu getPopupMenu(SchemaTree2 tree)
    {
        JPopupMenu jpopupmenu = new WrappingPopupMenu();
        jpopupmenu.add(new AcceleratedMenuItem(createCheckoutAction()));
        jpopupmenu.add(new AcceleratedMenuItem(SvnBrowserFrame.newFolderAction(tree)));
        jpopupmenu.addSeparator();
        jpopupmenu.add(new AcceleratedMenuItem(SvnBrowserFrame.copyUrlAction(tree)));
        jpopupmenu.add(new AcceleratedMenuItem(new RefreshMultipleAction(tree)));
        return jpopupmenu;
    }
}
