/*
 * Abstract panel base; each concrete subclass must implement bind, which receives a ServerProfile.
 */
package app.ui;

import javax.swing.JPanel;

public abstract class ContentPanel2 extends JPanel {

    public abstract void bind(ServerProfile table);

}
