/*
 * Gives every update action the same label and icon, looked up on each construction; subclasses
 * supply what the action does.
 */
package app.ui;

import javax.swing.AbstractAction;

/**
 * Base for actions labeled from the VCUpdateAction.name message, defaulting to "&Update", with the
 * update icon.
 */
public abstract class VCUpdateAction extends AbstractAction {
	
    public VCUpdateAction() {
        super(Messages.get("VCUpdateAction.name", "&Update"), 
        		EditorResources.getIcon("MENU_VCONTROL_UPDATE"));
    }
}
