/*
 * Mutable value object for a database server role, used by the role dialogs and the principal
 * queries. Permission flags are strings that mergeFlag treats as Y or not Y, and the member,
 * grantee and privilege lists stay null until they are set.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * SERVER_ROLE Database object
 */
public final class ServerRole  implements Cloneable
{
	/**
	 * Resolved once through Messages, falling back to the English text.
	 */
	public static final String SERVER_ROLE_TYPE_LABEL  = Messages.get("type.ServerRole", "Server Role");
	
	/**
	 * toString returns this as the role's display text, and isEmpty checks it.
	 */
	public String _name;
	public String description;
	public String _password;

	public String bulkAdmin;
	public String createAnyDatabase;
	public String createLogin;
	public String dbCreator;
	public String diskAdmin;
	public String processAdmin;
	public String securityAdmin;
	public String serverAdmin;
	public String setupAdmin;
	public String ddlAdmin;
	public String viewServerState;
	
	public String alterAnyLogin;
	public String alterAnyDatabase;
	public String connectAnyDatabase;
	public String controlServer;
	public String impersonate;
	public String externalAccess;
	public String unsafeAssemblies;
	public String lockedOut;
	
	
	public String defaultValue1 = null;
	public String defaultValue2 = null;
	
	public Integer rank;
	public boolean enabled;
	public boolean fixed;
    public boolean system;
    public boolean deleted;
    
	public int version;
	public String owner;
	public String comment;
	public Timestamp createTime;
	public String ownerName;	
	// Filled by DbPrincipalQuery: the DB2 database authorities, the Sybase IQ and Anywhere
	// authorities (Iq for IQ), the PostgreSQL role settings and the Oracle role's
	// identification (authType, which OraRoleDialog edits).
	public String dbAdminAuth, createTableAuth, bindAddAuth, connectAuth, noFenceAuth;
	public String implicitSchemaAuth, loadAuth, externalRoutineAuth, quiesceConnectAuth;
	public String dbaAuth, resourceAuth, scheduleAuth, userGroup;
	public String dbaAuthIq, resourceAuthIq, scheduleAuthIq, userGroupIq;
	public String passwordRequired, authType, creatorName, commentString, extRole;
	public Timestamp createTimeStamp;
	public int roleId, connLimit;
	public boolean canCreateRole, canCreateDb, canLogin, autoInheritGroupPriv;
	
	/**
	 * These lists stay null until their setters run, and the getters return the stored list
	 * itself.
	 */
	private ArrayList members = null;
	private ArrayList grantees = null;
	private ArrayList privileges = null;

	public ServerRole(String name)
	{
		this._name = name;
	}

	public ArrayList getMembers()
	{
		return this.members;
	}

	public void setMembers(ArrayList members)
	{
		this.members = members;
	}

	public ArrayList getGrantees()
	{
		return this.grantees;
	}

	public void setGrantees(ArrayList grantees)
	{
		this.grantees = grantees;
	}

	public ArrayList getPrivileges()
	{
		return this.privileges;
	}

	public void setPrivileges(ArrayList privileges)
	{
		this.privileges = privileges;
	}

	/**
	 * A null or zero-length name marks the role as empty; a name made only of spaces does not.
	 */
	public boolean isEmpty()
	{
		boolean empty = false;
		if (this._name == null || this._name.length() == 0)
		{
			empty = true;
		}
		return empty;
	}

	/**
	 * Returns null when the role was built with a null name.
	 */
	@Override
	public String toString()
	{
		return this._name;
	}
	
	/**
	 * Merges only the nine flags from bulkAdmin to setupAdmin; ddlAdmin, viewServerState and the
	 * later flags keep this role's values. that must not be null.
	 */
	public void mergeFlags(ServerRole that)
	{
		this.bulkAdmin				= mergeFlag(this.bulkAdmin,				that.bulkAdmin);
		this.createAnyDatabase		= mergeFlag(this.createAnyDatabase,		that.createAnyDatabase);
		this.createLogin			= mergeFlag(this.createLogin,			that.createLogin);
		this.dbCreator				= mergeFlag(this.dbCreator,				that.dbCreator);
		this.diskAdmin				= mergeFlag(this.diskAdmin,				that.diskAdmin);
		this.processAdmin			= mergeFlag(this.processAdmin,			that.processAdmin);
		this.securityAdmin			= mergeFlag(this.securityAdmin,			that.securityAdmin);
		this.serverAdmin			= mergeFlag(this.serverAdmin,			that.serverAdmin);
		this.setupAdmin				= mergeFlag(this.setupAdmin,			that.setupAdmin);
	}
	
	/**
	 * A null side defers to the other, so (null, null) gives null; otherwise a Y on either side
	 * wins, ignoring case. For example, ("n", "y") gives "Y", while ("N", "yes") gives "N" because
	 * only an exact Y counts.
	 */
	public static String mergeFlag(String s1, String s2) 
	{
		if (s1 == null)
			return s2;
		if (s2 == null)
			return s1;
		if (s1.equalsIgnoreCase("Y") || s2.equalsIgnoreCase("Y"))
			return "Y"; 
		return "N";
	}
	
}
