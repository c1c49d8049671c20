/*
 * Defines the contract for option beans that sort their properties into display categories:
 * categories() gives the ordered category labels and categoriesHash() gives a map from key to
 * category. It also holds shared display labels for database products.
 */
package com.torsalor.datastudio.options.beans;

import java.util.LinkedHashMap;

public interface ABean
{
    /**
     * These product labels are compile-time constants and are not looked up through Messages.
     */
    public static final String ORACLE_9I_10G = "Oracle 9i/10g/11g";
    public static final String ORACLE_8I = "Oracle 8i";
    public static final String DB2_ISERIES = "DB2 iSeries";
    public static final String DB2_7X = "DB2 7.x";
    public static final String DB2_8X_9X = "DB2 8.x/9.x";
    public static final String SQL_SERVER_2000_5 = "SQL Server 2000/5/8";
    public static final String SQL_SERVER_7 = "SQL Server 7";
    public static final String SYBASE_ASE = "Sybase ASE";
    public static final String SYBASE_ANYWHERE = "Sybase Anywhere";
    public static final String SYBASE_IQ = "Sybase IQ";
    public static final String INFORMIX = "Informix";
    public static final String POSTGRESQL = "PostgreSQL";
    public static final String MYSQL = "MySQL";
    public static final String APACHE_DERBY = "Apache Derby";
    public static final String GENERIC_JDBC_ODBC = "Generic JDBC/ODBC";
    
    /**
     * A LinkedHashMap keeps insertion order; DifferenceBean fills it with property names as keys
     * and category labels as values.
     */
    LinkedHashMap<String, String> categoriesHash();
    
    String[] categories();
}
