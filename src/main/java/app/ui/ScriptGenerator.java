/*
 * Builds a create script for the database user selected in the workspace and keeps it in the
 * protected script field. It finds the user, fills in roles, permissions, groups and quota
 * mappings through vendor queries chosen from the connection profile, then renders SQL with the
 * profile's separator and quoting. Every early exit leaves script null, so a null script means
 * nothing was generated.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Properties;

public class ScriptGenerator extends AppAction {
  protected String script = null;

  public ScriptGenerator(String id) {
    super(id);
  }

  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    // Cleared first, so a result from an earlier run never survives an early return.
    script = null;
    ObjectIdentity2 objectIdentity = ServerUserNodeInfoFactory.connectionInfoOf(frame);

    if (objectIdentity == null) {
      return;
    }

    // Every query below needs both the connection and the profile; if either is missing, the
    // action does nothing.
    if ((objectIdentity.connection == null) || (objectIdentity.profile == null)) {
      return;
    }

    Properties properties = ProductSettings.getInstance2().readProperties();
    // The statement separator is passed to the SQL builder and also ends the finished script.
    String vector = objectIdentity.profile.getStatementSeparator();
    String key = properties.getProperty("scripts.spaceindent", "4"); // DT_IGNORE

    String entry = "\n\t";
    int i = 4;

    try {
      int value = Integer.parseInt(key);
      entry = "\n" + ProductSettings.repeatChar(' ', value);
    } catch (Exception e) {
    }

    // Both builders are filled by appendQuoteIdentifier and reach buildCreate only as strings,
    // after all lookups are done.
    StringBuilder appendable = new StringBuilder();
    StringBuilder stringBuilder = new StringBuilder();
    boolean qualifyUserName = DbVendorSettings.isQualifyObjectSupported(objectIdentity.profile);
    DbVendorSettings.appendQuoteIdentifier(objectIdentity.profile, appendable, stringBuilder);
    String schema = null;

    // MySQL users are found by name and _schema joined with @; for example, objectName app with
    // _schema % gives app@%. Other vendors use the bare name.
    if (objectIdentity.profile.isMySql()) {
      schema = objectIdentity.objectName + "@" + objectIdentity._schema; // DT_IGNORE
    } else {
      schema = objectIdentity.objectName;
    }

    ServerUser userObject = UserListLoader.findUser(objectIdentity.profile,
        objectIdentity.connection, schema);

    // An unknown user ends the action with script still null.
    if (userObject == null) {
      return;
    }

    ArrayList list = new ArrayList();
    ArrayList arrayList = null;

    // Roles come from two privilege lists joined together: DB2 LUW uses Tablespaces then Schemas,
    // and the Postgres version branch uses Databases then Schemas. DB2 is tested first, and any
    // other vendor gets no roles.
    if (objectIdentity.profile.isDb2Luw()) {
      list = new ArrayList();
      arrayList = null;
      list.addAll(PrivilegeReader.listPrivileges(objectIdentity.profile,
          objectIdentity.connection, objectIdentity._database, "Tablespaces", // DT_IGNORE
          objectIdentity.objectName, 0));
      list.addAll(PrivilegeReader.listPrivileges(objectIdentity.profile,
          objectIdentity.connection, objectIdentity._database, "Schemas", // DT_IGNORE
          objectIdentity.objectName, 0));
      userObject.setRoles(list);
    } else if (objectIdentity.profile.isPostgresVersion(4,
        ConnectionProfile.VERSION_7_4)) {
      list = new ArrayList();
      arrayList = null;
      list.addAll(PrivilegeReader.listPrivileges(objectIdentity.profile,
          objectIdentity.connection, objectIdentity._database, "Databases", // DT_IGNORE
          objectIdentity.objectName, 0));
      list.addAll(PrivilegeReader.listPrivileges(objectIdentity.profile,
          objectIdentity.connection, objectIdentity._database, "Schemas", // DT_IGNORE
          objectIdentity.objectName, 0));
      userObject.setRoles(list);
    }

    // The six vendor branches run the same role-member query; any other vendor gets no permissions
    // set.
    if (objectIdentity.profile.isSybaseAnywhere()) {
      list = new ArrayList();
      userObject.setPermissions(RoleMemberQuery.listRoleMembers(
          objectIdentity.profile, objectIdentity.connection, objectIdentity._database,
          objectIdentity.objectName));
    } else if (objectIdentity.profile.isSybaseIq()) {
      list = new ArrayList();
      userObject.setPermissions(RoleMemberQuery.listRoleMembers(
          objectIdentity.profile, objectIdentity.connection, objectIdentity._database,
          objectIdentity.objectName));
    } else if (objectIdentity.profile.isSqlServer()) {
      list = new ArrayList();
      userObject.setPermissions(RoleMemberQuery.listRoleMembers(
          objectIdentity.profile, objectIdentity.connection, objectIdentity._database,
          objectIdentity.objectName));
    } else if (objectIdentity.profile.isSybaseAse()) {
      list = new ArrayList();
      userObject.setPermissions(RoleMemberQuery.listRoleMembers(
          objectIdentity.profile, objectIdentity.connection, objectIdentity._database,
          objectIdentity.objectName));
    } else if (objectIdentity.profile.isOracle()) {
      list = new ArrayList();
      userObject.setPermissions(RoleMemberQuery.listRoleMembers(
          objectIdentity.profile, objectIdentity.connection, objectIdentity._database,
          objectIdentity.objectName));
    } else if (objectIdentity.profile.isPostgres()) {
      list = new ArrayList();
      userObject.setPermissions(RoleMemberQuery.listRoleMembers(
          objectIdentity.profile, objectIdentity.connection, objectIdentity._database,
          objectIdentity.objectName));
    }

    // Oracle lists groups with an empty first argument plus its database, and also loads quota
    // mappings. MySQL passes its schema with the default database. Other vendors get neither.
    if (objectIdentity.profile.isOracle()) {
      list = new ArrayList();
      userObject.setGroups(PrivilegeQuery.listPrivileges(objectIdentity.profile,
          objectIdentity.connection, "", objectIdentity._database, objectIdentity.objectName)); // DT_IGNORE
      list = new ArrayList();
      userObject.setMappings(UserQuotaLoader.loadUserQuotas(objectIdentity.profile,
          objectIdentity.connection, objectIdentity.objectName));
    } else if (objectIdentity.profile.isMySql()) {
      list = new ArrayList();
      userObject.setGroups(PrivilegeQuery.listPrivileges(objectIdentity.profile,
          objectIdentity.connection, objectIdentity._schema, DbObjectRef2.DEFAULT_DATABASE,
          objectIdentity.objectName));
    }

    String str = UserSqlBuilder.buildCreate(objectIdentity.profile,
        userObject, vector, appendable.toString(), stringBuilder.toString(),
        qualifyUserName);
    // For example, str CREATE USER x with separator GO yields a newline, CREATE USER x, a newline,
    // GO and a final newline.
    script = "\n" + str + "\n" + vector + "\n";
  }
}
