/*
 * The version given to the constructor decides which index options buildSqlServerIndexOptions
 * registers, and versionName turns such a version into a product name. Both type getters hand out
 * that same option set. applyTableOptions writes a constraint's values into an options holder
 * under the keys that set uses. Everything not overridden here comes from SybaseAseDialect.
 */
package app.ui;

/**
 * SQL Server data types for the diagram designer. They are the Transact-SQL types Sybase ASE
 * also has, so this reuses SybaseAseDialect and changes what differs: the name suffix, the editor
 * type, the index options (clustered, fill factor, pad index, ignore duplicate keys, no
 * statistics recompute and, from 2005, row and page locks) and the version names.
 */
public class SqlServerDialect extends SybaseAseDialect
{
    /**
     * The superclass keeps the version, and getVersion reads it back each time the index options
     * are built.
     */
    public SqlServerDialect(VersionInfo version)
    {
        super(version);
    }

    @Override
    public String getSqlNameSuffix()
    {
        // Returns the same profile constant whatever the version.
        return ConnectionProfile.MSSQLSERVER2000;
    }

    @Override
    public String getMimeType()
    {
        return "text/sql-sqlserver";
    }

    /** A new registry on each call. */
    private OptionsRegistry buildSqlServerIndexOptions()
    {
        OptionsRegistry options = new OptionsRegistry();
        options.register("clustered", new BooleanColumnDefinition(CLUSTERED_LABEL));
        // Fill factor is the one integer option; the others are boolean flags.
        options.register("fillFactor", new IntRangeProperty(null, FILL_FACTOR_LABEL, null, 1, 100, -1));
        options.register("padIndex", new BooleanColumnDefinition(PAD_INDEX_LABEL));
        options.register("ignoreDupKeys", new BooleanColumnDefinition(IGNORE_DUP_KEYS_LABEL));
        options.register("noRecomputeStats", new BooleanColumnDefinition(NO_RECOMPUTE_STATS_LABEL));
        // Versions below 9.0 get five options, and 9.0 and above get seven.
        if (getVersion().isAtLeast(9, 0))
        {
            options.register("allowRowLocks", new BooleanColumnDefinition(ALLOW_ROW_LOCKS_LABEL));
            options.register("allowPageLocks", new BooleanColumnDefinition(ALLOW_PAGE_LOCKS_LABEL));
        }
        return options;
    }

    @Override
    public OptionsRegistry getVarcharType()
    {
        // getVarcharType and getBlobType both return this same index option set.
        return buildSqlServerIndexOptions();
    }

    @Override
    public OptionsRegistry getBlobType()
    {
        return buildSqlServerIndexOptions();
    }

    @Override
    public void applyTableOptions(OptionsHolder options, ConstraintInfo constraint)
    {
        // Every key is written whatever the version, so allowRowLocks and allowPageLocks are set
        // below 9.0 too. matchFull is also written, a key that buildSqlServerIndexOptions does not
        // register.
        setTableOption(options, "clustered", constraint.clustered);
        setTableOption(options, "fillFactor", constraint.fillFactor);
        setTableOption(options, "padIndex", constraint.padIndex);
        setTableOption(options, "ignoreDupKeys", constraint.ignoreDupKeys);
        setTableOption(options, "noRecomputeStats", constraint.noRecomputeStats);
        setTableOption(options, "allowRowLocks", constraint.allowRowLocks);
        setTableOption(options, "allowPageLocks", constraint.allowPageLocks);
        setTableOption(options, "matchFull", constraint.matchFull);
    }

    /** The product name of the version: 2008 from 10.0, 2005 from 9.0, 2000 from 8.0, else 7.0. */
    public static String versionName(VersionInfo version)
    {
        // Checks run newest first and the first match wins; for example, version 9.5 fails the
        // 10.0 test and passes 9.0, giving 2005.
        if (version.isAtLeast(10, 0))
            return "2008";
        if (version.isAtLeast(9, 0))
            return "2005";
        if (version.isAtLeast(8, 0))
            return "2000";
        return "7.0";
    }
}
