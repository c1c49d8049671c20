/*
 * Common base for the tabbed detail panels that show a ServerUser; callers hand each subclass its
 * user through loadObject.
 */
package app.ui;

import javax.swing.JPanel;

/**
 * The tabbed detail panel of a server user or login, beside BasePanel for roles.
 */
public abstract class TabbedPanelBase extends JPanel
{

    public TabbedPanelBase() {
    }

    /**
     * Each subclass loads its content from the given user.
     */
    public abstract void loadObject(ServerUser user);
}
