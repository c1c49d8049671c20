/*
 * Dialog for choosing files and file groups, constructed with the parent dialog, a localized title
 * and two values of 200, then given a checkbox tree over a connection tree model created with a
 * null argument.
 */
package app.ui;

import com.jidesoft.swing.CheckBoxTree;

import javax.swing.JDialog;

/**
 * File Group selection dialog
 * 
 */
public class FileGroupSelectionDialog extends BaseDialog2 {

    private CheckBoxTree _tree;
    private ConnectionTreeModel treeModel;
	public FileGroupSelectionDialog(JDialog dialog) {
		super(dialog, Messages.get("FileGroupSelectionDialog.DialogTitle-FileGroupSelection",
        "File & File Group Selection"), 200, 200);
		initTree();
	}

	private void initTree(){
        treeModel = new ConnectionTreeModel(null);
        _tree = new CheckBoxTree(treeModel);
	}

}
