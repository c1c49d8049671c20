package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * An action for displaying the hide/show action menu when the show column  should show different names
 * depending on the show status. 
 * 
 *
 */
public class ShowHideAction extends AbstractAction
{
    public static final String TITLE = Messages.get("ERShowHideAction.menu.show.hide", "Show/Hide");
    
    private DiagramEditor dialogOwner;
    private NodeItem[] selectedItems;
    
    public ShowHideAction(DiagramEditor dialogOwner)
    {
        super(TITLE);
        this.dialogOwner = dialogOwner;
        // Stays disabled until updateFor receives a non-empty selection.
        setEnabled(false);
    }
    
    public void updateFor(NodeItem[] models)
    {
        this.selectedItems = models;
        // The label depends only on the first item. If it is selected the label reads Hide,
        // otherwise Show. A null or empty array disables the action and restores the title.
        boolean enable = models != null && models.length > 0;
        setEnabled(enable);
        if (enable)
            setName(getHideShowLabel(dialogOwner.isSelected(selectedItems[0])));
        else
            setName(TITLE);
    }
    
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Relies on updateFor having stored a non-empty array, which is the only case in which the
        // action is enabled. The first item's status is applied to every item passed on.
        boolean currentStatus = dialogOwner.isSelected(selectedItems[0]);
        
        // collect the items to update
        ArrayList removeReadOnly = new ArrayList();        
        // Only items whose isReadOnly() is true are collected. When there are none,
        // setObjectsSelected is not called.
        for (NodeItem item : selectedItems)
        {
            if (item.isReadOnly())
                removeReadOnly.add(item);
        }
        
        if (removeReadOnly.size() > 0)
        {
            dialogOwner.setObjectsSelected(
                    (NodeItem[])removeReadOnly.toArray(
                            new NodeItem[removeReadOnly.size()]), currentStatus);
        }
    }
        
    public void setName(String newName)
    {
        putValue(AbstractAction.NAME, newName);        
    }
    
    public static String getHideShowLabel(boolean showStatus)
    {
        return showStatus? 
                Messages.get("ERShowHideAction.menu.hide", "Hide from Diagram") : 
                Messages.get("ERActions.menu.show", "Show in Diagram");        
    }
    
    /**
     * Creates an appropriate action for the node specified.  This is determined by checking if the
     * model for the treenode, or any of the treenodes if multiple nodes are selected, appears on the diagram.  
     * If so, then Hide is returned, otherwise Show.
     * 
     * @param dialogOwner the dialog owner that will perform the hide action upon actionperformed
     * @param tree the tree whose selected nodes are checked
     * @return the action.
     */
    public static Action createForNode(DiagramEditor dialogOwner, SchemaTree2 tree)
    {
        boolean enabled = false;
        boolean show = false;
        
        // Stops at the first ModelProvider node, so enabled and show depend on that node alone. A
        // selection without any provider gives a disabled action labelled Show.
        BaseTreeNode[] nodes = tree.getSelection().getItems();
        for (BaseTreeNode node : nodes)
        {
            if (node instanceof ModelProvider)
            {
                NodeItem model = ((ModelProvider)node).getModel();
                enabled = true;
                if (dialogOwner.isSelected(model))
                    show = true;
                break;
            }
        }
        
        // Every selected node is handed to the action, not only the provider that was checked.
        Action action = new SelectionAction(getHideShowLabel(show), nodes, dialogOwner, show);

        action.setEnabled(enabled);
        return action;
    }
    
    public static Action createPopupHide(DiagramEditor dialogOwner, Object...objects)
    {
        // Wraps the given objects in a "Hide"-labelled action for the dialog owner.
        return new SelectedItemsAction(
                Messages.get("ERShowHideAction.popup.menu.hide", "Hide"), 
                objects, 
                dialogOwner);
    }
}
