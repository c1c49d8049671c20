/*
 * Plain enum without fields; OraLocksNode passes ORACLE when it builds its menu.
 */
package com.torsalor.datastudio.schematree;

/**
 * Database kinds used to pick a DBA Tools submenu. NONE, like null, adds none.
 */
public enum DbaToolsDatabase {
    NONE,
    DB2,
    DB2i,
    ORACLE,
    SQLSERVER,
    SYBASE,
    DERBY,
    MYSQL,
    INFORMIX;
}
