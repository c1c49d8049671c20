/*
 * Serves as a base for connection tool panels that carry refresh, reconnect and copy-header
 * buttons. The panel itself listens to all three buttons, and actionPerformed dispatches on their
 * action command strings. setBusy disables the three buttons while the panel is busy and
 * re-enables them when it is not. Subclasses supply find, the icon, refresh and property handling,
 * and may override getSourceTable.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;

public abstract class RefreshablePanel extends ConnectionToolPanel implements ActionListener {
  public static final String REFRESH_COMMAND = "REFRESH";
  public static final String RECONNECT_COMMAND = "RECONNECT";
  public static final String COPY_ALL_HEADER_ROWCOUNT_COMMAND = "COPY_ALL_HEADER_ROWCOUNT";
  /**
   * The command strings given to the buttons are literals equal to the constants above.
   * actionPerformed compares against the same literals, so changing one side without the other
   * stops that button from working.
   */
  private JButton refreshButton = new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"),
      "REFRESH", this, Labels.ACTION_REFRESH, 116);
  private JButton reconnectButton = new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"),
      "RECONNECT", this, Labels.ACTION_RECONNECT);
  private JButton copyHeaderButton = new ShortcutButton(EditorResources.getIcon("MENU_COPY_HEADROW"),
      "COPY_ALL_HEADER_ROWCOUNT", this, Labels.ACTION_COPY_HEADROW);

  public abstract void findNext();

  public abstract void find();

  public abstract Icon getIcon();

  public abstract void refresh();

  public abstract void setProperties(Properties properties);

  /**
   * The superclass busy state is set first, and then each button is enabled only when not busy.
   */
  public void setBusy(boolean busy) {
    super.setBusy(busy);
    getRefreshButton().setEnabled((!busy));
    getReconnectButton().setEnabled((!busy));
    getCopyHeaderButton().setEnabled((!busy));
  }

  public JButton getRefreshButton() {
    return this.refreshButton;
  }

  public JButton getReconnectButton() {
    return this.reconnectButton;
  }

  public JButton getCopyHeaderButton() {
    return this.copyHeaderButton;
  }

  public void actionPerformed(ActionEvent e) {
    String str = e.getActionCommand();
    // A null command is ignored, as is any command other than the three known ones.
    if (str != null)
      if (str.equals("REFRESH")) {
        // Calls refreshAll, not the abstract refresh declared in this class.
        refreshAll();
      } else if (str.equals("RECONNECT")) {
        promptReconnect();
      } else if (str.equals("COPY_ALL_HEADER_ROWCOUNT")) {
        copyAllHeaderRowCount();
      }
  }

  /**
   * Passes getSourceTable's result, which is null unless a subclass overrides it.
   */
  public void copyAllHeaderRowCount() {
    TableRenderers.analyzeTableQuery(getSourceTable());
  }

  public DataTablePanel getSourceTable() {
    return null;
  }
}
