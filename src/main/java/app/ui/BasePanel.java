/*
 * Abstract Swing panel whose subclasses must fill themselves from a ServerRole.
 */
package app.ui;

import javax.swing.JPanel;

public abstract class BasePanel extends JPanel
{

    public BasePanel() {
    }

    public abstract void populate(ServerRole serverrole);
}
