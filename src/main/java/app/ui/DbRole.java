/*
 * Holds one role's privilege settings on one database object, with each privilege kept as an int
 * field that is 0 (unset), 1 (granted) or 2 (revoked), and turns them into ", "-separated keyword
 * lists for the dialect a ConnectionProfile reports. Three private builders share one dispatch,
 * first on the dialect tests in a fixed order and then on objectType. getPrivilegeList keeps the
 * fields equal to a requested state, getChanges also requires the field to differ from a second
 * DbRole, and getSwappedChanges keeps the fields whose grant and revoke are opposite between the
 * two rows. The public getters only fix the state argument for these builders, and
 * getPrivilegeSummary joins the granted and revoked lists. Every getter reads the public fields at
 * call time and caches nothing. duplicate() gives a shallow copy that shares owner and the String
 * fields.
 */
package app.ui;

/**
 * Implements Cloneable so that Object.clone, called from duplicate(), copies the instance instead
 * of throwing CloneNotSupportedException. Every field is public and mutable, and no getter stores
 * its result, so a privilege changed between two calls shows up in the second call's output.
 */
public class DbRole implements Cloneable {

	/**
	 * Each int privilege field holds one of three values: 0 (unset), 1 (allow or grant) and 2
	 * (revoke). STATE_UNSET and STATE_ALLOW share their numbers with STATE_NONE and GRANT below,
	 * so the two families of getters select the same fields for the same number.
	 */
	public static final int STATE_UNSET = 0;
	/**
	 * getSwappedChanges takes no state argument and tests fields against STATE_ALLOW and
	 * STATE_REVOKE directly, so these two numbers are also fixed inside the swap test. The pattern
	 * every dialect reports there is a field at 1 on this row and at 2 on the other row.
	 */
	public static final int STATE_ALLOW = 1;

	/**
	 * Same numbers as STATE_UNSET and STATE_ALLOW. getChanges is called with these names and
	 * getPrivilegeList with the ones above. If only one set were renumbered, getLevel0Privileges
	 * and getNoneChanges would no longer refer to the same field value.
	 */
	public static final int STATE_NONE = 0;
	public static final int GRANT = 1;
	/**
	 * Shared by both families: getLevel2Privileges and getRevokeChanges both select fields equal
	 * to 2.
	 */
	public static final int STATE_REVOKE = 2;

	/**
	 * Object-type keys are matched against objectType with String.equals, so case, spacing and the
	 * parenthesised suffixes must match exactly. A value that a dialect does not list produces ""
	 * from every getter.
	 */
	public static final String TABLES        = "Tables";
	/**
	 * Views is tested under every named dialect except isMySql, where only Tables is recognised.
	 * The set differs by dialect: the four DML names under isSybaseAse, isSybaseAnywhere and
	 * isInformix, those four plus CONTROL under isDb2Luw, plus REFERENCES under isOracle, seven
	 * names under isMaxDb and isPostgres, and up to nine under isSqlServer depending on two
	 * version checks.
	 */
	public static final String VIEWS         = "Views";
	/**
	 * Matched only in the isOracle branches, where it reads selectPriv, insertPriv, updatePriv and
	 * deletePriv. A Materialized Views row under any other dialect gives "" from every getter,
	 * even when those four fields are set.
	 */
	public static final String MATERIALIZED_VIEWS = "Materialized Views";
	/**
	 * Matched only under isDb2Luw and isOracle. The two dialects read different fields for it, so
	 * which field decides the output depends on the profile passed in, not on the row.
	 */
	public static final String INDEXES       = "Indexes";
	/**
	 * Matched only under isDb2Luw, where usagePriv gives USAGE, and under isOracle, where
	 * selectPriv and alterPriv give SELECT and ALTER. Setting usagePriv on a Sequences row
	 * therefore has no visible effect when the profile reports isOracle, and selectPriv has none
	 * under isDb2Luw.
	 */
	public static final String SEQUENCES     = "Sequences";
	/**
	 * Matched only in the isOracle branches, where a Triggers row lists EXECUTE from executePriv
	 * and nothing else.
	 */
	public static final String TRIGGERS      = "Triggers";
	public static final String SYNONYMS      = "Synonyms";
	public static final String ROUTINES      = "Routines";
	/**
	 * Matched under every named dialect except isMySql and isPostgres, and read from executePriv
	 * in each case. Under isSqlServer the version-gated CONTROL, ALTER, TAKE OWNERSHIP and VIEW
	 * DEFINITION can follow EXECUTE.
	 */
	public static final String PROCEDURES    = "Procedures";
	/**
	 * The plain key, separate from the two parenthesised keys below. getPrivilegeList recognises
	 * it under isDb2Luw, isSqlServer, isOracle, isSybaseAse, isMaxDb and isPostgres, but not under
	 * isSybaseAnywhere, isInformix or isMySql, where a Functions row gives "".
	 */
	public static final String FUNCTIONS     = "Functions";
	/**
	 * Used only under isSqlServer. Because equals is exact, "Functions (Scalar)" never matches the
	 * plain Functions branch, and the three function keys lead to three different privilege sets.
	 */
	public static final String FUNCTIONS_SCALAR  = "Functions (Scalar)";
	public static final String FUNCTIONS_TABULAR = "Functions (Tabular)";
	/**
	 * Matched under isDb2Luw, which lists BIND, CONTROL and EXECUTE, and under isOracle, which
	 * lists EXECUTE only. bindPriv and controlPriv are therefore ignored for a Packages row when
	 * the profile reports isOracle.
	 */
	public static final String PACKAGES      = "Packages";
	/**
	 * Matched only under isOracle, with EXECUTE read from executePriv, the same single privilege
	 * that a Packages row has there.
	 */
	public static final String PACKAGE_BODIES = "Package Bodies";
	public static final String LANGUAGES       = "Languages";
	public static final String CONSTRAINTS     = "Constraints";
	/**
	 * Matched under isDb2Luw, which reads createInPriv, dropInPriv and alterInPriv, and under
	 * isPostgres, which reads createPriv and usagePriv. A Schemas row set up for one dialect shows
	 * nothing from those fields under the other. For example, createInPriv=1 alone gives "" from
	 * getLevel1Privileges under isPostgres.
	 */
	public static final String SCHEMAS         = "Schemas";
	public static final String TABLESPACES     = "Tablespaces";
	/**
	 * Matched only under isPostgres, where createPriv and tempPriv give CREATE and TEMP.
	 */
	public static final String DATABASES       = "Databases";
	public static final String DATA_TYPES      = "Data Types";
	public static final String DEFAULTS        = "Defaults";
	public static final String ARRAY_TYPES     = "Array Types";
	public static final String OBJECT_TYPES    = "Object Types";
	public static final String TABLE_TYPES     = "Table Types";
	public static final String CLUSTERS        = "Clusters";
	public static final String ROLES           = "Roles";
	public static final String RULES           = "Rules";
	public static final String NICKNAMES       = "Nicknames";
	public static final String USERS           = "Users";


	/**
	 * These are the keywords written into the comma-separated lists. BIND, TAKE OWNERSHIP, VIEW
	 * DEFINITION, UPDATE STATISTICS, TRUNCATE TABLE, GRANT OPTION, CREATEIN, DROPIN and ALTERIN
	 * are written as literals in the getters instead of through these constants.
	 */
	public static final String PRIV_SELECT="SELECT";
	public static final String PRIV_INSERT="INSERT";
	public static final String PRIV_UPDATE="UPDATE";
	public static final String PRIV_DELETE="DELETE";
	public static final String PRIV_EXECUTE="EXECUTE";
	public static final String PRIV_TRIGGER="TRIGGER";
	public static final String PRIV_RULE="RULE";
	public static final String PRIV_ALTER="ALTER";
	public static final String PRIV_CONTROL="CONTROL";
	public static final String PRIV_INDEX="INDEX";
	public static final String PRIV_REFERENCES="REFERENCES";
	public static final String PRIV_UNDER="UNDER";
	public static final String PRIV_CREATE="CREATE";
	public static final String PRIV_DROP="DROP";
	public static final String PRIV_GRANT="GRANT";
	public static final String PRIV_TEMP="TEMP";
	public static final String PRIV_ALTER_IN="ALTER IN";
	public static final String PRIV_CREATE_IN="CREATE IN";
	public static final String PRIV_DROP_IN="DROP IN";
	public static final String PRIV_ON_COMMIT_REFRESH="ON COMMIT REFRESH";
	public static final String PRIV_QUERY_REWRITE="QUERY REWRITE";
	public static final String PRIV_USE="USE";
	public static final String PRIV_USAGE="USAGE";


	/**
	 * Defaults to an empty string, not null. The String fields below default to null until they
	 * are assigned.
	 */
	public String extraClause = "";

	/**
	 * Every privilege field holds 0, 1 or 2 and starts at 0. A new row therefore reports all
	 * privileges that apply to its type through getLevel0Privileges until fields are set.
	 */
	public int selectPriv = 0;
	/**
	 * Nothing checks the range. A field holding 3 equals none of 0, 1 and 2, so it is left out of
	 * all three getLevel lists, getGrantChanges, getRevokeChanges and getSwappedPrivileges.
	 * getNoneChanges still lists a field that is 0 on this row and 3 in userPriv, because only
	 * inequality is tested on the userPriv side.
	 */
	public int insertPriv = 0;
	public int updatePriv = 0;
	public int deletePriv = 0;
	/**
	 * The most widely shared field. It backs EXECUTE for Functions, Procedures and Packages and,
	 * under isOracle, for Package Bodies and Triggers too, so one value answers for whichever of
	 * those types objectType names.
	 */
	public int executePriv = 0;
	/**
	 * triggerPriv and rulePriv are read only in the isPostgres Tables and Views branches. There
	 * RULE is written before TRIGGER, even though triggerPriv is declared first.
	 */
	public int triggerPriv = 0;
	public int rulePriv  = 0;
	public int alterPriv = 0;
	/**
	 * Read under isDb2Luw for Indexes, Packages, Tables and Views. Under isSqlServer it is read
	 * only inside the VERSION_9_0_C gate, where CONTROL leads the four gated names.
	 */
	public int controlPriv = 0;
	public int indexPriv = 0;
	public int bindPriv = 0;
	public int referencesPriv = 0;
	/**
	 * takeOwnershipPriv and viewDefinitionPriv are read only under isSqlServer and only when the
	 * VERSION_9_0_C check passes. Their keywords TAKE OWNERSHIP and VIEW DEFINITION are string
	 * literals in the getters, not constants of this class.
	 */
	public int takeOwnershipPriv = 0;
	public int viewDefinitionPriv = 0;

	// Additional privileges for Sybase
	public int truncatePriv = 0;
	public int updateStatsPriv = 0;
	public int maintainPriv = 0;

	// Additional privileges for MySQL and PostgreSQL
	public int createPriv = 0;
	/**
	 * Read only in the isMySql Tables branches, where DROP is written right after CREATE.
	 */
	public int dropPriv = 0;
	public int grantOptionPriv = 0;

	/**
	 * Read only in the isPostgres Databases branches, where it is written as TEMP after CREATE.
	 */
	public int tempPriv = 0;

	// Additional privileges for Db2, Oracle and PostgreSQL
	public int alterInPriv = 0;
	public int createInPriv = 0;
	public int dropInPriv = 0;
	public int onCommitRefreshPriv = 0;
	public int queryRewritePriv = 0;
	/**
	 * usePriv backs USE for isDb2Luw Tablespaces only. usagePriv on the next line backs USAGE for
	 * isDb2Luw Sequences and isPostgres Schemas. Setting one in place of the other changes which
	 * keyword appears, or makes none appear.
	 */
	public int usePriv = 0;
	public int usagePriv = 0;

	/**
	 * roleName, _schemaName, objectName and objectIndex identify the row and are filled by the
	 * constructor. The privilege getters never read them, and only objectType decides which
	 * privileges are considered.
	 */
	public String roleName;
	public String _schemaName;
	/**
	 * Must be non-null before any privilege getter runs under a recognised dialect, because every
	 * branch calls objectType.equals(...) on it.
	 */
	public String objectType;
	public String objectName;
	/**
	 * Not set by the constructor. This field and description, label, remarks, sourceName and
	 * _hostName stay null until assigned directly.
	 */
	public String grantorName;
	public String _hostName;
	public int objectIndex;
	public String description;
	public String label;
	public String remarks;
	public String sourceName;

	/**
	 * Null until setOwner is called. duplicate() shares this reference with the copy instead of
	 * copying the owner.
	 */
	public SchemaObject4 owner = null;


	/**
	 * Only identifies the object, and every privilege field starts at 0 and has to be set
	 * afterwards. No argument is checked, so a null objectType is accepted here and only fails
	 * later in the getters.
	 */
	public DbRole(String roleName, String schemaName, String objectType, String objectName, int objectIndex) {
		this.roleName = roleName;
		this._schemaName = schemaName;
		// Stored as given, with no trimming or case folding. An objectType of "tables" in lower
		// case is kept and then matches no branch, because the getters compare it with
		// String.equals against "Tables".
		this.objectType = objectType;
		this.objectName = objectName;
		this.objectIndex = objectIndex;
	}


	/**
	 * Replaces any previous owner. A null argument is stored as given and clears it.
	 */
	public void setOwner(SchemaObject4 s) {
		owner = s;
	}

	/**
	 * Returns whatever setOwner last stored, and null before the first call. After duplicate(),
	 * the original and the copy return the same object until one of them calls setOwner again.
	 */
	public SchemaObject4 getOwner() {
		return owner;
	}

	/**
	 * Joins the granted list and the revoked list with ", " into one string, without marking which
	 * entry came from which list. Example, isOracle Tables: selectPriv=1, insertPriv=1 and
	 * deletePriv=2 give "SELECT, INSERT, DELETE". The result is "" when both lists are empty.
	 */
	public String getPrivilegeSummary(ConnectionProfile dialect) {
		String summary = "";
		// getPrivilegeList runs its whole dispatch twice, once per state, and fields at 0 belong
		// to neither call, so unset privileges never appear in the summary. Example, isPostgres
		// Tables with selectPriv=1, triggerPriv=2 and the rest 0: allowList is "SELECT",
		// revokeList is "TRIGGER", and the result is "SELECT, TRIGGER".
		String allowList = getPrivilegeList(dialect, STATE_ALLOW);
		String revokeList = getPrivilegeList(dialect, STATE_REVOKE);
		// The three branches only keep a separator from leading or trailing the result. When both
		// lists are empty none of them applies and summary stays "".
		if (allowList.length() > 0 && revokeList.length() > 0) {
			summary = allowList + ", " + revokeList;
		}
		else if (allowList.length() == 0 && revokeList.length() > 0) {
			// Example, isMySql Tables with only dropPriv=2: allowList is "" and revokeList is
			// "DROP", so the result is "DROP" with no leading separator.
			summary = revokeList;
		}
		else if (allowList.length() > 0 && revokeList.length() == 0) {
			summary = allowList;
		}
		return summary;
	}


	/**
	 * Lists the privileges that apply to this object type under the dialect but are still 0.
	 * Example: a fresh Views row under isPostgres returns all seven view privileges, "SELECT,
	 * INSERT, UPDATE, DELETE, REFERENCES, RULE, TRIGGER".
	 */
	public String getLevel0Privileges(ConnectionProfile dialect) {
		return getPrivilegeList(dialect, STATE_UNSET);
	}


	/**
	 * Lists privileges whose field is 1, in the fixed order that getPrivilegeList uses for the
	 * dialect and object type.
	 */
	public String getLevel1Privileges(ConnectionProfile dialect) {
		// Example, isMySql Tables with grantOptionPriv=1, indexPriv=1 and the rest 0 or 2: the
		// result is "GRANT OPTION, INDEX", because GRANT OPTION is checked before INDEX in that
		// branch.
		return getPrivilegeList(dialect, STATE_ALLOW);
	}


	/**
	 * Lists privileges whose field is 2, in the same fixed order.
	 */
	public String getLevel2Privileges(ConnectionProfile dialect) {
		// Example, isSybaseAse Tables with selectPriv=2 and truncatePriv=2: the result is "SELECT,
		// TRUNCATE TABLE". The same row under isSybaseAnywhere gives just "SELECT", because that
		// branch does not read truncatePriv.
		return getPrivilegeList(dialect, STATE_REVOKE);
	}


	/**
	 * Privileges that are 0 on this row but 1 or 2 on userPriv, meaning userPriv has a setting
	 * this row lacks. userPriv must be non-null once a branch matches.
	 */
	public String getNoneChanges(ConnectionProfile dialect, DbRole userPriv) {
		// Example, isPostgres Schemas: this.usagePriv=0 with userPriv.usagePriv=2 lists USAGE, and
		// both at 0 lists nothing. getChanges tests this row's value first, so a userPriv field is
		// read only when the matching field on this row is 0.
		return getChanges(dialect, userPriv, STATE_NONE);
	}


	/**
	 * Privileges that are 1 here and not 1 in userPriv, where a userPriv value of 0 or 2 both
	 * count. Example: this.selectPriv=1 with userPriv.selectPriv=2 lists SELECT here, and the same
	 * field also appears in getSwappedPrivileges.
	 */
	public String getGrantChanges(ConnectionProfile dialect, DbRole userPriv) {
		return getChanges(dialect, userPriv, GRANT);
	}


	/**
	 * Privileges that are 2 here and 0 or 1 in userPriv. Example: this.deletePriv=2 with
	 * userPriv.deletePriv=0 lists DELETE.
	 */
	public String getRevokeChanges(ConnectionProfile dialect, DbRole userPriv) {
		// Example: this.deletePriv=2 with userPriv.deletePriv=2 lists nothing, because the two
		// rows agree. Only a userPriv value of 0 or 1 lets the revoke show up.
		return getChanges(dialect, userPriv, STATE_REVOKE);
	}


	// Privileges that moved between granted and revoked compared to userPriv
	public String getSwappedPrivileges(ConnectionProfile dialect, DbRole userPriv) {
		// The result depends on the dialect. isDb2Luw reports a swap in either direction, but the
		// other dialects report only a field that is 1 here and 2 in userPriv.
		return getSwappedChanges(dialect, userPriv);
	}


	/**
	 * Builds a ", "-separated list of the privileges whose field equals state, taken from those
	 * that apply to objectType under the dialect. The dialect tests run in a fixed order and the
	 * first true one wins, so a profile answering true to two of them gets the earlier branch. An
	 * unlisted objectType, an unrecognised dialect or a generic connection yields "". dialect must
	 * be non-null.
	 */
	private String getPrivilegeList(ConnectionProfile dialect, int state) {
		// dialect.isDb2Luw() is the first call made on dialect, so a null profile throws
		// NullPointerException before objectType is read. Each later dialect test runs only if all
		// earlier ones were false, so a generic connection makes ten profile calls before reaching
		// its empty branch.
		StringBuilder buf = new StringBuilder();

		// IBM Db2 LUW
		if (dialect.isDb2Luw()) {
			// Under isDb2Luw a Functions row exposes only EXECUTE, read from executePriv.
			if (this.objectType.equals(DbRole.FUNCTIONS)) {
				// Example: state=2 and executePriv=2 give "EXECUTE". With executePriv=1 the same
				// call returns "", because nothing else is tested for a Functions row under this
				// dialect.
				if (this.executePriv == state) {
					// The separator goes only before the second and later entries, so the list
					// never starts or ends with ", ". Every append in this class follows this
					// pattern.
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.INDEXES)) {
				// Indexes carry only CONTROL under isDb2Luw.
				if (this.controlPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
			}
			else if (this.objectType.equals(DbRole.PACKAGES)) {
				// Packages list BIND, CONTROL and EXECUTE in that order. BIND reads bindPriv,
				// which no other object type uses.
				if (this.bindPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("BIND");
				}
				// Example with state=1: bindPriv=1, controlPriv=0 and executePriv=1 give "BIND,
				// EXECUTE". The skipped CONTROL leaves no double separator, because ", " is added
				// only when an entry is about to follow one already written.
				if (this.controlPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.SCHEMAS)) {
				// Schemas read createInPriv, dropInPriv and alterInPriv and list them as CREATEIN,
				// DROPIN and ALTERIN. That order differs from the order in which the fields are
				// declared.
				if (this.createInPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					// Written without a space, unlike PRIV_CREATE_IN. getChanges and
					// getSwappedChanges repeat the same literals CREATEIN, DROPIN and ALTERIN, so
					// a change in spelling has to be made in all three places.
					buf.append("CREATEIN");
				}
				// Example with state=0 on a new Schemas row: all three fields are 0, so the result
				// is "CREATEIN, DROPIN, ALTERIN".
				if (this.dropInPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("DROPIN");
				}
				if (this.alterInPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("ALTERIN");
				}
			}
			else if (this.objectType.equals(DbRole.SEQUENCES)) {
				// Sequences under isDb2Luw map to usagePriv (USAGE), not selectPriv.
				if (this.usagePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_USAGE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// Tables list eight privileges in this fixed order: SELECT, INSERT, UPDATE,
				// DELETE, CONTROL, ALTER, INDEX, REFERENCES. getChanges and getSwappedChanges keep
				// the same order, so the three outputs line up entry for entry.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				// CONTROL sits right after DELETE here. Under isSqlServer it comes after
				// REFERENCES and only behind a version check, so code comparing lists across
				// dialects cannot count on one position for it.
				if (this.controlPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
				if (this.alterPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				if (this.indexPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
				// Example with state=1: selectPriv=1, controlPriv=1, referencesPriv=1 and the
				// other five fields 0 give "SELECT, CONTROL, REFERENCES".
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
			}
			else if (this.objectType.equals(DbRole.TABLESPACES)) {
				// Tablespaces map to usePriv (USE), which is a separate field from usagePriv.
				if (this.usePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_USE);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				// Views take the first four table privileges plus CONTROL, and leave out ALTER,
				// INDEX and REFERENCES.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				// Example: a new Views row with state=0 gives "SELECT, INSERT, UPDATE, DELETE,
				// CONTROL". Setting alterPriv, indexPriv or referencesPriv changes nothing here,
				// because Views never read them under this dialect.
				if (this.controlPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
			}
		}  // IBM Db2 LUW


		// Microsoft SQL Server
		else if (dialect.isSqlServer()) {
			// Scalar functions always list EXECUTE and REFERENCES. The four privileges inside the
			// version check follow only when that check passes.
			if (this.objectType.equals(DbRole.FUNCTIONS_SCALAR)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// CONTROL, ALTER, TAKE OWNERSHIP and VIEW DEFINITION are listed only while
				// isSqlServerVersion(VERSION_GREATER_OR_EQUAL, VERSION_9_0_C) is true. When it is false these four fields
				// are ignored whatever they hold. The same check guards the same four for every
				// object type in this dialect and in all three getters.
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					// Example with state=1: executePriv=1 and controlPriv=1 give "EXECUTE,
					// CONTROL" when the check is true and just "EXECUTE" when it is false.
					if (this.controlPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			// This test opens a new if-chain instead of continuing the one above. The object-type
			// strings are all distinct, so a Functions (Scalar) row matches none of the tests in
			// this chain, and at most one object-type branch adds privileges for any row.
			if (this.objectType.equals(DbRole.FUNCTIONS_TABULAR)) {
				// Tabular functions list SELECT where scalar functions list EXECUTE. The rest of
				// the list is the same as for scalar functions.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example with state=1: a Functions (Tabular) row with selectPriv=1 and
				// viewDefinitionPriv=1 gives "SELECT, VIEW DEFINITION" when the check is true and
				// "SELECT" when it is false.
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.FUNCTIONS)) {
				// The plain Functions type lists EXECUTE, SELECT and REFERENCES together, ahead of
				// the version-gated four.
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example: a new plain Functions row with the check true gives, for state=0, the
				// seven names "EXECUTE, SELECT, REFERENCES, CONTROL, ALTER, TAKE OWNERSHIP, VIEW
				// DEFINITION".
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				// Procedures list only EXECUTE before the version-gated four.
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
				// When this check is false, a Procedures row can only ever list EXECUTE, whatever
				// controlPriv, alterPriv, takeOwnershipPriv and viewDefinitionPriv hold.
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// Tables list REFERENCES unconditionally, after the four DML privileges and before
				// the version-gated group.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example with state=0 on a new Tables row: the nine names "SELECT, INSERT,
				// UPDATE, DELETE, REFERENCES, CONTROL, ALTER, TAKE OWNERSHIP, VIEW DEFINITION"
				// when the check is true, and only the first five when it is false.
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				// Views depend on two independent checks. A new row with state=0 lists the four
				// DML names, then REFERENCES if the VERSION_8_0_B check is true, then the four
				// gated names if the VERSION_9_0_C check is true. The result therefore has four,
				// five, eight or nine entries.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				// On views REFERENCES is gated by the separate check isSqlServerVersion(VERSION_GREATER_OR_EQUAL,
				// VERSION_8_0_B). On tables and on both function types it is listed without any
				// version check.
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
					if (this.referencesPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_REFERENCES);
					}
				}
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
		}  // Microsoft SQL Server end


		// Oracle
		else if (dialect.isOracle()) {
			// Under isOracle a Functions row exposes only EXECUTE.
			if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.INDEXES)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.MATERIALIZED_VIEWS)) {
				// Materialized views list only SELECT, INSERT, UPDATE and DELETE.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
			else if (this.objectType.equals(DbRole.PACKAGE_BODIES)) {
				// A Package Bodies row, like a Packages row under this dialect, lists only
				// EXECUTE. The two keys have separate branches but read the same field.
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PACKAGES)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.SEQUENCES)) {
				// Sequences read selectPriv and alterPriv and list SELECT before ALTER.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				// Example with state=1: selectPriv=1 and alterPriv=1 give "SELECT, ALTER". The
				// isDb2Luw Sequences branch reads usagePriv instead, so the same row gives ""
				// there.
				if (this.alterPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// Tables list nine privileges and end with ON COMMIT REFRESH and QUERY REWRITE. In
				// this class, onCommitRefreshPriv and queryRewritePriv are read only in the
				// isOracle Tables branches.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.alterPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				if (this.indexPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example with state=0 on a new Tables row: all nine names in order, "SELECT,
				// INSERT, UPDATE, DELETE, ALTER, INDEX, REFERENCES, ON COMMIT REFRESH, QUERY
				// REWRITE".
				if (this.onCommitRefreshPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ON_COMMIT_REFRESH);
				}
				if (this.queryRewritePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_QUERY_REWRITE);
				}
			}
			else if (this.objectType.equals(DbRole.TRIGGERS)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				// Views add REFERENCES to the four DML privileges, but not ALTER or INDEX.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
			}
		} // Oracle end


		// SAP (Sybase) ASE
		else if (dialect.isSybaseAse()) {
			// Under isSybaseAse, Procedures and Functions each expose only EXECUTE.
			if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// Tables end with UPDATE STATISTICS and TRUNCATE TABLE, read from updateStatsPriv
				// and truncatePriv. These two keywords are literals, and the same spelling is
				// repeated in the other two getters.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.updateStatsPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("UPDATE STATISTICS");
				}
				// Example with state=1: updateStatsPriv=1, truncatePriv=1 and the rest 0 give
				// "UPDATE STATISTICS, TRUNCATE TABLE".
				if (this.truncatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("TRUNCATE TABLE");
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				// Views take only the four DML privileges.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				// Views here read only selectPriv, insertPriv, updatePriv and deletePriv. Example:
				// a new row with state=0 gives "SELECT, INSERT, UPDATE, DELETE". referencesPriv,
				// updateStatsPriv and truncatePriv play no part for a Views row under this
				// dialect.
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
		} // SAP (Sybase) ASE end


		// SAP (Sybase) SQL Anywhere
		else if (dialect.isSybaseAnywhere()) {
			// Only Procedures, Tables and Views are recognised under isSybaseAnywhere, so a
			// Functions row yields "" here.
			if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// Tables list six privileges, with ALTER last after REFERENCES.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// ALTER is written last, after REFERENCES. Example with state=2: deletePriv=2 and
				// alterPriv=2 give "DELETE, ALTER".
				if (this.alterPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
		}  // SAP (Sybase) SQL Anywhere end

		// Informix IDS
		else if (dialect.isInformix()) {
			// Uses the same object types and privilege order as the isSybaseAnywhere branch:
			// Procedures with EXECUTE, Tables with six privileges and Views with four.
			if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.alterPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
		}  // Informix end

		else if (dialect.isMaxDb()) {
			// Under isMaxDb both Functions and Procedures map to executePriv.
			if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// Seven names: the four DML privileges, REFERENCES, ALTER and INDEX. The
				// isSybaseAnywhere and isInformix Tables branches stop at ALTER, so among those
				// three dialects indexPriv shows up only under isMaxDb.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.alterPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				if (this.indexPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				// Views here carry the same seven privileges as Tables, including REFERENCES,
				// ALTER and INDEX.
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.alterPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				if (this.indexPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
			}
		}

		// MySQL
		else if (dialect.isMySql()) {
			// Only Tables are recognised under isMySql, and any other objectType yields "". GRANT
			// OPTION sits between DROP and INDEX and is written as a literal, not as PRIV_GRANT.
			if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				// createPriv and dropPriv follow the four DML names. dropPriv is read only in the
				// isMySql branches of the three builders.
				if (this.createPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
				if (this.dropPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DROP);
				}
				// Example with state=2: grantOptionPriv=2 and indexPriv=2 give "GRANT OPTION,
				// INDEX".
				if (this.grantOptionPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("GRANT OPTION");
				}
				if (this.indexPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
				if (this.alterPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
		}  // MySQL end

		// PostgreSQL
		else if (dialect.isPostgres()) {
			// Tables and Views share the same seven privileges, ending with RULE and TRIGGER.
			if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example with state=1: selectPriv=1, rulePriv=1 and triggerPriv=1 give "SELECT,
				// RULE, TRIGGER".
				if (this.rulePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_RULE);
				}
				if (this.triggerPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_TRIGGER);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.rulePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_RULE);
				}
				if (this.triggerPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_TRIGGER);
				}
			}
			else if (this.objectType.equals(DbRole.FUNCTIONS)) {
				// A Functions row here lists EXECUTE only, as it does under isOracle and
				// isSybaseAse.
				if (this.executePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.SCHEMAS)) {
				// Schemas read createPriv and usagePriv and list CREATE, then USAGE.
				if (this.createPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
				// Example: a new Schemas row with state=0 gives "CREATE, USAGE".
				if (this.usagePriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_USAGE);
				}
			}
			else if (this.objectType.equals(DbRole.DATABASES)) {
				// Databases read createPriv and tempPriv, and the keyword written for tempPriv is
				// TEMP.
				if (this.createPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
				// Example with state=0 on a new Databases row: "CREATE, TEMP".
				if (this.tempPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_TEMP);
				}
			}
			else if (this.objectType.equals(DbRole.TABLESPACES)) {
				// Tablespaces read createPriv here, while isDb2Luw reads usePriv for the same
				// type.
				if (this.createPriv == state) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
			}
		}  // PostgreSQL end

		// Generic JDBC connection
		else if (dialect.isGenericConnection()) {
			// The empty statement keeps this branch explicit. A generic connection always gets ""
			// from every privilege getter.
			;
		}

		// Empty when no field matched. getPrivilegeSummary tests length() on this result and never
		// checks for null.
		return buf.toString();
	}


	/**
	 * Uses the same dispatch, object types and privilege order as getPrivilegeList, with one extra
	 * condition per privilege. A privilege is listed only when this row's field equals state and
	 * userPriv's field differs. Example: state=GRANT, this.insertPriv=1 and userPriv.insertPriv=0
	 * gives INSERT, and with userPriv.insertPriv=1 it is left out. userPriv is read only inside a
	 * matched branch, so a null userPriv fails only when some branch applies.
	 */
	private String getChanges(ConnectionProfile dialect, DbRole userPriv, int state) {
		// Like getPrivilegeList, it starts from an empty builder and never writes to userPriv. &&
		// evaluates left to right and stops on false, so a userPriv field is read only when this
		// row's field equals state. A null userPriv throws only if some field listed for the type
		// holds that state on this row.
		StringBuilder buf = new StringBuilder();

		// IBM Db2 LUW
		if (dialect.isDb2Luw()) {
			// Same object-type set as the isDb2Luw branch of getPrivilegeList. Each privilege also
			// has to differ from userPriv to be listed.
			if (this.objectType.equals(DbRole.FUNCTIONS)) {
				// The field is already known to equal state, so the second test is the same as
				// userPriv.executePriv != state. Both 0 and 2 on the userPriv side count as
				// different from a grant.
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.INDEXES)) {
				// Example, state=1: this.controlPriv=1 with userPriv.controlPriv=0 lists CONTROL.
				// With userPriv.controlPriv=1 the result is "".
				if (this.controlPriv == state && this.controlPriv != userPriv.controlPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
			}
			else if (this.objectType.equals(DbRole.PACKAGES)) {
				// BIND, CONTROL, EXECUTE in the same order as the plain list, so entries from the
				// two methods can be compared position by position.
				if (this.bindPriv == state && this.bindPriv != userPriv.bindPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("BIND");
				}
				// Example, state=1: this row has bindPriv, controlPriv and executePriv all at 1,
				// and userPriv has 1, 0 and 2. BIND agrees and is dropped, so the result is
				// "CONTROL, EXECUTE".
				if (this.controlPriv == state && this.controlPriv != userPriv.controlPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.SCHEMAS)) {
				// Same literal spellings as in getPrivilegeList, with no space inside CREATEIN,
				// DROPIN or ALTERIN.
				if (this.createInPriv == state && this.createInPriv != userPriv.createInPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("CREATEIN");
				}
				// Example through getNoneChanges: this.dropInPriv=0 with userPriv.dropInPriv=1
				// lists DROPIN, meaning userPriv has a setting for it that this row leaves unset.
				if (this.dropInPriv == state && this.dropInPriv != userPriv.dropInPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("DROPIN");
				}
				if (this.alterInPriv == state && this.alterInPriv != userPriv.alterInPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("ALTERIN");
				}
			}
			else if (this.objectType.equals(DbRole.SEQUENCES)) {
				if (this.usagePriv == state && this.usagePriv != userPriv.usagePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_USAGE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// Same eight table privileges in the same order as getPrivilegeList.
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				// Example, state=2 on Tables: this.deletePriv=2 and this.alterPriv=2, against
				// userPriv.deletePriv=2 and userPriv.alterPriv=0, give "ALTER" only, because
				// DELETE agrees between the two rows.
				if (this.controlPriv == state && this.controlPriv != userPriv.controlPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
				if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				if (this.indexPriv == state && this.indexPriv != userPriv.indexPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
			}
			else if (this.objectType.equals(DbRole.TABLESPACES)) {
				if (this.usePriv == state && this.usePriv != userPriv.usePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_USE);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.controlPriv == state && this.controlPriv != userPriv.controlPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
			}
		}  // IBM Db2 LUW end

		// Microsoft SQL Server
		else if (dialect.isSqlServer()) {
			// Under this dialect the chain tests Functions (Scalar), Functions (Tabular),
			// Procedures, Tables and Views as one else-if sequence, so at most one of them runs
			// for a row.
			if (this.objectType.equals(DbRole.FUNCTIONS_SCALAR)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// The same version check as in getPrivilegeList. When it is false, a change to
				// these four fields never shows up in the result.
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					// Example, state=1 with the check true: this.controlPriv=1 and
					// userPriv.controlPriv=2 list CONTROL. With the check false the same pair
					// gives nothing, even though the rows differ.
					if (this.controlPriv == state && this.controlPriv != userPriv.controlPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state && this.takeOwnershipPriv != userPriv.takeOwnershipPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state && this.viewDefinitionPriv != userPriv.viewDefinitionPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.FUNCTIONS_TABULAR)) {
				// Tabular functions compare SELECT and REFERENCES first, then the version-gated
				// four.
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == state && this.controlPriv != userPriv.controlPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state && this.takeOwnershipPriv != userPriv.takeOwnershipPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state && this.viewDefinitionPriv != userPriv.viewDefinitionPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				// Procedures compare EXECUTE and then, behind the version check, the same four as
				// the other types.
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == state && this.controlPriv != userPriv.controlPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state && this.takeOwnershipPriv != userPriv.takeOwnershipPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state && this.viewDefinitionPriv != userPriv.viewDefinitionPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// REFERENCES is compared unconditionally for tables, as in getPrivilegeList.
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example, state=0 on a new Tables row against a userPriv with selectPriv=2,
				// takeOwnershipPriv=1 and the rest 0: the result is "SELECT, TAKE OWNERSHIP" when
				// this check is true and "SELECT" when it is false.
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == state && this.controlPriv != userPriv.controlPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state && this.takeOwnershipPriv != userPriv.takeOwnershipPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state && this.viewDefinitionPriv != userPriv.viewDefinitionPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				// Example, state=1: this.selectPriv=1 and this.referencesPriv=1, against a
				// userPriv with both at 0 and the other fields equal, give "SELECT, REFERENCES"
				// when the VERSION_8_0_B check is true and "SELECT" when it is false.
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				// As in getPrivilegeList, REFERENCES on views depends on the VERSION_8_0_B check
				// and not on the VERSION_9_0_C one.
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
					if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_REFERENCES);
					}
				}
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == state && this.controlPriv != userPriv.controlPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == state && this.takeOwnershipPriv != userPriv.takeOwnershipPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == state && this.viewDefinitionPriv != userPriv.viewDefinitionPriv) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
		}  // Microsoft SQL Server end


		// Oracle
		else if (dialect.isOracle()) {
			// isOracle Functions: only EXECUTE is compared.
			if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.INDEXES)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.MATERIALIZED_VIEWS)) {
				// Example, state=1: this.insertPriv=1 and this.updatePriv=1, against
				// userPriv.insertPriv=2 and userPriv.updatePriv=1, give "INSERT".
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
			else if (this.objectType.equals(DbRole.PACKAGE_BODIES)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PACKAGES)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.SEQUENCES)) {
				// Sequences compare selectPriv and alterPriv, the same two fields the plain list
				// uses for this dialect. Example, state=2: this.alterPriv=2 against
				// userPriv.alterPriv=0 lists ALTER.
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// The nine table privileges in the same order as getPrivilegeList, ending with ON
				// COMMIT REFRESH and QUERY REWRITE.
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				if (this.indexPriv == state && this.indexPriv != userPriv.indexPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example, state=1: this.onCommitRefreshPriv=1 and this.queryRewritePriv=1,
				// against userPriv values 1 and 0, give "QUERY REWRITE".
				if (this.onCommitRefreshPriv == state && this.onCommitRefreshPriv != userPriv.onCommitRefreshPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ON_COMMIT_REFRESH);
				}
				if (this.queryRewritePriv == state && this.queryRewritePriv != userPriv.queryRewritePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_QUERY_REWRITE);
				}
			}
			else if (this.objectType.equals(DbRole.TRIGGERS)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
			}
		}  // Oracle end


		// SAP (Sybase) ASE
		else if (dialect.isSybaseAse()) {
			// isSybaseAse compares the same object types and privileges as in getPrivilegeList.
			if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Literal keywords with the same spelling as in getPrivilegeList.
				if (this.updateStatsPriv == state && this.updateStatsPriv != userPriv.updateStatsPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("UPDATE STATISTICS");
				}
				// Example, state=2: this.updateStatsPriv=2 and this.truncatePriv=2, against
				// userPriv values 2 and 1, give "TRUNCATE TABLE".
				if (this.truncatePriv == state && this.truncatePriv != userPriv.truncatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("TRUNCATE TABLE");
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
		}  // SAP (Sybase) ASE end


		// SAP (Sybase) SQL Anywhere
		else if (dialect.isSybaseAnywhere()) {
			// isSybaseAnywhere recognises Procedures, Tables and Views, so other types produce "".
			if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example, state=1: this.referencesPriv=1 and this.alterPriv=1, against userPriv
				// values 0 and 1, give "REFERENCES". ALTER is dropped because both rows hold 1.
				if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
		}  // SAP (Sybase) SQL Anywhere end


		// Informix IDS
		else if (dialect.isInformix()) {
			// isInformix: Procedures, Tables and Views with the same privileges as the
			// isSybaseAnywhere branch.
			if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// ALTER is listed only when this row holds state and userPriv holds something
				// else. With both rows at state it drops out, as every other entry here does.
				if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
		}  // Informix end

		else if (dialect.isMaxDb()) {
			// isMaxDb compares Functions and Procedures on executePriv, and Tables and Views on
			// seven privileges each.
			if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				// Example through getNoneChanges: a new Tables row against userPriv.indexPriv=1
				// gives "INDEX", written last because INDEX closes the seven-name order.
				if (this.indexPriv == state && this.indexPriv != userPriv.indexPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				if (this.indexPriv == state && this.indexPriv != userPriv.indexPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
			}
		}


		// MySQL
		else if (dialect.isMySql()) {
			// isMySql compares Tables only, in the same nine-privilege order as getPrivilegeList.
			if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.createPriv == state && this.createPriv != userPriv.createPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
				if (this.dropPriv == state && this.dropPriv != userPriv.dropPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DROP);
				}
				// Example, state=1: this.grantOptionPriv=1 with userPriv.grantOptionPriv=0 lists
				// GRANT OPTION. The same call with userPriv at 2 lists it as well, and then
				// getSwappedPrivileges lists it too.
				if (this.grantOptionPriv == state && this.grantOptionPriv != userPriv.grantOptionPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("GRANT OPTION");
				}
				if (this.indexPriv == state && this.indexPriv != userPriv.indexPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
				if (this.alterPriv == state && this.alterPriv != userPriv.alterPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
		}  // MySQL end

		// PostgreSQL
		else if (dialect.isPostgres()) {
			// Postgres Tables and Views compare the same seven privileges, ending with RULE and
			// TRIGGER.
			if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example, state=2: this.rulePriv=2 and this.triggerPriv=2, against userPriv
				// values 2 and 0, give "TRIGGER".
				if (this.rulePriv == state && this.rulePriv != userPriv.rulePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_RULE);
				}
				if (this.triggerPriv == state && this.triggerPriv != userPriv.triggerPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_TRIGGER);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == state && this.selectPriv != userPriv.selectPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == state && this.insertPriv != userPriv.insertPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == state && this.updatePriv != userPriv.updatePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == state && this.deletePriv != userPriv.deletePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == state && this.referencesPriv != userPriv.referencesPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.rulePriv == state && this.rulePriv != userPriv.rulePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_RULE);
				}
				if (this.triggerPriv == state && this.triggerPriv != userPriv.triggerPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_TRIGGER);
				}
			}
			else if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == state && this.executePriv != userPriv.executePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.SCHEMAS)) {
				// Schemas compare createPriv and usagePriv.
				if (this.createPriv == state && this.createPriv != userPriv.createPriv) {
					// Example, state=1: this.createPriv=1 and this.usagePriv=1, against userPriv
					// values 1 and 2, give "USAGE".
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
				if (this.usagePriv == state && this.usagePriv != userPriv.usagePriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_USAGE);
				}
			}
			else if (this.objectType.equals(DbRole.DATABASES)) {
				// Databases compare createPriv and tempPriv.
				if (this.createPriv == state && this.createPriv != userPriv.createPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
				// Example through getNoneChanges: a new Databases row against userPriv.tempPriv=2
				// gives "TEMP". CREATE is left out because both rows hold 0.
				if (this.tempPriv == state && this.tempPriv != userPriv.tempPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_TEMP);
				}
			}
			else if (this.objectType.equals(DbRole.TABLESPACES)) {
				// Tablespaces compare createPriv only.
				if (this.createPriv == state && this.createPriv != userPriv.createPriv) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
			}
		}  // PostgreSQL end

		// Generic JDBC connection
		else if (dialect.isGenericConnection()) {
			// A generic connection always yields "", whatever userPriv holds.
			;
		}

		// "" when no field differs, and also when no branch matches.
		return buf.toString();
	}


	/**
	 * Lists privileges whose state is opposite between this row and userPriv. A field at 0 on
	 * either side is never listed. Under isDb2Luw both directions count. Under every other dialect
	 * only this=1 with userPriv=2 counts. Example, isOracle Tables: this.selectPriv=1 and
	 * userPriv.selectPriv=2 lists SELECT, while 2 and 1 lists nothing.
	 */
	private String getSwappedChanges(ConnectionProfile dialect, DbRole userPriv) {
		// Unlike getChanges, there is no state parameter, and the values 1 and 2 are fixed in each
		// test. This row's field is tested first, so userPriv is read only when this row holds 1,
		// or 2 under isDb2Luw. A row whose listed fields are all 0 returns "" even with a null
		// userPriv.
		StringBuilder buf = new StringBuilder();

		// IBM Db2 LUW
		if (dialect.isDb2Luw()) {
			// Example: this.executePriv=2 with userPriv.executePriv=1 lists EXECUTE here, a case
			// that the other dialects do not list.
			if (this.objectType.equals(DbRole.FUNCTIONS)) {
				// && binds tighter than ||, so this reads as (this=1 and userPriv=2) or (this=2
				// and userPriv=1), with no extra parentheses needed.
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE
						|| this.executePriv == STATE_REVOKE && userPriv.executePriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.INDEXES)) {
				// Example: this.controlPriv=2 with userPriv.controlPriv=1 lists CONTROL under this
				// dialect. This row at 2 with userPriv at 0 lists nothing, because 0 is on neither
				// side of a swap.
				if (this.controlPriv == STATE_ALLOW && userPriv.controlPriv == STATE_REVOKE
						|| this.controlPriv == STATE_REVOKE && userPriv.controlPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
			}
			else if (this.objectType.equals(DbRole.PACKAGES)) {
				// BIND, CONTROL and EXECUTE keep the package order used by the other two getters.
				if (this.bindPriv == STATE_ALLOW && userPriv.bindPriv == STATE_REVOKE
						|| this.bindPriv == STATE_REVOKE && userPriv.bindPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("BIND");
				}
				if (this.controlPriv == STATE_ALLOW && userPriv.controlPriv == STATE_REVOKE
						|| this.controlPriv == STATE_REVOKE && userPriv.controlPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE
						|| this.executePriv == STATE_REVOKE && userPriv.executePriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE
						|| this.executePriv == STATE_REVOKE && userPriv.executePriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.SCHEMAS)) {
				// Same literal spellings CREATEIN, DROPIN and ALTERIN, each tested in both
				// directions.
				if (this.createInPriv == STATE_ALLOW && userPriv.createInPriv == STATE_REVOKE
						|| this.createInPriv == STATE_REVOKE && userPriv.createInPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("CREATEIN");
				}
				if (this.dropInPriv == STATE_ALLOW && userPriv.dropInPriv == STATE_REVOKE
						|| this.dropInPriv == STATE_REVOKE && userPriv.dropInPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("DROPIN");
				}
				if (this.alterInPriv == STATE_ALLOW && userPriv.alterInPriv == STATE_REVOKE
						|| this.alterInPriv == STATE_REVOKE && userPriv.alterInPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("ALTERIN");
				}
			}
			else if (this.objectType.equals(DbRole.SEQUENCES)) {
				// Example: this.usagePriv=1 with userPriv.usagePriv=2 lists USAGE, and so does
				// this.usagePriv=2 with userPriv.usagePriv=1.
				if (this.usagePriv == STATE_ALLOW && userPriv.usagePriv == STATE_REVOKE
						|| this.usagePriv == STATE_REVOKE && userPriv.usagePriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_USAGE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// The eight table privileges in the usual order, each tested in both directions.
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE
						|| this.selectPriv == STATE_REVOKE && userPriv.selectPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE
						|| this.insertPriv == STATE_REVOKE && userPriv.insertPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE
						|| this.updatePriv == STATE_REVOKE && userPriv.updatePriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE
						|| this.deletePriv == STATE_REVOKE && userPriv.deletePriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				// Example: this row has selectPriv=1 and controlPriv=2, and userPriv has
				// selectPriv=2 and controlPriv=1. Both directions count, so the result is "SELECT,
				// CONTROL".
				if (this.controlPriv == STATE_ALLOW && userPriv.controlPriv == STATE_REVOKE
						|| this.controlPriv == STATE_REVOKE && userPriv.controlPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
				if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE
						|| this.alterPriv == STATE_REVOKE && userPriv.alterPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				if (this.indexPriv == STATE_ALLOW && userPriv.indexPriv == STATE_REVOKE
						|| this.indexPriv == STATE_REVOKE && userPriv.indexPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE
						|| this.referencesPriv == STATE_REVOKE && userPriv.referencesPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
			}
			else if (this.objectType.equals(DbRole.TABLESPACES)) {
				if (this.usePriv == STATE_ALLOW && userPriv.usePriv == STATE_REVOKE
						|| this.usePriv == STATE_REVOKE && userPriv.usePriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_USE);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE
						|| this.selectPriv == STATE_REVOKE && userPriv.selectPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE
						|| this.insertPriv == STATE_REVOKE && userPriv.insertPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE
						|| this.updatePriv == STATE_REVOKE && userPriv.updatePriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE
						|| this.deletePriv == STATE_REVOKE && userPriv.deletePriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.controlPriv == STATE_ALLOW && userPriv.controlPriv == STATE_REVOKE
						|| this.controlPriv == STATE_REVOKE && userPriv.controlPriv == STATE_ALLOW) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CONTROL);
				}
			}
		}  // IBM Db2 LUW end

		// Microsoft SQL Server
		else if (dialect.isSqlServer())  {
			// Under this dialect the chain tests Functions (Scalar), Functions (Tabular),
			// Procedures, Tables and Views, the same five keys in the same order as getChanges
			// does here.
			if (this.objectType.equals(DbRole.FUNCTIONS_SCALAR)) {
				// From here on only one direction is tested, this=1 with userPriv=2. A field that
				// is 2 here and 1 in userPriv is not listed by this or any later dialect branch.
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Same version gate as in the other two getters.
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					// Example with the check true: this.controlPriv=1 and userPriv.controlPriv=2
					// list CONTROL. this.controlPriv=2 and userPriv.controlPriv=1 list nothing.
					if (this.controlPriv == STATE_ALLOW && userPriv.controlPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == STATE_ALLOW && userPriv.takeOwnershipPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == STATE_ALLOW && userPriv.viewDefinitionPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.FUNCTIONS_TABULAR)) {
				// Example: this.selectPriv=1 with userPriv.selectPriv=2 lists SELECT. This test
				// sits outside the version check, so the result does not depend on what the
				// profile reports for the version.
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == STATE_ALLOW && userPriv.controlPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == STATE_ALLOW && userPriv.takeOwnershipPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == STATE_ALLOW && userPriv.viewDefinitionPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == STATE_ALLOW && userPriv.controlPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == STATE_ALLOW && userPriv.takeOwnershipPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == STATE_ALLOW && userPriv.viewDefinitionPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				// Example: this row has selectPriv=1 and deletePriv=1, and userPriv has
				// selectPriv=2 and deletePriv=0. Only SELECT is listed, because DELETE at 0 in
				// userPriv is a grant change, not a swap.
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == STATE_ALLOW && userPriv.controlPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == STATE_ALLOW && userPriv.takeOwnershipPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == STATE_ALLOW && userPriv.viewDefinitionPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				// REFERENCES on views again depends on the VERSION_8_0_B check.
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
					if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_REFERENCES);
					}
				}
				if (dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
					if (this.controlPriv == STATE_ALLOW && userPriv.controlPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_CONTROL);
					}
					if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append(PRIV_ALTER);
					}
					if (this.takeOwnershipPriv == STATE_ALLOW && userPriv.takeOwnershipPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("TAKE OWNERSHIP");
					}
					if (this.viewDefinitionPriv == STATE_ALLOW && userPriv.viewDefinitionPriv == STATE_REVOKE) {
						if (buf.length() > 0) {
							buf.append(", ");
						}
						buf.append("VIEW DEFINITION");
					}
				}
			}
		}  // Microsoft SQL Server end


		// Oracle
		else if (dialect.isOracle()) {
			// Example: a Functions row with this.executePriv=2 and userPriv.executePriv=1 lists
			// nothing here, while getRevokeChanges with the same pair lists EXECUTE.
			if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.INDEXES)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.MATERIALIZED_VIEWS)) {
				// Example: this row has insertPriv=1 and updatePriv=2, against userPriv with
				// insertPriv=2 and updatePriv=1. Only INSERT is listed, because the reverse
				// direction is not tested here.
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
			else if (this.objectType.equals(DbRole.PACKAGE_BODIES)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PACKAGES)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.SEQUENCES)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				if (this.indexPriv == STATE_ALLOW && userPriv.indexPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example: this.onCommitRefreshPriv=1 with userPriv.onCommitRefreshPriv=2 lists ON
				// COMMIT REFRESH, after any of the seven earlier table names that also swapped.
				if (this.onCommitRefreshPriv == STATE_ALLOW && userPriv.onCommitRefreshPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ON_COMMIT_REFRESH);
				}
				if (this.queryRewritePriv == STATE_ALLOW && userPriv.queryRewritePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_QUERY_REWRITE);
				}
			}
			else if (this.objectType.equals(DbRole.TRIGGERS)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
			}
		}  // Oracle end


		// SAP (Sybase) ASE
		else if (dialect.isSybaseAse()) {
			// From here to the end each dialect uses the same object types and privilege order as
			// in getPrivilegeList, testing only this=1 with userPriv=2.
			if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example: this.updateStatsPriv=1 with userPriv.updateStatsPriv=2 lists UPDATE
				// STATISTICS. The same two values reversed list nothing.
				if (this.updateStatsPriv == STATE_ALLOW && userPriv.updateStatsPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("UPDATE STATISTICS");
				}
				if (this.truncatePriv == STATE_ALLOW && userPriv.truncatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("TRUNCATE TABLE");
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
		}  // SAP (Sybase) ASE end


		// SAP (Sybase) SQL Anywhere
		else if (dialect.isSybaseAnywhere()) {
			if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example: this row has referencesPriv=1 and alterPriv=1, and userPriv has 2 for
				// both, which gives "REFERENCES, ALTER".
				if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
		}  // SAP (Sybase) SQL Anywhere end


		// Informix IDS
		else if (dialect.isInformix()) {
			if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				// Example: this.alterPriv=1 with userPriv.alterPriv=2 lists ALTER, after
				// REFERENCES if that field also swapped.
				if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
			}
		}  // Informix end


		else if (dialect.isMaxDb()) {
			if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.PROCEDURES)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				// INDEX closes the order for Tables. Example: this.indexPriv=1 with
				// userPriv.indexPriv=2 lists INDEX, and 1 with 1 does not.
				if (this.indexPriv == STATE_ALLOW && userPriv.indexPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
				if (this.indexPriv == STATE_ALLOW && userPriv.indexPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
			}
		}


		// MySQL
		else if (dialect.isMySql()) {
			// isMySql: Tables only, nine privileges.
			if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.createPriv == STATE_ALLOW && userPriv.createPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
				if (this.dropPriv == STATE_ALLOW && userPriv.dropPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DROP);
				}
				// Example: this.grantOptionPriv=1 with userPriv.grantOptionPriv=2 lists GRANT
				// OPTION. With userPriv at 0 it is left out here but still appears in
				// getGrantChanges.
				if (this.grantOptionPriv == STATE_ALLOW && userPriv.grantOptionPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append("GRANT OPTION");
				}
				if (this.indexPriv == STATE_ALLOW && userPriv.indexPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INDEX);
				}
				if (this.alterPriv == STATE_ALLOW && userPriv.alterPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_ALTER);
				}
			}
		}  // MySQL end


		// PostgreSQL
		else if (dialect.isPostgres()) {
			// Postgres: Tables, Views, Functions, Schemas, Databases and Tablespaces, with the
			// same fields as in getPrivilegeList.
			if (this.objectType.equals(DbRole.TABLES)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.rulePriv == STATE_ALLOW && userPriv.rulePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_RULE);
				}
				// Example: this row has rulePriv=1 and triggerPriv=1, against userPriv with
				// rulePriv=2 and triggerPriv=0, which gives "RULE".
				if (this.triggerPriv == STATE_ALLOW && userPriv.triggerPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_TRIGGER);
				}
			}
			else if (this.objectType.equals(DbRole.VIEWS)) {
				if (this.selectPriv == STATE_ALLOW && userPriv.selectPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_SELECT);
				}
				if (this.insertPriv == STATE_ALLOW && userPriv.insertPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_INSERT);
				}
				if (this.updatePriv == STATE_ALLOW && userPriv.updatePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_UPDATE);
				}
				if (this.deletePriv == STATE_ALLOW && userPriv.deletePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_DELETE);
				}
				if (this.referencesPriv == STATE_ALLOW && userPriv.referencesPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_REFERENCES);
				}
				if (this.rulePriv == STATE_ALLOW && userPriv.rulePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_RULE);
				}
				if (this.triggerPriv == STATE_ALLOW && userPriv.triggerPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_TRIGGER);
				}
			}
			else if (this.objectType.equals(DbRole.FUNCTIONS)) {
				if (this.executePriv == STATE_ALLOW && userPriv.executePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_EXECUTE);
				}
			}
			else if (this.objectType.equals(DbRole.SCHEMAS)) {
				if (this.createPriv == STATE_ALLOW && userPriv.createPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
				if (this.usagePriv == STATE_ALLOW && userPriv.usagePriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_USAGE);
				}
			}
			else if (this.objectType.equals(DbRole.DATABASES)) {
				if (this.createPriv == STATE_ALLOW && userPriv.createPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
				// Example: this.tempPriv=1 with userPriv.tempPriv=2 lists TEMP, and
				// this.tempPriv=2 with userPriv.tempPriv=1 lists nothing.
				if (this.tempPriv == STATE_ALLOW && userPriv.tempPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_TEMP);
				}
			}
			else if (this.objectType.equals(DbRole.TABLESPACES)) {
				if (this.createPriv == STATE_ALLOW && userPriv.createPriv == STATE_REVOKE) {
					if (buf.length() > 0) {
						buf.append(", ");
					}
					buf.append(PRIV_CREATE);
				}
			}
		}  // PostgreSQL end

		// Generic JDBC connection
		else if (dialect.isGenericConnection()) {
			// A generic connection never reports a swap.
			;
		}

		// "" when nothing is opposite, and also when no branch matches.
		return buf.toString();
	}


	/**
	 * Shallow copy through Object.clone. The int privilege fields are copied by value, while the
	 * String fields and owner refer to the same objects as the original. Setting a privilege on
	 * the copy leaves the original unchanged, but changes made inside the shared owner are visible
	 * from both.
	 */
	public DbRole duplicate() {
		// Starts as null. If clone throws, the stack trace goes to standard error and null is
		// returned, so the result is either a new instance or null.
		DbRole duplicate = null;
		try {
			// Object.clone allocates an object of the same runtime class and copies every field
			// value. Reassigning a String field such as objectType on the copy leaves the original
			// untouched, because only the copy's reference changes and Strings cannot be altered
			// in place.
			duplicate = (DbRole)super.clone();
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return duplicate;
	}

}
