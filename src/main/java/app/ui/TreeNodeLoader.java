/*
 * Supplies the checkout dialog's single panel, built by FileDialogHost for rootPath over a
 * selection holding only the tree's root node, with ConnectionSettings5 taken from the owner's
 * svnOperations folder context.
 */
package app.ui;

class TreeNodeLoader extends CheckoutProjectDialog
{
  final String rootPath;
  final SvnHistoryPanel owner;

  TreeNodeLoader(SvnHistoryPanel owner, ObjectSelection selection, String rootPath)
  {
    super(selection);
    this.owner = owner;
    this.rootPath = rootPath;
  }

  @Override
  protected ServerConfigPanel[] createPanels(ObjectSelection selection)
  {

    SchemaTree2 tree = selection.getOwner();
    BaseTreeNode root = (BaseTreeNode) tree.getModel().getRoot();
    // Uses the root node only, whatever the user selected.
    ObjectSelection os = new ObjectSelection(tree, new BaseTreeNode[]
    { root });

    ConnectionSettings5 cs = new ConnectionSettings5(owner.svnOperations.getFolderContext());
    FileDialogHost cam = new FileDialogHost(os, cs);
    ServerConfigPanel scp = cam.createItem(null, true, rootPath, null);
    return new ServerConfigPanel[]
    { scp };
  }
}
