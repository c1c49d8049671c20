/*
 * Gives every commit action the same label and icon, looked up on each construction; because the
 * class is abstract, subclasses supply what the action does.
 */
package app.ui;

import javax.swing.AbstractAction;

/**
 * Base for actions labeled from the VCCommitAction.name message, defaulting to "&Commit...", with
 * the commit icon.
 */
public abstract class VCCommitAction extends AbstractAction {

    public VCCommitAction() {
        super(Messages.get("VCCommitAction.name", "&Commit..."),
                EditorResources.getIcon("MENU_VCONTROL_COMMIT"));
    }
}
