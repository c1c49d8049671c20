package app.ui;

import com.common.ui.tree.filesystem.CSelectionAction;

public class DropAction extends CSelectionAction<VetoCheck> {
    public DropAction(SchemaTree2 actionOwner) {
        super(actionOwner, "DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), VetoCheck.class);
    }

    /**
     * Offered only when the veto check lets the drop proceed.
     */
    @Override
    public boolean isApplicable(VetoCheck vetoCheck) {
        return vetoCheck.canProceed();
    }
}
