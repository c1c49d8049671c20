package app.ui;

import com.jidesoft.status.StatusBar;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.queryanalyzer.QueryWorkspaceFrame;
import com.torsalor.datastudio.queryanalyzer.SystemInitQueryAnalyzer;
import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Action to open/display the Query Analyzer Window.
 */
public final class OpenQueryAnalyzerAction extends AppAction
{
  /**
   * Default Constructor.
   */
  public OpenQueryAnalyzerAction()
  {
    super("QUERY_ANALYZERWINDOW");

  } // end OpenQueryAnalyzerAction()



  // Javadoc inherited
  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent e)
  {
    FrameActionListener ca;
    TypeResolver qa;
    ToolMenuBar tmb;
    StatusBar statusBar;
    ConnectionProfile cp2;
    AuthenticateDialog dlg2;
    ConnectionProfile cs;
    QueryPanel qp2;
    QueryWorkspaceFrame qqf;
    String title, database, role;
    ImageIcon icon;
    Point locn;
    Dimension size;
    Connection conn, sharedConn;
    boolean sharedConnection;
    BaseTreeNode con;
    DirConnectionNode con2;

    // Null connections and profiles mean nothing is chosen yet; an empty database name means no
    // database switch later.
    conn = sharedConn = null;
    sharedConnection = false;
    cp2 = cs = null;
    database = "";

    // Start from the node selected in the schema tree
    if ( cp.getDocumentLimit() == 0 )
    {
      // Retrieve the Connection information from the Tree Node
      con = ((TreeSelection)cp.getDockedFrame(0)).getTable().getSelectedNode();

      // Locate Connection within parent info
      if ( !(con instanceof DirConnectionNode) )
      {
        // Find the database within parent nodes
        BaseTreeNode bTN = con;
        // Climbs from the selected node until the first connection node. A database or catalog
        // node met on the way is remembered, and a higher one overwrites a lower one. If no
        // connection node is found, the profile stays null and the selection dialog is used.
        boolean foundCon = false;

        while ( bTN != null && !foundCon )
        {
          // Save off the database name for later
          if ( bTN instanceof InfDatabaseNode )
            database = bTN.toString();
          else if ( bTN instanceof MyDatabaseNode )
            database = bTN.toString();
          else if ( bTN instanceof MSDatabaseNode )
            database = bTN.toString();
          else if ( bTN instanceof SybaseDatabaseNode )
            database = bTN.toString();
          else if ( bTN instanceof SyAnyDatabaseNode )
            database = bTN.toString();
          else if ( bTN instanceof GenCatalogNode )
            database = bTN.toString();

          // Look up the hierarchy for the connection node
          bTN = (BaseTreeNode)bTN.getParent();

          if ( (bTN != null) && (bTN instanceof DirConnectionNode) )
          {
            con = bTN;
            foundCon = true;
          }
        }
      }

      if ( con instanceof DirConnectionNode )
      {
        con2 = (DirConnectionNode)con;
        cp2 = con2.getProfile();
        // Keep the node's connection for opening on the same session
        sharedConn = con2.getConnection();

        // Work on a copy of the profile
        cs = (ConnectionProfile)cp2.duplicate();

        role = null;
        if ( cs.isOracle() )
          role = cs.getRole();

        if ( !cs.isPasswordSaved() )
        {
          // The profile's catalog, schema and owner names hold the username, password and role
          // saved by the last successful connect. A null catalog name means none are saved, so the
          // user is prompted.
          if ( cp2.getCatalogName() == null )
          {
            dlg2 = new AuthenticateDialog( cp, cs.getDecodedUsername(), false, role);
            dlg2.setVisible(true);
            if ( dlg2.isOk() )
            {
              cs.setPassword(dlg2.getPassword());
              cs.setUsername(dlg2.getLoginName());
              if ( cs.isOracle() )
                cs.setRole(dlg2.getConnectAs());
            }
            else
              return;
          }
          // Reuse the credentials saved on the profile
          else
          {
            cs.setUsername(cp2.getCatalogName());
            cs.setPassword(cp2.getSchemaName());
            cs.setRole(cp2.getOwnerName());
          }
        }
      }
    }

    // Select DB from connections
    if ( cs == null )
    {
      // Reached only when no profile came from the schema tree.
      ConnectionSelectDialog dlg1;

      dlg1 = new ConnectionSelectDialog(cp);
      dlg1.setVisible(true);
      if ( dlg1.isOk() )
      {
        cs = dlg1.connectionSettings;
        conn = dlg1.connection;
      }
    }

    // Bail if cancel
    if ( cs == null )
      return;

    // Check to see if the user pressed ctrl+alt, open on the same connection/session
    if ( e != null )
    {
      // Ctrl+Alt replaces any connection with the tree node's own connection and marks the panel
      // as sharing it.
      int modifiers = e.getModifiers();
      boolean isCtrlPressed = (modifiers & ActionEvent.CTRL_MASK) != 0;
      boolean isAltPressed  = (modifiers & ActionEvent.ALT_MASK)  != 0;
      boolean isShiftPressed = (modifiers & ActionEvent.SHIFT_MASK) != 0;

      if ( isCtrlPressed && isAltPressed && sharedConn != null )
      {
        conn = sharedConn;
        sharedConnection = true;
      }
    }

    // Connect to the database using Profile object
    if ( conn == null )
    {
      // On success the credentials are saved back onto the tree profile so the next open skips the
      // prompt. On failure they are cleared and nothing opens.
      try
      {
        conn = cs.getConnection("QA");
        cp2.setCatalogName(cs.getUsername());
        cp2.setSchemaName(cs.getPassword());
        cp2.setOwnerName(cs.getRole());
      }
      catch ( Exception e2 )
      {
        cp2.setCatalogName(null);
        cp2.setSchemaName(null);
        cp2.setOwnerName(null);
        DialogUtils.showError(cp, e2);
        return;
      }
    }


    // Get a new Action handler to dispatch actions from menus
    ca  = new ActionHandler();
    // Get a new source resolver
    qa  = new SystemInitQueryAnalyzer();

    // Figure out which icon to use (dev, test or prod)
    String env = cs.getServerType();
    // Exact, case-sensitive match; any other environment gets the default icon.
    if ( env.equals("Production") )
      icon = EditorResources.getIcon("MAIN_FRAME_QUERY_PROD");
    else if ( env.equals("Development") )
      icon = EditorResources.getIcon("MAIN_FRAME_QUERY_DEV");
    else if ( env.equals("Test") )
      icon = EditorResources.getIcon("MAIN_FRAME_QUERY_TEST");
    else
      icon = EditorResources.getIcon("MAIN_FRAME_QUERY");

    // Create a new Query Menu Bar
    tmb = qa.findSource(ca);
    // Create a new Status Bar object.
    statusBar = new StatusBar();
    Object tb = null;
    // Multi-tab query windows are off unless the option is set.
    boolean multiTab = OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false);
    Object sl = null;
    // Create the Query Panel needed.
    if ( conn == null )
      qp2 = new QueryPanel(cs, ca, true, multiTab);
    else
    {
      if ( sharedConnection )
        qp2 = new QueryPanel(cs, conn, ca, true, multiTab, sharedConnection);
      else
        qp2 = new QueryPanel(cs, conn, ca, true, multiTab);
    }

    qp2.setToolsMenu(true);

    // If database is not empty then switch to correct database
    if ( database.length()>0 )
      qp2.switchDatabase(database, true, false);

    ButtonToolBar qqp2 = null;

    qqp2 = cp.getToolBar (1);
    qp2.setToolbarItems(new ButtonToolBar[] {qqp2});

    title = Messages.get("QueryAnalyzerWindow.title", "Query Analyzer");
    qqf = new QueryWorkspaceFrame(title + " - " + cs.getName(), icon, tmb, cp.getToolBars(), statusBar, ca);

    // Do not show any initially docked windows
    qqf.getDockingManager().setShowInitial(false);

    // Apply any saved layouts for docked windows.
    qqf.getLayoutPersistence().loadLayoutData();

    // The handler must know its frame before the frame opens.
    ca.setFrame(qqf);
    locn = cp.getLocation();
    size = cp.getSize();
    // Insets the window 75 px on every side of the parent. A 1000x800 parent at (100,100) gives an
    // 850x650 window at (175,175).
    qqf.setLocation( (int) (locn.getX() + 75), (int) (locn.getY() + 75));
    qqf.setSize( (int) (size.getWidth() - 75 * 2), (int) (size.getHeight() - 75 * 2));
    qqf.addDocument(qp2);
    // Set the divider to be half full.
    boolean hideResults = OptionSettings.getPropertyBool("querywindow.hideResultsOnOpen", false);
    if (!hideResults)
      qp2.setDividerLocation(.5f);
    qqf.open();

    // Focus is requested on a later event-dispatch pass, after the frame has been opened.
    SwingUtilities.invokeLater(new OpenQueryAnalyzerActionFocusRequestRunnable(this, qp2));
  } // end performAction()

}
