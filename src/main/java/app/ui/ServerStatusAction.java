/*
 * Shows whether the service manager has a started service, using an on or off icon, and opens the
 * Derby service manager frame for the host when triggered. It registers itself as a listener on
 * the manager when constructed and recomputes the icon on each selection notification; refresh
 * notifications are ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class ServerStatusAction extends AbstractAction implements SelectionListener
{
    public static final ImageIcon statusOnIcon;
    public static final ImageIcon statusOffIcon;
    private WorkspaceFrame host;
    private ServerServiceManager server;
    
    public ServerStatusAction(final WorkspaceFrame host, final ServerServiceManager server) {
        // The initial icon is chosen before the listener is added, so it reflects the manager's
        // state at construction.
        super(null, getStatusIcon(server));
        this.host = host;
        this.server = server;
        server.addListener(this);
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        DerbyServiceManagerFrame.show(this.host, this.server);
    }
    
    @Override
    public void notifyRefresh() {
    }
    
    @Override
    public void handleSelection(final ServerConfig serverConfig) {
        // The serverConfig argument is ignored; the icon follows the manager's current
        // started-service state.
        this.setIcon(getStatusIcon(this.server));
    }
    
    public void setIcon(final ImageIcon imageIcon) {
        // putValue under the "SmallIcon" key fires a property change, so buttons bound to this
        // action update their icon.
        this.putValue("SmallIcon", imageIcon);
    }
    
    public static ImageIcon getStatusIcon(final ServerServiceManager serverServiceManager) {
        ImageIcon imageIcon;
        if (serverServiceManager.hasStartedService()) {
            imageIcon = ServerStatusAction.statusOnIcon;
        }
        else {
            imageIcon = ServerStatusAction.statusOffIcon;
        }
        return imageIcon;
    }
    
    static {
        // Both icons are loaded once, when the class is initialised, and are shared by all
        // instances.
        statusOnIcon = IconLoader.loadElegantIcon("derby/derby-status-on.png");
        statusOffIcon = IconLoader.loadElegantIcon("derby/derby-status-off.png");
    }
}
