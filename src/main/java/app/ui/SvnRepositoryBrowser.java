/*
 * Shows a Subversion repository as a tree that starts with an empty model and is filled by
 * openRepository through a RebuildTask.
 */
package app.ui;

import javax.swing.JFrame;

import org.tmatesoft.svn.core.SVNURL;

public class SvnRepositoryBrowser extends SchemaTree2
{
  public SvnRepositoryBrowser(JFrame parent)
  {
    super(new ContainerTreeModel(null));
    setFrame(parent);
  }

  public RepositoryFolderNode getRepositoryView()
  {
    RepositoryFolderNode source = null;
    // Returns null unless the first selected node is a repository folder.
    BaseTreeNode node = getSelection().getFirstItem();
    if (node instanceof RepositoryFolderNode)
      source = (RepositoryFolderNode)node;
    return source;
  }

  public void openRepository(FileDialogHost fileActions, SVNURL repositoryUrl)
  {
    SvnRepositoryNode rootNode = new SvnRepositoryNode(fileActions, repositoryUrl);
    rootNode.setView(this);

    RebuildTask rebuild = new RebuildTask(this, "svn repository browser init", rootNode);
    rebuild.start();
  }
}
