/*
 * Base for per-database dialects: it holds a platform version and an ordered array of candidate
 * column types, and offers static factories and display names keyed by the type constants.
 * createDialect picks a subclass from a VersionInfo's type string, and fromDatabaseMetadata picks
 * one from the profile's platform checks. resolveType and findCandidate scan the candidates in
 * array order and fall back to createUnknownType when none fits. applyOptionMap feeds each map
 * entry through applyOption, which converts the value with toBoolean, toIntOr, toString or
 * chooseFlag into the matching ConstraintInfo field. Equality and hashing depend on the version
 * alone.
 */
package app.ui;

import java.util.Map;

/**
 * Encapsulates information about a database, its dialect, and its data types.
 */
public abstract class DatabaseDialect
{
  /**
   * Type identifiers: createDialect and getDriverName test them with VersionInfo.isType,
   * getDisplayName maps them to display names, and getKnownVersions builds its list from them.
   */
  public static final String DERBY_TYPE = "DERBY";
  public static final String DB2_TYPE = "DB2";
  public static final String DB2I_TYPE = "DB2i";
  public static final String INFORMIX_TYPE = "INFORMIX";
  public static final String MYSQL_TYPE = "MySQL";
  public static final String MSSQL_TYPE = "MSSQL";
  public static final String POSTGRES_TYPE = "POSTGRES";
  public static final String ORACLE_TYPE = "ORACLE";
  public static final String SYBASE_ASE_TYPE = "SYBASE_ASE";
  public static final String SYBASE_ANYWHERE_TYPE = "SYBASE_ANYWHERE";
  public static final String SYBASE_IQ_TYPE = "SYBASE_IQ";
  public static final String YES_VALUE = "YES";
  public static final String NO_VALUE = "NO";
  public static final String ALWAYS_VALUE = "ALWAYS";

  public static final String DEFAULT_VALUE = "DEFAULT";

  public static final String ENABLE_VALUE = "ENABLE";
  public static final String DISABLE_VALUE = "DISABLE";
  public static final String ENABLED_VALUE = "ENABLED";
  public static final String DISABLED_VALUE = "DISABLED";

  public static final String ON_VALUE = "ON";
  public static final String OFF_VALUE = "OFF";

  public static final String ASC_ORDER = "ASC";
  public static final String DESC_ORDER = "DESC";

  public static final String SIMPLE_MATCH = "SIMPLE";
  public static final String PARTIAL_MATCH = "PARTIAL";
  public static final String FULL_MATCH = "FULL";

  public static final String ALPHABETICAL_ORDER = "ALPHABETICAL";
  public static final String POSITION_ORDER = "POSITION";

  public static final String NONE_VALUE = "NONE";
  public static final String IMMEDIATE_VALUE = "IMMEDIATE";
  public static final String DEFERRED_VALUE = "DEFERRED";

  public static final String FILTERING_WITH_ERROR = "FILTERING WITH ERROR";
  public static final String FILTERING_WITHOUT_ERROR = "FILTERING WITHOUT ERROR";

  public static final String NO_ACTION = "NO ACTION";
  public static final String CASCADE_ACTION = "CASCADE";
  public static final String RESTRICT_ACTION = "RESTRICT";
  public static final String SET_NULL_ACTION = "SET NULL";
  public static final String SET_DEFAULT_ACTION = "SET DEFAULT";

  /**
   * Two-element choice list with YES first.
   */
  public static final String YES_NO_VALUES[] = { YES_VALUE, NO_VALUE };

  /**
   * Option keys: applyOption compares a key against these with equals, so matching is exact and
   * case-sensitive; setTableOption also takes one of them as its key.
   */
  public static final String CLUSTERED_KEY = "clustered";
  public static final String PAD_INDEX_KEY = "padIndex";
  public static final String IGNORE_DUP_KEYS_KEY = "ignoreDupKeys";
  public static final String NO_RECOMPUTE_STATS_KEY = "noRecomputeStats";
  public static final String ALLOW_ROW_LOCKS_KEY = "allowRowLocks";
  public static final String ALLOW_PAGE_LOCKS_KEY = "allowPageLocks";
  public static final String TABLESPACE_KEY = "tablespace";
  public static final String STATUS = "status";
  public static final String FILTERING_KEY = "filtering";
  public static final String FILL_FACTOR_KEY = "fillFactor";
  public static final String MAX_ROWS_KEY = "maxRows";
  public static final String PAGE_GAP_KEY = "pageGap";
  public static final String COMMENT = "comment";
  public static final String VALIDATE_KEY = "validate";
  public static final String RELY_KEY = "rely";
  public static final String NO_REPLICATION_KEY = "noReplication";
  public static final String ON_DELETE_KEY = "onDelete";
  public static final String ON_UPDATE_KEY = "onUpdate";
  public static final String UNIQUE_KEY = "unique";
  public static final String MATCH = "match";
  public static final String MATCH_FULL_KEY = "matchFull";
  public static final String DEFERRABLE_KEY = "deferrable";
  public static final String DEFERRED_KEY = "deferred";
  public static final String INITIALLY_KEY = "initially";
  public static final String AUTO_FK_INDEX_KEY = "autoFKIndex";
  public static final String COVERING_INDEX_KEY = "coveringIndex";
  public static final String CHECK_ON_COMMIT_KEY = "checkOnCommit";
  public static final String FOR_OLAP_KEY = "forOLAP";
  public static final String QUERY_OPTIMIZATION_KEY = "queryOptimization";
  public static final String ENFORCE_CONSTRAINT_KEY = "enforceConstraint";

  /**
   * Display labels, each looked up through Messages with the English text as fallback. They are
   * resolved once, when the class is initialized, so a later change of message source does not
   * reach them.
   */
  public static final String DEFAULT_LABEL = Messages.get("EConstraint.default", "<DEFAULT>");
  public static final String CLUSTERED_LABEL = Messages.get("EConstraint.clustering", "Clustered");
  public static final String PAD_INDEX_LABEL = Messages.get("EConstraint.padIndex", "Pad Index");
  public static final String IGNORE_DUP_KEYS_LABEL =
      Messages.get("EConstraint.ignoreDupKeys", "Ignore Duplicate Keys");
  public static final String NO_RECOMPUTE_STATS_LABEL =
      Messages.get("EConstraint.noRecomputeStats", "No Recompute Stats");
  public static final String ALLOW_ROW_LOCKS_LABEL = Messages.get("EConstraint.allowRowLocks", "Allow Row Locks");
  public static final String ALLOW_PAGE_LOCKS_LABEL = Messages.get("EConstraint.allowPageLocks", "Allow Page Locks");
  public static final String TABLESPACE_LABEL = Messages.get("EConstraint.tablespace", "Tablespace");
  public static final String STATUS_LABEL = Messages.get("EConstraint.status", "Status");
  public static final String FILTERING_LABEL = Messages.get("EConstraint.filtering", "Filtering");
  public static final String FILL_FACTOR_LABEL = Messages.get("EConstraint.fillFactor", "Fill Factor");
  public static final String MAX_ROWS_LABEL = Messages.get("EConstraint.maxRows", "Max Rows Per Page");
  public static final String PAGE_GAP_LABEL = Messages.get("EConstraint.pageGap", "Reserve Page Gap");
  public static final String COMMENT_LABEL = Messages.get("EConstraint.comment", "Comment");
  public static final String VALIDATE_LABEL = Messages.get("EConstraint.validate", "Validate");
  public static final String RELY_LABEL = Messages.get("EConstraint.rely", "Rely");
  public static final String NO_REPLICATION_LABEL =
      Messages.get("EConstraint.noReplication", "Not for Replication");
  public static final String ON_DELETE_LABEL = Messages.get("EConstraint.onDelete", "On Delete");
  public static final String ON_UPDATE_LABEL = Messages.get("EConstraint.onUpdate", "On Update");
  public static final String UNIQUE_LABEL = Messages.get("EConstraint.unique", "Unique");
  public static final String MATCH_LABEL = Messages.get("EConstraint.match", "Match");
  public static final String MATCH_FULL_LABEL = Messages.get("EConstraint.matchFull", "Match Full");
  public static final String DEFERRABLE_LABEL =
      Messages.get("EConstraint.deferrable", "Deferrable");
  public static final String DEFERRED_LABEL = Messages.get("EConstraint.deferred", "Deferred");
  public static final String INITIALLY_LABEL = Messages.get("EConstraint.initially", "Initially");
  public static final String AUTO_FK_INDEX_LABEL =
      Messages.get("EConstraint.autoFKIndex", "Auto FK Index");
  public static final String COVERING_INDEX_LABEL =
      Messages.get("EConstraint.coveringIndex", "Covering Index");
  public static final String CHECK_ON_COMMIT_LABEL =
      Messages.get("EConstraint.checkOnCommit", "Check on Commit");
  public static final String FOR_OLAP_LABEL =
      Messages.get("EConstraint.forOLAP", "For OLAP Work Load");
  public static final String QUERY_OPTIMIZATION_LABEL =
      Messages.get("EConstraint.queryOptimization", "Enable Query Optimization");
  public static final String ENFORCE_CONSTRAINT_LABEL =
      Messages.get("EConstraint.enforceConstraint", "Enforce Constraint");

  public abstract ColumnSpec3 getDialectInfo();

  public abstract String getMimeType();

  public abstract ObservableBinding getIdentityType();

  public abstract OptionsRegistry getVarcharType();

  public abstract OptionsRegistry getClobType();

  public abstract OptionsRegistry getBlobType();

  public abstract OptionsRegistry getXmlType();

  public abstract void applyTableOptions(OptionsHolder option, ConstraintInfo constraint);

  /**
   * Defaults to false; a subclass must override it to report any type as supported.
   */
  public boolean supportsType(ColumnDescriptor5 type) {
    return false;
  }

  public abstract boolean supportsDefaultValues();

  /**
   * Whether index keys may be sorted descending. Subclasses of platforms without it override this.
   */
  public boolean supportsDescending() {
    return true;
  }

  public abstract String getSqlNameSuffix();

  public abstract Column buildQuery(Value2 value, String factory);

  public abstract Value2 createSizedType(ColumnDescriptor5 nominalType, int size, int precision, int radix);

  /**
   * Identity of the dialect: equals, hashCode, isSameType and toString all read it.
   */
  private final VersionInfo version;
  /**
   * Ordered type candidates: resolveCandidates and findCandidate return the first hit, so earlier
   * entries win over later ones.
   */
  private final ColumnDescriptor5 candidates[];

  public DatabaseDialect(VersionInfo version, ColumnDescriptor5[] candidates) {
    this.version = version;
    this.candidates = candidates;
  }

  public VersionInfo getVersion() {
    return version;
  }

  /**
   * Returns the array of known types. Not all known types can be achieved for every criteria.
   * When creating a type for particular parameters, the implementation selects the first known
   * type that satisfies the criteria, so searching is in order and ordering has an impact.
   *
   * @return The list of known types.
   */
  public ColumnDescriptor5[] getCandidates() {
    return this.candidates;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DatabaseDialect) {
      // Compares versions only, so two different subclasses built with equal versions count as
      // equal; the runtime class is not checked.
      return version.equals(((DatabaseDialect) o).version);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Derived from the version alone, matching equals, so dialects that are equal also hash the
    // same.
    return (version.hashCode() ^ 0xEE);
  }

  /**
   * Selects/creates a data type that corresponds to the given database column
   * metadata.
   *
   * @param table  The table metadata.
   * @param column The column metadata.
   * @return A corresponding data type.
   */
  public Column resolveType(Table table, TableColumn2 column) {
    // Delegates with this instance's own candidates; a subclass can call resolveCandidates with a
    // different array.
    return resolveCandidates(candidates, table, column);
  }

  public static DatabaseDialect create(String type, int majorVersion, int minorVersion) {
    // Shorthand that builds the VersionInfo and goes through createDialect, so an unknown type
    // throws the same way.
    return createDialect(new VersionInfo(type, majorVersion, minorVersion));
  }

  /**
   * Creates an instance of a database dialect class based on the version information.
   *
   * @param version The desired platform/version.
   * @return An instance of a DatabaseDialect subclass.
   */
  public static DatabaseDialect createDialect(VersionInfo version) {
    // Checked in a fixed order and the first isType hit wins. A type matching none of the eleven
    // constants throws RuntimeException instead of returning null.
    if (version.isType(DERBY_TYPE))
      return new DerbyDialect(version);
    if (version.isType(DB2_TYPE))
      return new Db2Platform(version);
    if (version.isType(DB2I_TYPE))
      return new Db2iSeriesTypes(version);
    if (version.isType(INFORMIX_TYPE))
      return new InformixDataTypes(version);
    if (version.isType(MYSQL_TYPE))
      return new MySqlDialect(version);
    if (version.isType(MSSQL_TYPE))
      return new SqlServerDialect(version);
    if (version.isType(ORACLE_TYPE))
      return new OracleDataTypeSet(version);
    if (version.isType(POSTGRES_TYPE))
      return new PostgresDialect(version);
    if (version.isType(SYBASE_ASE_TYPE))
      return new SybaseAseDialect(version);
    if (version.isType(SYBASE_ANYWHERE_TYPE))
      return new SqlAnywhere8Dialect(version);
    if (version.isType(SYBASE_IQ_TYPE))
      return new SybaseIqDialect(version);
    throw new RuntimeException("Database not supported: " + version.type);
  }

  /**
   * Returns the identifier that matches a specific database/revision.
   *
   * @param version The desired database/revision.
   * @return The matching identifier, or the version string for an unknown type.
   */
  public static String getDriverName(VersionInfo version) {
    // Same order as createDialect, but each branch calls a static helper of the matching subclass.
    // An unknown type falls through to the version's own string rather than throwing.
    if (version.isType(DERBY_TYPE))
      return DerbyDialect.detectVersion(version);
    if (version.isType(DB2_TYPE))
      return Db2Platform.detectVersion(version);
    if (version.isType(DB2I_TYPE))
      return Db2iSeriesTypes.getVersionString(version);
    if (version.isType(INFORMIX_TYPE))
      return InformixDataTypes.versionName(version);
    if (version.isType(MYSQL_TYPE))
      return MySqlDialect.getCatalogName(version);
    if (version.isType(MSSQL_TYPE))
      return SqlServerDialect.versionName(version);
    if (version.isType(ORACLE_TYPE))
      return OracleDataTypeSet.getServerVersion(version);
    if (version.isType(POSTGRES_TYPE))
      return PostgresDialect.getVersionName(version);
    if (version.isType(SYBASE_ASE_TYPE))
      return SybaseAseDialect.detectVersion(version);
    if (version.isType(SYBASE_ANYWHERE_TYPE))
      return SqlAnywhere8Dialect.getServerVersion(version);
    if (version.isType(SYBASE_IQ_TYPE))
      return SybaseIqDialect.getServerVersion(version);
    return version.getVersion();
  }

  /**
   * Returns the formatted display name for type identifier.
   *
   * @param typeName The type identifier.
   * @return The display name.
   */
  public static String getDisplayName(String typeName) {
    // Exact, case-sensitive match against the type constants: for example "POSTGRES" becomes
    // PostgreSQL, while "postgres" matches nothing and comes back unchanged.
    if (DERBY_TYPE.equals(typeName))
      return "Apache Derby";
    if (DB2_TYPE.equals(typeName))
      return "DB2 - LUW";
    if (DB2I_TYPE.equals(typeName))
      return "DB2 for iSeries";
    if (INFORMIX_TYPE.equals(typeName))
      return "Informix";
    if (MYSQL_TYPE.equals(typeName))
      return "MySQL";
    if (MSSQL_TYPE.equals(typeName))
      return "MS SQL Server";
    if (ORACLE_TYPE.equals(typeName))
      return "Oracle";
    if (POSTGRES_TYPE.equals(typeName))
      return "PostgreSQL";
    if (SYBASE_ASE_TYPE.equals(typeName))
      return "Sybase ASE";
    if (SYBASE_ANYWHERE_TYPE.equals(typeName))
      return "Sybase Anywhere";
    if (SYBASE_IQ_TYPE.equals(typeName))
      return "Sybase IQ";
    return typeName;
  }

  /**
   * Returns a dialect to match the given database metadata. The metadata
   * provides the type and version information that is used to select
   * the dialect to use.
   *
   * @param profile The database metadata.
   * @return The matching dialect.
   */
  public static DatabaseDialect fromDatabaseMetadata(ConnectionProfile profile) {
    // Only the major and minor numbers come from the profile; the type constant comes from
    // whichever platform check succeeds first.
    int majorVersion = profile.getDatabaseMajorVersion();
    int minorVersion = profile.getDatabaseMinorVersion();
    // The order here differs from createDialect, with DB2 first; if more than one check could be
    // true for a profile, the earlier one decides.
    if (profile.isDb2Luw())
      return new Db2Platform(new VersionInfo(DB2_TYPE, majorVersion, minorVersion));
    if (profile.isDb2iSeries())
      return new Db2iSeriesTypes(new VersionInfo(DB2I_TYPE, majorVersion, minorVersion));
    if (profile.isDerby())
      return new DerbyDialect(new VersionInfo(DERBY_TYPE, majorVersion, minorVersion));
    if (profile.isInformix())
      return new InformixDataTypes(new VersionInfo(INFORMIX_TYPE, majorVersion, minorVersion));
    if (profile.isSqlServer())
      return new SqlServerDialect(new VersionInfo(MSSQL_TYPE, majorVersion, minorVersion));
    if (profile.isMySql())
      return new MySqlDialect(new VersionInfo(MYSQL_TYPE, majorVersion, minorVersion));
    if (profile.isOracle())
      return new OracleDataTypeSet(new VersionInfo(ORACLE_TYPE, majorVersion, minorVersion));
    if (profile.isPostgres())
      return new PostgresDialect(new VersionInfo(POSTGRES_TYPE, majorVersion, minorVersion));
    if (profile.isSybaseAnywhere())
      return new SqlAnywhere8Dialect(new VersionInfo(SYBASE_ANYWHERE_TYPE, majorVersion, minorVersion));
    if (profile.isSybaseAse())
      return new SybaseAseDialect(new VersionInfo(SYBASE_ASE_TYPE, majorVersion, minorVersion));
    if (profile.isSybaseIq())
      return new SybaseIqDialect(new VersionInfo(SYBASE_IQ_TYPE, majorVersion, minorVersion));
    // Reached only when every platform check above is false.
    throw new RuntimeException("Database not supported: " + profile.getRdbms());
  }

  /**
   * Finds an appropriate type for the column metadata using a list of
   * candidate types.
   *
   * @param candidates The known candidates.
   * @param table      The table metadata.
   * @param column     The column metadata.
   * @return The resolved type.
   */
  protected Column resolveCandidates(ColumnDescriptor5 candidates[], Table table, TableColumn2 column) {
    // Linear scan in array order: the first candidate whose matches accepts the column is bound to
    // it, and later candidates are never tried.
    for (int index = 0; index < candidates.length; ++index) {
      if (candidates[index].matches(column)) {
        return candidates[index].bind(column);
      }
    }
    // No candidate fit, so the column's SQL type string names an unknown type, and callers still
    // get a Column.
    return new Column(createUnknownType(column.dataType), column);
  }

  /**
   * Create a data type to represent values for which no suitable corresponding
   * type has been identified.
   *
   * @param sqlType The SQL type.
   * @return The representative type.
   */
  protected ColumnDescriptor5 createUnknownType(String sqlType) {
    // Fallback type tied to this dialect; findCandidate also lands here for names it does not
    // know.
    return new ComputedFormattedString(this, sqlType);
  }

  @Override
  public String toString() {
    // For example, a MySQL dialect prints as MySQL, a space, then the VersionInfo's own string.
    return getDisplayName(version.getType()) + " " + version;
  }

  /**
   * The longest allowed identifier (table, column, ...) name length.
   *
   * @return The max length.
   */
  public int getMaxNameLength() {
    // Default for every dialect; a subclass with a different limit overrides it.
    return 128;
  }

  /**
   * Looks up by name ignoring case, so "varchar" and "VARCHAR" find the same candidate. The first
   * match in array order wins, and an unknown name yields a new unknown type rather than null.
   */
  public ColumnDescriptor5 findCandidate(String sqlType) {
    for (int index = 0; index < candidates.length; ++index) {
      if (candidates[index].getName().equalsIgnoreCase(sqlType))
        return candidates[index];
    }
    return createUnknownType(sqlType);
  }

  /**
   * Only overwrites keys the holder already has; a missing key or a null holder leaves everything
   * unchanged, so this method never adds options.
   */
  protected void setTableOption(OptionsHolder option, String key, Object value) {
    if (option != null && option.getOptions().containsKey(key)) {
      option.getOptions().put(key, value);
    }
  }

  public boolean supportsNullable() {
    return true;
  }

  public boolean isSameType(DatabaseDialect dbPlatform) {
    // Compares only the type strings, so two Oracle dialects of different versions are the same
    // type here even though equals says they differ.
    return this.getVersion().getType().equals(dbPlatform.getVersion().getType());
  }

  public void applyOptionMap(Map<String, Object> options, ConstraintInfo constraint) {
    // A null map is a no-op. Each entry is applied on its own in the map's iteration order,
    // updating the same constraint in place.
    if (options != null)
      for (String key : options.keySet()) {
        this.applyOption(key, options.get(key), constraint);
      }
  }

  protected void applyOption(String key, Object value, ConstraintInfo constraint) {
    // Dispatches on the exact key, and a key with no branch is ignored. Boolean options need a
    // Boolean or null value, with null meaning false. Numeric options fall back to -1. The
    // deferrable and validate keys accept either a Boolean or text.
    if (ALLOW_PAGE_LOCKS_KEY.equals(key))
      constraint.allowPageLocks = this.toBoolean(value);
    else if (ALLOW_ROW_LOCKS_KEY.equals(key))
      constraint.allowRowLocks = this.toBoolean(value);
    else if (CHECK_ON_COMMIT_KEY.equals(key))
      constraint.checkOnCommit = this.toBoolean(value);
    else if (CLUSTERED_KEY.equals(key))
      constraint.clustered = this.toBoolean(value);
    else if (DEFERRABLE_KEY.equals(key))
      constraint.deferrableClause = chooseFlag(value, "DEFERRABLE", "NOT DEFERRABLE");
    else if (ENFORCE_CONSTRAINT_KEY.equals(key))
      constraint.enforceConstraint = this.toBoolean(value);
    else if (FILL_FACTOR_KEY.equals(key))
      constraint.fillFactor = this.toIntOr(value, -1);
    else if (IGNORE_DUP_KEYS_KEY.equals(key))
      constraint.ignoreDupKeys = this.toBoolean(value);
    else if (INITIALLY_KEY.equals(key))
      constraint.initially = this.toString(value);
    else if (MATCH.equals(key))
      constraint.matchType = this.toString(value);
    else if (MATCH_FULL_KEY.equals(key))
      constraint.matchFull = this.toBoolean(value);
    else if (MAX_ROWS_KEY.equals(key))
      constraint.maxRowsPerPage = this.toIntOr(value, -1);
    else if (NO_RECOMPUTE_STATS_KEY.equals(key))
      constraint.noRecomputeStats = this.toBoolean(value);
    else if (NO_REPLICATION_KEY.equals(key))
      constraint.notForReplication = this.toBoolean(value);
    else if (FOR_OLAP_KEY.equals(key))
      constraint.forOlap = this.toBoolean(value);
    else if (ON_DELETE_KEY.equals(key))
      constraint.setOnDelete(this.toString(value));
    else if (ON_UPDATE_KEY.equals(key))
      constraint.setOnUpdate(this.toString(value));
    else if (PAD_INDEX_KEY.equals(key))
      constraint.padIndex = this.toBoolean(value);
    else if (QUERY_OPTIMIZATION_KEY.equals(key))
      constraint.queryOptimization = this.toBoolean(value);
    else if (PAGE_GAP_KEY.equals(key))
      constraint.reservePageGap = this.toIntOr(value, -1);
    else if (STATUS.equals(key))
      constraint.status = this.toString(value);
    else if (TABLESPACE_KEY.equals(key))
      constraint.tablespace = this.toString(value);
    else if (UNIQUE_KEY.equals(key))
      constraint.unique = this.toBoolean(value);
    else if (VALIDATE_KEY.equals(key))
      constraint.validate = chooseFlag(value, "VALIDATED", "NOT VALIDATED");
  }

  protected static int toIntOr(Object value, int defaultValue) {
    // An Integer is used directly; any other non-null value is parsed from its toString. So "42"
    // and a Long 42 give 42, while "4.5" or "abc" make parseInt throw and give the default. Null
    // also gives the default.
    if (value instanceof Integer)
      return ((Integer) value).intValue();
    else if (value != null)
      try {
        return Integer.parseInt(value.toString());
      }
      catch (Exception exc) {
        return defaultValue;
      }
    else
      return defaultValue;
  }

  protected static String toString(Object value) {
    // Null becomes an empty string rather than the text null.
    return value == null ? "" : value.toString();
  }

  protected static boolean toBoolean(Object value) {
    // Null means false, and any non-null value must be a Boolean: a String such as "true" fails
    // the cast with ClassCastException.
    return value == null ? false : ((Boolean) value).booleanValue();
  }

  protected static String chooseFlag(Object value, String trueValue, String falseValue) {
    // Null selects falseValue, and a Boolean chooses directly. Any other value is trimmed and
    // compared case-insensitively with trueValue only. With DEFERRABLE and NOT DEFERRABLE, "
    // deferrable " gives DEFERRABLE, while "NOT DEFERRABLE" or "yes" gives NOT DEFERRABLE.
    if (value != null) {
      if (value instanceof Boolean) {
        return (((Boolean) value).booleanValue() ? trueValue : falseValue);
      }
      else {
        return (trueValue.equalsIgnoreCase(value.toString().trim())) ? trueValue : falseValue;
      }
    }
    else
      return falseValue;
  }

  /**
   * Returns the display name of each supported database followed by its known versions.
   */
  public static Object[] getKnownVersions() {
    // Display names and VersionInfo arrays alternate: even indexes hold names, and odd indexes
    // hold that platform's versions, newest first. Eleven platforms give twenty-two elements, and
    // a new array is built on every call.
    Object[] supVersions = {getDisplayName(DERBY_TYPE),
        new VersionInfo[]{new VersionInfo(DERBY_TYPE, 10, 4),
            new VersionInfo(DERBY_TYPE, 10, 3),
            new VersionInfo(DERBY_TYPE, 10, 2),
            new VersionInfo(DERBY_TYPE, 10, 1)},
        getDisplayName(DB2_TYPE),
        new VersionInfo[]{new VersionInfo(DB2_TYPE, 9, 5), new VersionInfo(DB2_TYPE, 8, 2),
            new VersionInfo(DB2_TYPE, 8, 1), new VersionInfo(DB2_TYPE, 7, 2)},
        getDisplayName(DB2I_TYPE),
        new VersionInfo[]{new VersionInfo(DB2I_TYPE, 5, 4),
            new VersionInfo(DB2I_TYPE, 5, 3),
            new VersionInfo(DB2I_TYPE, 5, 2),
            new VersionInfo(DB2I_TYPE, 5, 1)},
        getDisplayName(INFORMIX_TYPE),
        new VersionInfo[]{new VersionInfo(INFORMIX_TYPE, 11, 5),
            new VersionInfo(INFORMIX_TYPE, 11, 0),
            new VersionInfo(INFORMIX_TYPE, 10, 0),
            new VersionInfo(INFORMIX_TYPE, 9, 0),
            new VersionInfo(INFORMIX_TYPE, 7, 0)},
        getDisplayName(MYSQL_TYPE),
        new VersionInfo[]{new VersionInfo(MYSQL_TYPE, 6, 0),
            new VersionInfo(MYSQL_TYPE, 5, 0),
            new VersionInfo(MYSQL_TYPE, 4, 0),
            new VersionInfo(MYSQL_TYPE, 3, 0)},
        getDisplayName(MSSQL_TYPE),
        new VersionInfo[]{new VersionInfo(MSSQL_TYPE, 10, 0),
            new VersionInfo(MSSQL_TYPE, 9, 0),
            new VersionInfo(MSSQL_TYPE, 8, 0),
            new VersionInfo(MSSQL_TYPE, 7, 0)},
        getDisplayName(ORACLE_TYPE),
        new VersionInfo[]{new VersionInfo(ORACLE_TYPE, 11, 0),
            new VersionInfo(ORACLE_TYPE, 10, 0),
            new VersionInfo(ORACLE_TYPE, 9, 0),
            new VersionInfo(ORACLE_TYPE, 8, 0)},
        getDisplayName(POSTGRES_TYPE),
        new VersionInfo[]{new VersionInfo(POSTGRES_TYPE, 8, 3),
            new VersionInfo(POSTGRES_TYPE, 8, 2),
            new VersionInfo(POSTGRES_TYPE, 8, 1),
            new VersionInfo(POSTGRES_TYPE, 8, 0),
            new VersionInfo(POSTGRES_TYPE, 7, 5),
            new VersionInfo(POSTGRES_TYPE, 7, 4),
            new VersionInfo(POSTGRES_TYPE, 7, 3),
            new VersionInfo(POSTGRES_TYPE, 7, 2)},
        getDisplayName(SYBASE_ASE_TYPE),
        new VersionInfo[]{new VersionInfo(SYBASE_ASE_TYPE, 15, 0),
            new VersionInfo(SYBASE_ASE_TYPE, 12, 5),
            new VersionInfo(SYBASE_ASE_TYPE, 12, 0),
            new VersionInfo(SYBASE_ASE_TYPE, 11, 0)},
        getDisplayName(SYBASE_ANYWHERE_TYPE),
        new VersionInfo[]{new VersionInfo(SYBASE_ANYWHERE_TYPE, 10, 0),
            new VersionInfo(SYBASE_ANYWHERE_TYPE, 9, 0),
            new VersionInfo(SYBASE_ANYWHERE_TYPE, 8, 0)},
        getDisplayName(SYBASE_IQ_TYPE),
        new VersionInfo[]{new VersionInfo(SYBASE_IQ_TYPE, 12, 7),
            new VersionInfo(SYBASE_IQ_TYPE, 12, 6),
            new VersionInfo(SYBASE_IQ_TYPE, 12, 5)}
    };
    return supVersions;
  }
}
