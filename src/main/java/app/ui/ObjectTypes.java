package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

/**
 * Catalog of schema object types, plus the subset offered for each database kind.
 */
public class ObjectTypes
{

    /**
     * findType looks these up through NamedOption.findByProperty over allTypes, so every constant
     * here must also appear in allTypes.
     */
    public static final NamedOption TABLES = new NamedOption("Tables", SchemaStrings.tables);
    public static final NamedOption VIEWS = new NamedOption("Views", SchemaStrings.views);
    public static final NamedOption SYNONYMS = new NamedOption("Synonyms", SchemaStrings.synonyms);
    public static final NamedOption SEQUENCES = new NamedOption("Sequences", SchemaStrings.sequences);
    public static final NamedOption INDEXES = new NamedOption("Indexes", SchemaStrings.indexes);
    public static final NamedOption TRIGGERS = new NamedOption("Triggers", SchemaStrings.triggers);
    public static final NamedOption PACKAGES = new NamedOption("Packages", SchemaStrings.packages);
    public static final NamedOption PACKAGE_BODIES = new NamedOption("Package Bodies", SchemaStrings.packageBodies);
    public static final NamedOption PROCEDURES = new NamedOption("Procedures", SchemaStrings.procedures);
    public static final NamedOption FUNCTIONS = new NamedOption("Functions", SchemaStrings.functions);
    public static final NamedOption JAVA_SOURCES = new NamedOption("Java Sources", SchemaStrings.javaSources);
    public static final NamedOption JAVA_CLASSES = new NamedOption("Java Classes", SchemaStrings.javaClasses);
    public static final NamedOption JAVA_RESOURCES = new NamedOption("Java Resources", SchemaStrings.javaResources);
    public static final NamedOption MATERIALIZED_VIEWS = new NamedOption("Materialized Views", SchemaStrings.materializedViews);
    public static final NamedOption MATERIALIZED_VIEW_LOGS = new NamedOption("Materialized ViewLogs", SchemaStrings.materializedViewLogs);
    public static final NamedOption OBJECT_TYPES = new NamedOption("Object Types", SchemaStrings.objectTypes);
    public static final NamedOption ARRAY_TYPES = new NamedOption("Array Types", SchemaStrings.arrayTypes);
    public static final NamedOption TABLE_TYPES = new NamedOption("Table Types", SchemaStrings.tableTypes);
    public static final NamedOption CLUSTERS = new NamedOption("Clusters", SchemaStrings.clusters);
    public static final NamedOption QUEUE_TABLES = new NamedOption("Queue Tables", SchemaStrings.queueTables);
    public static final NamedOption DIMENSIONS = new NamedOption("Dimensions", SchemaStrings.dimensions);
    public static final NamedOption REFRESH_GROUPS = new NamedOption("Refresh Groups", SchemaStrings.refreshGroups);
    public static final NamedOption DATABASE_LINKS = new NamedOption("Database Links", SchemaStrings.databaseLinks);
    public static final NamedOption USER_TABLES = new NamedOption("User Tables", SchemaStrings.userTables);
    public static final NamedOption SYSTEM_TABLES = new NamedOption("System Tables", SchemaStrings.systemTables);
    public static final NamedOption STORED_PROCEDURES = new NamedOption("Stored Procedures", SchemaStrings.storedProcedures);
    public static final NamedOption USER_DEFINED_FUNCTIONS = new NamedOption("User Defined Functions", SchemaStrings.userDefinedFunctions);
    public static final NamedOption USER_DEFINED_DATA_TYPES = new NamedOption("User Defined Data Types", SchemaStrings.userDefinedDataTypes);
    public static final NamedOption DEFAULTS = new NamedOption("Defaults", SchemaStrings.defaults);
    public static final NamedOption RULES = new NamedOption("Rules", SchemaStrings.rules);
    public static final NamedOption USERS = new NamedOption("Users", SchemaStrings.users);
    public static final NamedOption ROLES = new NamedOption("Roles", SchemaStrings.roles);
    public static final NamedOption SEGMENTS = new NamedOption("Segments", SchemaStrings.segments);
    public static final NamedOption GROUPS = new NamedOption("Groups", SchemaStrings.groups);
    public static final NamedOption SYSTEM_VIEWS = new NamedOption("System Views", SchemaStrings.systemViews);
    public static final NamedOption DOMAINS = new NamedOption("Domains", SchemaStrings.domains);
    public static final NamedOption EVENTS = new NamedOption("Events", SchemaStrings.events);
    public static final NamedOption ALIASES = new NamedOption("Aliases", SchemaStrings.aliases);
    public static final NamedOption USER_DEFINED_DISTINCT_DATATYPES = new NamedOption("User Defined Distinct Datatypes", SchemaStrings.userDefinedDistinctDatatypes);
    public static final NamedOption DATATYPES = new NamedOption("Datatypes", SchemaStrings.datatypes);
    public static final NamedOption USER_DEFINED_TYPES = new NamedOption("User Defined Types", SchemaStrings.userDefinedTypes);
    public static final NamedOption SYSTEM_FUNCTIONS = new NamedOption("System Functions", SchemaStrings.systemFunctions);
    public static final NamedOption LANGUAGES = new NamedOption("Languages", SchemaStrings.languages);
    public static final NamedOption AGGREGATES = new NamedOption("Aggregates", SchemaStrings.aggregates);
    public static final NamedOption OPERATORS = new NamedOption("Operators", SchemaStrings.operators);

    /**
     * Master list searched by findType. A constant left out of it can never be found by text.
     */
    public static final NamedOption allTypes[] = {
            TABLES,
            VIEWS,
            SYNONYMS,
            SEQUENCES,
            INDEXES,
            TRIGGERS,
            PACKAGES,
            PACKAGE_BODIES,
            PROCEDURES,
            FUNCTIONS,
            JAVA_SOURCES,
            JAVA_CLASSES,
            JAVA_RESOURCES,
            MATERIALIZED_VIEWS,
            MATERIALIZED_VIEW_LOGS,
            OBJECT_TYPES,
            ARRAY_TYPES,
            TABLE_TYPES,
            CLUSTERS,
            QUEUE_TABLES,
            DIMENSIONS,
            REFRESH_GROUPS,
            DATABASE_LINKS,
            USER_TABLES,
            SYSTEM_TABLES,
            STORED_PROCEDURES,
            USER_DEFINED_FUNCTIONS,
            USER_DEFINED_DATA_TYPES,
            DEFAULTS,
            RULES,
            USERS,
            ROLES,
            SEGMENTS,
            GROUPS,
            SYSTEM_VIEWS,
            DOMAINS,
            EVENTS,
            ALIASES,
            USER_DEFINED_DISTINCT_DATATYPES,
            DATATYPES,
            USER_DEFINED_TYPES,
            SYSTEM_FUNCTIONS,
            LANGUAGES,
            AGGREGATES,
            OPERATORS
    };

    /**
     * These arrays are public and mutable, and typesForDatabase returns them without copying. A
     * caller that writes into one changes the list for every later caller. Each list's order is
     * exactly what callers receive.
     */
    public static final Object[] ORACLE_TYPES = {
            TABLES,
            VIEWS,
            SYNONYMS,
            SEQUENCES,
            INDEXES,
            TRIGGERS,
            PACKAGES,
            PACKAGE_BODIES,
            PROCEDURES,
            FUNCTIONS,
            JAVA_SOURCES,
            JAVA_CLASSES,
            JAVA_RESOURCES,
            MATERIALIZED_VIEWS,
            MATERIALIZED_VIEW_LOGS,
            OBJECT_TYPES,
            ARRAY_TYPES,
            TABLE_TYPES,
            CLUSTERS,
            QUEUE_TABLES,
            DIMENSIONS,
            REFRESH_GROUPS,
            DATABASE_LINKS,
    };

    /**
     * Shared by the four SQL Server names below, including the ODBC variants.
     */
    public static final Object[] MSSQL_TYPES = {
            USER_TABLES,
            SYSTEM_TABLES,
            VIEWS,
            INDEXES,
            TRIGGERS,
            STORED_PROCEDURES,
            USER_DEFINED_FUNCTIONS,
            USER_DEFINED_DATA_TYPES,
            DEFAULTS,
            RULES,
            USERS,
            ROLES
    };

    /**
     * Shared by both TDS variants of ASE.
     */
    public static final Object[] SYBASE_ASE_TYPES = {
            USER_TABLES,
            SYSTEM_TABLES,
            VIEWS,
            INDEXES,
            TRIGGERS,
            STORED_PROCEDURES,
            USER_DEFINED_DATA_TYPES,
            DEFAULTS,
            RULES,
            SEGMENTS,
            USERS,
            GROUPS
    };

    /**
     * Same entries as SYBASE_IQ_TYPES but a separate array, so either can change without affecting
     * the other.
     */
    public static final Object[] SYBASE_ANYWHERE_TYPES = {
            TABLES,
            SYSTEM_TABLES,
            VIEWS,
            SYSTEM_VIEWS,
            INDEXES,
            TRIGGERS,
            STORED_PROCEDURES,
            DOMAINS,
            EVENTS
    };

    public static final Object[] SYBASE_IQ_TYPES = {
            TABLES,
            SYSTEM_TABLES,
            VIEWS,
            SYSTEM_VIEWS,
            INDEXES,
            TRIGGERS,
            STORED_PROCEDURES,
            DOMAINS,
            EVENTS
    };

    /**
     * Same entries as DB2_ISERIES_TYPES but kept separate, so either list can change on its own.
     */
    public static final Object[] DB2_LUW_TYPES = {
            TABLES,
            VIEWS,
            ALIASES,
            SEQUENCES,
            INDEXES,
            TRIGGERS,
            PACKAGES,
            STORED_PROCEDURES,
            USER_DEFINED_FUNCTIONS,
            USER_DEFINED_DISTINCT_DATATYPES,
            MATERIALIZED_VIEWS
    };

    public static final Object[] DB2_ISERIES_TYPES = {
            TABLES,
            VIEWS,
            ALIASES,
            SEQUENCES,
            INDEXES,
            TRIGGERS,
            PACKAGES,
            STORED_PROCEDURES,
            USER_DEFINED_FUNCTIONS,
            USER_DEFINED_DISTINCT_DATATYPES,
            MATERIALIZED_VIEWS
    };

    public static final Object[] INFORMIX_TYPES = {
            TABLES,
            SYSTEM_TABLES,
            VIEWS,
            SYNONYMS,
            INDEXES,
            TRIGGERS,
            PROCEDURES,
            FUNCTIONS,
            DATATYPES,
            USERS,
            ROLES
    };

    public static final Object[] MYSQL_TYPES = {
            TABLES,
            VIEWS,
            TRIGGERS,
            PROCEDURES,
            FUNCTIONS
    };

    /**
     * The largest per-database list. It adds system functions, languages, aggregates and
     * operators, which no other list here includes.
     */
    public static final Object[] POSTGRESQL_TYPES = {
            TABLES,
            SYSTEM_TABLES,
            VIEWS,
            SYSTEM_VIEWS,
            SEQUENCES,
            INDEXES,
            TRIGGERS,
            FUNCTIONS,
            SYSTEM_FUNCTIONS,
            LANGUAGES,
            AGGREGATES,
            OPERATORS,
            RULES,
            DATATYPES
    };

    public static final Object[] DERBY_TYPES = {
            TABLES,
            SYSTEM_TABLES,
            VIEWS,
            INDEXES,
            TRIGGERS,
            PROCEDURES,
            FUNCTIONS,
            SYNONYMS

    };

    /**
     * Fallback for null, unrecognized and generic driver names. It mixes TABLES and SYSTEM_TABLES
     * with procedure and type entries.
     */
    public static final Object[] GENERIC_TYPES = {
            TABLES,
            SYSTEM_TABLES,
            STORED_PROCEDURES,
            USER_DEFINED_TYPES
    };

    /**
     * Matches exact, case-sensitive names only. "oracle 8i" in lower case is not recognized and
     * gets GENERIC_TYPES. Several names map to the same array instance. Null and any unlisted name
     * also return GENERIC_TYPES, never null.
     */
    public static Object[] typesForDatabase(String dbType)
    {
        if (dbType == null)
        {
            return GENERIC_TYPES;
        }
        // All four Oracle names, with or without OCI, share ORACLE_TYPES.
        if (dbType.equals("Oracle 8i"))
        {
            return ORACLE_TYPES;
        }
        if (dbType.equals("Oracle 8i - OCI"))
        {
            return ORACLE_TYPES;
        }
        if (dbType.equals("Oracle 9i/10g/11g"))
        {
            return ORACLE_TYPES;
        }
        if (dbType.equals("Oracle 9i/10g/11g - OCI"))
        {
            return ORACLE_TYPES;
        }
        if (dbType.equals("MS SQL Server 2000/5/8"))
        {
            return MSSQL_TYPES;
        }
        if (dbType.equals("MS SQL Server 2000/5/8 - ODBC"))
        {
            return MSSQL_TYPES;
        }
        if (dbType.equals("MS SQL Server 7.0"))
        {
            return MSSQL_TYPES;
        }
        if (dbType.equals("MS SQL Server 7.0 - ODBC"))
        {
            return MSSQL_TYPES;
        }
        if (dbType.equals("Sybase ASE 11/12/15 - TDS 4.5"))
        {
            return SYBASE_ASE_TYPES;
        }
        if (dbType.equals("Sybase ASE 11/12/15 - TDS 5.5"))
        {
            return SYBASE_ASE_TYPES;
        }
        if (dbType.equals("Sybase Anywhere"))
        {
            return SYBASE_ANYWHERE_TYPES;
        }
        if (dbType.equals("Sybase IQ"))
        {
            return SYBASE_IQ_TYPES;
        }
        // Both DB2 LUW versions share one list. iSeries has its own.
        if (dbType.equals("DB2 for LUW 7.x"))
        {
            return DB2_LUW_TYPES;
        }
        if (dbType.equals("DB2 for LUW 8.x/9.x"))
        {
            return DB2_LUW_TYPES;
        }
        if (dbType.equals("DB2 for iSeries"))
        {
            return DB2_ISERIES_TYPES;
        }
        if (dbType.equals("Informix"))
        {
            return INFORMIX_TYPES;
        }
        if (dbType.equals("Informix - ODBC"))
        {
            return INFORMIX_TYPES;
        }
        if (dbType.equals("MySQL"))
        {
            return MYSQL_TYPES;
        }
        if (dbType.equals("PostgreSQL"))
        {
            return POSTGRESQL_TYPES;
        }
        if (dbType.equals("Apache Derby"))
        {
            return DERBY_TYPES;
        }
        // These two generic checks return the same result as the final fallback.
        if (dbType.equals("Generic - JDBC"))
        {
            return GENERIC_TYPES;
        }
        if (dbType.equals("Generic - ODBC"))
        {
            return GENERIC_TYPES;
        }
        return GENERIC_TYPES;
    }

    public static NamedOption findType(String str)
    {
        return NamedOption.findByProperty(allTypes, str);
    }
}
