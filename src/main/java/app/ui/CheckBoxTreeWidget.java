/*
 * A JIDE CheckBoxTree whose one change in behaviour is the selection-model hook:
 * createCheckBoxTreeSelectionModel returns a CheckTreeSelectionModel built on the tree's model, so
 * the check rules come from that class. Each constructor passes its argument to the matching
 * superclass constructor.
 */
package app.ui;

import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.swing.CheckBoxTreeSelectionModel;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * A check box tree that uses its own selection model.
 */
public class CheckBoxTreeWidget extends CheckBoxTree {    

	public CheckBoxTreeWidget() {
		super();
	}

	public CheckBoxTreeWidget(Object[] arg0) {
		super(arg0);
	}

	public CheckBoxTreeWidget(Vector arg0) {
		super(arg0);
        // Only the Vector constructor follows super with an init() call.
        init();
	}

	public CheckBoxTreeWidget(Hashtable arg0) {
		super(arg0);
	}

	public CheckBoxTreeWidget(TreeNode arg0) {
		super(arg0);
	}

	public CheckBoxTreeWidget(TreeNode arg0, boolean arg1) {
		super(arg0, arg1);
	}

	public CheckBoxTreeWidget(TreeModel arg0) {
		super(arg0);
	}

	protected CheckBoxTreeSelectionModel createCheckBoxTreeSelectionModel(TreeModel model) {
        return new CheckTreeSelectionModel(model);
    } 
}
