/*
 * Holds one default driver parameter string for each of fifteen database kinds, with a get/set
 * pair per string, and says how those properties are grouped into categories. The static
 * driverLabels array lists the fifteen category labels. driverLabelsByKey maps each property name
 * to its label, so every property sits in a category of its own. categories() and categoriesHash()
 * hand out those two shared static objects, while the accessors read and write per-instance
 * strings.
 */
package com.torsalor.datastudio.options.beans;

import java.util.LinkedHashMap;

public class RegistrationDefaultsBean implements ABean {

    /**
     * Category labels in display order. The same fifteen strings, in the same order, are the
     * values of driverLabelsByKey, so the array and the map agree on every label; for example the
     * third entry, DB2 iSeries, is the value stored for DB2i_DriverParameter.
     */
    private static String[] driverLabels = {
        "Oracle 9i/10g/11g", 
        "Oracle 8i",
        "DB2 iSeries",
        "DB2 7.x",
        "DB2 8.x/9.x",
        "SQL Server 2000/5/8", 
        "SQL Server 7", 
        "Sybase ASE", 
        "Sybase Anywhere",
        "Sybase IQ",
        "Informix",
        "PostgreSQL",
        "MySQL",
        "Apache Derby",
        "Generic JDBC/ODBC"};

    /**
     * Maps each property name to its category label; LinkedHashMap keeps the put order below,
     * which matches the order of driverLabels.
     */
    private static LinkedHashMap <String, String> driverLabelsByKey = new LinkedHashMap <String, String>();
    static {
        // Keys follow the JavaBeans rule for turning an accessor name into a property name:
        // getOracle9i10g_DriverParameter drops get and lowercases the first letter, giving
        // oracle9i10g_DriverParameter. getDB2i_DriverParameter keeps DB2i as it is, because its
        // first two letters are both capitals. Renaming an accessor without changing its key here
        // and in RegistrationDefaultsBeanRB breaks that match.
        driverLabelsByKey.put("oracle9i10g_DriverParameter", "Oracle 9i/10g/11g");
        driverLabelsByKey.put("oracle8i_DriverParameter", "Oracle 8i");
        driverLabelsByKey.put("DB2i_DriverParameter", "DB2 iSeries");
        driverLabelsByKey.put("DB2_7_DriverParameter", "DB2 7.x");
        driverLabelsByKey.put("DB2_8_DriverParameter", "DB2 8.x/9.x");
        driverLabelsByKey.put("SQL2k_DriverParameter", "SQL Server 2000/5/8");
        driverLabelsByKey.put("SQL7_DriverParameter", "SQL Server 7");
        driverLabelsByKey.put("sybaseASE_DriverParameter", "Sybase ASE");
        driverLabelsByKey.put("sybaseAny_DriverParameter", "Sybase Anywhere");
        driverLabelsByKey.put("sybaseIQ_DriverParameter", "Sybase IQ");
        driverLabelsByKey.put("IFX_DriverParameter", "Informix");
        driverLabelsByKey.put("PG_DriverParameter", "PostgreSQL");
        // getMySQL_DriverParameter yields mySQL_DriverParameter, because My is a capital followed
        // by a lowercase letter, so only the M is lowered.
        driverLabelsByKey.put("mySQL_DriverParameter", "MySQL");
        driverLabelsByKey.put("derby_DriverParameter", "Apache Derby");
        driverLabelsByKey.put("generic_DriverParameter", "Generic JDBC/ODBC");
    }

    /**
     * Constructor
     */
    public RegistrationDefaultsBean() {
        super();
    }

    @Override
    public LinkedHashMap <String, String> categoriesHash() {
        // Returns the shared static map itself, not a copy, so every instance hands out the same
        // object and a change made through it is seen by all.
        return RegistrationDefaultsBean.driverLabelsByKey;
    }

    @Override
    public String[] categories() {
        // Returns the shared static label array itself, in the same order as the map's entries.
        return RegistrationDefaultsBean.driverLabels;
    }

    /* default driver parameter fields */
    private String oracle9i10gDriverParameter;
    /**
     * Like the field above, each of these holds one driver parameter string and stays null until
     * its setter runs; nothing here fills them, checks their text or ties one field to another.
     */
    private String oracle8iDriverParameter;
    private String db2iDriverParameter;
    private String db2v7DriverParameter;
    private String db2v8DriverParameter;
    private String sql2kDriverParameter;
    private String sql7DriverParameter;
    private String sybaseAseDriverParameter;
    private String sybaseAnywhereDriverParameter;
    private String sybaseIqDriverParameter;
    private String informixDriverParameter;
    private String postgresDriverParameter;
    private String mySqlDriverParameter;
    private String derbyDriverParameter;
    private String genericDriverParameter;

    // Bean methods

    public String getOracle9i10g_DriverParameter() {
        return oracle9i10gDriverParameter;
    }
    public void setOracle9i10g_DriverParameter(String str) {
        // Each setter stores the string exactly as given, null or empty text included, with no
        // trimming or validation.
        oracle9i10gDriverParameter = str;
    }
    public String getOracle8i_DriverParameter() {
        return oracle8iDriverParameter;
    }
    public void setOracle8i_DriverParameter(String str) {
        oracle8iDriverParameter = str;
    }
    public String getDB2i_DriverParameter() {
        return db2iDriverParameter;
    }
    public void setDB2i_DriverParameter(String str) {
        db2iDriverParameter = str;
    }
    public String getDB2_7_DriverParameter() {
        return db2v7DriverParameter;
    }
    public void setDB2_7_DriverParameter(String str) {
        db2v7DriverParameter = str;
    }
    public String getDB2_8_DriverParameter() {
        return db2v8DriverParameter;
    }
    public void setDB2_8_DriverParameter(String str) {
        db2v8DriverParameter = str;
    }
    public String getSQL2k_DriverParameter() {
        return sql2kDriverParameter;
    }
    public void setSQL2k_DriverParameter(String str) {
        sql2kDriverParameter = str;
    }
    public String getSQL7_DriverParameter() {
        return sql7DriverParameter;
    }
    public void setSQL7_DriverParameter(String str) {
        sql7DriverParameter = str;
    }
    public String getSybaseASE_DriverParameter() {
        return sybaseAseDriverParameter;
    }
    public void setSybaseASE_DriverParameter(String str) {
        sybaseAseDriverParameter = str;
    }
    public String getSybaseAny_DriverParameter() {
        return sybaseAnywhereDriverParameter;
    }
    public void setSybaseAny_DriverParameter(String str) {
        sybaseAnywhereDriverParameter = str;
    }
    public String getSybaseIQ_DriverParameter() {
        return sybaseIqDriverParameter;
    }
    public void setSybaseIQ_DriverParameter(String str) {
        sybaseIqDriverParameter = str;
    }
    public String getIFX_DriverParameter() {
        return informixDriverParameter;
    }
    public void setIFX_DriverParameter(String str) {
        informixDriverParameter = str;
    }
    public String getPG_DriverParameter() {
        return postgresDriverParameter;
    }
    public void setPG_DriverParameter(String str) {
        postgresDriverParameter = str;
    }
    public String getMySQL_DriverParameter() {
        return mySqlDriverParameter;
    }
    public void setMySQL_DriverParameter(String str) {
        mySqlDriverParameter = str;
    }
    public String getDerby_DriverParameter() {
        return derbyDriverParameter;
    }
    public void setDerby_DriverParameter(String str) {
        derbyDriverParameter = str;
    }
    public String getGeneric_DriverParameter() {
        // The generic entry is the last key in driverLabelsByKey and the last label in
        // driverLabels, Generic JDBC/ODBC.
        return genericDriverParameter;
    }
    public void setGeneric_DriverParameter(String str) {
        genericDriverParameter = str;
    }
}
