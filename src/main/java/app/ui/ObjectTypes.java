/*
 * Catalogues the database object categories offered for selection and maps a database-type string
 * to the subset it offers. Each constant is built once, and the same instance is reused across
 * allTypes and the per-product arrays. typesForDatabase picks one of those arrays by exact string
 * match, and findType resolves a string against the full catalogue.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

public class ObjectTypes
{

    /**
     * findType looks these up through PropertyComboItem.findByProperty over allTypes, so every constant
     * here must also appear in allTypes.
     */
    public static final PropertyComboItem TABLES = new PropertyComboItem("Tables", SchemaStrings.tables);
    /**
     * Appears in every per-product array except GENERIC_TYPES.
     */
    public static final PropertyComboItem VIEWS = new PropertyComboItem("Views", SchemaStrings.views);
    /**
     * Listed only by ORACLE_TYPES, INFORMIX_TYPES and DERBY_TYPES.
     */
    public static final PropertyComboItem SYNONYMS = new PropertyComboItem("Synonyms", SchemaStrings.synonyms);
    /**
     * Listed by ORACLE_TYPES, both DB2 arrays and POSTGRESQL_TYPES.
     */
    public static final PropertyComboItem SEQUENCES = new PropertyComboItem("Sequences", SchemaStrings.sequences);
    /**
     * Appears in every product array except MYSQL_TYPES and GENERIC_TYPES.
     */
    public static final PropertyComboItem INDEXES = new PropertyComboItem("Indexes", SchemaStrings.indexes);
    /**
     * Like VIEWS, appears in every product array except GENERIC_TYPES.
     */
    public static final PropertyComboItem TRIGGERS = new PropertyComboItem("Triggers", SchemaStrings.triggers);
    /**
     * Listed by ORACLE_TYPES and both DB2 arrays.
     */
    public static final PropertyComboItem PACKAGES = new PropertyComboItem("Packages", SchemaStrings.packages);
    /**
     * Appears in ORACLE_TYPES alone.
     */
    public static final PropertyComboItem PACKAGE_BODIES = new PropertyComboItem("Package Bodies", SchemaStrings.packageBodies);
    /**
     * Used by the ORACLE, INFORMIX, MYSQL and DERBY arrays. MSSQL_TYPES, the SYBASE and DB2 arrays
     * and GENERIC_TYPES use STORED_PROCEDURES instead, and POSTGRESQL_TYPES has neither.
     */
    public static final PropertyComboItem PROCEDURES = new PropertyComboItem("Procedures", SchemaStrings.procedures);
    /**
     * Listed by ORACLE_TYPES, INFORMIX_TYPES, MYSQL_TYPES, POSTGRESQL_TYPES and DERBY_TYPES.
     */
    public static final PropertyComboItem FUNCTIONS = new PropertyComboItem("Functions", SchemaStrings.functions);
    /**
     * From here through DATABASE_LINKS, each constant appears only in ORACLE_TYPES, except
     * MATERIALIZED_VIEWS, which the two DB2 arrays also list.
     */
    public static final PropertyComboItem JAVA_SOURCES = new PropertyComboItem("Java Sources", SchemaStrings.javaSources);
    public static final PropertyComboItem JAVA_CLASSES = new PropertyComboItem("Java Classes", SchemaStrings.javaClasses);
    public static final PropertyComboItem JAVA_RESOURCES = new PropertyComboItem("Java Resources", SchemaStrings.javaResources);
    public static final PropertyComboItem MATERIALIZED_VIEWS = new PropertyComboItem("Materialized Views", SchemaStrings.materializedViews);
    public static final PropertyComboItem MATERIALIZED_VIEW_LOGS = new PropertyComboItem("Materialized ViewLogs", SchemaStrings.materializedViewLogs);
    public static final PropertyComboItem OBJECT_TYPES = new PropertyComboItem("Object Types", SchemaStrings.objectTypes);
    public static final PropertyComboItem ARRAY_TYPES = new PropertyComboItem("Array Types", SchemaStrings.arrayTypes);
    public static final PropertyComboItem TABLE_TYPES = new PropertyComboItem("Table Types", SchemaStrings.tableTypes);
    public static final PropertyComboItem CLUSTERS = new PropertyComboItem("Clusters", SchemaStrings.clusters);
    public static final PropertyComboItem QUEUE_TABLES = new PropertyComboItem("Queue Tables", SchemaStrings.queueTables);
    public static final PropertyComboItem DIMENSIONS = new PropertyComboItem("Dimensions", SchemaStrings.dimensions);
    public static final PropertyComboItem REFRESH_GROUPS = new PropertyComboItem("Refresh Groups", SchemaStrings.refreshGroups);
    public static final PropertyComboItem DATABASE_LINKS = new PropertyComboItem("Database Links", SchemaStrings.databaseLinks);
    /**
     * Only MSSQL_TYPES and SYBASE_ASE_TYPES use this, and they list it in place of TABLES.
     */
    public static final PropertyComboItem USER_TABLES = new PropertyComboItem("User Tables", SchemaStrings.userTables);
    /**
     * Appears in every product array except ORACLE_TYPES, MYSQL_TYPES and the two DB2 arrays.
     */
    public static final PropertyComboItem SYSTEM_TABLES = new PropertyComboItem("System Tables", SchemaStrings.systemTables);
    public static final PropertyComboItem STORED_PROCEDURES = new PropertyComboItem("Stored Procedures", SchemaStrings.storedProcedures);
    /**
     * Listed by MSSQL_TYPES and both DB2 arrays.
     */
    public static final PropertyComboItem USER_DEFINED_FUNCTIONS = new PropertyComboItem("User Defined Functions", SchemaStrings.userDefinedFunctions);
    /**
     * This and DEFAULTS appear only in MSSQL_TYPES and SYBASE_ASE_TYPES.
     */
    public static final PropertyComboItem USER_DEFINED_DATA_TYPES = new PropertyComboItem("User Defined Data Types", SchemaStrings.userDefinedDataTypes);
    public static final PropertyComboItem DEFAULTS = new PropertyComboItem("Defaults", SchemaStrings.defaults);
    /**
     * Listed by MSSQL_TYPES, SYBASE_ASE_TYPES and POSTGRESQL_TYPES.
     */
    public static final PropertyComboItem RULES = new PropertyComboItem("Rules", SchemaStrings.rules);
    /**
     * USERS is in MSSQL_TYPES, SYBASE_ASE_TYPES and INFORMIX_TYPES, while ROLES is only in
     * MSSQL_TYPES and INFORMIX_TYPES.
     */
    public static final PropertyComboItem USERS = new PropertyComboItem("Users", SchemaStrings.users);
    public static final PropertyComboItem ROLES = new PropertyComboItem("Roles", SchemaStrings.roles);
    /**
     * SEGMENTS and GROUPS appear only in SYBASE_ASE_TYPES.
     */
    public static final PropertyComboItem SEGMENTS = new PropertyComboItem("Segments", SchemaStrings.segments);
    public static final PropertyComboItem GROUPS = new PropertyComboItem("Groups", SchemaStrings.groups);
    /**
     * Listed by SYBASE_ANYWHERE_TYPES, SYBASE_IQ_TYPES and POSTGRESQL_TYPES.
     */
    public static final PropertyComboItem SYSTEM_VIEWS = new PropertyComboItem("System Views", SchemaStrings.systemViews);
    /**
     * DOMAINS and EVENTS appear only in SYBASE_ANYWHERE_TYPES and SYBASE_IQ_TYPES.
     */
    public static final PropertyComboItem DOMAINS = new PropertyComboItem("Domains", SchemaStrings.domains);
    public static final PropertyComboItem EVENTS = new PropertyComboItem("Events", SchemaStrings.events);
    /**
     * ALIASES and USER_DEFINED_DISTINCT_DATATYPES appear only in the two DB2 arrays.
     */
    public static final PropertyComboItem ALIASES = new PropertyComboItem("Aliases", SchemaStrings.aliases);
    public static final PropertyComboItem USER_DEFINED_DISTINCT_DATATYPES = new PropertyComboItem("User Defined Distinct Datatypes", SchemaStrings.userDefinedDistinctDatatypes);
    /**
     * Listed by INFORMIX_TYPES and POSTGRESQL_TYPES.
     */
    public static final PropertyComboItem DATATYPES = new PropertyComboItem("Datatypes", SchemaStrings.datatypes);
    /**
     * Appears only in GENERIC_TYPES.
     */
    public static final PropertyComboItem USER_DEFINED_TYPES = new PropertyComboItem("User Defined Types", SchemaStrings.userDefinedTypes);
    /**
     * This and the three constants after it appear only in POSTGRESQL_TYPES.
     */
    public static final PropertyComboItem SYSTEM_FUNCTIONS = new PropertyComboItem("System Functions", SchemaStrings.systemFunctions);
    public static final PropertyComboItem LANGUAGES = new PropertyComboItem("Languages", SchemaStrings.languages);
    public static final PropertyComboItem AGGREGATES = new PropertyComboItem("Aggregates", SchemaStrings.aggregates);
    public static final PropertyComboItem OPERATORS = new PropertyComboItem("Operators", SchemaStrings.operators);

    /**
     * Holds all 45 constants once each, in declaration order. It and the arrays below sit after
     * the constants because static initializers run top to bottom and may not refer forward to
     * them by simple name.
     */
    public static final PropertyComboItem allTypes[] = {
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
     * Holds the first 23 entries of allTypes in the same order; the trailing comma is legal in an
     * array initializer.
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
     * Same length as SYBASE_ASE_TYPES; it has USER_DEFINED_FUNCTIONS and ROLES where that one has
     * SEGMENTS and GROUPS.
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
     * Same contents as SYBASE_IQ_TYPES but a separate array, so editing one leaves the other
     * unchanged.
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
     * Same contents as DB2_ISERIES_TYPES but a separate array, so a change to one must be repeated
     * in the other to keep them equal.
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

    /**
     * The only product array listing both SYNONYMS and DATATYPES.
     */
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

    /**
     * Five entries, the shortest product array apart from GENERIC_TYPES, with no INDEXES or
     * SYSTEM_TABLES.
     */
    public static final Object[] MYSQL_TYPES = {
            TABLES,
            VIEWS,
            TRIGGERS,
            PROCEDURES,
            FUNCTIONS
    };

    /**
     * Fourteen entries, second only to ORACLE_TYPES, and the only array with FUNCTIONS but neither
     * kind of procedure.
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
     * Returned for null, for either generic string and for any string that matches nothing.
     */
    public static final Object[] GENERIC_TYPES = {
            TABLES,
            SYSTEM_TABLES,
            STORED_PROCEDURES,
            USER_DEFINED_TYPES
    };

    /**
     * Matching is exact and case-sensitive through String.equals, so a differently cased or padded
     * name falls through to GENERIC_TYPES. The shared array itself is returned, so writing into it
     * changes what every later caller gets.
     */
    public static Object[] typesForDatabase(String dbType)
    {
        // Null is checked first because the equals calls below are made on dbType.
        if (dbType == null)
        {
            return GENERIC_TYPES;
        }
        // This string and the next three, differing only in version or suffix, all return
        // ORACLE_TYPES.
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
        // This string and the next three all map to MSSQL_TYPES.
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
        // These two strings share SYBASE_ASE_TYPES.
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
        // Both generic strings yield the same array the fall-through returns, so their results do
        // not depend on these checks.
        if (dbType.equals("Generic - JDBC"))
        {
            return GENERIC_TYPES;
        }
        if (dbType.equals("Generic - ODBC"))
        {
            return GENERIC_TYPES;
        }
        // For example, "Informix - ODBC" matches above and gets INFORMIX_TYPES, but "mysql" in
        // lower case matches nothing and lands here.
        return GENERIC_TYPES;
    }

    /**
     * Searches the full catalogue, not the array typesForDatabase returned, so it can return a
     * type the current database's list does not offer.
     */
    public static PropertyComboItem findType(String str)
    {
        return PropertyComboItem.findByProperty(allTypes, str);
    }
}
