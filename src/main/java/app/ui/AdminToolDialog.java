/*
 * Abstract base for admin tool panels that work on a database connection and share a refresh,
 * reconnect and copy toolbar. Each constructor first binds a connection: it opens one from the
 * profile, attaches a given one, or attaches it as shared. It then creates the three buttons and
 * hands over to the subclass through init. Button clicks come back to actionPerformed, which
 * dispatches on the action command to refreshAll, promptReconnect or copyAllHeaderAndRowCount.
 * setBusy greys the buttons out while work runs.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.JButton;

public abstract class AdminToolDialog extends ConnectionToolPanel implements
        ActionListener {
    /**
     * These command strings link the buttons built in createComponents to the branches of
     * actionPerformed; both sides use the constants, so a value can change without breaking the
     * dispatch.
     */
    public static final String REFRESH_ACTION = "REFRESH";
    public static final String RECONNECT_ACTION = "RECONNECT";
    public static final String COPY_HEADER_ACTION = "COPY_ALL_HEADER_ROWCOUNT";

    public AdminToolDialog(ConnectionProfile props) {
        super(true, true);
        openConnection(props);
        // createComponents runs before init so that a subclass's init can reach the buttons
        // through the getters; in the other order the getters would still return null there.
        createComponents();
        init();
    }

    public AdminToolDialog(ConnectionProfile props, Connection conn) {
        super(true, true);
        attach(props, conn);
        createComponents();
        init();
    }

    public AdminToolDialog(ConnectionProfile props, Connection conn,
            boolean shared) {
        super(true, true);
        attachShared(props, conn, shared);
        createComponents();
        init();
    }

    public abstract void init();

    @Override
    public void setBusy(boolean isBusy) {
        super.setBusy(isBusy);
        // Disabling all three buttons while busy stops a second refresh, reconnect or copy from
        // being started through them before the current work ends.
        getRefreshButton().setEnabled(!isBusy);
        getReconnectButton().setEnabled(!isBusy);
        getCopyHeaderButton().setEnabled(!isBusy);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String ac = e.getActionCommand();
        // A null command, or one that matches none of the three constants, does nothing.
        if (ac != null) {
            if (ac.equals(REFRESH_ACTION)) {
                refreshAll();
            } else if (ac.equals(RECONNECT_ACTION)) {
                promptReconnect();
            } else if (ac.equals(COPY_HEADER_ACTION)) {
                copyAllHeaderAndRowCount();
            }
        }
    }

    public void copyAllHeaderAndRowCount() {
        // Here both getters return null, so a subclass that offers copying overrides them to
        // supply its header table and row-count pane.
        TableRenderers.analyzeTableQuery(getHeaderInfo());
        TableRenderers.analyzeQuery(getRowCountInfo());
    }

    public DataTablePanel getHeaderInfo() {
        return null;
    }

    public ResultScrollPane getRowCountInfo() {
        return null;
    }

    public JButton getRefreshButton() {
        return refreshButton;
    }

    public JButton getReconnectButton() {
        return reconnectButton;
    }

    public JButton getCopyHeaderButton() {
        return copyHeaderButton;
    }

    private void createComponents() {
        refreshButton = new ShortcutButton(EditorResources
                .getIcon("MENU_REFRESH"), REFRESH_ACTION, this,
                Labels.ACTION_REFRESH);
        reconnectButton = new ShortcutButton(EditorResources
                .getIcon("MENU_RECONNECT"), RECONNECT_ACTION, this, Labels.ACTION_RECONNECT);

        copyHeaderButton = new ShortcutButton(EditorResources
                .getIcon("MENU_COPY_HEADROW"), COPY_HEADER_ACTION, this,
                Labels.ACTION_COPY_HEADROW);
    }

    private JButton refreshButton;

    private JButton reconnectButton;

    private JButton copyHeaderButton;

}
