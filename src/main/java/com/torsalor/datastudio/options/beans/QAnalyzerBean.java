/*
 * Holds the Query Analyzer options for fifteen database types, five options per type: auto
 * completion, auto commit, maximum results as text, auto completion on all schemas, and
 * parameterized queries. categoryNames fixes the order of the categories, and categoryByKey tells
 * which category each property belongs to; both are handed out through the ABean methods. The
 * property names in that map match the JavaBeans names of the getter and setter pairs below, and
 * each pair reads and writes one private field. The fields are plain values with no validation and
 * no rules linking them.
 */
package com.torsalor.datastudio.options.beans;

import java.util.LinkedHashMap;

import app.ui.Messages;

/**
 * Options bean for the Query Analyzer defaults of each database type: auto completion, auto
 * commit, maximum results (kept as the raw text the user typed), auto completion on all schemas
 * and parameterized scripts. Each database type is one category. OptionDialog loads and saves
 * every property; QAnalyzerBeanRB holds the labels.
 */
public class QAnalyzerBean implements ABean {

    /**
     * Returns the shared static map itself, not a copy, so a change made by a caller is seen by
     * every instance. Its insertion order runs category by category, in the same order as
     * categoryNames, five keys per category.
     */
    @Override
    public LinkedHashMap<String, String> categoriesHash() {
        return QAnalyzerBean.categoryByKey;
    }

    /**
     * Returns the static array itself, so all callers share one array; its order is the order in
     * which the categories appear.
     */
    @Override
    public String[] categories() {
        return QAnalyzerBean.categoryNames;
    }

    /**
     * Each label is looked up once, when the class initializes, with the English text as the
     * fallback. That same String object then serves in categoryNames and as the map value for all
     * five of its properties, so a category and its properties always carry identical text.
     */
    public static final String ORACLE_9I = Messages.get("QAnalyzerBean.categoryOracle9i10g", "Oracle 9i/10g/11g");
    public static final String ORACLE_8I = Messages.get("QAnalyzerBean.categoryOracle8i", "Oracle 8i");
    public static final String DB2_ISERIES = Messages.get("QAnalyzerBean.categoryDB2i", "DB2 iSeries");
    public static final String DB2_7 = Messages.get("QAnalyzerBean.categoryDB2_7", "DB2 7.x");
    public static final String DB2_8 = Messages.get("QAnalyzerBean.categoryDB2_8", "DB2 8.x/9.x");
    public static final String SQL_SERVER_2000 = Messages.get("QAnalyzerBean.categorySQL2k", "SQL Server 2000/5/8");
    public static final String SQL_SERVER_7 = Messages.get("QAnalyzerBean.categorySQL7", "SQL Server 7");
    public static final String SYBASE_ASE = Messages.get("QAnalyzerBean.categorySybaseASE", "Sybase ASE");
    public static final String SYBASE_ANYWHERE = Messages.get("QAnalyzerBean.categorySybaseAny", "Sybase Anywhere");
    public static final String SYBASE_IQ = Messages.get("QAnalyzerBean.categorySybaseIQ", "Sybase IQ");
    public static final String INFORMIX = Messages.get("QAnalyzerBean.categoryIFX", "Informix");
    public static final String POSTGRESQL = Messages.get("QAnalyzerBean.categoryPG", "PostgreSQL");
    public static final String MYSQL = Messages.get("QAnalyzerBean.categoryMySQL", "MySQL");
    public static final String DERBY = Messages.get("QAnalyzerBean.categoryDerby", "Apache Derby");
    public static final String GENERIC = Messages.get("QAnalyzerBean.categoryGeneric", "Generic JDBC/ODBC");

    /**
     * Fifteen entries, one per database type. Java runs static initializers from top to bottom, so
     * this array and the map below see the label constants already set; moving either above the
     * constants would fill it with nulls.
     */
    private static String[] categoryNames = {
        ORACLE_9I,
        ORACLE_8I,
        DB2_ISERIES,
        DB2_7,
        DB2_8,
        SQL_SERVER_2000,
        SQL_SERVER_7,
        SYBASE_ASE,
        SYBASE_ANYWHERE,
        SYBASE_IQ,
        INFORMIX,
        POSTGRESQL,
        MYSQL,
        DERBY,
        GENERIC
    };

    /** Property name to category; the names follow the bean getters, as QAnalyzerBeanRB does. */
    private static LinkedHashMap<String, String> categoryByKey = new LinkedHashMap<String, String>();
    static {
        // Keys follow the JavaBeans naming rule for the getters: getOracle9i10g_AutoCompletion
        // gives oracle9i10g_AutoCompletion, with the first letter lowered because the second
        // letter is lowercase. Every type uses the same five suffixes, making 75 keys in all.
        // Putting a key a second time keeps its first position but takes the later category.
        categoryByKey.put("oracle9i10g_AutoCompletion", ORACLE_9I);
        categoryByKey.put("oracle9i10g_AutoCommit", ORACLE_9I);
        categoryByKey.put("oracle9i10g_MaxResults", ORACLE_9I);
        categoryByKey.put("oracle9i10g_AutoOnAllSchemas", ORACLE_9I);
        categoryByKey.put("oracle9i10g_ParamQuery", ORACLE_9I);
        // The oracle8i keys differ from the oracle9i10g keys only in their prefix, and they point
        // to the separate Oracle 8i constant, so the two groups never mix.
        categoryByKey.put("oracle8i_AutoCompletion", ORACLE_8I);
        categoryByKey.put("oracle8i_AutoCommit", ORACLE_8I);
        categoryByKey.put("oracle8i_MaxResults", ORACLE_8I);
        categoryByKey.put("oracle8i_AutoOnAllSchemas", ORACLE_8I);
        categoryByKey.put("oracle8i_ParamQuery", ORACLE_8I);
        // DB2i keeps its capitals: getDB2i_AutoCompletion starts with two capitals, and the
        // JavaBeans rule leaves such a name unchanged.
        categoryByKey.put("DB2i_AutoCompletion", DB2_ISERIES);
        categoryByKey.put("DB2i_AutoCommit", DB2_ISERIES);
        categoryByKey.put("DB2i_MaxResults", DB2_ISERIES);
        categoryByKey.put("DB2i_AutoOnAllSchemas", DB2_ISERIES);
        categoryByKey.put("DB2i_ParamQuery", DB2_ISERIES);
        // DB2_7 keeps its capitals for the same reason; the underscore before the version number
        // is part of the name, matching getDB2_7_AutoCompletion.
        categoryByKey.put("DB2_7_AutoCompletion", DB2_7);
        categoryByKey.put("DB2_7_AutoCommit", DB2_7);
        categoryByKey.put("DB2_7_MaxResults", DB2_7);
        categoryByKey.put("DB2_7_AutoOnAllSchemas", DB2_7);
        categoryByKey.put("DB2_7_ParamQuery", DB2_7);
        // One DB2_8 group serves both versions named in the label DB2 8.x/9.x; there are no
        // separate keys for 9.x.
        categoryByKey.put("DB2_8_AutoCompletion", DB2_8);
        categoryByKey.put("DB2_8_AutoCommit", DB2_8);
        categoryByKey.put("DB2_8_MaxResults", DB2_8);
        categoryByKey.put("DB2_8_AutoOnAllSchemas", DB2_8);
        categoryByKey.put("DB2_8_ParamQuery", DB2_8);
        // The SQL2k keys go under the SQL Server 2000/5/8 label, so three server versions share
        // one set of five options.
        categoryByKey.put("SQL2k_AutoCompletion", SQL_SERVER_2000);
        categoryByKey.put("SQL2k_AutoCommit", SQL_SERVER_2000);
        categoryByKey.put("SQL2k_MaxResults", SQL_SERVER_2000);
        categoryByKey.put("SQL2k_AutoOnAllSchemas", SQL_SERVER_2000);
        categoryByKey.put("SQL2k_ParamQuery", SQL_SERVER_2000);
        // SQL7 keeps its capitals like SQL2k; its five keys form the SQL Server 7 category.
        categoryByKey.put("SQL7_AutoCompletion", SQL_SERVER_7);
        categoryByKey.put("SQL7_AutoCommit", SQL_SERVER_7);
        categoryByKey.put("SQL7_MaxResults", SQL_SERVER_7);
        categoryByKey.put("SQL7_AutoOnAllSchemas", SQL_SERVER_7);
        categoryByKey.put("SQL7_ParamQuery", SQL_SERVER_7);
        // sybaseASE starts lowercase because getSybaseASE_AutoCompletion has a lowercase second
        // letter; the trailing capitals stay as they are.
        categoryByKey.put("sybaseASE_AutoCompletion", SYBASE_ASE);
        categoryByKey.put("sybaseASE_AutoCommit", SYBASE_ASE);
        categoryByKey.put("sybaseASE_MaxResults", SYBASE_ASE);
        categoryByKey.put("sybaseASE_AutoOnAllSchemas", SYBASE_ASE);
        categoryByKey.put("sybaseASE_ParamQuery", SYBASE_ASE);
        // sybaseAny follows the same rule; Sybase ASE, Anywhere and IQ are three separate
        // categories, each with its own fields.
        categoryByKey.put("sybaseAny_AutoCompletion", SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_AutoCommit", SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_MaxResults", SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_AutoOnAllSchemas", SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_ParamQuery", SYBASE_ANYWHERE);
        // The sybaseIQ keys complete the third Sybase category.
        categoryByKey.put("sybaseIQ_AutoCompletion", SYBASE_IQ);
        categoryByKey.put("sybaseIQ_AutoCommit", SYBASE_IQ);
        categoryByKey.put("sybaseIQ_MaxResults", SYBASE_IQ);
        categoryByKey.put("sybaseIQ_AutoOnAllSchemas", SYBASE_IQ);
        categoryByKey.put("sybaseIQ_ParamQuery", SYBASE_IQ);
        // IFX is all capitals in both the getter and the key, because the JavaBeans rule leaves it
        // unchanged.
        categoryByKey.put("IFX_AutoCompletion", INFORMIX);
        categoryByKey.put("IFX_AutoCommit", INFORMIX);
        categoryByKey.put("IFX_MaxResults", INFORMIX);
        categoryByKey.put("IFX_AutoOnAllSchemas", INFORMIX);
        categoryByKey.put("IFX_ParamQuery", INFORMIX);
        // PG likewise keeps both of its capitals.
        categoryByKey.put("PG_AutoCompletion", POSTGRESQL);
        categoryByKey.put("PG_AutoCommit", POSTGRESQL);
        categoryByKey.put("PG_MaxResults", POSTGRESQL);
        categoryByKey.put("PG_AutoOnAllSchemas", POSTGRESQL);
        categoryByKey.put("PG_ParamQuery", POSTGRESQL);
        // mySQL matches getMySQL_AutoCompletion: only the leading M is lowered, because the second
        // letter y is lowercase.
        categoryByKey.put("mySQL_AutoCompletion", MYSQL);
        categoryByKey.put("mySQL_AutoCommit", MYSQL);
        categoryByKey.put("mySQL_MaxResults", MYSQL);
        categoryByKey.put("mySQL_AutoOnAllSchemas", MYSQL);
        categoryByKey.put("mySQL_ParamQuery", MYSQL);
        // The derby keys map to the Apache Derby label.
        categoryByKey.put("derby_AutoCompletion", DERBY);
        categoryByKey.put("derby_AutoCommit", DERBY);
        categoryByKey.put("derby_MaxResults", DERBY);
        categoryByKey.put("derby_AutoOnAllSchemas", DERBY);
        categoryByKey.put("derby_ParamQuery", DERBY);
        // generic is the last group both in this map and in categoryNames, so the Generic
        // JDBC/ODBC category comes last.
        categoryByKey.put("generic_AutoCompletion", GENERIC);
        categoryByKey.put("generic_AutoCommit", GENERIC);
        categoryByKey.put("generic_MaxResults", GENERIC);
        categoryByKey.put("generic_AutoOnAllSchemas", GENERIC);
        categoryByKey.put("generic_ParamQuery", GENERIC);
    }

    /**
     * Every type starts with the same defaults: auto completion and auto commit on, maximum
     * results empty, and auto completion on all schemas and parameterized queries off. MaxResults
     * is a String, so entered text is stored without parsing; "500" and "abc" are kept alike.
     */
    private boolean fOracle9i10g_AutoCompletion = true;
    private boolean fOracle9i10g_AutoCommit = true;
    private String fOracle9i10g_MaxResults = "";
    private boolean fOracle9i10g_AutoOnAllSchemas = false;
    private boolean fOracle9i10g_ParamQuery = false;
    /**
     * Each type has its own copy of the five fields, so changing an option for Oracle 8i leaves
     * the same option for every other type as it was.
     */
    private boolean fOracle8i_AutoCompletion = true;
    private boolean fOracle8i_AutoCommit = true;
    private String fOracle8i_MaxResults = "";
    private boolean fOracle8i_AutoOnAllSchemas = false;
    private boolean fOracle8i_ParamQuery = false;
    private boolean fDB2i_AutoCompletion = true;
    private boolean fDB2i_AutoCommit = true;
    private String fDB2i_MaxResults = "";
    private boolean fDB2i_AutoOnAllSchemas = false;
    private boolean fDB2i_ParamQuery = false;
    private boolean fDB2_7_AutoCompletion = true;
    private boolean fDB2_7_AutoCommit = true;
    private String fDB2_7_MaxResults = "";
    private boolean fDB2_7_AutoOnAllSchemas = false;
    private boolean fDB2_7_ParamQuery = false;
    private boolean fDB2_8_AutoCompletion = true;
    private boolean fDB2_8_AutoCommit = true;
    private String fDB2_8_MaxResults = "";
    private boolean fDB2_8_AutoOnAllSchemas = false;
    private boolean fDB2_8_ParamQuery = false;
    /**
     * Each field name is f plus the property name with its first letter raised; for example,
     * fSQL2k_AutoCommit backs SQL2k_AutoCommit, and fSybaseASE_AutoCommit backs
     * sybaseASE_AutoCommit.
     */
    private boolean fSQL2k_AutoCompletion = true;
    private boolean fSQL2k_AutoCommit = true;
    private String fSQL2k_MaxResults = "";
    private boolean fSQL2k_AutoOnAllSchemas = false;
    private boolean fSQL2k_ParamQuery = false;
    private boolean fSQL7_AutoCompletion = true;
    private boolean fSQL7_AutoCommit = true;
    private String fSQL7_MaxResults = "";
    private boolean fSQL7_AutoOnAllSchemas = false;
    private boolean fSQL7_ParamQuery = false;
    private boolean fSybaseASE_AutoCompletion = true;
    private boolean fSybaseASE_AutoCommit = true;
    private String fSybaseASE_MaxResults = "";
    private boolean fSybaseASE_AutoOnAllSchemas = false;
    private boolean fSybaseASE_ParamQuery = false;
    private boolean fSybaseAny_AutoCompletion = true;
    private boolean fSybaseAny_AutoCommit = true;
    private String fSybaseAny_MaxResults = "";
    private boolean fSybaseAny_AutoOnAllSchemas = false;
    private boolean fSybaseAny_ParamQuery = false;
    /**
     * Like every MaxResults field, fSybaseIQ_MaxResults starts as an empty string rather than
     * null, and only a call to its setter with null can make it null.
     */
    private boolean fSybaseIQ_AutoCompletion = true;
    private boolean fSybaseIQ_AutoCommit = true;
    private String fSybaseIQ_MaxResults = "";
    private boolean fSybaseIQ_AutoOnAllSchemas = false;
    private boolean fSybaseIQ_ParamQuery = false;
    private boolean fIFX_AutoCompletion = true;
    private boolean fIFX_AutoCommit = true;
    private String fIFX_MaxResults = "";
    private boolean fIFX_AutoOnAllSchemas = false;
    private boolean fIFX_ParamQuery = false;
    private boolean fPG_AutoCompletion = true;
    private boolean fPG_AutoCommit = true;
    private String fPG_MaxResults = "";
    private boolean fPG_AutoOnAllSchemas = false;
    private boolean fPG_ParamQuery = false;
    private boolean fMySQL_AutoCompletion = true;
    private boolean fMySQL_AutoCommit = true;
    private String fMySQL_MaxResults = "";
    private boolean fMySQL_AutoOnAllSchemas = false;
    private boolean fMySQL_ParamQuery = false;
    /**
     * The Derby and Generic groups start from the same defaults as all the others; no field here
     * depends on another.
     */
    private boolean fDerby_AutoCompletion = true;
    private boolean fDerby_AutoCommit = true;
    private String fDerby_MaxResults = "";
    private boolean fDerby_AutoOnAllSchemas = false;
    private boolean fDerby_ParamQuery = false;
    private boolean fGeneric_AutoCompletion = true;
    private boolean fGeneric_AutoCommit = true;
    private String fGeneric_MaxResults = "";
    private boolean fGeneric_AutoOnAllSchemas = false;
    private boolean fGeneric_ParamQuery = false;

    /**
     * Boolean getters use the get prefix rather than is, which the JavaBeans rules also accept for
     * a boolean read method. Each getter and setter pair shares the name after the prefix, and
     * that name is the property name used in categoryByKey.
     */
    public boolean getOracle9i10g_AutoCompletion() { return fOracle9i10g_AutoCompletion; }
    public void setOracle9i10g_AutoCompletion(boolean value) { fOracle9i10g_AutoCompletion = value; }
    public boolean getOracle9i10g_AutoCommit() { return fOracle9i10g_AutoCommit; }
    public void setOracle9i10g_AutoCommit(boolean value) { fOracle9i10g_AutoCommit = value; }
    /**
     * The MaxResults pair passes text through unchanged, with no trimming and no number check, so
     * " 100 " is stored with its spaces.
     */
    public String getOracle9i10g_MaxResults() { return fOracle9i10g_MaxResults; }
    public void setOracle9i10g_MaxResults(String value) { fOracle9i10g_MaxResults = value; }
    public boolean getOracle9i10g_AutoOnAllSchemas() { return fOracle9i10g_AutoOnAllSchemas; }
    public void setOracle9i10g_AutoOnAllSchemas(boolean value) { fOracle9i10g_AutoOnAllSchemas = value; }
    public boolean getOracle9i10g_ParamQuery() { return fOracle9i10g_ParamQuery; }
    public void setOracle9i10g_ParamQuery(boolean value) { fOracle9i10g_ParamQuery = value; }
    /**
     * Setters only store the value; they fire no property change events and keep no record of
     * edits, so callers see changes only by reading the getters.
     */
    public boolean getOracle8i_AutoCompletion() { return fOracle8i_AutoCompletion; }
    public void setOracle8i_AutoCompletion(boolean value) { fOracle8i_AutoCompletion = value; }
    public boolean getOracle8i_AutoCommit() { return fOracle8i_AutoCommit; }
    public void setOracle8i_AutoCommit(boolean value) { fOracle8i_AutoCommit = value; }
    public String getOracle8i_MaxResults() { return fOracle8i_MaxResults; }
    public void setOracle8i_MaxResults(String value) { fOracle8i_MaxResults = value; }
    public boolean getOracle8i_AutoOnAllSchemas() { return fOracle8i_AutoOnAllSchemas; }
    public void setOracle8i_AutoOnAllSchemas(boolean value) { fOracle8i_AutoOnAllSchemas = value; }
    public boolean getOracle8i_ParamQuery() { return fOracle8i_ParamQuery; }
    public void setOracle8i_ParamQuery(boolean value) { fOracle8i_ParamQuery = value; }
    /**
     * Renaming any accessor changes its property name, so the matching key in categoryByKey and
     * the label in QAnalyzerBeanRB must change with it.
     */
    public boolean getDB2i_AutoCompletion() { return fDB2i_AutoCompletion; }
    public void setDB2i_AutoCompletion(boolean value) { fDB2i_AutoCompletion = value; }
    public boolean getDB2i_AutoCommit() { return fDB2i_AutoCommit; }
    public void setDB2i_AutoCommit(boolean value) { fDB2i_AutoCommit = value; }
    public String getDB2i_MaxResults() { return fDB2i_MaxResults; }
    public void setDB2i_MaxResults(String value) { fDB2i_MaxResults = value; }
    public boolean getDB2i_AutoOnAllSchemas() { return fDB2i_AutoOnAllSchemas; }
    public void setDB2i_AutoOnAllSchemas(boolean value) { fDB2i_AutoOnAllSchemas = value; }
    public boolean getDB2i_ParamQuery() { return fDB2i_ParamQuery; }
    public void setDB2i_ParamQuery(boolean value) { fDB2i_ParamQuery = value; }
    public boolean getDB2_7_AutoCompletion() { return fDB2_7_AutoCompletion; }
    public void setDB2_7_AutoCompletion(boolean value) { fDB2_7_AutoCompletion = value; }
    public boolean getDB2_7_AutoCommit() { return fDB2_7_AutoCommit; }
    public void setDB2_7_AutoCommit(boolean value) { fDB2_7_AutoCommit = value; }
    public String getDB2_7_MaxResults() { return fDB2_7_MaxResults; }
    public void setDB2_7_MaxResults(String value) { fDB2_7_MaxResults = value; }
    public boolean getDB2_7_AutoOnAllSchemas() { return fDB2_7_AutoOnAllSchemas; }
    public void setDB2_7_AutoOnAllSchemas(boolean value) { fDB2_7_AutoOnAllSchemas = value; }
    public boolean getDB2_7_ParamQuery() { return fDB2_7_ParamQuery; }
    public void setDB2_7_ParamQuery(boolean value) { fDB2_7_ParamQuery = value; }
    public boolean getDB2_8_AutoCompletion() { return fDB2_8_AutoCompletion; }
    public void setDB2_8_AutoCompletion(boolean value) { fDB2_8_AutoCompletion = value; }
    public boolean getDB2_8_AutoCommit() { return fDB2_8_AutoCommit; }
    public void setDB2_8_AutoCommit(boolean value) { fDB2_8_AutoCommit = value; }
    public String getDB2_8_MaxResults() { return fDB2_8_MaxResults; }
    public void setDB2_8_MaxResults(String value) { fDB2_8_MaxResults = value; }
    public boolean getDB2_8_AutoOnAllSchemas() { return fDB2_8_AutoOnAllSchemas; }
    public void setDB2_8_AutoOnAllSchemas(boolean value) { fDB2_8_AutoOnAllSchemas = value; }
    public boolean getDB2_8_ParamQuery() { return fDB2_8_ParamQuery; }
    public void setDB2_8_ParamQuery(boolean value) { fDB2_8_ParamQuery = value; }
    /**
     * Each getter returns its field as it is, and each setter overwrites the field with no check,
     * so repeating a call with the same value changes nothing.
     */
    public boolean getSQL2k_AutoCompletion() { return fSQL2k_AutoCompletion; }
    public void setSQL2k_AutoCompletion(boolean value) { fSQL2k_AutoCompletion = value; }
    public boolean getSQL2k_AutoCommit() { return fSQL2k_AutoCommit; }
    public void setSQL2k_AutoCommit(boolean value) { fSQL2k_AutoCommit = value; }
    public String getSQL2k_MaxResults() { return fSQL2k_MaxResults; }
    public void setSQL2k_MaxResults(String value) { fSQL2k_MaxResults = value; }
    public boolean getSQL2k_AutoOnAllSchemas() { return fSQL2k_AutoOnAllSchemas; }
    public void setSQL2k_AutoOnAllSchemas(boolean value) { fSQL2k_AutoOnAllSchemas = value; }
    public boolean getSQL2k_ParamQuery() { return fSQL2k_ParamQuery; }
    public void setSQL2k_ParamQuery(boolean value) { fSQL2k_ParamQuery = value; }
    public boolean getSQL7_AutoCompletion() { return fSQL7_AutoCompletion; }
    public void setSQL7_AutoCompletion(boolean value) { fSQL7_AutoCompletion = value; }
    public boolean getSQL7_AutoCommit() { return fSQL7_AutoCommit; }
    public void setSQL7_AutoCommit(boolean value) { fSQL7_AutoCommit = value; }
    public String getSQL7_MaxResults() { return fSQL7_MaxResults; }
    public void setSQL7_MaxResults(String value) { fSQL7_MaxResults = value; }
    public boolean getSQL7_AutoOnAllSchemas() { return fSQL7_AutoOnAllSchemas; }
    public void setSQL7_AutoOnAllSchemas(boolean value) { fSQL7_AutoOnAllSchemas = value; }
    public boolean getSQL7_ParamQuery() { return fSQL7_ParamQuery; }
    public void setSQL7_ParamQuery(boolean value) { fSQL7_ParamQuery = value; }
    public boolean getSybaseASE_AutoCompletion() { return fSybaseASE_AutoCompletion; }
    public void setSybaseASE_AutoCompletion(boolean value) { fSybaseASE_AutoCompletion = value; }
    public boolean getSybaseASE_AutoCommit() { return fSybaseASE_AutoCommit; }
    public void setSybaseASE_AutoCommit(boolean value) { fSybaseASE_AutoCommit = value; }
    public String getSybaseASE_MaxResults() { return fSybaseASE_MaxResults; }
    public void setSybaseASE_MaxResults(String value) { fSybaseASE_MaxResults = value; }
    public boolean getSybaseASE_AutoOnAllSchemas() { return fSybaseASE_AutoOnAllSchemas; }
    public void setSybaseASE_AutoOnAllSchemas(boolean value) { fSybaseASE_AutoOnAllSchemas = value; }
    public boolean getSybaseASE_ParamQuery() { return fSybaseASE_ParamQuery; }
    public void setSybaseASE_ParamQuery(boolean value) { fSybaseASE_ParamQuery = value; }
    /**
     * The Sybase Anywhere pairs are independent of the ASE and IQ pairs, even though all three
     * share the Sybase prefix.
     */
    public boolean getSybaseAny_AutoCompletion() { return fSybaseAny_AutoCompletion; }
    public void setSybaseAny_AutoCompletion(boolean value) { fSybaseAny_AutoCompletion = value; }
    public boolean getSybaseAny_AutoCommit() { return fSybaseAny_AutoCommit; }
    public void setSybaseAny_AutoCommit(boolean value) { fSybaseAny_AutoCommit = value; }
    public String getSybaseAny_MaxResults() { return fSybaseAny_MaxResults; }
    public void setSybaseAny_MaxResults(String value) { fSybaseAny_MaxResults = value; }
    public boolean getSybaseAny_AutoOnAllSchemas() { return fSybaseAny_AutoOnAllSchemas; }
    public void setSybaseAny_AutoOnAllSchemas(boolean value) { fSybaseAny_AutoOnAllSchemas = value; }
    public boolean getSybaseAny_ParamQuery() { return fSybaseAny_ParamQuery; }
    public void setSybaseAny_ParamQuery(boolean value) { fSybaseAny_ParamQuery = value; }
    public boolean getSybaseIQ_AutoCompletion() { return fSybaseIQ_AutoCompletion; }
    public void setSybaseIQ_AutoCompletion(boolean value) { fSybaseIQ_AutoCompletion = value; }
    public boolean getSybaseIQ_AutoCommit() { return fSybaseIQ_AutoCommit; }
    public void setSybaseIQ_AutoCommit(boolean value) { fSybaseIQ_AutoCommit = value; }
    public String getSybaseIQ_MaxResults() { return fSybaseIQ_MaxResults; }
    public void setSybaseIQ_MaxResults(String value) { fSybaseIQ_MaxResults = value; }
    public boolean getSybaseIQ_AutoOnAllSchemas() { return fSybaseIQ_AutoOnAllSchemas; }
    public void setSybaseIQ_AutoOnAllSchemas(boolean value) { fSybaseIQ_AutoOnAllSchemas = value; }
    public boolean getSybaseIQ_ParamQuery() { return fSybaseIQ_ParamQuery; }
    public void setSybaseIQ_ParamQuery(boolean value) { fSybaseIQ_ParamQuery = value; }
    /**
     * The IFX accessors keep the all-capital prefix, matching the IFX_ keys.
     */
    public boolean getIFX_AutoCompletion() { return fIFX_AutoCompletion; }
    public void setIFX_AutoCompletion(boolean value) { fIFX_AutoCompletion = value; }
    public boolean getIFX_AutoCommit() { return fIFX_AutoCommit; }
    public void setIFX_AutoCommit(boolean value) { fIFX_AutoCommit = value; }
    public String getIFX_MaxResults() { return fIFX_MaxResults; }
    public void setIFX_MaxResults(String value) { fIFX_MaxResults = value; }
    public boolean getIFX_AutoOnAllSchemas() { return fIFX_AutoOnAllSchemas; }
    public void setIFX_AutoOnAllSchemas(boolean value) { fIFX_AutoOnAllSchemas = value; }
    public boolean getIFX_ParamQuery() { return fIFX_ParamQuery; }
    public void setIFX_ParamQuery(boolean value) { fIFX_ParamQuery = value; }
    public boolean getPG_AutoCompletion() { return fPG_AutoCompletion; }
    public void setPG_AutoCompletion(boolean value) { fPG_AutoCompletion = value; }
    public boolean getPG_AutoCommit() { return fPG_AutoCommit; }
    public void setPG_AutoCommit(boolean value) { fPG_AutoCommit = value; }
    public String getPG_MaxResults() { return fPG_MaxResults; }
    public void setPG_MaxResults(String value) { fPG_MaxResults = value; }
    public boolean getPG_AutoOnAllSchemas() { return fPG_AutoOnAllSchemas; }
    public void setPG_AutoOnAllSchemas(boolean value) { fPG_AutoOnAllSchemas = value; }
    public boolean getPG_ParamQuery() { return fPG_ParamQuery; }
    public void setPG_ParamQuery(boolean value) { fPG_ParamQuery = value; }
    /**
     * getMySQL_ and setMySQL_ yield property names that start with mySQL, the spelling used in the
     * map.
     */
    public boolean getMySQL_AutoCompletion() { return fMySQL_AutoCompletion; }
    public void setMySQL_AutoCompletion(boolean value) { fMySQL_AutoCompletion = value; }
    public boolean getMySQL_AutoCommit() { return fMySQL_AutoCommit; }
    public void setMySQL_AutoCommit(boolean value) { fMySQL_AutoCommit = value; }
    public String getMySQL_MaxResults() { return fMySQL_MaxResults; }
    public void setMySQL_MaxResults(String value) { fMySQL_MaxResults = value; }
    public boolean getMySQL_AutoOnAllSchemas() { return fMySQL_AutoOnAllSchemas; }
    public void setMySQL_AutoOnAllSchemas(boolean value) { fMySQL_AutoOnAllSchemas = value; }
    public boolean getMySQL_ParamQuery() { return fMySQL_ParamQuery; }
    public void setMySQL_ParamQuery(boolean value) { fMySQL_ParamQuery = value; }
    public boolean getDerby_AutoCompletion() { return fDerby_AutoCompletion; }
    public void setDerby_AutoCompletion(boolean value) { fDerby_AutoCompletion = value; }
    public boolean getDerby_AutoCommit() { return fDerby_AutoCommit; }
    public void setDerby_AutoCommit(boolean value) { fDerby_AutoCommit = value; }
    public String getDerby_MaxResults() { return fDerby_MaxResults; }
    public void setDerby_MaxResults(String value) { fDerby_MaxResults = value; }
    public boolean getDerby_AutoOnAllSchemas() { return fDerby_AutoOnAllSchemas; }
    public void setDerby_AutoOnAllSchemas(boolean value) { fDerby_AutoOnAllSchemas = value; }
    public boolean getDerby_ParamQuery() { return fDerby_ParamQuery; }
    public void setDerby_ParamQuery(boolean value) { fDerby_ParamQuery = value; }
    /**
     * The Generic accessors close the list. A new database type needs five fields, ten accessors,
     * a label constant, a categoryNames entry and five map keys, all spelled to match.
     */
    public boolean getGeneric_AutoCompletion() { return fGeneric_AutoCompletion; }
    public void setGeneric_AutoCompletion(boolean value) { fGeneric_AutoCompletion = value; }
    public boolean getGeneric_AutoCommit() { return fGeneric_AutoCommit; }
    public void setGeneric_AutoCommit(boolean value) { fGeneric_AutoCommit = value; }
    /**
     * Returns whatever text was last set, so a caller that needs a number must parse it and handle
     * blank or non-numeric text itself.
     */
    public String getGeneric_MaxResults() { return fGeneric_MaxResults; }
    public void setGeneric_MaxResults(String value) { fGeneric_MaxResults = value; }
    public boolean getGeneric_AutoOnAllSchemas() { return fGeneric_AutoOnAllSchemas; }
    public void setGeneric_AutoOnAllSchemas(boolean value) { fGeneric_AutoOnAllSchemas = value; }
    /**
     * Reads false until the setter stores true, as does ParamQuery for every other type.
     */
    public boolean getGeneric_ParamQuery() { return fGeneric_ParamQuery; }
    public void setGeneric_ParamQuery(boolean value) { fGeneric_ParamQuery = value; }
}
