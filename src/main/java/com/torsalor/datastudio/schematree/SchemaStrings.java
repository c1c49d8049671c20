/*
 * Holds the display labels for database object categories, states and options as public static
 * final strings. Each field is filled once, when the class is first initialized, by a call to
 * Messages.get with a lookup key and an English text. Callers read the fields directly, and no
 * method runs after initialization. Every field is final, so the label captured at that moment
 * stays fixed for the life of the loaded class.
 */
package com.torsalor.datastudio.schematree;

import app.ui.Messages;

/**
 * The class has only static fields and no explicit constructor, so Java supplies a public
 * no-argument one that nothing here needs; labels are read as SchemaStrings.fieldName. The first
 * access to any field triggers class initialization, which runs every Messages.get call below
 * once, top to bottom in textual order.
 */
public class SchemaStrings {
	//Database object labels, translated
	
	public static final String  aggregates = Messages.get("SchemaStrings.Aggregates", "Aggregates");
	/**
	 * If any Messages.get call in this class throws, class initialization fails with
	 * ExceptionInInitializerError, and later uses of the class in the same class loader get
	 * NoClassDefFoundError. One failing lookup therefore makes every label unavailable, not just
	 * its own field.
	 */
	public static final String  alerts = Messages.get("SchemaStrings.Alerts", "Alerts");
	public static final String aliases = Messages.get("SchemaStrings.Aliases", "Aliases");
	public static final String  allowDupRow = Messages.get("SchemaStrings.AllowDupRow", "Allow Dup Row");
	/**
	 * The key uses the SybaseTablesModel prefix, not SchemaStrings, so the entry looked up for
	 * this label sits under that prefix; changing the prefix to match its neighbours would change
	 * which entry is read.
	 */
	public static final String  allPages = Messages.get("SybaseTablesModel.AllPages", "All Pages");
	public static final String  application = Messages.get("SchemaStrings.Application", "Application");
	public static final String  arrayTypes = Messages.get("SchemaStrings.ArrayTypes", "Array Types");
	public static final String  asc = Messages.get("SchemaStrings.Asc", "Asc");
	public static final String  assemblies = Messages.get("SchemaStrings.Assemblies", "Assemblies");
	public static final String  available = Messages.get("SchemaStrings.Available", "Available");
	public static final String  backup = Messages.get("SchemaStrings.Backup", "Backup");
	public static final String  bitmap = Messages.get("SchemaStrings.Bitmap", "Bitmap");
	public static final String  bufferPools = Messages.get("SchemaStrings.BufferPools", "Buffer Pools");
	public static final String  caches = Messages.get("SchemaStrings.Caches", "Caches");
	public static final String  cascade = Messages.get("SchemaStrings.Cascade", "Cascade");
	public static final String  clustered = Messages.get("SchemaStrings.Clustered", "Clustered");
	public static final String  clusters = Messages.get("SchemaStrings.Clusters", "Clusters");
	public static final String  collectionTypes = Messages.get("SchemaStrings.CollectionTypes", "Collection Types");
	public static final String  columns = Messages.get("SchemaStrings.Columns", "Columns");
	public static final String  connect = Messages.get("SchemaStrings.Connect", "Connect");
	public static final String  connectionInfo = Messages.get("SchemaStrings.ConnectionInfo", "Connection Info");
	public static final String  consumerGroupsGranted = Messages.get("SchemaStrings.ConsumerGroupsGranted", "Consumer Groups Granted");
	public static final String  constraints = Messages.get("SchemaStrings.Constraints", "Constraints");
	public static final String  containers = Messages.get("SchemaStrings.Containers", "Containers");
	public static final String  controlfile = Messages.get("SchemaStrings.Controlfile", "Controlfile");
	public static final String  currentActivity = Messages.get("SchemaStrings.CurrentActivity", "Current Activity");
	public static final String  databaseDevices = Messages.get("SchemaStrings.DatabaseDevices", "Database Devices");
	public static final String  databaseLinks = Messages.get("SchemaStrings.DatabaseLinks", "Database Links");
	public static final String  databaseLocks = Messages.get("SchemaStrings.DatabaseLocks", "Database Locks");
	/**
	 * Singular and plural forms are separate fields with separate keys, here database and
	 * databases. A translation given for one is not reused for the other, so both entries need
	 * their own text.
	 */
	public static final String  database = Messages.get("SchemaStrings.Database", "Database");
	public static final String  databases = Messages.get("SchemaStrings.Databases", "Databases");
	public static final String  databaseTriggers = Messages.get("SchemaStrings.DatabaseTriggers", "Database Triggers");
	/**
	 * dataPages and dataRows also take their keys from the SybaseTablesModel prefix, like allPages
	 * above.
	 */
	public static final String  dataPages = Messages.get("SybaseTablesModel.DataPages", "Data Pages");
	public static final String  dataRows = Messages.get("SybaseTablesModel.DataRows", "Data Rows");
	public static final String  datafiles = Messages.get("SchemaStrings.Datafiles", "Datafiles");
	public static final String  datatypes = Messages.get("SchemaStrings.Datatypes", "Datatypes");
	/**
	 * The key is spelled with lowercase dba, while the English text is uppercase DBA; the key is
	 * passed exactly as written.
	 */
	public static final String  dba = Messages.get("SchemaStrings.dba", "DBA");
	public static final String  defaults = Messages.get("SchemaStrings.Defaults", "Defaults");
	public static final String  dependencies = Messages.get("SchemaStrings.Dependencies", "Dependencies");
	public static final String  dependenciesObj = Messages.get("SchemaStrings.DependenciesObj", "Dependencies Obj");
	public static final String  desc = Messages.get("SchemaStrings.Desc", "Desc");
	public static final String  dimensions = Messages.get("SchemaStrings.Dimensions", "Dimensions");
	public static final String  directories = Messages.get("SchemaStrings.Directories", "Directories");
	/**
	 * This key uses the PGDatabasesModel prefix, whereas enabled below uses SchemaStrings.Enabled.
	 * The two opposite states are therefore looked up under different prefixes.
	 */
	public static final String  disabled = Messages.get("PGDatabasesModel.Disabled", "Disabled");
	/**
	 * The field name starts with a capital letter, so callers must write SchemaStrings.Deleted.
	 * Java names are case-sensitive, so a reference to deleted would not compile.
	 */
	public static final String  Deleted = Messages.get("SchemaStrings.Deleted", "Deleted");
	public static final String  distinctTypes = Messages.get("SchemaStrings.DistinctTypes", "Distinct Types");
	public static final String  domains = Messages.get("SchemaStrings.Domains", "Domains");
	public static final String  dumpDevices = Messages.get("SchemaStrings.DumpDevices", "Dump Devices");
	public static final String  enabled = Messages.get("SchemaStrings.Enabled", "Enabled");
	public static final String  encodedVector = Messages.get("SchemaStrings.EncodedVector", "Encoded Vector");
	public static final String  extendedStoredProcedures = Messages.get("SchemaStrings.ExtendedStoredProcedures", "Extended Stored Procedures");
	public static final String  events = Messages.get("SchemaStrings.Events", "Events");
	public static final String  expired = Messages.get("SchemaStrings.Expired", "Expired");
	public static final String  failure = Messages.get("SchemaStrings.Failure", "Failure");
	/**
	 * This key has a space between Foreign and Keys, unlike the joined form most keys use. Any
	 * entry that supplies this label has to match the key exactly as written here, space included.
	 */
	public static final String  foreignKeys = Messages.get("SchemaStrings.Foreign Keys", "Foreign Keys");
	public static final String  fullText = Messages.get("SchemaStrings.FullText", "FullText");
	public static final String  functions = Messages.get("SchemaStrings.Functions", "Functions");
	public static final String  generalizedKey = Messages.get("SchemaStrings.GeneralizedKey", "Generalized Key");
	public static final String  group = Messages.get("SchemaStrings.Group", "Group");
	public static final String  groups = Messages.get("SchemaStrings.Groups", "Groups");
	public static final String  ignoreDupKey = Messages.get("SchemaStrings.IgnoreDupKey", "Ignore Dup Key");
	public static final String  ignoreDupRow = Messages.get("SchemaStrings.IgnoreDupRow", "Ignore Dup Row");
	public static final String  indexColumns = Messages.get("SchemaStrings.IndexColumns", "Index Columns");
	public static final String  indexes = Messages.get("SchemaStrings.Indexes", "Indexes");
	/**
	 * The key begins with a lowercase word, and the English text includes the angle brackets as
	 * part of the label string.
	 */
	public static final String  internalLogin = Messages.get("SchemaStrings.internalLogin", "<internal>");
	public static final String  javaClasses = Messages.get("SchemaStrings.JavaClasses", "Java Classes");
	public static final String  javaResources = Messages.get("SchemaStrings.JavaResources", "Java Resources");
	public static final String  javaSources = Messages.get("SchemaStrings.JavaSources", "Java Sources");
	public static final String  jobs = Messages.get("SchemaStrings.Jobs", "Jobs");
	public static final String  languages = Messages.get("SchemaStrings.Languages", "Languages");
	public static final String  linkedServers = Messages.get("SchemaStrings.LinkedServers", "Linked Servers");
	public static final String  local = Messages.get("SchemaStrings.Local", "Local");
	/**
	 * The key comes from the SybaseLoginsModel prefix, while its counterpart unlocked further down
	 * uses SchemaStrings.Unlocked.
	 */
	public static final String  locked = Messages.get("SybaseLoginsModel.Locked", "Locked");
	/**
	 * The three lock labels share the Locks prefix in their English text, split from the grouping
	 * term by a slash with a space on each side. The key suffix for the process variant is spelled
	 * LocksProcessID, with an uppercase ID.
	 */
	public static final String  locksObject = Messages.get("SchemaStrings.LocksObject", "Locks / Object");
	public static final String  locksProcessId = Messages.get("SchemaStrings.LocksProcessID", "Locks / Process ID");
	public static final String  locksSessionId = Messages.get("SchemaStrings.LocksSessionID", "Locks / Session ID");
	public static final String  logicalFiles = Messages.get("SchemaStrings.LogicalFiles", "Logical Files");
	public static final String  logins = Messages.get("SchemaStrings.Logins", "Logins");
	public static final String  management = Messages.get("SchemaStrings.Management", "Management");
	public static final String  materializedViews = Messages.get("SchemaStrings.MaterializedViews", "Materialized Views");
	public static final String  materializedViewLogs = Messages.get("SchemaStrings.MaterializedViewLogs", "Materialized View Logs");
	public static final String  mySchema = Messages.get("SchemaStrings.MySchema", "My Schema");
	public static final String  nicknames = Messages.get("SchemaStrings.Nicknames", "Nicknames");
	public static final String  no = Messages.get("SchemaStrings.No", "No");
	public static final String  noAction = Messages.get("SchemaStrings.NoAction", "No Action");
	public static final String  noLimit = Messages.get("SchemaStrings.NoLimit", "No Limit");
	/**
	 * The key keeps the hyphen from the English text, SchemaStrings.Non-Clustered, while nonUnique
	 * below uses the joined key SchemaStrings.NonUnique even though its English text also has a
	 * hyphen.
	 */
	public static final String  nonClustered = Messages.get("SchemaStrings.Non-Clustered", "Non-Clustered");
	public static final String  none = Messages.get("SchemaStrings.None", "None");
	public static final String  nonUnique = Messages.get("SchemaStrings.NonUnique", "Non-Unique");
	/**
	 * The key is the shortened SchemaStrings.NoPriv, not a form of the field name, so a search for
	 * NoPrivileges among the keys will not find it.
	 */
	public static final String  noPrivileges = Messages.get("SchemaStrings.NoPriv", "No Privileges");
	public static final String  objectPrivilegesGranted = Messages.get("SchemaStrings.ObjectPrivilegesGranted", "Object Privileges Granted");
	public static final String  objectTypes = Messages.get("SchemaStrings.ObjectTypes", "Object Types");
	public static final String  opaqueTypes = Messages.get("SchemaStrings.OpaqueTypes", "Opaque Types");
	public static final String  operators = Messages.get("SchemaStrings.Operators", "Operators");
	public static final String  otherDatabases = Messages.get("SchemaStrings.OtherDatabases", "Other Databases");
    public static final String  packages = Messages.get("SchemaStrings.Packages", "Packages");
	/**
	 * As with foreignKeys, this key contains a space, SchemaStrings.Package Bodies, and must be
	 * matched with the space in place.
	 */
	public static final String  packageBodies = Messages.get("SchemaStrings.Package Bodies", "Package Bodies");
	public static final String  parameters = Messages.get("SchemaStrings.Parameters", "Parameters");
	public static final String  partitions = Messages.get("SchemaStrings.Partitions", "Partitions");
	public static final String  primaryKey = Messages.get("SchemaStrings.PrimaryKey", "Primary Key");
	public static final String  primaryKeys = Messages.get("SchemaStrings.PrimaryKeys", "Primary Keys");
	/**
	 * The field is named privateLabel because private is a Java reserved word and cannot be used
	 * as a field name; publicLabel follows the same pattern.
	 */
	public static final String  privateLabel = Messages.get("SchemaStrings.Private", "Private");
	public static final String  procedures = Messages.get("SchemaStrings.Procedures", "Procedures");
	public static final String  profiles = Messages.get("SchemaStrings.Profiles", "Profiles");
	public static final String  processInfo = Messages.get("SchemaStrings.ProcessInfo", "Process Info");
	public static final String  publicLabel = Messages.get("SchemaStrings.Public", "Public");
	public static final String  queueTables = Messages.get("SchemaStrings.QueueTables", "Queue Tables");
	public static final String  refreshGroups = Messages.get("SchemaStrings.RefreshGroups", "Refresh Groups");
	public static final String  remoteServers = Messages.get("SchemaStrings.RemoteServers", "Remote Servers");
	public static final String  resource = Messages.get("SchemaStrings.Resource", "Resource");
	public static final String  restrict = Messages.get("SchemaStrings.Restrict", "Restrict");
	/**
	 * The key SchemaStrings.Roles Granted contains a space, as does the key for rollbackSegments a
	 * few fields below.
	 */
	public static final String  rolesGranted = Messages.get("SchemaStrings.Roles Granted", "Roles Granted");
	public static final String  role = Messages.get("SchemaStrings.Role", "Role");
	public static final String  roleMembership = Messages.get("SchemaStrings.RoleMembership", "Role Membership");
	public static final String  roles = Messages.get("SchemaStrings.Roles", "Roles");
	public static final String  rollbackSegments = Messages.get("SchemaStrings.Rollback Segments", "Rollback Segments");
	/**
	 * The English texts for row level locking and table level locking write level locking in
	 * lowercase; only the first word is capitalised.
	 */
	public static final String  rowLevelLocking = Messages.get("SchemaStrings.RowLevelLocking", "Row level locking");
	public static final String  rules = Messages.get("SchemaStrings.Rules", "Rules");
	public static final String  redoLogGroup = Messages.get("SchemaStrings.RedoLogGroup", "Redo Log Group");
	public static final String  referencedBy = Messages.get("SchemaStrings.ReferencedBy", "Referenced By");

    /**
     * schema and schemas are separate singular and plural entries, like database and databases
     * above, each with its own key.
     */
    public static final String schema = Messages.get("SchemaStrings.Schema", "Schema");
	public static final String  schemas = Messages.get("SchemaStrings.Schemas", "Schemas");
	public static final String security = Messages.get("SchemaStrings.Security", "Security");

    public static final String  segments = Messages.get("SchemaStrings.Segments", "Segments");
	public static final String  sequences = Messages.get("SchemaStrings.Sequences", "Sequences");
	public static final String  serverRoles = Messages.get("SchemaStrings.ServerRoles", "Server Roles");
	public static final String  sessionInfo = Messages.get("SchemaStrings.SessionInfo", "Session Info");
	/**
	 * The key is written with a lowercase first letter, SchemaStrings.setNull, unlike the
	 * capitalised suffixes most keys here use.
	 */
	public static final String  setNull = Messages.get("SchemaStrings.setNull", "Set Null");
	public static final String  spaces = Messages.get("SchemaStrings.Spaces", "Spaces");
	public static final String  sqlServerAgent = Messages.get("SchemaStrings.SQLServerAgent", "SQL Server Agent");
	public static final String  sqlServerLogs = Messages.get("SchemaStrings.SQLServerLogs", "SQL Server Logs");
	public static final String  standard = Messages.get("SchemaStrings.Standard", "Standard");
	public static final String  storage = Messages.get("SchemaStrings.Storage", "Storage");
	/**
	 * A field's place in this list only decides when its lookup runs during class initialization;
	 * callers reach it by name, so position has no other effect.
	 */
	public static final String  archiveLogs = Messages.get("SchemaStrings.ArchiveLogs", "Archive Logs");
	public static final String  storedProcedures = Messages.get("SchemaStrings.StoredProcedures", "Stored Procedures");
	public static final String  success = Messages.get("SchemaStrings.Success", "Success");
	public static final String  symmetricKeys = Messages.get("SchemaStrings.SymmetricKeys", "Symmetric Keys");
	/**
	 * symmetricKeys, asymmetricKeys and certificates use three separate keys, so each of these
	 * labels can be translated independently.
	 */
	public static final String  asymmetricKeys = Messages.get("SchemaStrings.AsymmetricKeys", "Asymmetric Keys");
	public static final String  certificates = Messages.get("SchemaStrings.Certificates", "Certificates");
	public static final String  synonyms = Messages.get("SchemaStrings.Synonyms", "Synonyms");
	public static final String  systemFunctions = Messages.get("SchemaStrings.SystemFunctions", "System Functions");
	public static final String  systemPrivilegesGranted = Messages.get("SchemaStrings.SystemPrivilegesGranted", "System Privileges Granted");
	public static final String  systemTables = Messages.get("SchemaStrings.SystemTables", "System Tables");
	public static final String  systemViews = Messages.get("SchemaStrings.SystemViews", "System Views");
	/**
	 * The singular table and plural tables are distinct entries, as are user and users further
	 * down, so a caller must pick the form that matches what it shows.
	 */
	public static final String  table = Messages.get("SchemaStrings.Table", "Table");
	public static final String  tableLevelLocking = Messages.get("SchemaStrings.TableLevelLocking", "Table level locking");
	public static final String  tables = Messages.get("SchemaStrings.Tables", "Tables");
	public static final String  tablespaces = Messages.get("SchemaStrings.Tablespaces", "Tablespaces");
	public static final String  tableTypes = Messages.get("SchemaStrings.TableTypes", "Table Types");
	public static final String  templates = Messages.get("SchemaStrings.Templates", "Templates");
	public static final String  triggers = Messages.get("SchemaStrings.Triggers", "Triggers");
	public static final String  types = Messages.get("SchemaStrings.Types", "Types");
	public static final String  unavailable = Messages.get("SchemaStrings.Unavailable", "Unavailable");
	public static final String  unique = Messages.get("SchemaStrings.Unique", "Unique");
	public static final String  uniqueConstraint = Messages.get("SchemaStrings.UniqueConstraint", "Unique Constraint");
	public static final String  uniqueKey = Messages.get("SchemaStrings.UniqueKey", "Unique Key");
	public static final String  unknown = Messages.get("SchemaStrings.Unknown", "Unknown");
	public static final String  unlocked = Messages.get("SchemaStrings.Unlocked", "Unlocked");
	public static final String  userDefinedDataTypes = Messages.get("SchemaStrings.UserDefinedDataTypes", "User Defined Data Types");
	/**
	 * Four user-defined type labels differ in their wording: DataTypes, Distinct Datatypes,
	 * Functions and Types. Each one has its own key and English text.
	 */
	public static final String  userDefinedDistinctDatatypes = Messages.get("SchemaStrings.UserDefinedDistinctDatatypes", "User Defined Distinct Datatypes");
	public static final String  userDefinedFunctions = Messages.get("SchemaStrings.UserDefinedFunctions", "User Defined Functions");
	public static final String  userDefinedTypes = Messages.get("SchemaStrings.UserDefinedTypes", "User Defined Types");
	public static final String  userMembers = Messages.get("SchemaStrings.UserMembers", "User Members");
	public static final String  user = Messages.get("SchemaStrings.User", "User");
	public static final String  users = Messages.get("SchemaStrings.Users", "Users");
	public static final String  usersAssigned = Messages.get("SchemaStrings.UsersAssigned", "Users Assigned");
	public static final String  userTables = Messages.get("SchemaStrings.UserTables", "User Tables");
	public static final String  views = Messages.get("SchemaStrings.Views", "Views");
	public static final String  xmlSchemaCollections = Messages.get("SchemaStrings.XMLSchemaCollections", "XML Schema Collections");
	public static final String  yes = Messages.get("SchemaStrings.Yes", "Yes");
	/**
	 * The comma in the English text is part of the label. This entry is separate from yes above,
	 * so changing the translation of yes leaves it unchanged.
	 */
	public static final String  yesDupNulls = Messages.get("SchemaStrings.YesDupNulls", "Yes, with duplicate nulls");

}
