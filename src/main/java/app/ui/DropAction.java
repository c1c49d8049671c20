package app.ui;

import com.common.ui.tree.filesystem.CSelectionAction;

/**
 * Drop over the selected tree nodes; the node types that can be dropped supply perform.
 */
public abstract class DropAction extends CSelectionAction<VetoCheck> {
    public DropAction(SchemaTree2 actionOwner) {
        super(actionOwner, "DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), VetoCheck.class);
    }

    /**
     * Offered only when the veto check lets the drop proceed.
     */
    @Override
    public boolean isEnabled(VetoCheck vetoCheck) {
        return vetoCheck.canProceed();
    }
}
