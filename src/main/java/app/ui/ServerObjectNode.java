/*
 * Presents server-level database objects such as logins, users, roles, tablespaces, jobs and
 * devices as tree nodes that can be listed, given an icon and turned into SQL script text.
 * createTypeNodes builds one empty category node per object kind the connected vendor supports.
 * listObjects then queries the server for one category, and wrapObject wraps each returned object
 * in a node that keeps the raw object. Later, createDataModel and loadDetails reload that object
 * by name and write create and drop SQL into a SchemaTextBuilder, replacing the stored object with
 * the reloaded copy for most kinds. All instances share the static icon map keyed by type string,
 * and isChanged compares two nodes by selection, name and type.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * A node whose behaviour is chosen entirely by its _type string. The icon, the loadDetails branch
 * and the is-predicates all compare that string against the constants below, so a node built with
 * a type outside this set gets no icon and no script.
 */
public class ServerObjectNode extends Scriptable
{
	/**
	 * Type keys used in four places: the icon map, the loadDetails dispatch, listObjects and
	 * wrapObject. Every comparison uses equals, so a key must match exactly, case included, to be
	 * recognised.
	 */
	public static final String ALERT_TYPE = "ALERT";
    public static final String LOGIN_TYPE = "LOGIN";
	public static final String DATABASE_TYPE = "DATABASE";
    public static final String USER_TYPE = "USER";
    public static final String ROLE_TYPE = "ROLE";
    public static final String PROFILE_TYPE = "PROFILE";
    public static final String BACKUP_TYPE = "BACKUP";
    public static final String CACHE_TYPE = "CACHE";
    public static final String DATABASE_DEVICE_TYPE = "DATABASE_DEVICE";
    public static final String DUMP_DEVICE_TYPE = "DUMP_DEVICE";
    public static final String JOB_TYPE = "JOB";
    public static final String OPERATOR_TYPE = "OPERATOR";
    public static final String REDO_LOG_GROUP_TYPE = "REDO_LOG_GROUP";
    public static final String ROLLBACK_SEGMENT_TYPE = "ROLLBACK_SEGMENT";
    public static final String TABLESPACE_TYPE = "TABLESPACE";
    public static final String DATAFILE_TYPE = "DATAFILE";
    public static final String REMOTE_SERVER_TYPE = "REMOTE_SERVER";
    public static final String LINKED_SERVER_TYPE = "LINKED_SERVER";
    public static final String SCHEMA_TYPE = "SCHEMA";
    public static final String BUFFERPOOL_TYPE = "BUFFERPOOL";
    public static final String PROCESS_TYPE = "PROCESS";

	static {
		// Runs once when the class loads and fills the icon map that every instance shares, so
		// getTypeIcon does no resource loading per node. REMOTE_SERVER_TYPE and LINKED_SERVER_TYPE
		// are registered with the same resource key, so both kinds of server show the same icon.
		iconCache.put(ALERT_TYPE, EditorResources.getIcon("TREE_CONN_ALERTS"));
		iconCache.put(LOGIN_TYPE, EditorResources.getIcon("TREE_CONN_LOGINS"));
		iconCache.put(DATABASE_TYPE, EditorResources.getIcon("TREE_CONN_DATABASES"));
        iconCache.put(USER_TYPE, EditorResources.getIcon("TREE_CONN_USERS"));
        iconCache.put(ROLE_TYPE, EditorResources.getIcon("TREE_CONN_ROLES"));
        iconCache.put(PROFILE_TYPE, EditorResources.getIcon("TREE_CONN_PROFILES"));
        iconCache.put(BACKUP_TYPE, EditorResources.getIcon("TREE_CONN_BACKUP"));
        iconCache.put(CACHE_TYPE, EditorResources.getIcon("TREE_CONN_CACHE"));
        iconCache.put(DATABASE_DEVICE_TYPE, EditorResources.getIcon("TREE_CONN_DATABASE_DEVICE"));
        iconCache.put(DUMP_DEVICE_TYPE, EditorResources.getIcon("TAB_DUMPDEVICES"));
        iconCache.put(JOB_TYPE, EditorResources.getIcon("TREE_CONN_JOBS"));
        iconCache.put(OPERATOR_TYPE, EditorResources.getIcon("TREE_CONN_OPERATORS"));
        iconCache.put(REDO_LOG_GROUP_TYPE, EditorResources.getIcon("TREE_CONN_REFRESHGROUP"));
        iconCache.put(ROLLBACK_SEGMENT_TYPE, EditorResources.getIcon("TREE_CONN_ROLLBACKSEGMENT"));
        iconCache.put(TABLESPACE_TYPE, EditorResources.getIcon("TREE_CONN_TABLESPACES"));
        iconCache.put(DATAFILE_TYPE, EditorResources.getIcon("TREE_CONN_FILE"));
        iconCache.put(REMOTE_SERVER_TYPE, EditorResources.getIcon("TREE_CONN_DBLINK"));
        iconCache.put(LINKED_SERVER_TYPE, EditorResources.getIcon("TREE_CONN_DBLINK"));
        iconCache.put(SCHEMA_TYPE, EditorResources.getIcon("TREE_CONN_SCHEMA"));
        iconCache.put(BUFFERPOOL_TYPE, EditorResources.getIcon("TREE_CONN_BUFFER_POOLS"));
        iconCache.put(PROCESS_TYPE, EditorResources.getIcon("TREE_CONN_PROCESS"));
    }

    public ServerObjectNode()
	{
	}

	public ServerObjectNode(String name, String type)
	{
		super(name, type);
	}

	public ServerObjectNode(boolean selected, String name, String type, String comment)
	{
		super(selected, name, type, comment);
	}

	public ServerObjectNode(boolean selected, String name, String type, String schema, Object object)
	{
		super(selected, name, type, schema, object);
	}

	/**
	 * The constructor wrapObject uses for every listed object. It fills the two string slots
	 * between the connection and the name with empty strings before passing everything to the
	 * superclass.
	 */
	public ServerObjectNode(boolean selected, ConnectionProfile profile, Connection conn, String name, String type, String schema, Object object)
	{
		super(selected, profile, conn, "", "", name, type, schema, object);
	}

	@Override
	public String generateScript(ConnectionProfile profile)
	{
		// Returns the qualified name from SchemaObject4, built from this node's schema and name,
		// after substituting characters rather than producing DDL. Each of '(', ')', space, '<'
		// and '>' becomes '_' and each ',' becomes '-', while every other character is copied
		// unchanged.
		String fullName = SchemaObject4.buildQualifiedName(profile, true, "", "", _schema, _name);
		StringBuilder sb = new StringBuilder();

		char ch;
		// Walks the name one char at a time, so the output is always exactly as long as the input.
		// For example "dbo.My Job(1),x" becomes "dbo.My_Job_1_-x".
		for (int i=0; i<fullName.length(); i++)
    {
			ch = fullName.charAt(i);
			switch (ch)
			{
				case '(':
				case ')':
				case ' ':
				case '<':
				case '>':
					ch = '_';
					sb.append(ch);
					break;
				case ',':
					ch = '-';
					sb.append(ch);
					break;
				default:
					sb.append(ch);
					break;
			}
		}

		return sb.toString();
	}

	@Override
	public Scriptable copy()
	{
		// shallow clone
		ServerObjectNode copy = null;
		try
		{
			// If clone throws, the stack trace is printed and null is returned instead of a copy,
			// so callers of copy must be ready for null. A successful copy shares _object and
			// every other reference field with this node.
			copy = (ServerObjectNode)super.clone();
		}
    catch (Exception ex)
    {
      ex.printStackTrace();
		} // end of try-catch
		return copy;
	}

	@Override
	public void setObject(Object obj)
	{
		// Stores the reference directly with no copy or type check. loadDetails calls this at the
		// end of most branches to swap the listed object for the freshly reloaded one, so later
		// casts of _object must still match the branch's expected class.
		_object = obj;
	}

	@Override
	public Icon getTypeIcon()
	{
		// A null type returns null before the lookup, so the map is never queried with a null key.
		if (_type == null)
      return null;

		return iconCache.get(_type);
	}

	/**
	 * Each is-predicate is a null-safe equality test against one constant, so a node with a null
	 * _type answers false to all of them. loadDetails relies on these predicates for its dispatch.
	 */
	public boolean isAlert()
	{
		return (_type != null && _type.equals(ServerObjectNode.ALERT_TYPE));
	}

	public boolean isLogin()
	{
		return (_type != null && _type.equals(ServerObjectNode.LOGIN_TYPE));
	}

	public boolean isDatabase()
	{
		return (_type != null && _type.equals(ServerObjectNode.DATABASE_TYPE));
	}

    public boolean isUser()
	{
		return (_type != null && _type.equals(ServerObjectNode.USER_TYPE));
	}

    public boolean isRole()
	{
		return (_type != null && _type.equals(ServerObjectNode.ROLE_TYPE));
	}

    public boolean isProfile()
	{
		return (_type != null && _type.equals(ServerObjectNode.PROFILE_TYPE));
	}

    public boolean isBackup()
	{
		return (_type != null && _type.equals(ServerObjectNode.BACKUP_TYPE));
	}

    public boolean isCache()
	{
		return (_type != null && _type.equals(ServerObjectNode.CACHE_TYPE));
	}

    public boolean isDatabaseDevice()
	{
		return (_type != null && _type.equals(ServerObjectNode.DATABASE_DEVICE_TYPE));
	}

    public boolean isDumpDevice()
	{
		return (_type != null && _type.equals(ServerObjectNode.DUMP_DEVICE_TYPE));
	}

    public boolean isJob()
	{
		return (_type != null && _type.equals(ServerObjectNode.JOB_TYPE));
	}

    public boolean isOperator()
	{
		return (_type != null && _type.equals(ServerObjectNode.OPERATOR_TYPE));
	}

    public boolean isRedoLogGroup()
	{
		return (_type != null && _type.equals(ServerObjectNode.REDO_LOG_GROUP_TYPE));
	}

    public boolean isRollbackSegment()
	{
		return (_type != null && _type.equals(ServerObjectNode.ROLLBACK_SEGMENT_TYPE));
	}

    public boolean isTablespace()
	{
		return (_type != null && _type.equals(ServerObjectNode.TABLESPACE_TYPE));
	}

    public boolean isDatafile()
	{
		return (_type != null && _type.equals(ServerObjectNode.DATAFILE_TYPE));
	}

    public boolean isRemoteServer()
	{
		return (_type != null && _type.equals(ServerObjectNode.REMOTE_SERVER_TYPE));
	}
    
    public boolean isLinkedServer()
    {
        return (_type != null && _type.equals(ServerObjectNode.LINKED_SERVER_TYPE));
    }

    public boolean isSchema()
    {
        return (_type != null && _type.equals(ServerObjectNode.SCHEMA_TYPE));
    }

    public boolean isBufferpool()
    {
        return (_type != null && _type.equals(ServerObjectNode.BUFFERPOOL_TYPE));
    }

    public boolean isProcess()
    {
        return (_type != null && _type.equals(ServerObjectNode.PROCESS_TYPE));
    }
    
	@Override
	public SchemaTextBuilder createDataModel(boolean createTitle, boolean altTitle, boolean bMultiObject)
	{
		// Feeds loadDetails entirely from this node's own fields: the source profile, the _conn
		// connection and the script options. It always passes false for bRemoveAdded, and on this
		// path the source and _conn fields that some loadDetails branches read directly are the
		// same values passed in as sCon and conn.
		return loadDetails(createTitle, altTitle,
														source, _conn,  this.lineSeparator, this.definition,
														this.indentString, this.createScript,
														this.dropScript, this.scriptable, false, bMultiObject);
	}

	/**
	 * Rebuilds script text for this node from live server data. The branch is chosen by _type in a
	 * fixed else-if order. sDesc controls whether the create-style script goes into title, and
	 * scrollArea controls whether the drop-style script goes into altTitle. When both flags are
	 * false, the object is still reloaded and stored, but no text is produced.
	 */
	public SchemaTextBuilder loadDetails( boolean sDesc, boolean scrollArea,
                            ConnectionProfile sCon, Connection conn,
														String newLine, String showDef,
                            String indentString, String newScript, String dropScript, boolean bannerExists,
														boolean bRemoveAdded, boolean bMultiObject)
	{
		SchemaTextBuilder schtbuilder = new SchemaTextBuilder();
		try
		{
			// Linked to this node before any branch runs, so even a builder that receives no
			// script text still refers back to the node it describes.
			schtbuilder.setCar(this);

			// Every branch follows the same order: cast _object to the class that listObjects
			// produced for this type, reload it from the server by its name, build the scripts,
			// then store the reloaded object. A wrong class in _object makes the cast throw, and
			// the catch at the end then turns that into a null result.
			if (isAlert())
			{
				JobDefinition alert = (JobDefinition)_object;
				// Reloads by name so the script reflects the server's current definition rather
				// than the possibly stale listed copy.
				alert = AlertLoader.getAlert(sCon, conn, alert._name);
				
				if (sDesc)
				{
					schtbuilder.title = AlertScriptGenerator.createAlertScript(sCon, alert, newScript, dropScript, bannerExists);
				}

				if (scrollArea)
				{
					schtbuilder.altTitle = AlertScriptGenerator.dropAlertScript(sCon, alert, newScript, dropScript, bannerExists, bMultiObject);
				}

				// Later calls to loadDetails cast and read this reloaded object, so it must stay a
				// JobDefinition.
				setObject(alert);
			}
			else if (isDatabase())
			{
				DatabaseInfo info = (DatabaseInfo)_object;
				info = DatabaseInfoQuery.getDatabase(sCon, conn, info._database);
				if (sDesc)
				{
					schtbuilder.title = DatabaseScriptBuilder.createDatabaseScript(sCon, info, indentString, newScript, dropScript, bannerExists);
				}

				if (scrollArea)
				{
					schtbuilder.altTitle = DatabaseScriptBuilder.dropDatabaseScript(sCon, info, showDef, newScript, dropScript, bannerExists, bMultiObject);
				}
				setObject(info);
			}
	        else if (isUser() || isLogin())
			{
				// Users and logins share this branch. The reloaded ServerUser is enriched step by
				// step with roles, then permissions, then groups and mappings, before either
				// script is built from it.
				ServerUser user = (ServerUser)_object;
				
				// MySQL users are looked up by name and host joined with '@', matching how
				// wrapObject names MySQL users. For example, user "app" on host "localhost" is
				// looked up as "app@localhost".
				if (sCon.isMySql())
				{
					user = UserListLoader.findUser(sCon, conn, user._name + "@" + user.host);
				}
				else
				{
					user = UserListLoader.findUser(sCon, conn, user._name);
				}
				
				// load roles if necessary
				if (sCon.isDb2Luw())
				{
					// Combines two PrivilegeReader lists, one for "Tablespaces" and one for
					// "Schemas", into the user's roles. The user branch passes 0 as the last
					// argument, where the role branch passes 1.
					ArrayList roles = new ArrayList();
					Object tabIds = null;
					// retrieve the list of privileges
					roles.addAll(PrivilegeReader.listPrivileges(sCon, conn, sCon.getDatabase(), "Tablespaces", user._name, 0));
					roles.addAll(PrivilegeReader.listPrivileges(sCon, conn, sCon.getDatabase(), "Schemas", user._name, 0));
					user.setRoles(roles);
				}
				else if (sCon.isPostgresVersion(4, ConnectionProfile.VERSION_7_4))
				{
					// For Postgres profiles that pass this version check, the roles combine the
					// "Databases" and "Schemas" privilege lists instead of the tablespace list.
					ArrayList temp = new ArrayList();
					Object tabIds = null;
					// retrieve the list of privileges
					temp.addAll(PrivilegeReader.listPrivileges(sCon, conn, sCon.getDatabase(), "Databases", user._name, 0));
					temp.addAll(PrivilegeReader.listPrivileges(sCon, conn, sCon.getDatabase(), "Schemas", user._name, 0));
					user.setRoles(temp);
				}

				// load permissions
				if (sCon.isSybaseAnywhere())
				{
					// Permissions come from RoleMemberQuery for the six vendors in this chain, and
					// the first vendor that matches wins. On any other vendor setPermissions is
					// not called, so the reloaded user keeps whatever permissions findUser gave
					// it.
					ArrayList temp = new ArrayList();
					temp = RoleMemberQuery.listRoleMembers(sCon, conn, sCon.getDatabase(), user._name);
					user.setPermissions(temp);
				}
				else if (sCon.isSybaseIq())
				{
					ArrayList temp = new ArrayList();
					temp = RoleMemberQuery.listRoleMembers(sCon, conn, sCon.getDatabase(), user._name);
					user.setPermissions(temp);
				}
				else if (sCon.isSqlServer())
				{
					ArrayList permissions = new ArrayList();
					permissions = RoleMemberQuery.listRoleMembers(sCon, conn, sCon.getDatabase(), user._name);
                    user.setPermissions(permissions);
				}
				else if (sCon.isSybaseAse())
				{
					ArrayList temp = new ArrayList();
					temp = RoleMemberQuery.listRoleMembers(sCon, conn, sCon.getDatabase(), user._name);
					user.setPermissions(temp);
				}
				else if (sCon.isOracle())
				{
					ArrayList temp = new ArrayList();
					temp = RoleMemberQuery.listRoleMembers(sCon, conn, sCon.getDatabase(), user._name);
					user.setPermissions(temp);
				}
				else if (sCon.isPostgres())
				{
					ArrayList temp = new ArrayList();
					temp = RoleMemberQuery.listRoleMembers(sCon, conn, sCon.getDatabase(), user._name);
					user.setPermissions(temp);
				}

				// load mappings if necessary
				if (sCon.isOracle())
				{
					// For Oracle, groups come from PrivilegeQuery with an empty host argument, and
					// mappings are replaced by the user's quota list from UserQuotaLoader.
					ArrayList temp = new ArrayList();
					// retrieve the list of privileges
					temp = PrivilegeQuery.listPrivileges(sCon, conn, "", sCon.getDatabase(), user._name);
					user.setGroups(temp);
					
					temp = new ArrayList();
					temp = UserQuotaLoader.loadUserQuotas(sCon, conn, user._name);
					user.setMappings(temp);
				}
				else if (sCon.isMySql())
				{
					// For MySQL, privileges are looked up by the user's host against
					// DbObjectRef2.DEFAULT_DATABASE, and the result is stored as the user's
					// groups.
					ArrayList temp = new ArrayList();
					// retrieve the list of privileges
					temp = PrivilegeQuery.listPrivileges(sCon, conn, user.host, DbObjectRef2.DEFAULT_DATABASE, user._name);
					user.setGroups(temp);
				}

				if (sDesc)
				{
					// The create script sees every list loaded above, so any enrichment that must
					// appear in the script has to run before this point.
					schtbuilder.title = UserSqlBuilder.buildCreate(sCon, user, showDef, newScript, dropScript, bannerExists);
				}

				if (scrollArea)
				{
					schtbuilder.altTitle = UserSqlBuilder.buildDrop(sCon, user, showDef, newScript, dropScript, bannerExists, bMultiObject);
				}

				setObject(user);
			}
	        else if (isRole())
	        {
	            // Roles are reloaded through DbPrincipalQuery. They then receive members, grantees
	            // and privileges with the same vendor checks used for users, but they store them
	            // in different properties.
	            ServerRole role = (ServerRole)_object;
	            role = DbPrincipalQuery.findPrincipal(sCon, conn, role._name);

	            if (sCon.isDb2Luw())
	            {
	                // Same two privilege lists as the user branch, but with 1 as the last
	                // argument, and the result is stored as the role's members.
	                ArrayList roles = new ArrayList();
	                Object tabIds = null;
	                // retrieve the list of privileges
	                roles.addAll(PrivilegeReader.listPrivileges(sCon, conn, sCon.getDatabase(), "Tablespaces", role._name, 1));
	                roles.addAll(PrivilegeReader.listPrivileges(sCon, conn, sCon.getDatabase(), "Schemas", role._name, 1));
	                role.setMembers(roles);
	            }
	            else if (sCon.isPostgresVersion(4, ConnectionProfile.VERSION_7_4))
	            {
	                ArrayList temp = new ArrayList();
	                Object tabIds = null;
	                // retrieve the list of privileges
	                temp.addAll(PrivilegeReader.listPrivileges(sCon, conn, sCon.getDatabase(), "Databases", role._name, 1));
	                temp.addAll(PrivilegeReader.listPrivileges(sCon, conn, sCon.getDatabase(), "Schemas", role._name, 1));
	                role.setMembers(temp);
	            }

	            // Grantees come from RoleMemberQuery2 only for SQL Anywhere, IQ, Oracle and
	            // Postgres. Unlike the user branch, SQL Server and ASE are not in this chain.
	            if (sCon.isSybaseAnywhere())
	            {
	                ArrayList grantees = new ArrayList();
	                grantees = RoleMemberQuery2.loadRoleMembers(sCon, conn, sCon.getDatabase(), role._name);
	                role.setGrantees(grantees);
	            }
	            else if (sCon.isSybaseIq())
	            {
	                ArrayList grantees = new ArrayList();
	                grantees = RoleMemberQuery2.loadRoleMembers(sCon, conn, sCon.getDatabase(), role._name);
	                role.setGrantees(grantees);
	            }
	            else if (sCon.isOracle())
	            {
	                ArrayList grantees = new ArrayList();
	                grantees = RoleMemberQuery2.loadRoleMembers(sCon, conn, sCon.getDatabase(), role._name);
	                role.setGrantees(grantees);
	            }
	            else if (sCon.isPostgres())
	            {
	                ArrayList grantees = new ArrayList();
	                grantees = RoleMemberQuery2.loadRoleMembers(sCon, conn, sCon.getDatabase(), role._name);
	                role.setGrantees(grantees);
	            }
	            if (sCon.isOracle())
	            {
	                // Oracle roles also receive their privilege list, looked up with an empty host
	                // argument just as for Oracle users.
	                ArrayList privs = new ArrayList();
	                // retrieve the list of privileges
	                privs = PrivilegeQuery.listPrivileges(sCon, conn, "", sCon.getDatabase(), role._name);
	                role.setPrivileges(privs);
	            }


	            if (sDesc)
	            {
	                schtbuilder.title = SecuritySqlBuilder.buildCreateSql(sCon, role, showDef, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = SecuritySqlBuilder.buildDropSql(sCon, role, showDef, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            setObject(role);
	        }
	        else if (isProfile())
	        {
	            ServerProfile profile = (ServerProfile)_object;
	            // Profiles are matched on the name field rather than _name, which is the same
	            // field wrapObject uses for the node name.
	            profile = ProfileLoader.findProfile(sCon, conn, profile.name);
	            if (sDesc)
	            {
	                schtbuilder.title = ProfileSqlBuilder.createProfileSql(sCon, profile, indentString, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = ProfileSqlBuilder.dropProfileSql(sCon, profile, showDef, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            setObject(profile);
	        }
	        else if (isBackup())
	        {
	            BackupDevice backup = (BackupDevice)_object;
	            backup = BackupReader.findDevice(sCon, conn, backup._name);
	            if (sDesc)
	            {
	                schtbuilder.title = ScriptTextBuilder.addDumpDeviceScript(sCon, backup, showDef, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = ScriptTextBuilder.dropDeviceScript(sCon, backup, showDef, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            setObject(backup);
	        }
	        else if (isCache())
	        {
	            CacheSettings cache = (CacheSettings)_object;
	            // The cache is reloaded as the first matching entry for its name. Both script
	            // calls pass false in the slot where other branches pass bannerExists.
	            cache = SqlServerMetadataLoader.loadFirstMatching(sCon, conn, cache._name, true);
	            if (sDesc)
	            {
	                schtbuilder.title = CacheScriptBuilder.generateConfigScript(sCon, cache, indentString, showDef, newScript, dropScript, false);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = CacheScriptBuilder.generateUnbindScript(sCon, cache, indentString, showDef, newScript, dropScript, false, bMultiObject);
	            }

	            setObject(cache);
	        }
	        else if (isDatabaseDevice())
	        {
	            ColumnDefinition3 device = (ColumnDefinition3)_object;
	            // Database devices are matched on device.name, the same field wrapObject uses for
	            // the node name.
	            device = SybaseDeviceQuery.findDevice(sCon, conn, device.name);
	            if (sDesc)
	            {
	                schtbuilder.title = DiskScriptGenerator.initDiskScript(sCon, device, indentString, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = DiskScriptGenerator.dropDeviceScript(sCon, device, showDef, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            setObject(device);
	        }
	        else if (isDumpDevice())
	        {
	            DumpDevice dumpDev = (DumpDevice)_object;
	            dumpDev = DumpDeviceLoader.findDumpDevice(sCon, conn, dumpDev.name);
	            if (sDesc)
	            {
	                schtbuilder.title = MssqlDeviceScripts.createDeviceScript(sCon, dumpDev, indentString, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = MssqlDeviceScripts.dropDeviceScript(sCon, dumpDev, showDef, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            setObject(dumpDev);
	        }
	        else if (isJob())
	        {
	            ScheduledJob2 job = (ScheduledJob2)_object;
	            // Jobs are reloaded by name through DbaQueries, and the simple create-job script
	            // builder is used for the title.
	            job = DbaQueries.getJob(sCon, conn, job.name);
	            if (sDesc)
	            {
	                schtbuilder.title = JobScriptBuilder.buildCreateJobScriptSimple(sCon, job, showDef, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = JobScriptBuilder.buildDeleteJobScript(sCon, job, showDef, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            setObject(job);
	        }
	        else if (isOperator())
	        {
	            TableDef operator = (TableDef)_object;
	            // Unlike the other branches, the operator lookup goes through an SqlExecutor built
	            // from the profile and connection rather than taking them directly.
	            SqlExecutor executor = new SqlExecutor(sCon, conn);
	            operator = OperatorQueries.findOperator(executor, operator._name, true);
	            if (sDesc)
	            {
	                schtbuilder.title = OperatorScriptBuilder.generateAddScript(sCon,
	                    operator, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                // The drop script for operators receives an empty string where other branches
	                // pass showDef.
	                schtbuilder.altTitle = OperatorScriptBuilder.generateDeleteScript(sCon, operator, "", newScript, dropScript, bannerExists, bMultiObject);
	            }

	            setObject(operator);
	        }
	        else if (isRedoLogGroup())
	        {
	            ObjectDefinition item = (ObjectDefinition)_object;
	            // Redo log groups are reloaded by their name field.
	            item = RedoLogReader.getRedoLog(sCon, conn, item.name);
	            if (sDesc)
	            {
	                schtbuilder.title = LogFileGroupSqlBuilder.createLogFileGroupSql(sCon, item, showDef, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = LogFileGroupSqlBuilder.dropLogFileGroupSql(sCon, item, showDef, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            setObject(item);
	        }
	        else if (isRollbackSegment())
	        {
	            ObjectRecord item = (ObjectRecord)_object;
	            // Rollback segments are reloaded by their name field.
	            item = RollbackSegmentQuery.findRollbackSegment(sCon, conn, item.name);
	            if (sDesc)
	            {
	                schtbuilder.title = RollbackSegmentSql.createRollbackSegmentSql(sCon, item, showDef, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = RollbackSegmentSql.dropRollbackSegmentSql(sCon, item, showDef, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            setObject(item);
	        }
	        else if (isTablespace())
	        {
	            TablespaceInfo item = (TablespaceInfo)_object;

	            // The lookup key lives in a different field for each vendor: name for DB2 LUW,
	            // tableSpaceType for Oracle, storageClass for Informix and rawSetting for
	            // Postgres. wrapObject reads the same fields, so the node name and this key agree.
	            // Other vendors look up an empty name.
	            String name = "";
	            if (sCon.isDb2Luw())
	            {
	                name = item.name;
	            }
	            else if (sCon.isOracle())
	            {
	                name = item.tableSpaceType;
	            }
	            else if (sCon.isInformix())
	            {
	                name = item.storageClass;
	            }
	            else if (sCon.isPostgres())
	            {
	                name = item.rawSetting;
	            }

	            // Oracle lookups take a template TablespaceInfo carrying only tableSpaceType,
	            // while every other vendor looks up by the plain name string.
	            if (sCon.isOracle())
	            {
	                TablespaceInfo tablespace = new TablespaceInfo();
	                tablespace.tableSpaceType = name;
	                item = TablespaceQuery.findTablespace(sCon, conn, tablespace);
	            }
	            else
	            {
	                item = TablespaceQuery.getTablespace(sCon, conn, name);
	            }
	            
	            // Containers are loaded onto whichever tablespace the lookup returned, so both
	            // scripts below include them.
	            item = TablespaceQuery.loadContainers(sCon, conn, item);

	            if (sDesc)
	            {
	                schtbuilder.title = TablespaceSqlBuilder.createTablespace(sCon, item, indentString, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = TablespaceSqlBuilder.dropTablespace(sCon, item, indentString, newScript, dropScript,  bannerExists, bMultiObject);
	            }
	            setObject(item);
	        }
	        else if (isBufferpool())
	        {
	            PoolEntry item = (PoolEntry)_object;
	            item = BufferPoolQueries.findBufferPool(sCon, conn, item.label);
	            if (sDesc)
	            {
	                // The third argument is true only when the reloaded pool's pages field equals
	                // -2. The drop script needs only the label, not the whole pool object.
	                schtbuilder.title = BufferPoolScripts.createBufferPool(sCon, item, (item.pages == -2), true, indentString, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = BufferPoolScripts.dropBufferPool(sCon, item.label, newScript, dropScript, bannerExists, bMultiObject);
	            }
	            setObject(item);
	        }
	        else if (isDatafile())
	        {
	            ColumnInfo2 item = (ColumnInfo2)_object;
	            String nameOfTablespace = null;

	            String nameOfTablespace1 = "";
	            String nameOfDataFile = "";
	            // Tablespace and file names come from different ColumnInfo2 fields by vendor:
	            // remarks and rawValue for Oracle, dataType and displayValue for DB2 LUW and DB2
	            // for iSeries. For any other vendor both names stay empty.
	            if (source.isOracle())
	            {
	                nameOfTablespace1 = item.remarks;
	                nameOfDataFile = item.rawValue;
	            }
	            else if (source.isDb2Luw() || source.isDb2iSeries())
	            {
	                nameOfTablespace1 = item.dataType;
	                nameOfDataFile = item.displayValue;
	            }

	            TablespaceInfo tablespace;
	            // Resolves the owning tablespace the same way as the tablespace branch, using a
	            // template object for Oracle and the name for everyone else. The result is then
	            // used to locate the file.
	            if (source.isOracle())
	            {
	                tablespace = new TablespaceInfo();
	                tablespace.tableSpaceType = nameOfTablespace1;
	                tablespace = TablespaceQuery.findTablespace(source, _conn, tablespace);
	            }
	            else
	            {
	                tablespace = TablespaceQuery.getTablespace(source, _conn, nameOfTablespace1);
	            }

	            // This branch reads the source and _conn fields instead of the sCon and conn
	            // parameters. Only a title is produced, so altTitle stays unset, and _object keeps
	            // the listed item.
	            ColumnInfo2 datafile = DatabaseFileQueries.findFile(source, _conn, tablespace, nameOfDataFile);
	            if (sDesc)
	            {
	                schtbuilder.title = TablespaceSqlBuilder2.addDatafile(source, tablespace, datafile, indentString, newScript, dropScript, bannerExists);
	            }
	        }
	        else if (isRemoteServer() || isLinkedServer())
	        {
	            ServerConnection2 item = (ServerConnection2)_object;
	            // Remote and linked servers are found by database, link key and name, with an
	            // empty final argument.
	            ServerConnection2 server = DatabaseLinkLoader.findServer(source, _conn, item._database, item.linkKey, item._name, "");

	            if (sDesc)
	            {
	                schtbuilder.title = ServerScriptBuilder.generateServerScript(source, server, showDef, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = ServerScriptBuilder.generateDropScript(source, server, false, indentString, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            // keeps the listed object, not the reloaded one
	            setObject(item);
	        }
	        else if (isSchema())
	        {
	            SchemaGroup item = (SchemaGroup)_object;
	            // The schema is reloaded through SchemaTableLister, using the listed item's
	            // database and name, so the scripts work from the reloaded group.
	            SchemaGroup schema = SchemaTableLister.listTables(source, _conn, item._database, item._name, true, false);

	            if (sDesc)
	            {
	                schtbuilder.title = SchemaScriptBuilder.createSchemaSql(source, schema, indentString, newScript, dropScript, bannerExists);
	            }

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = SchemaScriptBuilder.dropSchemaSql(source, schema, indentString, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            // keeps the listed object, not the reloaded one
	            setObject(item);	        	
	        }
	        else if (isProcess())
	        {
	            RecordData item = (RecordData)_object;
	            // Sessions produce only a kill command, placed in altTitle. sDesc has no effect
	            // for processes.
	            item = SessionQuery.findSession(source, _conn, item._name);

	            if (scrollArea)
	            {
	                schtbuilder.altTitle = KillSqlBuilder.buildKillCommand(source, item, showDef, newScript, dropScript, bannerExists, bMultiObject);
	            }

	            setObject(item);     
	        }

			// If no type matched, the builder comes back empty apart from its link to this node,
			// not null.
			return schtbuilder;

		}
    catch (Exception ex)
    {
			// Any failure, including a failed cast of _object or a failed query, is printed and
			// reported as null, so callers must check for null before using the result.
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Lists every server object of one category and wraps each one as a node. It returns null
	 * rather than an empty list when the type is null or unknown, when the query fails, or when
	 * the query returns nothing.
	 */
	public static ArrayList listObjects(boolean selected, String type, ConnectionProfile profile, Connection conn)
	{
		ArrayList theList = null;

		Collection objects = null;
		try
		{
			// With a null type no query runs, objects stays null, and the method returns null.
			// This also guarantees wrapObject never sees a null type from here.
			if (type != null)
			{
				if (type.equals(ServerObjectNode.ALERT_TYPE))
				{
					objects = AlertLoader.getAlerts(profile, conn, false);
				}
				else if (type.equals(ServerObjectNode.LOGIN_TYPE))
				{
					// LOGIN_TYPE and USER_TYPE run the same UserListLoader query. They differ only
					// in how wrapObject names the resulting nodes.
					objects = UserListLoader.listUsers(profile, conn);
			    
				}
				else if (type.equals(ServerObjectNode.DATABASE_TYPE))
				{
					objects = DatabaseInfoQuery.listDatabases(profile, conn);
				}
				else if (type.equals(ServerObjectNode.USER_TYPE))
				{
					objects = UserListLoader.listUsers(profile, conn);
			    }
				else if (type.equals(ServerObjectNode.ROLE_TYPE))
				{
					objects = DbPrincipalQuery.listAllPrincipals(profile, conn);
				}
			    else if (type.equals(ServerObjectNode.PROFILE_TYPE))
				{
					objects = ProfileLoader.listProfiles(profile, conn);
				}
			    else if (type.equals(ServerObjectNode.BACKUP_TYPE))
				{
					objects = BackupReader.listDevices(profile, conn, null, false);
				}
			    else if (type.equals(ServerObjectNode.CACHE_TYPE))
				{
					objects = SqlServerMetadataLoader.loadAll(profile, conn);
				}
			    else if (type.equals(ServerObjectNode.DATABASE_DEVICE_TYPE))
				{
					objects = SybaseDeviceQuery.listDevices(profile, conn);
				}
			    else if (type.equals(ServerObjectNode.DUMP_DEVICE_TYPE))
				{
					objects = DumpDeviceLoader.listDumpDevices(profile, conn);
				}
			    else if (type.equals(ServerObjectNode.JOB_TYPE))
				{
					objects = DbaQueries.listJobs(profile, conn);
				}
			    else if (type.equals(ServerObjectNode.OPERATOR_TYPE))
				{
					objects = OperatorQueries.queryAllOperators(profile, conn);
				}
			    else if (type.equals(ServerObjectNode.REDO_LOG_GROUP_TYPE))
				{
					objects = RedoLogReader.getAllRedoLogs(profile, conn);
				}
			    else if (type.equals(ServerObjectNode.ROLLBACK_SEGMENT_TYPE))
				{
					objects = RollbackSegmentQuery.listAllRollbackSegments(profile, conn);
				}
			    else if (type.equals(ServerObjectNode.TABLESPACE_TYPE))
				{
					// Oracle tablespaces are listed through the status query with a null third
					// argument, and every other vendor uses the plain listing. Either way, the
					// items must be TablespaceInfo, because wrapObject and loadDetails cast them
					// to that class.
					if (profile.isOracle())
                    {
                        objects = TablespaceQuery.queryTablespaceStatus(profile, conn, null);
                    }
                    else
                    {
                        objects = TablespaceQuery.listTablespaces(profile, conn);
                    }
				}
			    else if (type.equals(ServerObjectNode.BUFFERPOOL_TYPE))
				{
					objects = BufferPoolQueries.listBufferPools(profile, conn);
				}
			    else if (type.equals(ServerObjectNode.PROCESS_TYPE))
				{
					objects = SessionQuery.listAllSessions(profile, conn);
				}
			}
		}
		catch (SqlRuntimeException ex)
		{
			// Only SqlRuntimeException is caught and shown in an error dialog. After the dialog
			// the method falls through with objects still null and returns null. Any other
			// exception propagates to the caller.
			DialogUtils.showMessage(
				JOptionPane.getFrameForComponent(null),
				Messages.getFormatted("ServerObject.Msg-FailedToExtract", "Failed to extract objects: {0}", ex.getMessage()),
				Messages.get("ServerObject.OptionPaneTitle-Connection", "Connection"), JOptionPane.ERROR_MESSAGE);
		}


		// Every type that listObjects queries has a matching branch in wrapObject, so each element
		// added below is a non-null node.
		if (objects != null && objects.size() > 0)
		{
			theList = new ArrayList();
			ServerObjectNode node = null;
			Iterator iter = objects.iterator();

			boolean bUSERNAME_AT_HOST = false;
			boolean bRefreshItemQuery = false;
			if (profile.isMySql())
			{
				bUSERNAME_AT_HOST = true;
			}
			if (profile.isPostgresVersion(5, ConnectionProfile.VERSION_7_2_B))
			{
				bRefreshItemQuery = true;
			}

			while (iter.hasNext())
			{
				// Each node keeps the raw listed object, which is what loadDetails later casts and
				// reloads by name.
				node = wrapObject(profile, conn, selected, type, iter.next());
				theList.add(node);
			}
		}
		return theList;
	}

	/**
	 * Wraps one listed object in a node named after the object. Each branch casts obj to the class
	 * its listing query returns and then passes the name, an empty string, the type constant and
	 * the raw object to the seven-argument constructor. An unknown type yields null, and a null
	 * type throws on the first equals call.
	 */
	public static ServerObjectNode wrapObject(ConnectionProfile profile, Connection conn, boolean selected, String type, Object obj)
	{
		ServerObjectNode node = null;

		if (type.equals(ServerObjectNode.ALERT_TYPE))
		{
			JobDefinition alert = (JobDefinition)obj;
			node = new ServerObjectNode(selected, profile, conn, alert._name, "", ServerObjectNode.ALERT_TYPE, obj);
		}
		else if (type.equals(ServerObjectNode.LOGIN_TYPE))
		{
			ServerUser user = (ServerUser)obj;
			node = new ServerObjectNode(selected, profile, conn, user._name, "", ServerObjectNode.LOGIN_TYPE, obj);
		}
		else if (type.equals(ServerObjectNode.DATABASE_TYPE))
		{
			DatabaseInfo info = (DatabaseInfo)obj;
			node = new ServerObjectNode(selected, profile, conn, info._database, "", ServerObjectNode.DATABASE_TYPE, obj);
		}
		else if (type.equals(ServerObjectNode.USER_TYPE))
		{
			ServerUser user = (ServerUser)obj;
	     // MySQL users are named "name@host", for example "app@localhost", so that two accounts
	     // with the same name on different hosts get distinct nodes. loadDetails looks users up
	     // with the same combined form.
	     if (profile.isMySql())
	     {
	       node = new ServerObjectNode(selected, profile, conn,
	           user._name + "@" + user.host, "", ServerObjectNode.USER_TYPE, obj);
	     }
	     else
	     {
	       node = new ServerObjectNode(selected, profile, conn, user._name, "", ServerObjectNode.USER_TYPE, obj);
	     }
		}
	    else if (type.equals(ServerObjectNode.ROLE_TYPE))
		{
			ServerRole orig = (ServerRole)obj;
			node = new ServerObjectNode(selected, profile, conn, orig._name, "", ServerObjectNode.ROLE_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.PROFILE_TYPE))
		{
			ServerProfile orig = (ServerProfile)obj;
			node = new ServerObjectNode(selected, profile, conn, orig.name, "", ServerObjectNode.PROFILE_TYPE, obj);
		}
		else if (type.equals(ServerObjectNode.BACKUP_TYPE))
		{
			BackupDevice device = (BackupDevice)obj;
			node = new ServerObjectNode(selected, profile, conn, device._name, "", ServerObjectNode.BACKUP_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.CACHE_TYPE))
		{
			CacheSettings settings = (CacheSettings)obj;
			node = new ServerObjectNode(selected, profile, conn, settings._name, "", ServerObjectNode.CACHE_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.DATABASE_DEVICE_TYPE))
		{
			ColumnDefinition3 device = (ColumnDefinition3)obj;
			node = new ServerObjectNode(selected, profile, conn, device.name, "", ServerObjectNode.DATABASE_DEVICE_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.DUMP_DEVICE_TYPE))
		{
			DumpDevice device = (DumpDevice)obj;
			node = new ServerObjectNode(selected, profile, conn, device.name, "", ServerObjectNode.DUMP_DEVICE_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.JOB_TYPE))
		{
			ScheduledJob2 job = (ScheduledJob2)obj;
			node = new ServerObjectNode(selected, profile, conn, job.name, "", ServerObjectNode.JOB_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.OPERATOR_TYPE))
		{
			TableDef operator = (TableDef)obj;
			node = new ServerObjectNode(selected, profile, conn, operator._name, "", ServerObjectNode.OPERATOR_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.REDO_LOG_GROUP_TYPE))
		{
			ObjectDefinition item = (ObjectDefinition)obj;
			node = new ServerObjectNode(selected, profile, conn, item.name, "", ServerObjectNode.REDO_LOG_GROUP_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.ROLLBACK_SEGMENT_TYPE))
		{
			ObjectRecord item = (ObjectRecord)obj;
			node = new ServerObjectNode(selected, profile, conn, item.name, "", ServerObjectNode.ROLLBACK_SEGMENT_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.TABLESPACE_TYPE))
		{
      // Uses the same per-vendor field choice as the tablespace branch of loadDetails, so the node
      // label matches the key used to reload the tablespace.
      TablespaceInfo item = (TablespaceInfo)obj;
      String name = "";
      if (profile.isDb2Luw())
      {
        name = item.name;
      }
      else if (profile.isOracle())
      {
        name = item.tableSpaceType;
      }
      else if (profile.isInformix())
      {
        name = item.storageClass;
      }
      else if (profile.isPostgres())
      {
        name = item.rawSetting;
      }
			node = new ServerObjectNode(selected, profile, conn, name, "", ServerObjectNode.TABLESPACE_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.DATAFILE_TYPE))
		{
			// Data file labels come from displayValue for DB2 LUW, rawValue for Oracle and
			// primaryKey for Informix. Any other vendor gets an empty label.
			ColumnInfo2 item = (ColumnInfo2)obj;

            String name = "";
            if (profile.isDb2Luw())
            {
                name = item.displayValue;
            }
            else if (profile.isOracle())
            {
                name = item.rawValue;
            }
            else if (profile.isInformix())
            {
                name = item.primaryKey;
            }

			node = new ServerObjectNode(selected, profile, conn, name, "", ServerObjectNode.DATAFILE_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.REMOTE_SERVER_TYPE))
		{
			ServerConnection2 item = (ServerConnection2)obj;
			node = new ServerObjectNode(selected, profile, conn, item._name, "", ServerObjectNode.REMOTE_SERVER_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.LINKED_SERVER_TYPE))
		{
			ServerConnection2 item = (ServerConnection2)obj;
			node = new ServerObjectNode(selected, profile, conn, item._name, "", ServerObjectNode.LINKED_SERVER_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.SCHEMA_TYPE))
		{
			SchemaGroup item = (SchemaGroup)obj;
			node = new ServerObjectNode(selected, profile, conn, item._name, "", ServerObjectNode.SCHEMA_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.BUFFERPOOL_TYPE))
		{
			PoolEntry item = (PoolEntry)obj;
			node = new ServerObjectNode(selected, profile, conn, item.label, "", ServerObjectNode.BUFFERPOOL_TYPE, obj);
		}
	    else if (type.equals(ServerObjectNode.PROCESS_TYPE))
		{
			RecordData item = (RecordData)obj;
			node = new ServerObjectNode(selected, profile, conn, item._name, "", ServerObjectNode.PROCESS_TYPE, obj);
		}

		// Null when the type matched no branch.
		return node;
	}

	/**
	 * Null-aware inequality: two nulls count as equal, and exactly one null counts as different.
	 * For example, (null, null) gives false, ("a", null) gives true and ("a", "b") gives true.
	 */
	private static boolean notEqual(String s1, String s2)
	{
		if (s1 != null && s2 != null)
		{
			return !s1.equals(s2);
		}
		else if (s1 == null && s2 == null)
		{
			return false;
		}
		return true;
	}

	/**
	 * Reports whether two nodes differ in any property shown in the tree. It checks, in order,
	 * one-sided null, the selection flag, the name and the type, and returns true at the first
	 * difference it finds.
	 */
	public static boolean isChanged(ServerObjectNode orig, ServerObjectNode toCompare)
	{
		// Catches the case where exactly one node is null. The field comparisons below then read
		// from both nodes.
		if ((orig == null && toCompare != null) || (toCompare == null && orig != null))
		{
			return true;
		}

		if (orig._selected != toCompare._selected)
		{
			return true;
		}

		if (notEqual(orig._name, toCompare._name))
		{
			return true;
		}

		if (notEqual(orig._type, toCompare._type))
		{
			return true;
		}

		// Schema, comment and the wrapped object are not compared, so two nodes that differ only
		// in those fields count as unchanged.
		return false;
	}

	/**
	 * Builds the top-level category nodes for the connected vendor, each with a display label and
	 * a type key but no object. Their type is what listObjects is later called with. The first
	 * matching vendor check wins, and a vendor that matches none of them gets an empty list.
	 */
	public static ArrayList createTypeNodes(ConnectionProfile profile)
	{
		ArrayList temp = new ArrayList();

		if (profile.isDb2Luw())
		{
			temp.add(new ServerObjectNode(SchemaStrings.tablespaces, ServerObjectNode.TABLESPACE_TYPE));
			temp.add(new ServerObjectNode(SchemaStrings.bufferPools, ServerObjectNode.BUFFERPOOL_TYPE));
			temp.add(new ServerObjectNode(SchemaStrings.roles, ServerObjectNode.ROLE_TYPE));
			temp.add(new ServerObjectNode(SchemaStrings.users, ServerObjectNode.USER_TYPE));
		}
		else if (profile.isSqlServer())
		{
	        temp.add(new ServerObjectNode(SchemaStrings.databases, ServerObjectNode.DATABASE_TYPE));
	        temp.add(new ServerObjectNode(SchemaStrings.logins, ServerObjectNode.LOGIN_TYPE));
	        temp.add(new ServerObjectNode(SchemaStrings.operators, ServerObjectNode.OPERATOR_TYPE));
	        temp.add(new ServerObjectNode(SchemaStrings.jobs, ServerObjectNode.JOB_TYPE));
	        temp.add(new ServerObjectNode(SchemaStrings.alerts, ServerObjectNode.ALERT_TYPE));
	        // The Backups and Redo Log Groups labels come from Messages with English defaults,
	        // while every other label comes from SchemaStrings.
	        temp.add(new ServerObjectNode(Messages.get("ServerObject.SchemaBackups", "Backups"), ServerObjectNode.BACKUP_TYPE));
		}
	    else if (profile.isSybaseAse())
		{
	      temp.add(new ServerObjectNode(SchemaStrings.databaseDevices, ServerObjectNode.DATABASE_DEVICE_TYPE));
	      temp.add(new ServerObjectNode(SchemaStrings.dumpDevices, ServerObjectNode.DUMP_DEVICE_TYPE));
	      temp.add(new ServerObjectNode(SchemaStrings.caches, ServerObjectNode.CACHE_TYPE));
	      temp.add(new ServerObjectNode(SchemaStrings.databases, ServerObjectNode.DATABASE_TYPE));
	      temp.add(new ServerObjectNode(SchemaStrings.logins, ServerObjectNode.LOGIN_TYPE));
		}
	    else if (profile.isSybaseAnywhere())
		{
	    	temp.add(new ServerObjectNode(SchemaStrings.roles, ServerObjectNode.ROLE_TYPE));
	    	temp.add(new ServerObjectNode(SchemaStrings.users, ServerObjectNode.USER_TYPE));
		}
	    else if (profile.isSybaseIq())
		{
	       temp.add(new ServerObjectNode(SchemaStrings.roles, ServerObjectNode.ROLE_TYPE));
	       temp.add(new ServerObjectNode(SchemaStrings.users, ServerObjectNode.USER_TYPE));
		}
	    else if (profile.isInformix())
		{
	       temp.add(new ServerObjectNode(SchemaStrings.databases, ServerObjectNode.DATABASE_TYPE));
		}
	    else if (profile.isPostgres())
		{
	      temp.add(new ServerObjectNode(SchemaStrings.databases, ServerObjectNode.DATABASE_TYPE));
	      // Postgres gets a tablespace category only when this version check passes. Databases,
	      // roles and users are always added.
	      if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D))
			{
	        temp.add(new ServerObjectNode(SchemaStrings.tablespaces, ServerObjectNode.TABLESPACE_TYPE));
			}
	      temp.add(new ServerObjectNode(SchemaStrings.roles, ServerObjectNode.ROLE_TYPE));
	      temp.add(new ServerObjectNode(SchemaStrings.users, ServerObjectNode.USER_TYPE));
		}
	    else if (profile.isMySql())
		{
	      temp.add(new ServerObjectNode(SchemaStrings.databases, ServerObjectNode.DATABASE_TYPE));
	      temp.add(new ServerObjectNode(SchemaStrings.users, ServerObjectNode.USER_TYPE));
		}
	    else if (profile.isOracle())
		{
	      temp.add(new ServerObjectNode(SchemaStrings.tablespaces, ServerObjectNode.TABLESPACE_TYPE));
	      temp.add(new ServerObjectNode(SchemaStrings.rollbackSegments, ServerObjectNode.ROLLBACK_SEGMENT_TYPE));
	      temp.add(new ServerObjectNode(Messages.get("ServerObject.SchemaRedoLogGroups", "Redo Log Groups"), ServerObjectNode.REDO_LOG_GROUP_TYPE));
	      temp.add(new ServerObjectNode(SchemaStrings.profiles, ServerObjectNode.PROFILE_TYPE));
	      temp.add(new ServerObjectNode(SchemaStrings.roles, ServerObjectNode.ROLE_TYPE));
	      temp.add(new ServerObjectNode(SchemaStrings.users, ServerObjectNode.USER_TYPE));
		}

		// The order of additions here is the order in which the categories appear in the list.
		return temp;
	}

}
