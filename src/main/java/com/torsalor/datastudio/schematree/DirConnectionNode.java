/*
 * Shows one saved connection file as a node in the schema tree and opens the database connection
 * behind it. loadFile reads the file's properties into a ConnectionProfile and picks an icon from
 * the connected state and the server type. rebuild and connect both go through connectAndBuild,
 * which may ask for credentials, opens the connection and fills the child nodes for the detected
 * database product. disconnect hands the connection to AsyncConnectionCloser and empties the
 * children. The fields _conn, profile and allowPrompt are shared state that these methods read and
 * change in turn.
 */
package com.torsalor.datastudio.schematree;

import com.torsalor.datastudio.schematree.db2.DB2ManagementNode;
import com.torsalor.datastudio.schematree.db2.DB2MySchemaNode;
import com.torsalor.datastudio.schematree.db2.DB2SchemasNode;
import com.torsalor.datastudio.schematree.db2.DB2SecurityNode;
import com.torsalor.datastudio.schematree.db2.DB2StorageNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iMySchemaNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iSchemasNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iSecurityNode;
import com.torsalor.datastudio.schematree.derby.DerbyMySchemaNode;
import com.torsalor.datastudio.schematree.derby.DerbySchemasNode;
import com.torsalor.datastudio.schematree.generic.GenCatalogsNode;
import com.torsalor.datastudio.schematree.informix.InfDatabasesNode;
import com.torsalor.datastudio.schematree.informix.InfManagementNode;
import com.torsalor.datastudio.schematree.informix.InfStorageNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabasesNode;
import com.torsalor.datastudio.schematree.mysql.MyManagementNode;
import com.torsalor.datastudio.schematree.mysql.MySecurityNode;
import com.torsalor.datastudio.schematree.oracle.OraManagementNode;
import com.torsalor.datastudio.schematree.oracle.OraMySchemaNode;
import com.torsalor.datastudio.schematree.oracle.OraSchemasNode;
import com.torsalor.datastudio.schematree.oracle.OraSecurityNode;
import com.torsalor.datastudio.schematree.oracle.OraStorageNode;
import com.torsalor.datastudio.schematree.postgresql.PGDatabasesNode;
import com.torsalor.datastudio.schematree.postgresql.PGManagementNode;
import com.torsalor.datastudio.schematree.postgresql.PGSecurityNode;
import com.torsalor.datastudio.schematree.postgresql.PGStorageNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabasesNode;
import com.torsalor.datastudio.schematree.sqlserver.MSManagementNode;
import com.torsalor.datastudio.schematree.sqlserver.MSSecurityNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabasesNode;
import com.torsalor.datastudio.schematree.sybase.SybaseManagementNode;
import com.torsalor.datastudio.schematree.sybase.SybaseSecurityNode;
import com.torsalor.datastudio.schematree.sybase.SybaseStorageNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabasesNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyManagementNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnySecurityNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQDatabasesNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQManagementNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQSecurityNode;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.Db2SchemaFolderList;
import app.ui.NClusterSecurityNode;
import app.ui.ConnectionProfile;
import app.ui.WorkspaceFrame;
import app.ui.DatabaseListFolder;
import app.ui.FrameActionListener;
import app.ui.DialogUtils;
import app.ui.ProductSettings;
import app.ui.AsyncConnectionCloser;
import app.ui.ConnectionStorageNode;
import app.ui.TreeNodeContainer;
import app.ui.Messages;
import app.ui.MountPoint;
import app.ui.PasswordEncryptor;
import app.ui.AuthenticateDialog;
import app.ui.SecurityTreeNode;
import app.ui.ConnectionMaintenanceNode2;
import app.ui.TitledSchemaNode;
import app.ui.ConnectionSecurityNode;
import app.ui.MaintenanceNode;
import app.ui.DatabaseFolderList;
import app.ui.DbVendorSettings;

public class DirConnectionNode
  extends TreeNodeContainer
{
   /**
    * The live connection. Null means disconnected: isConnected, connectAndBuild and disconnect
    * test only this field.
    */
   private Connection _conn = null;
   /**
    * Stays null when the file has no connection.rdbms entry. Each loadFile call replaces it with a
    * new instance.
    */
   private ConnectionProfile profile = null;
   /**
    * The file name without its extension, followed by the server type in brackets, for example
    * "sales [Test]". toString uses it only when the vendor setting asks for the server type.
    */
   String displayName = null;
   String _name = null;
   String filePath = null;
   File file = null;
  WorkspaceFrame parentFrame = null;
   /**
    * When false, connectAndBuild skips the credential dialog. connect clears it, and
    * connectAndBuild sets it back to true once a profile exists and the prompt step is over.
    */
   boolean allowPrompt = true;
   
   /**
    * Starts with the plain disconnected icon. loadFile then replaces it with the icon for the
    * file's server type.
    */
   public DirConnectionNode(WorkspaceFrame frame, String path) {
        super(path, "TREE_CONN_SERVER_DISCONNECTED", "TREE_CONN_SERVER_DISCONNECTED");
        parentFrame = frame;
        loadFile(path);
    }
   
   @Override
   public int compareTo(Object obj) {
      // Folder nodes always sort before connection nodes. Other nodes are ordered
      // case-insensitively by their display text, so the order can change when the
      // display-server-type setting changes.
      if (obj instanceof DirFolderNode) {
         return 1;
      }
      return String.CASE_INSENSITIVE_ORDER.compare(toString(), obj.toString());
   }
   
   /**
    * Rebuilds the profile from the file. It keeps the catalog, schema and owner names and the
    * product version taken from the previous profile, so reloading while connected does not lose
    * them.
    */
   public synchronized void loadFile(String fileName) {
      String catalog = null;
      String schema = null;
      String owner = null;
      String serverVersion = "";
      int major = 0;
      int minor = 0;
      // The catalog, schema and owner fields hold the username, password and role from the last
      // successful connect (see connectAndBuild). Copying them here carries those credentials over
      // to the new profile.
      if (profile != null) {
         catalog = profile.getCatalogName();
         schema = profile.getSchemaName();
         owner = profile.getOwnerName();
         serverVersion = profile.getProductVersion();
         major = profile.getDatabaseMajorVersion();
         minor = profile.getDatabaseMinorVersion();
      }
      profile = null;
      filePath = fileName;
      file = new File(fileName);
      _name = file.getName();
      // strip the file extension
      _name = _name.substring(0, _name.length() - 5);
      Properties props = ProductSettings.loadProperties(filePath);
      String type = "";
      String name = "";
      String host = "";
      String user = "";
      String dbName = "";
      String port = "";
      String service = "";
      String role = "";
      String rdbms = "";
      String connProps = "";
      String charset = "";
      String scriptMount = "";
      String serverType = "";
      String password = "";
      String keepPW = "";
      String catName = _name;
      String userName = (String)props.get("connection.username");
      String epw = (String)props.get("connection.password");
      String server = (String)props.get("connection.host");
      String portNumber = (String)props.get("connection.port");
      String databaseName = (String)props.get("connection.database");
      String sid = (String)props.get("connection.sid");
      String roleName = (String)props.get("connection.role");
      String dbProductName = (String)props.get("connection.rdbms");
      String cProps = (String)props.get("connection.driverproperties");
      String cs = (String)props.get("connection.charset");
      String sm = props.getProperty("connection.scriptmount", "");
      // A missing server type defaults to "Production", which selects the production icons below.
      String st = props.getProperty("connection.servertype", "Production");
      // The password is saved unless the file says otherwise, because the default is "true".
      String sp = props.getProperty("connection.savepassword", "true");
      displayName = _name + " [" + st + "]";
      String aSchemas = props.getProperty("connection.includeallschemas", "true");
      String iSchemas = props.getProperty("connection.schemainclusion", "");
      String xSchemas = props.getProperty("connection.schemaexclusion", "");
      boolean schemaExclusion;
      // Only the exact text "true" turns this flag on. Any other value, "TRUE" included, turns it
      // off.
      if (aSchemas.equals("true")) {
         schemaExclusion = true;
      } else {
         schemaExclusion = false;
      }
      String aObjects = props.getProperty("connection.includeallobjects", "true");
      String iObjects = props.getProperty("connection.objectinclusion", "");
      String xObjects = props.getProperty("connection.objectexclusion", "");
      
      String oFilter = props.getProperty("connection.objectfilters");

      String schemaDisplay = props.getProperty("connection.schemadisplay");
     
      boolean objectExclusion;
      if (aObjects.equals("true")) {
         objectExclusion = true;
      } else {
         objectExclusion = false;
      }
     
      boolean save;
      // The stored password is decrypted only when saving is enabled. Otherwise it starts empty,
      // and connectAndBuild will prompt for it.
      if (sp.equals("true")) {
         password = PasswordEncryptor.decryptPassword(epw);
         save = true;
      } else {
         password = "";
         save = false;
      }
      
      // Without a product name no profile is built. connectAndBuild then returns at once and no
      // children appear.
      if (dbProductName != null) {
         profile = new ConnectionProfile(filePath, catName, userName, password,
            server, portNumber, databaseName, sid, roleName, dbProductName,
            cProps, cs, sm, st, save, schemaExclusion, iSchemas, xSchemas, objectExclusion,
            iObjects, xObjects);
         profile.setProperties(props);
         profile.setObjectFilters(oFilter);
         profile.setCatalogName(catalog);
         profile.setSchemaName(schema);
         profile.setOwnerName(owner);
         profile.setProductVersion(serverVersion);
         profile.setDatabaseMajorVersion(major);
         profile.setDatabaseMinorVersion(minor);
         
      }
      // The icon reflects both the connected state and the server type. Types other than the three
      // named ones get the generic icon.
      if (isConnected()) {
         if (st.equals("Production")) {
            setOpenIconPath("TREE_CONN_SERVER_CONNECTED_PROD");
            setClosedIconPath("TREE_CONN_SERVER_CONNECTED_PROD");
         } else if (st.equals("Development")) {
            setOpenIconPath("TREE_CONN_SERVER_CONNECTED_DEV");
            setClosedIconPath("TREE_CONN_SERVER_CONNECTED_DEV");
         } else if (st.equals("Test")) {
            setOpenIconPath("TREE_CONN_SERVER_CONNECTED_TEST");
            setClosedIconPath("TREE_CONN_SERVER_CONNECTED_TEST");
         } else {
            setOpenIconPath("TREE_CONN_SERVER_CONNECTED");
            setClosedIconPath("TREE_CONN_SERVER_CONNECTED");
         }
      } else {
         if (st.equals("Production")) {
            setOpenIconPath("TREE_CONN_SERVER_DISCONNECTED_PROD");
            setClosedIconPath("TREE_CONN_SERVER_DISCONNECTED_PROD");
         } else if (st.equals("Development")) {
            setOpenIconPath("TREE_CONN_SERVER_DISCONNECTED_DEV");
            setClosedIconPath("TREE_CONN_SERVER_DISCONNECTED_DEV");
         } else if (st.equals("Test")) {
            setOpenIconPath("TREE_CONN_SERVER_DISCONNECTED_TEST");
            setClosedIconPath("TREE_CONN_SERVER_DISCONNECTED_TEST");
         } else {
            setOpenIconPath("TREE_CONN_SERVER_DISCONNECTED");
            setClosedIconPath("TREE_CONN_SERVER_DISCONNECTED");
         }
      }      
   }
   
   @Override
   protected void finalize()
     throws Throwable
   {
      // Ensures a node that is garbage-collected while still connected passes its connection to
      // the async closer.
      disconnect();
      super.finalize();
      
   }
   
   public File getFile() {
      return file;
   }
   
   public boolean isConnected() {
      if (_conn == null) {
         return false;
      }
      return true;
   }
   
   public void connect()
     throws SQLException
   {
      // Suppresses the credential dialog for this call, so it connects using only the stored or
      // cached credentials.
      allowPrompt = false;
      connectAndBuild(false);
      // A connection that already existed is left as it was and raises no error. Only a failure to
      // obtain one throws here.
      if (_conn == null) {
         throw new SQLException("Failed to connect");
      }
   }
   
   public void disconnect() {
      if (_conn != null) {
         // Cancellation runs asynchronously with a zero argument, so disconnect does not wait on
         // the server.
         AsyncConnectionCloser.cancelQueryAsync(_conn, 0L);
      }
      _conn = null;
      if (profile != null) {
         // An unsaved password is wiped, and the cached catalog, schema and owner names are
         // cleared. This makes the next connect prompt again instead of reusing the credentials
         // cached by connectAndBuild.
         if (!profile.isPasswordSaved()) {
            profile.setPassword("");
         }
         profile.setCatalogName(null);
         profile.setSchemaName(null);
         profile.setOwnerName(null);
      }
      // With no profile the empty server type falls through to the generic disconnected icon.
      String serverType = profile == null ? "" : profile.getServerType();
      if (serverType.equals("Production")) {
         setOpenIconPath("TREE_CONN_SERVER_DISCONNECTED_PROD");
         setClosedIconPath("TREE_CONN_SERVER_DISCONNECTED_PROD");
      } else if (serverType.equals("Development")) {
         setOpenIconPath("TREE_CONN_SERVER_DISCONNECTED_DEV");
         setClosedIconPath("TREE_CONN_SERVER_DISCONNECTED_DEV");
      } else if (serverType.equals("Test")) {
         setOpenIconPath("TREE_CONN_SERVER_DISCONNECTED_TEST");
         setClosedIconPath("TREE_CONN_SERVER_DISCONNECTED_TEST");
      } else {
         setOpenIconPath("TREE_CONN_SERVER_DISCONNECTED");
         setClosedIconPath("TREE_CONN_SERVER_DISCONNECTED");
      }
      // Passes an empty list, so the tree shows no children under a disconnected node.
      ArrayList al = new ArrayList();
      al.clear();
      syncChildren(al);
   }
   
   @Override
   public String toString() {
      // Chooses between the bare name and the name with server type on every call, so the label
      // follows the global setting.
      if (!DbVendorSettings.getDisplayServerType()) {
         return _name;
      }
      return displayName;
   }
   
   public Connection getConnection() {
      return _conn;
   }
   
   @Override
   public void rebuild() {
      // Reloads the file and connects, but only when not already connected. When connected, this
      // call changes nothing.
      connectAndBuild(true);
   }
   
   /**
    * Does nothing when a connection already exists. Otherwise it reloads the file if asked,
    * settles the credentials, connects, caches what worked and builds the children.
    */
   private void connectAndBuild(boolean reload) {
      if (_conn == null) {
         if (reload) {
            loadFile(filePath);
         }
         if (profile == null) {
            return;
         }
         ArrayList children = new ArrayList(); 
         if (allowPrompt) {
            // Prompting happens only when the password is not saved. If credentials from an
            // earlier connect are still cached in the catalog name, they are reused and no dialog
            // appears.
            if (!profile.isPasswordSaved()) {
               if (profile.getCatalogName() == null) {
                  String oracleRole = null;
                  if (profile.isOracle()) {
                     oracleRole = profile.getRole();
                  }
                  AuthenticateDialog uDialog = new AuthenticateDialog(parentFrame, profile.getDecodedUsername(), false, oracleRole);
                  uDialog.setVisible(true);
                  // Cancelling the dialog leaves the node disconnected without an error, and
                  // allowPrompt is not reset on this path.
                  if (!uDialog.isOk()) {
                     return;
                  }
                  profile.setPassword(uDialog.getPassword());
                  profile.setUsername(uDialog.getLoginName());
                  // The dialog's connect-as value becomes the role only for Oracle, matching the
                  // role that was passed into it.
                  if (profile.isOracle()) {
                     profile.setRole(uDialog.getConnectAs());
                  }
               } else {
                  profile.setUsername(profile.getCatalogName());
                  profile.setPassword(profile.getSchemaName());
                  profile.setRole(profile.getOwnerName());
               }
            }
         }
         allowPrompt = true;
         String serverType = profile.getServerType();
         try {
            _conn = profile.getConnection();
         } catch (UnsatisfiedLinkError ule) {
            _conn = null;
            if (serverType.equals("Production")) {
               setOpenIconPath("TREE_CONN_SERVER_FAILED_PROD");
               setClosedIconPath("TREE_CONN_SERVER_FAILED_PROD");
            } else if (serverType.equals("Development")) {
               setOpenIconPath("TREE_CONN_SERVER_FAILED_DEV");
               setClosedIconPath("TREE_CONN_SERVER_FAILED_DEV");
            } else if (serverType.equals("Test")) {
               setOpenIconPath("TREE_CONN_SERVER_FAILED_TEST");
               setClosedIconPath("TREE_CONN_SERVER_FAILED_TEST");
            } else {
               setOpenIconPath("TREE_CONN_SERVER_FAILEDCONNECT");
               setClosedIconPath("TREE_CONN_SERVER_FAILEDCONNECT");
            }
            reportError(ule);
            return;
         } catch (Exception e) {
            _conn = null;
            if (serverType.equals("Production")) {
               setOpenIconPath("TREE_CONN_SERVER_FAILED_PROD");
               setClosedIconPath("TREE_CONN_SERVER_FAILED_PROD");
            } else if (serverType.equals("Development")) {
               setOpenIconPath("TREE_CONN_SERVER_FAILED_DEV");
               setClosedIconPath("TREE_CONN_SERVER_FAILED_DEV");
            } else if (serverType.equals("Test")) {
               setOpenIconPath("TREE_CONN_SERVER_FAILED_TEST");
               setClosedIconPath("TREE_CONN_SERVER_FAILED_TEST");
            } else {
              setOpenIconPath("TREE_CONN_SERVER_FAILEDCONNECT");
              setClosedIconPath("TREE_CONN_SERVER_FAILEDCONNECT");
            }
            reportError(e);
            return;
         }
         // Caches the username, password and role that worked in the catalog, schema and owner
         // fields. loadFile carries these over, and the prompt step above reuses them.
         profile.setCatalogName(profile.getUsername());
         profile.setSchemaName(profile.getPassword());
         profile.setOwnerName(profile.getRole());
         if (serverType.equals("Production")) {
            setOpenIconPath("TREE_CONN_SERVER_CONNECTED_PROD");
            setClosedIconPath("TREE_CONN_SERVER_CONNECTED_PROD");
         } else if (serverType.equals("Development")) {
            setOpenIconPath("TREE_CONN_SERVER_CONNECTED_DEV");
            setClosedIconPath("TREE_CONN_SERVER_CONNECTED_DEV");
         } else if (serverType.equals("Test")) {
            setOpenIconPath("TREE_CONN_SERVER_CONNECTED_TEST");
            setClosedIconPath("TREE_CONN_SERVER_CONNECTED_TEST");
         } else {
            setOpenIconPath("TREE_CONN_SERVER_CONNECTED");
            setClosedIconPath("TREE_CONN_SERVER_CONNECTED");
         }
         // A script mount stored with the file, if any, becomes the first child.
         MountPoint mp = MountPoint.load(file);
         if (mp != null) {
            children.add(new DirScriptMountNode(mp));
         }
         // Every child node shares this profile and connection.
         Connection connectionContext = _conn;
         // The product checks run in order and only the first match adds nodes. So the DB2 LUW
         // check with VERSION_7_0 must stay ahead of the VERSION_8_1 check, which alone adds a
         // management node.
         if (profile.isOracleVersion(1, null)) {
            children.add(new OraMySchemaNode(profile, connectionContext));
            children.add(new OraSchemasNode(profile, connectionContext));
            children.add(new OraStorageNode(profile, connectionContext));
            children.add(new OraManagementNode(profile, connectionContext));
            children.add(new OraSecurityNode(profile, connectionContext));
         } else if (profile.isSqlServerVersion(1, null)) {
            children.add(new MSDatabasesNode(profile, connectionContext));
            children.add(new MSManagementNode(profile, connectionContext));
            children.add(new MSSecurityNode(profile, connectionContext));
         } else if (profile.isSybaseAseVersion(1,null)) {       
            children.add(new SybaseDatabasesNode(profile, connectionContext));
            children.add(new SybaseStorageNode(profile, connectionContext));
            children.add(new SybaseManagementNode(profile, connectionContext));
            children.add(new SybaseSecurityNode(profile, connectionContext));
         } else if (profile.isSybaseAnywhereVersion(1,null)) {
            // Sybase Anywhere and IQ ask the server for its current database name once and hand it
            // to both the databases node and the security node.
            String currentDB = profile.getCurrentDatabaseName(connectionContext);
            children.add(new SyAnyDatabasesNode(profile, connectionContext, currentDB));
            children.add(new SyAnyManagementNode(profile, connectionContext));
            children.add(new SyAnySecurityNode(profile, connectionContext, currentDB));
         } else if (profile.isSybaseIqVersion(1,null)) {
            String currentDB = profile.getCurrentDatabaseName(connectionContext);
            children.add(new SyIQDatabasesNode(profile, connectionContext, currentDB));
            children.add(new SyIQManagementNode(profile, connectionContext));
            children.add(new SyIQSecurityNode(profile, connectionContext, currentDB));
         } else if (profile.isDb2iSeries()) {
            children.add(new DB2iMySchemaNode(profile, connectionContext));
            children.add(new DB2iSchemasNode(profile, connectionContext));
            children.add(new DB2iSecurityNode(profile, connectionContext));
         } else if (profile.isDb2iSeries()) {
            children.add(new DB2iMySchemaNode(profile, connectionContext));
            children.add(new Db2SchemaFolderList(profile, connectionContext));
            children.add(new SecurityTreeNode(profile, connectionContext));
         } else if (profile.isDb2LuwVersion(5,ConnectionProfile.VERSION_7_0)) {
           children.add(new DB2MySchemaNode(profile, connectionContext));
            children.add(new DB2SchemasNode(profile, connectionContext));
            children.add(new DB2StorageNode(profile, connectionContext));
            children.add(new DB2SecurityNode(profile, connectionContext));
         } else if (profile.isDb2LuwVersion(4,ConnectionProfile.VERSION_8_1)) {
            children.add(new DB2MySchemaNode(profile, connectionContext));
            children.add(new DB2SchemasNode(profile, connectionContext));
            children.add(new DB2StorageNode(profile, connectionContext));
            children.add(new DB2ManagementNode(profile, connectionContext));
            children.add(new DB2SecurityNode(profile, connectionContext));
         } else if (profile.isInformixVersion(1, null)) {
            children.add(new InfDatabasesNode(profile, connectionContext));
            children.add(new InfStorageNode(profile, connectionContext));
            children.add(new InfManagementNode(profile, connectionContext));
         } else if (profile.isNClusterVersion(1, null)) {
            children.add(new DatabaseFolderList(profile, connectionContext));
            children.add(new ConnectionStorageNode(profile, connectionContext));
            children.add(new MaintenanceNode(profile, connectionContext));
            children.add(new NClusterSecurityNode(profile, connectionContext));           
         } else if (profile.isMySqlVersion(1, null)) {
            children.add(new MyDatabasesNode(profile, connectionContext));
            children.add(new MyManagementNode(profile, connectionContext));
            children.add(new MySecurityNode(profile, connectionContext));
         }  else if (profile.isPostgresVersion(1, null)){
            children.add(new PGDatabasesNode(profile, connectionContext));  
          // The storage node is added only when the second, stricter Postgres version check also
          // passes.
          if(profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D))
              children.add(new PGStorageNode(profile, connectionContext));
            children.add(new PGManagementNode(profile, connectionContext));
            children.add(new PGSecurityNode(profile, connectionContext));
         } else if (profile.isTeradataVersion(1, null)){
            children.add(new TitledSchemaNode(profile, connectionContext));
            children.add(new DatabaseListFolder(profile, connectionContext));
            children.add(new ConnectionMaintenanceNode2(profile, connectionContext));
            children.add(new ConnectionSecurityNode(profile, connectionContext));
         } else if (profile.isDerbyVersion(1, null)) {
            children.add(new DerbyMySchemaNode(profile, connectionContext, profile.getDatabase()));
            children.add(new DerbySchemasNode(profile, connectionContext));
         } else if (profile.isGenericVersion(1)) {
            // Uses the driver's own term for a catalog as the folder label, turned into title
            // case. When the driver gives no term or throws, the localized "Catalogs" is used
            // instead.
            Object cName = null;
            String currentDB = "";
            String terminology = "";
            try{ 
               terminology = _conn.getMetaData().getCatalogTerm();
            } catch(SQLException e) {
               terminology = null;
            }
            String label = "";
            if (terminology != null && terminology.length() != 0) {
               label = GenCatalogsNode.toTitleCase(terminology, true);
            } else {
                label = Messages.get("DirConnectionNode.termCatalogs", "Catalogs");
            }
            children.add(new GenCatalogsNode(profile, connectionContext, label));
         }
         
         // Gives the newly built list to syncChildren, the same call disconnect makes with an
         // empty list.
         syncChildren(children);
      } 
   }
   
   /**
    * Shows the failure in a dialog owned by the workspace frame. Subclasses can override it to
    * report errors differently.
    */
   protected void reportError(Throwable e) {
      DialogUtils.showConnectionError(parentFrame, e);
   }
   
   /**
    * Rereads the file on every call, so callers get a fresh profile instance. Child nodes built
    * earlier keep the instance they were given.
    */
   public ConnectionProfile getProfile() {
      if (filePath != null) {
         loadFile(filePath);
      }
      return profile;
   }
   
   @Override
   public TableModel createTableModel() {
      // Rereads the file before listing the current children, so the profile reflects any edits
      // made to the file.
      if (filePath != null) {
         loadFile(filePath);
      }
      ArrayList children = getChildren();
      return new GeneralNodeModel(children);
   }
   
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener action) {
      // Builds the general context menu for this node, wired to the given action listener.
      return initPopupGeneralMenus.buildGeneralMenu(action, DbaToolsDatabase.NONE);
   }
}
