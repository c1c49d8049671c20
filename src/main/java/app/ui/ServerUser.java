/*
 * Holds one database server account, with public fields for the attributes of several server
 * kinds, four list properties behind accessors, and a flag merge. mergeFrom folds another
 * account's nine authority flags into this one through mergeFlag and touches no other field.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

public final class ServerUser implements Cloneable {

	/**
	 * All four lists start null and are stored and returned by reference, so callers share the
	 * same list objects.
	 */
	private ArrayList roles = null;
	private ArrayList permissions = null;
	private ArrayList groups = null;
	private ArrayList mappings = null;

	/**
	 * The account name that isEmpty and toString read.
	 */
	public String _name;
	public String _password = null;
	public String passwordHash = null;
	public String connectAuth, createTableAuth, bindAddAuth, noFenceAuth;
	public String dbAdmAuth, implicitSchemaAuth, loadAuth, externalRoutineAuth;
	public String quiesceConnectAuth;
	public String authType = null;
	public String defaultLanguage = null;
	public String defaultDatabase = null;
	public String sid = null;
	public String encryptionMode = null;
	public String accountType = null;
	public String hasAccess = null;
	public String masterAccess = null;
	public String userId;
	public String accountStatus;
	public String defaultTablespace;
	public String tempTablespace;
	public String profile;
	public String consumerGroup;
	public String externalName;
	public String fullName;
	public String totCpu;
	public String totIo;
	public String accountDate;
	public String passwordExpiry;
	public String minPasswordLength;
	public String maxFailedLogins;
	public String authMech;
	public String roleName;
	public String resourceAuthority;
	public String dbAuthority;
	public String scheduleAuthority;
	public String userGroup;
	public String host, filePriv, reloadPriv, alterPriv, indexPriv, grantPriv, selectPriv, createPriv,
			insertPriv, shutdownPriv, deletePriv, processPriv, updatePriv, dropPriv, referencesPriv,
			extraPriv, sysId, defaultAccount, defaultCollation, defaultRoleName, yourPassword, aliasName,
			hasRoles, serverRoles;

	/**
	 * Flags default to false, numbers to 0, and unset strings and timestamps to null.
	 */
	public boolean denyLogin, accountLocked, systemAdmin, createDb, createUser, canLogin,
			autoInheritGroupPriv, enabled, expired, insecurePassword;

	public int roleId;

	public float permSpace;
	public float spoolSpace;
	public float tempSpace;

	public Timestamp lastModified, lockDate, expiryDate, created, createTime, lastAlterTime, validUntil;

	public int connectionsLimit;

	/**
	 * Resolved once, when the class loads.
	 */
	public static final String TYPE_NAME = Messages.get("type.ServerUser", "Server User");
	public static final String SALT = "AqUa~`!@#^><";

	public static final String AUTH_NONE = "NONE";
	public static final String AUTH_PASSWORD = "PASSWORD";
	public static final String AUTH_GLOBAL = "GLOBAL";
	public static final String AUTH_EXTERNAL = "EXTERNAL";
	public static final String AUTH_ANONYMOUS = "ANONYMOUS";
	public static final String AUTH_WINDOWS_DENY = "WINDOWS_DENY";
	public static final String AUTH_WINDOWS_GRANT = "WINDOWS_GRANT";
	public static final String AUTH_SQLSERVER = "SQLSERVER";

	/**
	 * Host and every other field stay unset.
	 */
	public ServerUser(String name) {
		_name = name;
	}

	/**
	 * A MySQL account: a user name at a host.
	 */
	public ServerUser(String name, String host) {
		this._name = name;
		this.host = host;
	}

	public ArrayList getRoles() {
		return roles;
	}

	public void setRoles(ArrayList roles) {
		this.roles = roles;
	}

	public ArrayList getPermissions() {
		return permissions;
	}

	public void setPermissions(ArrayList permissions) {
		this.permissions = permissions;
	}

	public ArrayList getGroups() {
		return groups;
	}

	public void setGroups(ArrayList groups) {
		this.groups = groups;
	}

	public ArrayList getMappings() {
		return mappings;
	}

	public void setMappings(ArrayList mappings) {
		this.mappings = mappings;
	}

	/**
	 * A null or zero-length name counts as empty; a name made of spaces does not.
	 */
	public boolean isEmpty() {
		return (_name == null || _name.length() == 0);
	}

	/**
	 * Returns the bare name, which may be null.
	 */
	public String toString() {
		return _name;
	}

	/**
	 * Merges only the nine DB2 authority flags with right's values; every other field keeps this object's value.
	 */
	public void mergeFrom(ServerUser right) {
		connectAuth = mergeFlag(connectAuth, right.connectAuth);
		createTableAuth = mergeFlag(createTableAuth, right.createTableAuth);
		bindAddAuth = mergeFlag(bindAddAuth, right.bindAddAuth);
		noFenceAuth = mergeFlag(noFenceAuth, right.noFenceAuth);
		dbAdmAuth = mergeFlag(dbAdmAuth, right.dbAdmAuth);
		implicitSchemaAuth = mergeFlag(implicitSchemaAuth, right.implicitSchemaAuth);
		loadAuth = mergeFlag(loadAuth, right.loadAuth);
		externalRoutineAuth = mergeFlag(externalRoutineAuth, right.externalRoutineAuth);
		quiesceConnectAuth = mergeFlag(quiesceConnectAuth, right.quiesceConnectAuth);
	}

	/**
	 * A null side yields the other side unchanged; otherwise the result is Y if either side is Y
	 * in any case, else N. So (n, y) gives Y, (x, N) gives N, and (null, n) gives n as is.
	 */
	public static String mergeFlag(String left, String right) {
		if (left == null) {
			return right;
		}
		if (right == null) {
			return left;
		}
		if (left.equalsIgnoreCase("Y") || right.equalsIgnoreCase("Y")) {
			return "Y";
		} else {
			return "N";
		}
	}
}
