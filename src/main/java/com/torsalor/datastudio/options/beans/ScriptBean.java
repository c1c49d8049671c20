/*
 * Holds the scripting option values for fifteen database categories as plain JavaBean properties,
 * ten per category, and records which category each property belongs to. categoryNames lists the
 * categories in order, and categoryByKey maps each property name to its category. Both are static,
 * built once when the class loads and shared by every instance. The two ABean methods hand out
 * those static structures, while the per-instance fields hold the values and are reached only
 * through their get/set pairs. Nothing is checked or derived: each setter stores its argument as
 * given, and each getter returns it unchanged.
 */
package com.torsalor.datastudio.options.beans;

import com.torsalor.datastudio.options.property.QuoteIdentifierProperty;

import java.util.LinkedHashMap;

/**
 * Options bean for the scripting defaults of each database type: server side comments, quoting
 * and qualifying of identifiers, completion quoting and statement separators. Each database type
 * is one category, named as in QAnalyzerBean. OptionDialog loads and saves every property;
 * ScriptBeanRB holds the labels.
 */
public class ScriptBean implements ABean {

    /**
     * This is part of the ABean contract and tells callers which category each property belongs
     * to. It returns the static map itself, not a copy. Every ScriptBean instance therefore yields
     * the same object, and a put or remove made by any caller is seen through all instances.
     */
    @Override
    public LinkedHashMap<String, String> categoriesHash() {
        // Iterating the result visits keys in insertion order. The ten Oracle 9i keys come first,
        // then ten keys per category in the same order as categoryNames, ending with the ten
        // generic keys: 150 entries in all.
        return ScriptBean.categoryByKey;
    }

    /**
     * Returns the fifteen category names in the order they are declared below. That order is the
     * same order in which categoryByKey was filled, so listing categories from this array and
     * walking the map by insertion order give the same grouping.
     */
    @Override
    public String[] categories() {
        // The array is returned directly, not cloned. Writing into an element through the returned
        // reference changes the list that every instance reports from then on.
        return ScriptBean.categoryNames;
    }

    /**
     * Each entry is a constant from QAnalyzerBean, so the category names themselves live there.
     * Every value used in categoryByKey must equal one of these entries, or a property would point
     * at a category this array never lists. Index 0 is Oracle 9i and index 14 is generic.
     */
    private static String[] categoryNames = {
        QAnalyzerBean.ORACLE_9I,
        QAnalyzerBean.ORACLE_8I,
        QAnalyzerBean.DB2_ISERIES,
        QAnalyzerBean.DB2_7,
        QAnalyzerBean.DB2_8,
        QAnalyzerBean.SQL_SERVER_2000,
        QAnalyzerBean.SQL_SERVER_7,
        QAnalyzerBean.SYBASE_ASE,
        QAnalyzerBean.SYBASE_ANYWHERE,
        QAnalyzerBean.SYBASE_IQ,
        QAnalyzerBean.INFORMIX,
        QAnalyzerBean.POSTGRESQL,
        QAnalyzerBean.MYSQL,
        QAnalyzerBean.DERBY,
        QAnalyzerBean.GENERIC
    };

    /** Property name to category; the names follow the bean getters, as ScriptBeanRB does. */
    private static LinkedHashMap<String, String> categoryByKey = new LinkedHashMap<String, String>();
    static {
        // The static block runs once during class initialisation, which finishes before any
        // instance exists, so categoriesHash always sees all 150 entries. Each key is a bean
        // property name: getOracle9i10g_SSC_Block loses its get prefix to give
        // Oracle9i10g_SSC_Block. The JavaBeans rule then lowers the first letter, because the
        // second letter is not also a capital, giving oracle9i10g_SSC_Block.
        categoryByKey.put("oracle9i10g_SSC_Block", QAnalyzerBean.ORACLE_9I);
        categoryByKey.put("oracle9i10g_SSC_Slash", QAnalyzerBean.ORACLE_9I);
        categoryByKey.put("oracle9i10g_SSC_Dash", QAnalyzerBean.ORACLE_9I);
        // The map stores only the category, not the property type, so one String value serves
        // boolean, QuoteIdentifierProperty and String properties alike. This key belongs to a
        // QuoteIdentifierProperty getter, while the three keys before it belong to boolean
        // getters.
        categoryByKey.put("oracle9i10g_QuoteIdentifier", QAnalyzerBean.ORACLE_9I);
        categoryByKey.put("oracle9i10g_QualifyObject", QAnalyzerBean.ORACLE_9I);
        categoryByKey.put("oracle9i10g_VSQuoteIdentifier", QAnalyzerBean.ORACLE_9I);
        categoryByKey.put("oracle9i10g_TableCompletionQuoteIdentifier", QAnalyzerBean.ORACLE_9I);
        categoryByKey.put("oracle9i10g_ColumnCompletionQuoteIdentifier", QAnalyzerBean.ORACLE_9I);
        // statementSeparator keeps its lowercase s after the underscore, because the JavaBeans
        // rule only ever changes the first character of the whole name. The key must keep that
        // exact case, since LinkedHashMap matches keys with String.equals and a different case is
        // a different key.
        categoryByKey.put("oracle9i10g_statementSeparator", QAnalyzerBean.ORACLE_9I);
        categoryByKey.put("oracle9i10g_semiColonSep", QAnalyzerBean.ORACLE_9I);
        // The Oracle 8i block repeats the ten suffixes with the prefix oracle8i, derived from
        // getOracle8i_ names in the same way. A key typed with a capital O would not equal the
        // derived name and would sit in the map as an extra, unmatched entry.
        categoryByKey.put("oracle8i_SSC_Block", QAnalyzerBean.ORACLE_8I);
        categoryByKey.put("oracle8i_SSC_Slash", QAnalyzerBean.ORACLE_8I);
        categoryByKey.put("oracle8i_SSC_Dash", QAnalyzerBean.ORACLE_8I);
        categoryByKey.put("oracle8i_QuoteIdentifier", QAnalyzerBean.ORACLE_8I);
        categoryByKey.put("oracle8i_QualifyObject", QAnalyzerBean.ORACLE_8I);
        categoryByKey.put("oracle8i_VSQuoteIdentifier", QAnalyzerBean.ORACLE_8I);
        categoryByKey.put("oracle8i_TableCompletionQuoteIdentifier", QAnalyzerBean.ORACLE_8I);
        categoryByKey.put("oracle8i_ColumnCompletionQuoteIdentifier", QAnalyzerBean.ORACLE_8I);
        categoryByKey.put("oracle8i_statementSeparator", QAnalyzerBean.ORACLE_8I);
        categoryByKey.put("oracle8i_semiColonSep", QAnalyzerBean.ORACLE_8I);
        // These keys keep their capital D. getDB2i_SSC_Block gives DB2i_SSC_Block, and the
        // JavaBeans rule leaves a name unchanged when its first two letters are both capitals.
        // Lowering it to dB2i would break the match with the getter.
        categoryByKey.put("DB2i_SSC_Block", QAnalyzerBean.DB2_ISERIES);
        categoryByKey.put("DB2i_SSC_Slash", QAnalyzerBean.DB2_ISERIES);
        categoryByKey.put("DB2i_SSC_Dash", QAnalyzerBean.DB2_ISERIES);
        categoryByKey.put("DB2i_QuoteIdentifier", QAnalyzerBean.DB2_ISERIES);
        categoryByKey.put("DB2i_QualifyObject", QAnalyzerBean.DB2_ISERIES);
        categoryByKey.put("DB2i_VSQuoteIdentifier", QAnalyzerBean.DB2_ISERIES);
        categoryByKey.put("DB2i_TableCompletionQuoteIdentifier", QAnalyzerBean.DB2_ISERIES);
        categoryByKey.put("DB2i_ColumnCompletionQuoteIdentifier", QAnalyzerBean.DB2_ISERIES);
        categoryByKey.put("DB2i_statementSeparator", QAnalyzerBean.DB2_ISERIES);
        categoryByKey.put("DB2i_semiColonSep", QAnalyzerBean.DB2_ISERIES);
        // DB2_7 has an underscore inside the prefix as well as before the suffix. The key is still
        // the getter name minus get, DB2_7_SSC_Block, left unchanged for the same two-capitals
        // reason as DB2i.
        categoryByKey.put("DB2_7_SSC_Block", QAnalyzerBean.DB2_7);
        categoryByKey.put("DB2_7_SSC_Slash", QAnalyzerBean.DB2_7);
        categoryByKey.put("DB2_7_SSC_Dash", QAnalyzerBean.DB2_7);
        categoryByKey.put("DB2_7_QuoteIdentifier", QAnalyzerBean.DB2_7);
        categoryByKey.put("DB2_7_QualifyObject", QAnalyzerBean.DB2_7);
        categoryByKey.put("DB2_7_VSQuoteIdentifier", QAnalyzerBean.DB2_7);
        categoryByKey.put("DB2_7_TableCompletionQuoteIdentifier", QAnalyzerBean.DB2_7);
        categoryByKey.put("DB2_7_ColumnCompletionQuoteIdentifier", QAnalyzerBean.DB2_7);
        categoryByKey.put("DB2_7_statementSeparator", QAnalyzerBean.DB2_7);
        categoryByKey.put("DB2_7_semiColonSep", QAnalyzerBean.DB2_7);
        // The only difference from the DB2_7 block is the digit. If a DB2_7 key were repeated here
        // with the DB2_8 category, put would silently replace its category rather than fail, and
        // the key would keep its earlier position.
        categoryByKey.put("DB2_8_SSC_Block", QAnalyzerBean.DB2_8);
        categoryByKey.put("DB2_8_SSC_Slash", QAnalyzerBean.DB2_8);
        categoryByKey.put("DB2_8_SSC_Dash", QAnalyzerBean.DB2_8);
        categoryByKey.put("DB2_8_QuoteIdentifier", QAnalyzerBean.DB2_8);
        categoryByKey.put("DB2_8_QualifyObject", QAnalyzerBean.DB2_8);
        categoryByKey.put("DB2_8_VSQuoteIdentifier", QAnalyzerBean.DB2_8);
        categoryByKey.put("DB2_8_TableCompletionQuoteIdentifier", QAnalyzerBean.DB2_8);
        categoryByKey.put("DB2_8_ColumnCompletionQuoteIdentifier", QAnalyzerBean.DB2_8);
        categoryByKey.put("DB2_8_statementSeparator", QAnalyzerBean.DB2_8);
        categoryByKey.put("DB2_8_semiColonSep", QAnalyzerBean.DB2_8);
        // getSQL2k_SSC_Block gives SQL2k_SSC_Block, unchanged because S and Q are both capitals.
        // These ten keys group under SQL_SERVER_2000.
        categoryByKey.put("SQL2k_SSC_Block", QAnalyzerBean.SQL_SERVER_2000);
        categoryByKey.put("SQL2k_SSC_Slash", QAnalyzerBean.SQL_SERVER_2000);
        categoryByKey.put("SQL2k_SSC_Dash", QAnalyzerBean.SQL_SERVER_2000);
        categoryByKey.put("SQL2k_QuoteIdentifier", QAnalyzerBean.SQL_SERVER_2000);
        categoryByKey.put("SQL2k_QualifyObject", QAnalyzerBean.SQL_SERVER_2000);
        categoryByKey.put("SQL2k_VSQuoteIdentifier", QAnalyzerBean.SQL_SERVER_2000);
        categoryByKey.put("SQL2k_TableCompletionQuoteIdentifier", QAnalyzerBean.SQL_SERVER_2000);
        categoryByKey.put("SQL2k_ColumnCompletionQuoteIdentifier", QAnalyzerBean.SQL_SERVER_2000);
        categoryByKey.put("SQL2k_statementSeparator", QAnalyzerBean.SQL_SERVER_2000);
        categoryByKey.put("SQL2k_semiColonSep", QAnalyzerBean.SQL_SERVER_2000);
        // The ten keys for SQL_SERVER_7 use the prefix SQL7. A key repeated from another block
        // would overwrite that block's category, and the map would end with fewer than 150
        // entries; size() is a quick check after any edit here.
        categoryByKey.put("SQL7_SSC_Block", QAnalyzerBean.SQL_SERVER_7);
        categoryByKey.put("SQL7_SSC_Slash", QAnalyzerBean.SQL_SERVER_7);
        categoryByKey.put("SQL7_SSC_Dash", QAnalyzerBean.SQL_SERVER_7);
        categoryByKey.put("SQL7_QuoteIdentifier", QAnalyzerBean.SQL_SERVER_7);
        categoryByKey.put("SQL7_QualifyObject", QAnalyzerBean.SQL_SERVER_7);
        categoryByKey.put("SQL7_VSQuoteIdentifier", QAnalyzerBean.SQL_SERVER_7);
        categoryByKey.put("SQL7_TableCompletionQuoteIdentifier", QAnalyzerBean.SQL_SERVER_7);
        categoryByKey.put("SQL7_ColumnCompletionQuoteIdentifier", QAnalyzerBean.SQL_SERVER_7);
        categoryByKey.put("SQL7_statementSeparator", QAnalyzerBean.SQL_SERVER_7);
        categoryByKey.put("SQL7_semiColonSep", QAnalyzerBean.SQL_SERVER_7);
        // getSybaseASE_SSC_Block becomes sybaseASE_SSC_Block. S is followed by a lowercase y, so
        // only the S is lowered and ASE keeps its capitals.
        categoryByKey.put("sybaseASE_SSC_Block", QAnalyzerBean.SYBASE_ASE);
        categoryByKey.put("sybaseASE_SSC_Slash", QAnalyzerBean.SYBASE_ASE);
        categoryByKey.put("sybaseASE_SSC_Dash", QAnalyzerBean.SYBASE_ASE);
        categoryByKey.put("sybaseASE_QuoteIdentifier", QAnalyzerBean.SYBASE_ASE);
        categoryByKey.put("sybaseASE_QualifyObject", QAnalyzerBean.SYBASE_ASE);
        categoryByKey.put("sybaseASE_VSQuoteIdentifier", QAnalyzerBean.SYBASE_ASE);
        categoryByKey.put("sybaseASE_TableCompletionQuoteIdentifier", QAnalyzerBean.SYBASE_ASE);
        categoryByKey.put("sybaseASE_ColumnCompletionQuoteIdentifier", QAnalyzerBean.SYBASE_ASE);
        categoryByKey.put("sybaseASE_statementSeparator", QAnalyzerBean.SYBASE_ASE);
        categoryByKey.put("sybaseASE_semiColonSep", QAnalyzerBean.SYBASE_ASE);
        // The key prefix sybaseAny and the constant SYBASE_ANYWHERE differ in wording, so the link
        // between them exists only in these ten put calls and the matching getSybaseAny_
        // accessors.
        categoryByKey.put("sybaseAny_SSC_Block", QAnalyzerBean.SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_SSC_Slash", QAnalyzerBean.SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_SSC_Dash", QAnalyzerBean.SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_QuoteIdentifier", QAnalyzerBean.SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_QualifyObject", QAnalyzerBean.SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_VSQuoteIdentifier", QAnalyzerBean.SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_TableCompletionQuoteIdentifier", QAnalyzerBean.SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_ColumnCompletionQuoteIdentifier", QAnalyzerBean.SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_statementSeparator", QAnalyzerBean.SYBASE_ANYWHERE);
        categoryByKey.put("sybaseAny_semiColonSep", QAnalyzerBean.SYBASE_ANYWHERE);
        // The sybaseIQ keys follow the same rule. IQ stays upper case because only the first
        // character of the name is ever lowered.
        categoryByKey.put("sybaseIQ_SSC_Block", QAnalyzerBean.SYBASE_IQ);
        categoryByKey.put("sybaseIQ_SSC_Slash", QAnalyzerBean.SYBASE_IQ);
        categoryByKey.put("sybaseIQ_SSC_Dash", QAnalyzerBean.SYBASE_IQ);
        categoryByKey.put("sybaseIQ_QuoteIdentifier", QAnalyzerBean.SYBASE_IQ);
        categoryByKey.put("sybaseIQ_QualifyObject", QAnalyzerBean.SYBASE_IQ);
        categoryByKey.put("sybaseIQ_VSQuoteIdentifier", QAnalyzerBean.SYBASE_IQ);
        categoryByKey.put("sybaseIQ_TableCompletionQuoteIdentifier", QAnalyzerBean.SYBASE_IQ);
        categoryByKey.put("sybaseIQ_ColumnCompletionQuoteIdentifier", QAnalyzerBean.SYBASE_IQ);
        categoryByKey.put("sybaseIQ_statementSeparator", QAnalyzerBean.SYBASE_IQ);
        categoryByKey.put("sybaseIQ_semiColonSep", QAnalyzerBean.SYBASE_IQ);
        categoryByKey.put("IFX_SSC_Block", QAnalyzerBean.INFORMIX);
        categoryByKey.put("IFX_SSC_Slash", QAnalyzerBean.INFORMIX);
        categoryByKey.put("IFX_SSC_Dash", QAnalyzerBean.INFORMIX);
        categoryByKey.put("IFX_QuoteIdentifier", QAnalyzerBean.INFORMIX);
        categoryByKey.put("IFX_QualifyObject", QAnalyzerBean.INFORMIX);
        categoryByKey.put("IFX_VSQuoteIdentifier", QAnalyzerBean.INFORMIX);
        categoryByKey.put("IFX_TableCompletionQuoteIdentifier", QAnalyzerBean.INFORMIX);
        categoryByKey.put("IFX_ColumnCompletionQuoteIdentifier", QAnalyzerBean.INFORMIX);
        categoryByKey.put("IFX_statementSeparator", QAnalyzerBean.INFORMIX);
        categoryByKey.put("IFX_semiColonSep", QAnalyzerBean.INFORMIX);
        // The PG keys likewise keep both capitals, coming from getPG_ accessors, and they group
        // under POSTGRESQL.
        categoryByKey.put("PG_SSC_Block", QAnalyzerBean.POSTGRESQL);
        categoryByKey.put("PG_SSC_Slash", QAnalyzerBean.POSTGRESQL);
        categoryByKey.put("PG_SSC_Dash", QAnalyzerBean.POSTGRESQL);
        categoryByKey.put("PG_QuoteIdentifier", QAnalyzerBean.POSTGRESQL);
        categoryByKey.put("PG_QualifyObject", QAnalyzerBean.POSTGRESQL);
        categoryByKey.put("PG_VSQuoteIdentifier", QAnalyzerBean.POSTGRESQL);
        categoryByKey.put("PG_TableCompletionQuoteIdentifier", QAnalyzerBean.POSTGRESQL);
        categoryByKey.put("PG_ColumnCompletionQuoteIdentifier", QAnalyzerBean.POSTGRESQL);
        categoryByKey.put("PG_statementSeparator", QAnalyzerBean.POSTGRESQL);
        categoryByKey.put("PG_semiColonSep", QAnalyzerBean.POSTGRESQL);
        // getMySQL_SSC_Block becomes mySQL_SSC_Block: M is followed by a lowercase y, so M is
        // lowered and SQL stays as written.
        categoryByKey.put("mySQL_SSC_Block", QAnalyzerBean.MYSQL);
        categoryByKey.put("mySQL_SSC_Slash", QAnalyzerBean.MYSQL);
        categoryByKey.put("mySQL_SSC_Dash", QAnalyzerBean.MYSQL);
        categoryByKey.put("mySQL_QuoteIdentifier", QAnalyzerBean.MYSQL);
        categoryByKey.put("mySQL_QualifyObject", QAnalyzerBean.MYSQL);
        categoryByKey.put("mySQL_VSQuoteIdentifier", QAnalyzerBean.MYSQL);
        categoryByKey.put("mySQL_TableCompletionQuoteIdentifier", QAnalyzerBean.MYSQL);
        categoryByKey.put("mySQL_ColumnCompletionQuoteIdentifier", QAnalyzerBean.MYSQL);
        categoryByKey.put("mySQL_statementSeparator", QAnalyzerBean.MYSQL);
        categoryByKey.put("mySQL_semiColonSep", QAnalyzerBean.MYSQL);
        // derby keys come from getDerby_ accessors by lowering the single leading capital D.
        categoryByKey.put("derby_SSC_Block", QAnalyzerBean.DERBY);
        categoryByKey.put("derby_SSC_Slash", QAnalyzerBean.DERBY);
        categoryByKey.put("derby_SSC_Dash", QAnalyzerBean.DERBY);
        categoryByKey.put("derby_QuoteIdentifier", QAnalyzerBean.DERBY);
        categoryByKey.put("derby_QualifyObject", QAnalyzerBean.DERBY);
        categoryByKey.put("derby_VSQuoteIdentifier", QAnalyzerBean.DERBY);
        categoryByKey.put("derby_TableCompletionQuoteIdentifier", QAnalyzerBean.DERBY);
        categoryByKey.put("derby_ColumnCompletionQuoteIdentifier", QAnalyzerBean.DERBY);
        categoryByKey.put("derby_statementSeparator", QAnalyzerBean.DERBY);
        categoryByKey.put("derby_semiColonSep", QAnalyzerBean.DERBY);
        // The generic keys come from getGeneric_ accessors by the same lowering and close the map,
        // matching the last place of GENERIC in categoryNames.
        categoryByKey.put("generic_SSC_Block", QAnalyzerBean.GENERIC);
        categoryByKey.put("generic_SSC_Slash", QAnalyzerBean.GENERIC);
        categoryByKey.put("generic_SSC_Dash", QAnalyzerBean.GENERIC);
        categoryByKey.put("generic_QuoteIdentifier", QAnalyzerBean.GENERIC);
        categoryByKey.put("generic_QualifyObject", QAnalyzerBean.GENERIC);
        categoryByKey.put("generic_VSQuoteIdentifier", QAnalyzerBean.GENERIC);
        categoryByKey.put("generic_TableCompletionQuoteIdentifier", QAnalyzerBean.GENERIC);
        categoryByKey.put("generic_ColumnCompletionQuoteIdentifier", QAnalyzerBean.GENERIC);
        categoryByKey.put("generic_statementSeparator", QAnalyzerBean.GENERIC);
        // This is the last of 150 puts: 15 categories times ten suffixes. Adding a per-category
        // option needs a key in every block, plus a field and a get/set pair per category, so that
        // the map and the accessors keep naming the same properties.
        categoryByKey.put("generic_semiColonSep", QAnalyzerBean.GENERIC);
    }

    /**
     * Instance state begins here, with ten fields per category in the same suffix order as the
     * keys. Boolean fields start false, and QuoteIdentifierProperty and String fields start null,
     * so a fresh bean reports false and null until its setters are called.
     */
    private boolean fOracle9i10g_SSC_Block;
    private boolean fOracle9i10g_SSC_Slash;
    private boolean fOracle9i10g_SSC_Dash;
    /**
     * This is the first of three QuoteIdentifierProperty fields per category; the table completion
     * and column completion ones follow. Until set, each holds null, and its getter returns null.
     */
    private QuoteIdentifierProperty fOracle9i10g_QuoteIdentifier;
    private boolean fOracle9i10g_QualifyObject;
    private boolean fOracle9i10g_VSQuoteIdentifier;
    /**
     * The table and column completion quoting fields are separate from the plain QuoteIdentifier
     * field and from each other, so each can hold a different QuoteIdentifierProperty or null.
     */
    private QuoteIdentifierProperty fOracle9i10g_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fOracle9i10g_ColumnCompletionQuoteIdentifier;
    /**
     * The separator is a free String. No null, empty or length check is made anywhere in this
     * class, so whatever the setter receives is kept.
     */
    private String fOracle9i10g_statementSeparator;
    /**
     * This is the last field of the Oracle 9i group. Each later group repeats the same layout:
     * three booleans, one QuoteIdentifierProperty, two booleans, two QuoteIdentifierProperty, one
     * String and one boolean.
     */
    private boolean fOracle9i10g_semiColonSep;
    /**
     * The Oracle 8i fields are read and written only through the getOracle8i_ and setOracle8i_
     * accessors, so they never share values with the Oracle 9i group.
     */
    private boolean fOracle8i_SSC_Block;
    private boolean fOracle8i_SSC_Slash;
    private boolean fOracle8i_SSC_Dash;
    private QuoteIdentifierProperty fOracle8i_QuoteIdentifier;
    private boolean fOracle8i_QualifyObject;
    private boolean fOracle8i_VSQuoteIdentifier;
    private QuoteIdentifierProperty fOracle8i_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fOracle8i_ColumnCompletionQuoteIdentifier;
    private String fOracle8i_statementSeparator;
    private boolean fOracle8i_semiColonSep;
    /**
     * Field names are private and play no part in the property name, which comes from the getter.
     * Renaming fDB2i_SSC_Block alone leaves the derived key DB2i_SSC_Block as it is; renaming the
     * getter would change it.
     */
    private boolean fDB2i_SSC_Block;
    private boolean fDB2i_SSC_Slash;
    private boolean fDB2i_SSC_Dash;
    private QuoteIdentifierProperty fDB2i_QuoteIdentifier;
    private boolean fDB2i_QualifyObject;
    private boolean fDB2i_VSQuoteIdentifier;
    private QuoteIdentifierProperty fDB2i_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fDB2i_ColumnCompletionQuoteIdentifier;
    private String fDB2i_statementSeparator;
    private boolean fDB2i_semiColonSep;
    /**
     * The DB2_7 group follows; its String separator and its QuoteIdentifierProperty fields start
     * null like every other group's.
     */
    private boolean fDB2_7_SSC_Block;
    private boolean fDB2_7_SSC_Slash;
    private boolean fDB2_7_SSC_Dash;
    private QuoteIdentifierProperty fDB2_7_QuoteIdentifier;
    private boolean fDB2_7_QualifyObject;
    private boolean fDB2_7_VSQuoteIdentifier;
    private QuoteIdentifierProperty fDB2_7_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fDB2_7_ColumnCompletionQuoteIdentifier;
    private String fDB2_7_statementSeparator;
    private boolean fDB2_7_semiColonSep;
    /**
     * The DB2_8 group has its own ten fields, so a value set for DB2_7 is never seen here.
     */
    private boolean fDB2_8_SSC_Block;
    private boolean fDB2_8_SSC_Slash;
    private boolean fDB2_8_SSC_Dash;
    private QuoteIdentifierProperty fDB2_8_QuoteIdentifier;
    private boolean fDB2_8_QualifyObject;
    private boolean fDB2_8_VSQuoteIdentifier;
    private QuoteIdentifierProperty fDB2_8_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fDB2_8_ColumnCompletionQuoteIdentifier;
    private String fDB2_8_statementSeparator;
    private boolean fDB2_8_semiColonSep;
    /**
     * The SQL2k group, reached through getSQL2k_ and setSQL2k_ accessors, starts the
     * SQL_SERVER_2000 values.
     */
    private boolean fSQL2k_SSC_Block;
    private boolean fSQL2k_SSC_Slash;
    private boolean fSQL2k_SSC_Dash;
    private QuoteIdentifierProperty fSQL2k_QuoteIdentifier;
    private boolean fSQL2k_QualifyObject;
    private boolean fSQL2k_VSQuoteIdentifier;
    private QuoteIdentifierProperty fSQL2k_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fSQL2k_ColumnCompletionQuoteIdentifier;
    private String fSQL2k_statementSeparator;
    private boolean fSQL2k_semiColonSep;
    /**
     * The SQL7 fields back the SQL_SERVER_7 category. Their defaults are false and null like every
     * other group's, since no initialisers are given.
     */
    private boolean fSQL7_SSC_Block;
    private boolean fSQL7_SSC_Slash;
    private boolean fSQL7_SSC_Dash;
    private QuoteIdentifierProperty fSQL7_QuoteIdentifier;
    private boolean fSQL7_QualifyObject;
    private boolean fSQL7_VSQuoteIdentifier;
    private QuoteIdentifierProperty fSQL7_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fSQL7_ColumnCompletionQuoteIdentifier;
    private String fSQL7_statementSeparator;
    private boolean fSQL7_semiColonSep;
    /**
     * The field prefix fSybaseASE carries a capital S, while the map key starts with sybaseASE.
     * The two only look different because keys follow the getter-derived name, not the field.
     */
    private boolean fSybaseASE_SSC_Block;
    private boolean fSybaseASE_SSC_Slash;
    private boolean fSybaseASE_SSC_Dash;
    private QuoteIdentifierProperty fSybaseASE_QuoteIdentifier;
    private boolean fSybaseASE_QualifyObject;
    private boolean fSybaseASE_VSQuoteIdentifier;
    private QuoteIdentifierProperty fSybaseASE_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fSybaseASE_ColumnCompletionQuoteIdentifier;
    private String fSybaseASE_statementSeparator;
    private boolean fSybaseASE_semiColonSep;
    /**
     * The fSybaseAny fields hold the values reported under the SYBASE_ANYWHERE category.
     */
    private boolean fSybaseAny_SSC_Block;
    private boolean fSybaseAny_SSC_Slash;
    private boolean fSybaseAny_SSC_Dash;
    private QuoteIdentifierProperty fSybaseAny_QuoteIdentifier;
    private boolean fSybaseAny_QualifyObject;
    private boolean fSybaseAny_VSQuoteIdentifier;
    private QuoteIdentifierProperty fSybaseAny_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fSybaseAny_ColumnCompletionQuoteIdentifier;
    private String fSybaseAny_statementSeparator;
    private boolean fSybaseAny_semiColonSep;
    /**
     * The fSybaseIQ fields hold the values reported under the SYBASE_IQ category.
     */
    private boolean fSybaseIQ_SSC_Block;
    private boolean fSybaseIQ_SSC_Slash;
    private boolean fSybaseIQ_SSC_Dash;
    private QuoteIdentifierProperty fSybaseIQ_QuoteIdentifier;
    private boolean fSybaseIQ_QualifyObject;
    private boolean fSybaseIQ_VSQuoteIdentifier;
    private QuoteIdentifierProperty fSybaseIQ_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fSybaseIQ_ColumnCompletionQuoteIdentifier;
    private String fSybaseIQ_statementSeparator;
    private boolean fSybaseIQ_semiColonSep;
    /**
     * The fIFX fields hold the values reported under the INFORMIX category.
     */
    private boolean fIFX_SSC_Block;
    private boolean fIFX_SSC_Slash;
    private boolean fIFX_SSC_Dash;
    private QuoteIdentifierProperty fIFX_QuoteIdentifier;
    private boolean fIFX_QualifyObject;
    private boolean fIFX_VSQuoteIdentifier;
    private QuoteIdentifierProperty fIFX_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fIFX_ColumnCompletionQuoteIdentifier;
    private String fIFX_statementSeparator;
    private boolean fIFX_semiColonSep;
    /**
     * The fPG fields hold the values reported under the POSTGRESQL category.
     */
    private boolean fPG_SSC_Block;
    private boolean fPG_SSC_Slash;
    private boolean fPG_SSC_Dash;
    private QuoteIdentifierProperty fPG_QuoteIdentifier;
    private boolean fPG_QualifyObject;
    private boolean fPG_VSQuoteIdentifier;
    private QuoteIdentifierProperty fPG_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fPG_ColumnCompletionQuoteIdentifier;
    private String fPG_statementSeparator;
    private boolean fPG_semiColonSep;
    /**
     * The field prefix is fMySQL, while the key prefix is mySQL, derived from getMySQL_.
     */
    private boolean fMySQL_SSC_Block;
    private boolean fMySQL_SSC_Slash;
    private boolean fMySQL_SSC_Dash;
    private QuoteIdentifierProperty fMySQL_QuoteIdentifier;
    private boolean fMySQL_QualifyObject;
    private boolean fMySQL_VSQuoteIdentifier;
    private QuoteIdentifierProperty fMySQL_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fMySQL_ColumnCompletionQuoteIdentifier;
    private String fMySQL_statementSeparator;
    private boolean fMySQL_semiColonSep;
    /**
     * The fDerby fields hold the values reported under the DERBY category.
     */
    private boolean fDerby_SSC_Block;
    private boolean fDerby_SSC_Slash;
    private boolean fDerby_SSC_Dash;
    private QuoteIdentifierProperty fDerby_QuoteIdentifier;
    private boolean fDerby_QualifyObject;
    private boolean fDerby_VSQuoteIdentifier;
    private QuoteIdentifierProperty fDerby_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fDerby_ColumnCompletionQuoteIdentifier;
    private String fDerby_statementSeparator;
    private boolean fDerby_semiColonSep;
    /**
     * The generic group is the final set of ten; 150 fields in all, matching the 150 map keys one
     * for one.
     */
    private boolean fGeneric_SSC_Block;
    private boolean fGeneric_SSC_Slash;
    private boolean fGeneric_SSC_Dash;
    private QuoteIdentifierProperty fGeneric_QuoteIdentifier;
    private boolean fGeneric_QualifyObject;
    private boolean fGeneric_VSQuoteIdentifier;
    private QuoteIdentifierProperty fGeneric_TableCompletionQuoteIdentifier;
    private QuoteIdentifierProperty fGeneric_ColumnCompletionQuoteIdentifier;
    private String fGeneric_statementSeparator;
    private boolean fGeneric_semiColonSep;
    /**
     * Accessors follow for every field, one get/set pair each, in field order. Boolean properties
     * use the get prefix rather than is; the JavaBeans convention accepts get for booleans, and
     * this getter derives the name oracle9i10g_SSC_Block that categoryByKey expects.
     */
    public boolean getOracle9i10g_SSC_Block() { return fOracle9i10g_SSC_Block; }
    /**
     * The setter stores its argument as given. A getter and setter of the same type under the same
     * name are what make a property both readable and writable in bean terms.
     */
    public void setOracle9i10g_SSC_Block(boolean value) { fOracle9i10g_SSC_Block = value; }
    public boolean getOracle9i10g_SSC_Slash() { return fOracle9i10g_SSC_Slash; }
    public void setOracle9i10g_SSC_Slash(boolean value) { fOracle9i10g_SSC_Slash = value; }
    public boolean getOracle9i10g_SSC_Dash() { return fOracle9i10g_SSC_Dash; }
    public void setOracle9i10g_SSC_Dash(boolean value) { fOracle9i10g_SSC_Dash = value; }
    /**
     * The getter returns the stored reference itself. The object passed to
     * setOracle9i10g_QuoteIdentifier is the same one handed back here, so any change made through
     * either reference is shared.
     */
    public QuoteIdentifierProperty getOracle9i10g_QuoteIdentifier() { return fOracle9i10g_QuoteIdentifier; }
    /**
     * The setter accepts null; a later get then returns null, and nothing in this class falls back
     * to a default.
     */
    public void setOracle9i10g_QuoteIdentifier(QuoteIdentifierProperty value) { fOracle9i10g_QuoteIdentifier = value; }
    public boolean getOracle9i10g_QualifyObject() { return fOracle9i10g_QualifyObject; }
    public void setOracle9i10g_QualifyObject(boolean value) { fOracle9i10g_QualifyObject = value; }
    public boolean getOracle9i10g_VSQuoteIdentifier() { return fOracle9i10g_VSQuoteIdentifier; }
    public void setOracle9i10g_VSQuoteIdentifier(boolean value) { fOracle9i10g_VSQuoteIdentifier = value; }
    /**
     * Setting table completion quoting leaves column completion quoting and the plain
     * QuoteIdentifier untouched, because each has its own field.
     */
    public QuoteIdentifierProperty getOracle9i10g_TableCompletionQuoteIdentifier() { return fOracle9i10g_TableCompletionQuoteIdentifier; }
    public void setOracle9i10g_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fOracle9i10g_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getOracle9i10g_ColumnCompletionQuoteIdentifier() { return fOracle9i10g_ColumnCompletionQuoteIdentifier; }
    public void setOracle9i10g_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fOracle9i10g_ColumnCompletionQuoteIdentifier = value; }
    /**
     * The getter returns exactly the string last stored, or null before any set. An empty string
     * is kept as an empty string.
     */
    public String getOracle9i10g_statementSeparator() { return fOracle9i10g_statementSeparator; }
    public void setOracle9i10g_statementSeparator(String value) { fOracle9i10g_statementSeparator = value; }
    /**
     * semiColonSep is a boolean kept apart from statementSeparator. This class does not relate the
     * two, so they can be set in any combination.
     */
    public boolean getOracle9i10g_semiColonSep() { return fOracle9i10g_semiColonSep; }
    public void setOracle9i10g_semiColonSep(boolean value) { fOracle9i10g_semiColonSep = value; }
    /**
     * The Oracle 8i accessors mirror the 9i ones and read or write only the fOracle8i fields.
     */
    public boolean getOracle8i_SSC_Block() { return fOracle8i_SSC_Block; }
    public void setOracle8i_SSC_Block(boolean value) { fOracle8i_SSC_Block = value; }
    public boolean getOracle8i_SSC_Slash() { return fOracle8i_SSC_Slash; }
    public void setOracle8i_SSC_Slash(boolean value) { fOracle8i_SSC_Slash = value; }
    public boolean getOracle8i_SSC_Dash() { return fOracle8i_SSC_Dash; }
    public void setOracle8i_SSC_Dash(boolean value) { fOracle8i_SSC_Dash = value; }
    /**
     * Like every QuoteIdentifierProperty getter here, this one returns null until
     * setOracle8i_QuoteIdentifier has been called.
     */
    public QuoteIdentifierProperty getOracle8i_QuoteIdentifier() { return fOracle8i_QuoteIdentifier; }
    public void setOracle8i_QuoteIdentifier(QuoteIdentifierProperty value) { fOracle8i_QuoteIdentifier = value; }
    public boolean getOracle8i_QualifyObject() { return fOracle8i_QualifyObject; }
    public void setOracle8i_QualifyObject(boolean value) { fOracle8i_QualifyObject = value; }
    public boolean getOracle8i_VSQuoteIdentifier() { return fOracle8i_VSQuoteIdentifier; }
    public void setOracle8i_VSQuoteIdentifier(boolean value) { fOracle8i_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getOracle8i_TableCompletionQuoteIdentifier() { return fOracle8i_TableCompletionQuoteIdentifier; }
    public void setOracle8i_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fOracle8i_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getOracle8i_ColumnCompletionQuoteIdentifier() { return fOracle8i_ColumnCompletionQuoteIdentifier; }
    public void setOracle8i_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fOracle8i_ColumnCompletionQuoteIdentifier = value; }
    public String getOracle8i_statementSeparator() { return fOracle8i_statementSeparator; }
    public void setOracle8i_statementSeparator(String value) { fOracle8i_statementSeparator = value; }
    public boolean getOracle8i_semiColonSep() { return fOracle8i_semiColonSep; }
    public void setOracle8i_semiColonSep(boolean value) { fOracle8i_semiColonSep = value; }
    /**
     * getDB2i_SSC_Block yields the property name DB2i_SSC_Block, matching its map key. The capital
     * D must stay in both the getter and the key for the match to hold.
     */
    public boolean getDB2i_SSC_Block() { return fDB2i_SSC_Block; }
    public void setDB2i_SSC_Block(boolean value) { fDB2i_SSC_Block = value; }
    public boolean getDB2i_SSC_Slash() { return fDB2i_SSC_Slash; }
    public void setDB2i_SSC_Slash(boolean value) { fDB2i_SSC_Slash = value; }
    public boolean getDB2i_SSC_Dash() { return fDB2i_SSC_Dash; }
    public void setDB2i_SSC_Dash(boolean value) { fDB2i_SSC_Dash = value; }
    public QuoteIdentifierProperty getDB2i_QuoteIdentifier() { return fDB2i_QuoteIdentifier; }
    public void setDB2i_QuoteIdentifier(QuoteIdentifierProperty value) { fDB2i_QuoteIdentifier = value; }
    public boolean getDB2i_QualifyObject() { return fDB2i_QualifyObject; }
    public void setDB2i_QualifyObject(boolean value) { fDB2i_QualifyObject = value; }
    public boolean getDB2i_VSQuoteIdentifier() { return fDB2i_VSQuoteIdentifier; }
    public void setDB2i_VSQuoteIdentifier(boolean value) { fDB2i_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getDB2i_TableCompletionQuoteIdentifier() { return fDB2i_TableCompletionQuoteIdentifier; }
    public void setDB2i_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fDB2i_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getDB2i_ColumnCompletionQuoteIdentifier() { return fDB2i_ColumnCompletionQuoteIdentifier; }
    public void setDB2i_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fDB2i_ColumnCompletionQuoteIdentifier = value; }
    /**
     * The DB2i separator is stored and returned unchanged; null and empty strings pass through as
     * they are.
     */
    public String getDB2i_statementSeparator() { return fDB2i_statementSeparator; }
    public void setDB2i_statementSeparator(String value) { fDB2i_statementSeparator = value; }
    public boolean getDB2i_semiColonSep() { return fDB2i_semiColonSep; }
    public void setDB2i_semiColonSep(boolean value) { fDB2i_semiColonSep = value; }
    /**
     * These accessors yield property names such as DB2_7_SSC_Block, with the underscore after the
     * digit kept as part of the name.
     */
    public boolean getDB2_7_SSC_Block() { return fDB2_7_SSC_Block; }
    public void setDB2_7_SSC_Block(boolean value) { fDB2_7_SSC_Block = value; }
    public boolean getDB2_7_SSC_Slash() { return fDB2_7_SSC_Slash; }
    public void setDB2_7_SSC_Slash(boolean value) { fDB2_7_SSC_Slash = value; }
    public boolean getDB2_7_SSC_Dash() { return fDB2_7_SSC_Dash; }
    public void setDB2_7_SSC_Dash(boolean value) { fDB2_7_SSC_Dash = value; }
    public QuoteIdentifierProperty getDB2_7_QuoteIdentifier() { return fDB2_7_QuoteIdentifier; }
    public void setDB2_7_QuoteIdentifier(QuoteIdentifierProperty value) { fDB2_7_QuoteIdentifier = value; }
    public boolean getDB2_7_QualifyObject() { return fDB2_7_QualifyObject; }
    public void setDB2_7_QualifyObject(boolean value) { fDB2_7_QualifyObject = value; }
    public boolean getDB2_7_VSQuoteIdentifier() { return fDB2_7_VSQuoteIdentifier; }
    public void setDB2_7_VSQuoteIdentifier(boolean value) { fDB2_7_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getDB2_7_TableCompletionQuoteIdentifier() { return fDB2_7_TableCompletionQuoteIdentifier; }
    public void setDB2_7_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fDB2_7_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getDB2_7_ColumnCompletionQuoteIdentifier() { return fDB2_7_ColumnCompletionQuoteIdentifier; }
    public void setDB2_7_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fDB2_7_ColumnCompletionQuoteIdentifier = value; }
    public String getDB2_7_statementSeparator() { return fDB2_7_statementSeparator; }
    public void setDB2_7_statementSeparator(String value) { fDB2_7_statementSeparator = value; }
    public boolean getDB2_7_semiColonSep() { return fDB2_7_semiColonSep; }
    public void setDB2_7_semiColonSep(boolean value) { fDB2_7_semiColonSep = value; }
    /**
     * Each DB2_8 accessor reaches only its own field, so setDB2_8_ calls never change a DB2_7
     * value.
     */
    public boolean getDB2_8_SSC_Block() { return fDB2_8_SSC_Block; }
    public void setDB2_8_SSC_Block(boolean value) { fDB2_8_SSC_Block = value; }
    public boolean getDB2_8_SSC_Slash() { return fDB2_8_SSC_Slash; }
    public void setDB2_8_SSC_Slash(boolean value) { fDB2_8_SSC_Slash = value; }
    public boolean getDB2_8_SSC_Dash() { return fDB2_8_SSC_Dash; }
    public void setDB2_8_SSC_Dash(boolean value) { fDB2_8_SSC_Dash = value; }
    public QuoteIdentifierProperty getDB2_8_QuoteIdentifier() { return fDB2_8_QuoteIdentifier; }
    public void setDB2_8_QuoteIdentifier(QuoteIdentifierProperty value) { fDB2_8_QuoteIdentifier = value; }
    public boolean getDB2_8_QualifyObject() { return fDB2_8_QualifyObject; }
    public void setDB2_8_QualifyObject(boolean value) { fDB2_8_QualifyObject = value; }
    public boolean getDB2_8_VSQuoteIdentifier() { return fDB2_8_VSQuoteIdentifier; }
    public void setDB2_8_VSQuoteIdentifier(boolean value) { fDB2_8_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getDB2_8_TableCompletionQuoteIdentifier() { return fDB2_8_TableCompletionQuoteIdentifier; }
    public void setDB2_8_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fDB2_8_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getDB2_8_ColumnCompletionQuoteIdentifier() { return fDB2_8_ColumnCompletionQuoteIdentifier; }
    public void setDB2_8_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fDB2_8_ColumnCompletionQuoteIdentifier = value; }
    public String getDB2_8_statementSeparator() { return fDB2_8_statementSeparator; }
    public void setDB2_8_statementSeparator(String value) { fDB2_8_statementSeparator = value; }
    public boolean getDB2_8_semiColonSep() { return fDB2_8_semiColonSep; }
    public void setDB2_8_semiColonSep(boolean value) { fDB2_8_semiColonSep = value; }
    /**
     * The SQL2k accessors yield property names starting SQL2k_, left uncapitalised because the
     * first two letters are capitals.
     */
    public boolean getSQL2k_SSC_Block() { return fSQL2k_SSC_Block; }
    public void setSQL2k_SSC_Block(boolean value) { fSQL2k_SSC_Block = value; }
    public boolean getSQL2k_SSC_Slash() { return fSQL2k_SSC_Slash; }
    public void setSQL2k_SSC_Slash(boolean value) { fSQL2k_SSC_Slash = value; }
    public boolean getSQL2k_SSC_Dash() { return fSQL2k_SSC_Dash; }
    public void setSQL2k_SSC_Dash(boolean value) { fSQL2k_SSC_Dash = value; }
    public QuoteIdentifierProperty getSQL2k_QuoteIdentifier() { return fSQL2k_QuoteIdentifier; }
    public void setSQL2k_QuoteIdentifier(QuoteIdentifierProperty value) { fSQL2k_QuoteIdentifier = value; }
    public boolean getSQL2k_QualifyObject() { return fSQL2k_QualifyObject; }
    public void setSQL2k_QualifyObject(boolean value) { fSQL2k_QualifyObject = value; }
    public boolean getSQL2k_VSQuoteIdentifier() { return fSQL2k_VSQuoteIdentifier; }
    public void setSQL2k_VSQuoteIdentifier(boolean value) { fSQL2k_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getSQL2k_TableCompletionQuoteIdentifier() { return fSQL2k_TableCompletionQuoteIdentifier; }
    public void setSQL2k_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fSQL2k_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getSQL2k_ColumnCompletionQuoteIdentifier() { return fSQL2k_ColumnCompletionQuoteIdentifier; }
    public void setSQL2k_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fSQL2k_ColumnCompletionQuoteIdentifier = value; }
    public String getSQL2k_statementSeparator() { return fSQL2k_statementSeparator; }
    public void setSQL2k_statementSeparator(String value) { fSQL2k_statementSeparator = value; }
    public boolean getSQL2k_semiColonSep() { return fSQL2k_semiColonSep; }
    public void setSQL2k_semiColonSep(boolean value) { fSQL2k_semiColonSep = value; }
    /**
     * The SQL7 accessors yield property names starting SQL7_ for the same two-capitals reason.
     */
    public boolean getSQL7_SSC_Block() { return fSQL7_SSC_Block; }
    public void setSQL7_SSC_Block(boolean value) { fSQL7_SSC_Block = value; }
    public boolean getSQL7_SSC_Slash() { return fSQL7_SSC_Slash; }
    public void setSQL7_SSC_Slash(boolean value) { fSQL7_SSC_Slash = value; }
    public boolean getSQL7_SSC_Dash() { return fSQL7_SSC_Dash; }
    public void setSQL7_SSC_Dash(boolean value) { fSQL7_SSC_Dash = value; }
    public QuoteIdentifierProperty getSQL7_QuoteIdentifier() { return fSQL7_QuoteIdentifier; }
    public void setSQL7_QuoteIdentifier(QuoteIdentifierProperty value) { fSQL7_QuoteIdentifier = value; }
    public boolean getSQL7_QualifyObject() { return fSQL7_QualifyObject; }
    public void setSQL7_QualifyObject(boolean value) { fSQL7_QualifyObject = value; }
    public boolean getSQL7_VSQuoteIdentifier() { return fSQL7_VSQuoteIdentifier; }
    public void setSQL7_VSQuoteIdentifier(boolean value) { fSQL7_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getSQL7_TableCompletionQuoteIdentifier() { return fSQL7_TableCompletionQuoteIdentifier; }
    public void setSQL7_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fSQL7_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getSQL7_ColumnCompletionQuoteIdentifier() { return fSQL7_ColumnCompletionQuoteIdentifier; }
    public void setSQL7_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fSQL7_ColumnCompletionQuoteIdentifier = value; }
    public String getSQL7_statementSeparator() { return fSQL7_statementSeparator; }
    public void setSQL7_statementSeparator(String value) { fSQL7_statementSeparator = value; }
    public boolean getSQL7_semiColonSep() { return fSQL7_semiColonSep; }
    public void setSQL7_semiColonSep(boolean value) { fSQL7_semiColonSep = value; }
    /**
     * getSybaseASE_SSC_Block derives the property name sybaseASE_SSC_Block, and the map key must
     * be spelt the same way.
     */
    public boolean getSybaseASE_SSC_Block() { return fSybaseASE_SSC_Block; }
    public void setSybaseASE_SSC_Block(boolean value) { fSybaseASE_SSC_Block = value; }
    public boolean getSybaseASE_SSC_Slash() { return fSybaseASE_SSC_Slash; }
    public void setSybaseASE_SSC_Slash(boolean value) { fSybaseASE_SSC_Slash = value; }
    public boolean getSybaseASE_SSC_Dash() { return fSybaseASE_SSC_Dash; }
    public void setSybaseASE_SSC_Dash(boolean value) { fSybaseASE_SSC_Dash = value; }
    public QuoteIdentifierProperty getSybaseASE_QuoteIdentifier() { return fSybaseASE_QuoteIdentifier; }
    public void setSybaseASE_QuoteIdentifier(QuoteIdentifierProperty value) { fSybaseASE_QuoteIdentifier = value; }
    public boolean getSybaseASE_QualifyObject() { return fSybaseASE_QualifyObject; }
    public void setSybaseASE_QualifyObject(boolean value) { fSybaseASE_QualifyObject = value; }
    public boolean getSybaseASE_VSQuoteIdentifier() { return fSybaseASE_VSQuoteIdentifier; }
    public void setSybaseASE_VSQuoteIdentifier(boolean value) { fSybaseASE_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getSybaseASE_TableCompletionQuoteIdentifier() { return fSybaseASE_TableCompletionQuoteIdentifier; }
    public void setSybaseASE_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fSybaseASE_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getSybaseASE_ColumnCompletionQuoteIdentifier() { return fSybaseASE_ColumnCompletionQuoteIdentifier; }
    public void setSybaseASE_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fSybaseASE_ColumnCompletionQuoteIdentifier = value; }
    public String getSybaseASE_statementSeparator() { return fSybaseASE_statementSeparator; }
    public void setSybaseASE_statementSeparator(String value) { fSybaseASE_statementSeparator = value; }
    public boolean getSybaseASE_semiColonSep() { return fSybaseASE_semiColonSep; }
    public void setSybaseASE_semiColonSep(boolean value) { fSybaseASE_semiColonSep = value; }
    /**
     * The getSybaseAny_ accessors derive names starting sybaseAny_, which categoryByKey files
     * under SYBASE_ANYWHERE.
     */
    public boolean getSybaseAny_SSC_Block() { return fSybaseAny_SSC_Block; }
    public void setSybaseAny_SSC_Block(boolean value) { fSybaseAny_SSC_Block = value; }
    public boolean getSybaseAny_SSC_Slash() { return fSybaseAny_SSC_Slash; }
    public void setSybaseAny_SSC_Slash(boolean value) { fSybaseAny_SSC_Slash = value; }
    public boolean getSybaseAny_SSC_Dash() { return fSybaseAny_SSC_Dash; }
    public void setSybaseAny_SSC_Dash(boolean value) { fSybaseAny_SSC_Dash = value; }
    public QuoteIdentifierProperty getSybaseAny_QuoteIdentifier() { return fSybaseAny_QuoteIdentifier; }
    public void setSybaseAny_QuoteIdentifier(QuoteIdentifierProperty value) { fSybaseAny_QuoteIdentifier = value; }
    public boolean getSybaseAny_QualifyObject() { return fSybaseAny_QualifyObject; }
    public void setSybaseAny_QualifyObject(boolean value) { fSybaseAny_QualifyObject = value; }
    public boolean getSybaseAny_VSQuoteIdentifier() { return fSybaseAny_VSQuoteIdentifier; }
    public void setSybaseAny_VSQuoteIdentifier(boolean value) { fSybaseAny_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getSybaseAny_TableCompletionQuoteIdentifier() { return fSybaseAny_TableCompletionQuoteIdentifier; }
    public void setSybaseAny_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fSybaseAny_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getSybaseAny_ColumnCompletionQuoteIdentifier() { return fSybaseAny_ColumnCompletionQuoteIdentifier; }
    public void setSybaseAny_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fSybaseAny_ColumnCompletionQuoteIdentifier = value; }
    public String getSybaseAny_statementSeparator() { return fSybaseAny_statementSeparator; }
    public void setSybaseAny_statementSeparator(String value) { fSybaseAny_statementSeparator = value; }
    public boolean getSybaseAny_semiColonSep() { return fSybaseAny_semiColonSep; }
    public void setSybaseAny_semiColonSep(boolean value) { fSybaseAny_semiColonSep = value; }
    /**
     * The getSybaseIQ_ accessors derive names starting sybaseIQ_; only the leading S is lowered.
     */
    public boolean getSybaseIQ_SSC_Block() { return fSybaseIQ_SSC_Block; }
    public void setSybaseIQ_SSC_Block(boolean value) { fSybaseIQ_SSC_Block = value; }
    public boolean getSybaseIQ_SSC_Slash() { return fSybaseIQ_SSC_Slash; }
    public void setSybaseIQ_SSC_Slash(boolean value) { fSybaseIQ_SSC_Slash = value; }
    public boolean getSybaseIQ_SSC_Dash() { return fSybaseIQ_SSC_Dash; }
    public void setSybaseIQ_SSC_Dash(boolean value) { fSybaseIQ_SSC_Dash = value; }
    public QuoteIdentifierProperty getSybaseIQ_QuoteIdentifier() { return fSybaseIQ_QuoteIdentifier; }
    public void setSybaseIQ_QuoteIdentifier(QuoteIdentifierProperty value) { fSybaseIQ_QuoteIdentifier = value; }
    public boolean getSybaseIQ_QualifyObject() { return fSybaseIQ_QualifyObject; }
    public void setSybaseIQ_QualifyObject(boolean value) { fSybaseIQ_QualifyObject = value; }
    public boolean getSybaseIQ_VSQuoteIdentifier() { return fSybaseIQ_VSQuoteIdentifier; }
    public void setSybaseIQ_VSQuoteIdentifier(boolean value) { fSybaseIQ_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getSybaseIQ_TableCompletionQuoteIdentifier() { return fSybaseIQ_TableCompletionQuoteIdentifier; }
    public void setSybaseIQ_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fSybaseIQ_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getSybaseIQ_ColumnCompletionQuoteIdentifier() { return fSybaseIQ_ColumnCompletionQuoteIdentifier; }
    public void setSybaseIQ_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fSybaseIQ_ColumnCompletionQuoteIdentifier = value; }
    public String getSybaseIQ_statementSeparator() { return fSybaseIQ_statementSeparator; }
    public void setSybaseIQ_statementSeparator(String value) { fSybaseIQ_statementSeparator = value; }
    public boolean getSybaseIQ_semiColonSep() { return fSybaseIQ_semiColonSep; }
    public void setSybaseIQ_semiColonSep(boolean value) { fSybaseIQ_semiColonSep = value; }
    public boolean getIFX_SSC_Block() { return fIFX_SSC_Block; }
    public void setIFX_SSC_Block(boolean value) { fIFX_SSC_Block = value; }
    public boolean getIFX_SSC_Slash() { return fIFX_SSC_Slash; }
    public void setIFX_SSC_Slash(boolean value) { fIFX_SSC_Slash = value; }
    public boolean getIFX_SSC_Dash() { return fIFX_SSC_Dash; }
    public void setIFX_SSC_Dash(boolean value) { fIFX_SSC_Dash = value; }
    public QuoteIdentifierProperty getIFX_QuoteIdentifier() { return fIFX_QuoteIdentifier; }
    public void setIFX_QuoteIdentifier(QuoteIdentifierProperty value) { fIFX_QuoteIdentifier = value; }
    public boolean getIFX_QualifyObject() { return fIFX_QualifyObject; }
    public void setIFX_QualifyObject(boolean value) { fIFX_QualifyObject = value; }
    public boolean getIFX_VSQuoteIdentifier() { return fIFX_VSQuoteIdentifier; }
    public void setIFX_VSQuoteIdentifier(boolean value) { fIFX_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getIFX_TableCompletionQuoteIdentifier() { return fIFX_TableCompletionQuoteIdentifier; }
    public void setIFX_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fIFX_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getIFX_ColumnCompletionQuoteIdentifier() { return fIFX_ColumnCompletionQuoteIdentifier; }
    public void setIFX_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fIFX_ColumnCompletionQuoteIdentifier = value; }
    public String getIFX_statementSeparator() { return fIFX_statementSeparator; }
    public void setIFX_statementSeparator(String value) { fIFX_statementSeparator = value; }
    public boolean getIFX_semiColonSep() { return fIFX_semiColonSep; }
    public void setIFX_semiColonSep(boolean value) { fIFX_semiColonSep = value; }
    /**
     * The PG accessors derive names starting PG_, unchanged for the same reason.
     */
    public boolean getPG_SSC_Block() { return fPG_SSC_Block; }
    public void setPG_SSC_Block(boolean value) { fPG_SSC_Block = value; }
    public boolean getPG_SSC_Slash() { return fPG_SSC_Slash; }
    public void setPG_SSC_Slash(boolean value) { fPG_SSC_Slash = value; }
    public boolean getPG_SSC_Dash() { return fPG_SSC_Dash; }
    public void setPG_SSC_Dash(boolean value) { fPG_SSC_Dash = value; }
    public QuoteIdentifierProperty getPG_QuoteIdentifier() { return fPG_QuoteIdentifier; }
    public void setPG_QuoteIdentifier(QuoteIdentifierProperty value) { fPG_QuoteIdentifier = value; }
    public boolean getPG_QualifyObject() { return fPG_QualifyObject; }
    public void setPG_QualifyObject(boolean value) { fPG_QualifyObject = value; }
    public boolean getPG_VSQuoteIdentifier() { return fPG_VSQuoteIdentifier; }
    public void setPG_VSQuoteIdentifier(boolean value) { fPG_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getPG_TableCompletionQuoteIdentifier() { return fPG_TableCompletionQuoteIdentifier; }
    public void setPG_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fPG_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getPG_ColumnCompletionQuoteIdentifier() { return fPG_ColumnCompletionQuoteIdentifier; }
    public void setPG_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fPG_ColumnCompletionQuoteIdentifier = value; }
    public String getPG_statementSeparator() { return fPG_statementSeparator; }
    public void setPG_statementSeparator(String value) { fPG_statementSeparator = value; }
    public boolean getPG_semiColonSep() { return fPG_semiColonSep; }
    public void setPG_semiColonSep(boolean value) { fPG_semiColonSep = value; }
    /**
     * getMySQL_SSC_Block derives mySQL_SSC_Block, lowering only the leading M.
     */
    public boolean getMySQL_SSC_Block() { return fMySQL_SSC_Block; }
    public void setMySQL_SSC_Block(boolean value) { fMySQL_SSC_Block = value; }
    public boolean getMySQL_SSC_Slash() { return fMySQL_SSC_Slash; }
    public void setMySQL_SSC_Slash(boolean value) { fMySQL_SSC_Slash = value; }
    public boolean getMySQL_SSC_Dash() { return fMySQL_SSC_Dash; }
    public void setMySQL_SSC_Dash(boolean value) { fMySQL_SSC_Dash = value; }
    public QuoteIdentifierProperty getMySQL_QuoteIdentifier() { return fMySQL_QuoteIdentifier; }
    public void setMySQL_QuoteIdentifier(QuoteIdentifierProperty value) { fMySQL_QuoteIdentifier = value; }
    public boolean getMySQL_QualifyObject() { return fMySQL_QualifyObject; }
    public void setMySQL_QualifyObject(boolean value) { fMySQL_QualifyObject = value; }
    public boolean getMySQL_VSQuoteIdentifier() { return fMySQL_VSQuoteIdentifier; }
    public void setMySQL_VSQuoteIdentifier(boolean value) { fMySQL_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getMySQL_TableCompletionQuoteIdentifier() { return fMySQL_TableCompletionQuoteIdentifier; }
    public void setMySQL_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fMySQL_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getMySQL_ColumnCompletionQuoteIdentifier() { return fMySQL_ColumnCompletionQuoteIdentifier; }
    public void setMySQL_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fMySQL_ColumnCompletionQuoteIdentifier = value; }
    public String getMySQL_statementSeparator() { return fMySQL_statementSeparator; }
    public void setMySQL_statementSeparator(String value) { fMySQL_statementSeparator = value; }
    public boolean getMySQL_semiColonSep() { return fMySQL_semiColonSep; }
    public void setMySQL_semiColonSep(boolean value) { fMySQL_semiColonSep = value; }
    /**
     * The Derby accessors derive names starting derby_.
     */
    public boolean getDerby_SSC_Block() { return fDerby_SSC_Block; }
    public void setDerby_SSC_Block(boolean value) { fDerby_SSC_Block = value; }
    public boolean getDerby_SSC_Slash() { return fDerby_SSC_Slash; }
    public void setDerby_SSC_Slash(boolean value) { fDerby_SSC_Slash = value; }
    public boolean getDerby_SSC_Dash() { return fDerby_SSC_Dash; }
    public void setDerby_SSC_Dash(boolean value) { fDerby_SSC_Dash = value; }
    public QuoteIdentifierProperty getDerby_QuoteIdentifier() { return fDerby_QuoteIdentifier; }
    public void setDerby_QuoteIdentifier(QuoteIdentifierProperty value) { fDerby_QuoteIdentifier = value; }
    public boolean getDerby_QualifyObject() { return fDerby_QualifyObject; }
    public void setDerby_QualifyObject(boolean value) { fDerby_QualifyObject = value; }
    public boolean getDerby_VSQuoteIdentifier() { return fDerby_VSQuoteIdentifier; }
    public void setDerby_VSQuoteIdentifier(boolean value) { fDerby_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getDerby_TableCompletionQuoteIdentifier() { return fDerby_TableCompletionQuoteIdentifier; }
    public void setDerby_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fDerby_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getDerby_ColumnCompletionQuoteIdentifier() { return fDerby_ColumnCompletionQuoteIdentifier; }
    public void setDerby_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fDerby_ColumnCompletionQuoteIdentifier = value; }
    public String getDerby_statementSeparator() { return fDerby_statementSeparator; }
    public void setDerby_statementSeparator(String value) { fDerby_statementSeparator = value; }
    public boolean getDerby_semiColonSep() { return fDerby_semiColonSep; }
    public void setDerby_semiColonSep(boolean value) { fDerby_semiColonSep = value; }
    /**
     * The Generic accessors derive names starting generic_ and back the last category in
     * categoryNames.
     */
    public boolean getGeneric_SSC_Block() { return fGeneric_SSC_Block; }
    public void setGeneric_SSC_Block(boolean value) { fGeneric_SSC_Block = value; }
    public boolean getGeneric_SSC_Slash() { return fGeneric_SSC_Slash; }
    public void setGeneric_SSC_Slash(boolean value) { fGeneric_SSC_Slash = value; }
    public boolean getGeneric_SSC_Dash() { return fGeneric_SSC_Dash; }
    public void setGeneric_SSC_Dash(boolean value) { fGeneric_SSC_Dash = value; }
    public QuoteIdentifierProperty getGeneric_QuoteIdentifier() { return fGeneric_QuoteIdentifier; }
    public void setGeneric_QuoteIdentifier(QuoteIdentifierProperty value) { fGeneric_QuoteIdentifier = value; }
    public boolean getGeneric_QualifyObject() { return fGeneric_QualifyObject; }
    public void setGeneric_QualifyObject(boolean value) { fGeneric_QualifyObject = value; }
    public boolean getGeneric_VSQuoteIdentifier() { return fGeneric_VSQuoteIdentifier; }
    public void setGeneric_VSQuoteIdentifier(boolean value) { fGeneric_VSQuoteIdentifier = value; }
    public QuoteIdentifierProperty getGeneric_TableCompletionQuoteIdentifier() { return fGeneric_TableCompletionQuoteIdentifier; }
    public void setGeneric_TableCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fGeneric_TableCompletionQuoteIdentifier = value; }
    public QuoteIdentifierProperty getGeneric_ColumnCompletionQuoteIdentifier() { return fGeneric_ColumnCompletionQuoteIdentifier; }
    public void setGeneric_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty value) { fGeneric_ColumnCompletionQuoteIdentifier = value; }
    /**
     * As with every separator, the value is returned exactly as last set, null before then.
     */
    public String getGeneric_statementSeparator() { return fGeneric_statementSeparator; }
    public void setGeneric_statementSeparator(String value) { fGeneric_statementSeparator = value; }
    /**
     * This is the last of 150 get/set pairs, one per field and one per categoryByKey entry. A
     * property added to a category needs its key, its field and this pair of methods together.
     */
    public boolean getGeneric_semiColonSep() { return fGeneric_semiColonSep; }
    public void setGeneric_semiColonSep(boolean value) { fGeneric_semiColonSep = value; }
}
