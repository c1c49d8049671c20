/*
 * Shows a dialog, modal if asked, with a checkbox tree of a database's file groups and their
 * files, and hands the checked items to a backup dialog. The constructor builds the tree model
 * from the source's data files, wraps it in the checkbox widget, strips the node icons and lays
 * out the panels, in that order since each step uses the previous one's result. On OK the checked
 * paths are folded into a map of whole groups and single files and passed to the listener given
 * through setListener.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class FileGroupSelectDialog extends BaseDialog2
{
   private JButton okButton = new AutoSizeButton(ButtonStrings.OK);

   private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

   private JButton selectAllButton = new AutoSizeButton(Messages.get(
         "MssqlFileGroupDialog.btnSelectAll", "Select All"));

   private JButton clearAllButton = new AutoSizeButton(Messages.get(
         "MssqlFileGroupDialog.btnClearAll", "Clear All"));

   CheckBoxTreeWidget fileTree = null;

   TreeModel _treeModel = null;

   private DatabaseInfo source = null;

   private CommonSchemaDialog listener = null;

   public FileGroupSelectDialog(JFrame owner, boolean isModal,
         DatabaseInfo source)
   {
      super(owner, Messages.get("MssqlFileGroupDialog.titleSelectFilesAndFilegrps",
            "Select files and file groups"), 400, 450, isModal);
      this.source = source;
      loadTree();
      fileTree = new CheckBoxTreeWidget(_treeModel);
      fileTree.setScrollsOnExpand(true);
      styleTreeIcons();
      init();
   }

   private void init()
   {
      JPanel contentPane = new JPanel(new BorderLayout());
      JScrollPane scrollPane = new JScrollPane(fileTree,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

      // One size per button in the array below, so both buttons get the same 80 by 20 size.
      Dimension[] dims =
      { new Dimension(80, 20), new Dimension(80, 20) };

      JPanel treePanel = new JPanel(new BorderLayout());
      treePanel.setBorder(new EtchedTitledBorder(Messages.get(
            "MssqlFileGroupDialog.borderFilesAndFilegrps", "Files and file groups")));
      treePanel.add(scrollPane, BorderLayout.CENTER);
      JComponent[] buttons =
      { selectAllButton, clearAllButton };
      treePanel.add(new ComponentPanel(buttons, dims), BorderLayout.SOUTH);
      selectAllButton.addActionListener(new SelectAllListener(this));
      clearAllButton.addActionListener(new ClearSelectionListener(this));
      okButton.addActionListener(new OkActionListener(this));
      cancelButton.addActionListener(new FileGroupSelectDialogCloseListener(this));
      contentPane.add(treePanel, BorderLayout.CENTER);
      contentPane.add(new ButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);
      getContentPane().add(contentPane);
   }

   private void loadTree()
   {
      // The model asks nodes whether they allow children, so group nodes created with true show as
      // folders even when empty and file nodes created with false show as leaves.
      _treeModel = new DefaultTreeModel(new DefaultMutableTreeNode(source._database,
            true), true);
      DefaultMutableTreeNode root = (DefaultMutableTreeNode) _treeModel.getRoot();
      DefaultMutableTreeNode fileGroupNode = null;
      DefaultMutableTreeNode fileNode = null;

      // Groups logical file names by each file spec's name; files (G1, a), (G1, b) and (G2, c)
      // give G1 to [a, b] and G2 to [c].
      Iterator i = source.dataFiles.iterator();
      Hashtable fileTable = new Hashtable();
      while (i.hasNext())
      {
         FileSpec fspec = (FileSpec) i.next();
         if (!fileTable.containsKey(fspec.name))
         {
            fileTable.put(fspec.name, new Vector());
         }
         ((Vector) fileTable.get(fspec.name)).add(fspec.logicalName);
      }

      int pos = 0, j = 0, space = 0;
      String fg;
      // Hashtable key order is not insertion order, so groups may appear in the tree in any order,
      // while files keep their list order within a group.
      Enumeration e = fileTable.keys();

      while (e.hasMoreElements())
      {
         fg = (String) e.nextElement();
         Vector files = (Vector) fileTable.get(fg);
         space = 0;
         fileGroupNode = new DefaultMutableTreeNode(fg, true);
         // Each group is appended after the root's existing children, and space counts the files
         // inserted so far so each file goes to the end of its group.
         pos = _treeModel.getChildCount(root);
         ((DefaultTreeModel) _treeModel).insertNodeInto(fileGroupNode, root, pos);
         for (String file : (Vector<String>) files)
         {
            fileNode = new DefaultMutableTreeNode(file, false);
            ((DefaultTreeModel) _treeModel).insertNodeInto(fileNode, fileGroupNode, space);
            space++;
         }
      }
   }

   private void styleTreeIcons()
   {
      DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer) fileTree.getActualCellRenderer();
      renderer.setLeafIcon(null);
      renderer.setClosedIcon(null);
      renderer.setOpenIcon(null);
   }

   public void setListener(CommonSchemaDialog parent)
   {
      listener = parent;
   }

   /*
    * Whole file groups (path depth 2) go under "group"; single files (depth 3)
    * are listed under their group's name unless that group is already selected.
    */
   private HashMap collectSelection()
   {
      // Two passes are needed because every selected group must be recorded before any file is
      // tested against the group list. Example: checked paths [db, G1], [db, G1, a] and [db, G2,
      // c] give group to [G1] and G2 to [c], with a dropped because G1 is whole. The group key is
      // always present, empty when no group is checked.
      HashMap map = new HashMap();
      map.put("group", new Vector());
      TreePath[] rows = fileTree.getCheckBoxTreeSelectionModel().getSelectionPaths();
      if (rows != null)
      {
         for (int i = 0; i < rows.length; i++)
         {
            TreePath path = rows[i];
            if (path.getPathCount() == 2)
            {
               ((Vector) map.get("group")).add(path.getLastPathComponent().toString());
            }
         }
         for (int i = 0; i < rows.length; i++)
         {
            TreePath path = rows[i];
            if (path.getPathCount() == 3)
            {
               Vector fileGroup = (Vector) map.get("group");
               String key = ((TreeNode) path.getPathComponent(1)).toString();
               if (!fileGroup.contains(key))
               {
                  if (!map.containsKey(key))
                  {
                     map.put(key, new Vector());
                  }
                  ((Vector) map.get(key)).add(path.getLastPathComponent().toString());
               }
            }
         }
      }
      return map;
   }

   /**
    * Hides the dialog without building or passing on a selection.
    */
   final void close3()
   {
      setVisible(false);
   }

   /**
    * setListener must have been given a BackupDatabaseDialog before OK is pressed, since the
    * listener is cast to that type here.
    */
   final void onOk()
   {
      HashMap map = collectSelection();
      ((BackupDatabaseDialog) listener).setBackupFiles(map);
      setVisible(false);
   }
}
