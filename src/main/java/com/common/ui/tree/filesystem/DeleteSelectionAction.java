package com.common.ui.tree.filesystem;

import javax.swing.JOptionPane;

import app.ui.DialogUtils;
import app.ui.EditorResources;
import app.ui.Messages;
import app.ui.SchemaTree2;

/**
 * This action deletes the selected filesystem tree items.
 * On the file system, this corresponds to Java's File.delete() method.
 */
public class DeleteSelectionAction extends CSelectionAction<DeleteSelectionAction.Deletable> {
	
	// whether the selection contains sub-nodes or not
	private boolean hasSubNodes;
	
	/**
	 * Constructor for DeleteSelectionAction.
	 */
	public DeleteSelectionAction(SchemaTree2 tree) {
		super(tree, Messages.get("DeleteSelectionAction.titleDelete", "Delete"),
			  					 EditorResources.getIcon("MENU_DELETE"),
			  					 Deletable.class);		
	}
	public interface Deletable {
		public boolean delete();
		public boolean isEmpty();
		public boolean hasChildren();
	}
	
	public boolean isEnabled(Deletable deletable) {
		// The flag is ORed across every item checked, so one item with children switches on the
		// stronger warning.
		hasSubNodes |= deletable.hasChildren();
		//only want to delete empty (and empty dir) nodes
		return deletable.isEmpty();
	}

	/**
	 * Check if we can perform this operation.
	 * @see CSelectionAction#canPerform()
	 */
	public boolean canPerform() {
		// ask the user if he really wants to perform this action
		// perform it only if he clicks "Yes"
		
		String option;
		// The sub-node warning takes precedence over the single-item and count messages.
		if(hasSubNodes) {
    		option = "<html>" + 
	    	         Messages.get("DeleteSelectionAction.msgSelectionSubNodes",
	    	        		      "Selection contains sub-nodes.<br>Are you sure you want to proceed?") +
                     "</html>";	
		} else if(getContext().isSingle()) {
    		option = "<html>" + 
	                 Messages.getFormatted("DeleteSelectionAction.msgConfirmDeleteNode",
                                           "Are you sure you want to delete <b>{0}</b>?", 
         		                           getContext().getItem(0)) + 
                     "</html>";
		} else {
    		option = "<html>" + 
			         Messages.getFormatted("DeleteSelectionAction.msgConfirmDeleteNodes",
		                                   "Are you sure you want to delete {0} items?",
		                                   getContext().size()) +
		             "</html>";
		}
		// Only an explicit Yes lets the delete go ahead. Closing the dialog counts as No.
		return (DialogUtils.showOptionDialog(getFrame(),
				                             option,
				                             getTitle(),
		                                     JOptionPane.YES_NO_OPTION,
		                                     JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION);	    		
	}

	/**
	 * Performs the delete operation.
	 * @see CSelectionAction#perform()
	 */
	public boolean perform(Deletable deletable) {
		// The result reports whether this one item was removed.
		return deletable.delete();
	}

}
