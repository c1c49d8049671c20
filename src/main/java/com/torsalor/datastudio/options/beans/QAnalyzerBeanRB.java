/*
 * Supplies the display texts for the Query Analyzer option settings. It covers fifteen
 * connection-type prefixes, from oracle9i10g through generic, and the same five settings for each:
 * AutoCompletion, AutoCommit, MaxResults, AutoOnAllSchemas and ParamQuery. Each setting has two
 * entries. The bare key holds the short label, and the key with ".shortDescription" appended holds
 * a one-sentence description. Every text comes from a Messages.get call that receives a message
 * key and an English default string. Lookups through the standard ResourceBundle API read from the
 * table returned here.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * Each key here is made by joining a prefix, an underscore and a setting name, as in
 * "sybaseIQ_AutoCommit". Callers must build keys with exactly this spelling and case, because
 * ResourceBundle keys are case-sensitive. The message keys passed to Messages.get follow a
 * separate pattern. They start with "QAnalyzerBeanRB.category", use the prefix with its first
 * letter capitalised (mySQL becomes MySQL, derby becomes Derby), and add "Descr" for descriptions.
 * Adding a connection type means adding all ten entries in both naming schemes.
 */
public class QAnalyzerBeanRB extends ListResourceBundle
{

  /**
   * ListResourceBundle turns this array into its lookup map the first time the bundle is asked for
   * a key. That means every Messages.get call below runs during that single build, and the map
   * keeps whatever text those calls returned. ListResourceBundle throws NullPointerException while
   * building the map if any key or value is null. A null from Messages.get would therefore break
   * every lookup in this bundle, not only its own entry. If a key appears twice, the later pair
   * replaces the earlier one in the map.
   */
  @Override
  protected Object[][] getContents()
  {
    // The array holds fifteen blocks of ten pairs, 150 entries in all. Within each block the order
    // is the same: label, then description, for AutoCompletion, AutoCommit, MaxResults,
    // AutoOnAllSchemas and ParamQuery. The order does not affect lookups, but it keeps the blocks
    // easy to compare side by side. For example, getString("PG_MaxResults") returns the text
    // produced by Messages.get("QAnalyzerBeanRB.categoryPG_MaxResults", "Max Results"). Likewise,
    // getString("PG_MaxResults.shortDescription") returns the result of the matching call that
    // uses the "Descr" key.
    return new Object[][]
    {
      { "oracle9i10g_AutoCompletion", Messages.get("QAnalyzerBeanRB.categoryOracle9i10g_AutoCompletion", "Auto Completion") },
      { "oracle9i10g_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categoryOracle9i10g_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "oracle9i10g_AutoCommit", Messages.get("QAnalyzerBeanRB.categoryOracle9i10g_AutoCommit", "Auto Commit") },
      { "oracle9i10g_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categoryOracle9i10g_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "oracle9i10g_MaxResults", Messages.get("QAnalyzerBeanRB.categoryOracle9i10g_MaxResults", "Max Results") },
      { "oracle9i10g_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categoryOracle9i10g_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "oracle9i10g_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categoryOracle9i10g_AutoOnAllSchemas", "Auto On All Schemas") },
      { "oracle9i10g_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categoryOracle9i10g_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "oracle9i10g_ParamQuery", Messages.get("QAnalyzerBeanRB.categoryOracle9i10g_ParamQuery", "Parameterized Script") },
      { "oracle9i10g_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categoryOracle9i10g_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },


      { "oracle8i_AutoCompletion", Messages.get("QAnalyzerBeanRB.categoryOracle8i_AutoCompletion", "Auto Completion") },
      { "oracle8i_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categoryOracle8i_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "oracle8i_AutoCommit", Messages.get("QAnalyzerBeanRB.categoryOracle8i_AutoCommit", "Auto Commit") },
      { "oracle8i_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categoryOracle8i_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "oracle8i_MaxResults", Messages.get("QAnalyzerBeanRB.categoryOracle8i_MaxResults", "Max Results") },
      { "oracle8i_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categoryOracle8i_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "oracle8i_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categoryOracle8i_AutoOnAllSchemas", "Auto On All Schemas") },
      { "oracle8i_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categoryOracle8i_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "oracle8i_ParamQuery", Messages.get("QAnalyzerBeanRB.categoryOracle8i_ParamQuery", "Parameterized Script") },
      { "oracle8i_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categoryOracle8i_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },


      { "DB2i_AutoCompletion", Messages.get("QAnalyzerBeanRB.categoryDB2i_AutoCompletion", "Auto Completion") },
      { "DB2i_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2i_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "DB2i_AutoCommit", Messages.get("QAnalyzerBeanRB.categoryDB2i_AutoCommit", "Auto Commit") },
      { "DB2i_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2i_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "DB2i_MaxResults", Messages.get("QAnalyzerBeanRB.categoryDB2i_MaxResults", "Max Results") },
      { "DB2i_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2i_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "DB2i_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categoryDB2i_AutoOnAllSchemas", "Auto On All Schemas") },
      { "DB2i_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2i_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "DB2i_ParamQuery", Messages.get("QAnalyzerBeanRB.categoryDB2i_ParamQuery", "Parameterized Script") },
      { "DB2i_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2i_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },



      { "DB2_7_AutoCompletion", Messages.get("QAnalyzerBeanRB.categoryDB2_7_AutoCompletion", "Auto Completion") },
      { "DB2_7_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2_7_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "DB2_7_AutoCommit", Messages.get("QAnalyzerBeanRB.categoryDB2_7_AutoCommit", "Auto Commit") },
      { "DB2_7_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2_7_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "DB2_7_MaxResults", Messages.get("QAnalyzerBeanRB.categoryDB2_7_MaxResults", "Max Results") },
      { "DB2_7_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2_7_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "DB2_7_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categoryDB2_7_AutoOnAllSchemas", "Auto On All Schemas") },
      { "DB2_7_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2_7_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "DB2_7_ParamQuery", Messages.get("QAnalyzerBeanRB.categoryDB2_7_ParamQuery", "Parameterized Script") },
      { "DB2_7_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2_7_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },



      { "DB2_8_AutoCompletion", Messages.get("QAnalyzerBeanRB.categoryDB2_8_AutoCompletion", "Auto Completion") },
      { "DB2_8_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2_8_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "DB2_8_AutoCommit", Messages.get("QAnalyzerBeanRB.categoryDB2_8_AutoCommit", "Auto Commit") },
      { "DB2_8_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2_8_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "DB2_8_MaxResults", Messages.get("QAnalyzerBeanRB.categoryDB2_8_MaxResults", "Max Results") },
      { "DB2_8_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2_8_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "DB2_8_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categoryDB2_8_AutoOnAllSchemas", "Auto On All Schemas") },
      { "DB2_8_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2_8_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "DB2_8_ParamQuery", Messages.get("QAnalyzerBeanRB.categoryDB2_8_ParamQuery", "Parameterized Script") },
      { "DB2_8_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDB2_8_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },




      { "SQL2k_AutoCompletion", Messages.get("QAnalyzerBeanRB.categorySQL2k_AutoCompletion", "Auto Completion") },
      { "SQL2k_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categorySQL2k_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "SQL2k_AutoCommit", Messages.get("QAnalyzerBeanRB.categorySQL2k_AutoCommit", "Auto Commit") },
      { "SQL2k_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categorySQL2k_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "SQL2k_MaxResults", Messages.get("QAnalyzerBeanRB.categorySQL2k_MaxResults", "Max Results") },
      { "SQL2k_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categorySQL2k_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "SQL2k_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categorySQL2k_AutoOnAllSchemas", "Auto On All Schemas") },
      { "SQL2k_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categorySQL2k_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "SQL2k_ParamQuery", Messages.get("QAnalyzerBeanRB.categorySQL2k_ParamQuery", "Parameterized Script") },
      { "SQL2k_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categorySQL2k_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },


      { "SQL7_AutoCompletion", Messages.get("QAnalyzerBeanRB.categorySQL7_AutoCompletion", "Auto Completion") },
      { "SQL7_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categorySQL7_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "SQL7_AutoCommit", Messages.get("QAnalyzerBeanRB.categorySQL7_AutoCommit", "Auto Commit") },
      { "SQL7_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categorySQL7_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "SQL7_MaxResults", Messages.get("QAnalyzerBeanRB.categorySQL7_MaxResults", "Max Results") },
      { "SQL7_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categorySQL7_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "SQL7_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categorySQL7_AutoOnAllSchemas", "Auto On All Schemas") },
      { "SQL7_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categorySQL7_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "SQL7_ParamQuery", Messages.get("QAnalyzerBeanRB.categorySQL7_ParamQuery", "Parameterized Script") },
      { "SQL7_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categorySQL7_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },




      { "sybaseASE_AutoCompletion", Messages.get("QAnalyzerBeanRB.categorySybaseASE_AutoCompletion", "Auto Completion") },
      { "sybaseASE_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseASE_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "sybaseASE_AutoCommit", Messages.get("QAnalyzerBeanRB.categorySybaseASE_AutoCommit", "Auto Commit") },
      { "sybaseASE_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseASE_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "sybaseASE_MaxResults", Messages.get("QAnalyzerBeanRB.categorySybaseASE_MaxResults", "Max Results") },
      { "sybaseASE_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseASE_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "sybaseASE_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categorySybaseASE_AutoOnAllSchemas", "Auto On All Schemas") },
      { "sybaseASE_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseASE_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "sybaseASE_ParamQuery", Messages.get("QAnalyzerBeanRB.categorySybaseASE_ParamQuery", "Parameterized Script") },
      { "sybaseASE_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseASE_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },




      { "sybaseAny_AutoCompletion", Messages.get("QAnalyzerBeanRB.categorySybaseAny_AutoCompletion", "Auto Completion") },
      { "sybaseAny_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseAny_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "sybaseAny_AutoCommit", Messages.get("QAnalyzerBeanRB.categorySybaseAny_AutoCommit", "Auto Commit") },
      { "sybaseAny_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseAny_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "sybaseAny_MaxResults", Messages.get("QAnalyzerBeanRB.categorySybaseAny_MaxResults", "Max Results") },
      { "sybaseAny_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseAny_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "sybaseAny_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categorySybaseAny_AutoOnAllSchemas", "Auto On All Schemas") },
      { "sybaseAny_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseAny_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "sybaseAny_ParamQuery", Messages.get("QAnalyzerBeanRB.categorySybaseAny_ParamQuery", "Parameterized Script") },
      { "sybaseAny_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseAny_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },





      { "sybaseIQ_AutoCompletion", Messages.get("QAnalyzerBeanRB.categorySybaseIQ_AutoCompletion", "Auto Completion") },
      { "sybaseIQ_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseIQ_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "sybaseIQ_AutoCommit", Messages.get("QAnalyzerBeanRB.categorySybaseIQ_AutoCommit", "Auto Commit") },
      { "sybaseIQ_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseIQ_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "sybaseIQ_MaxResults", Messages.get("QAnalyzerBeanRB.categorySybaseIQ_MaxResults", "Max Results") },
      { "sybaseIQ_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseIQ_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "sybaseIQ_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categorySybaseIQ_AutoOnAllSchemas", "Auto On All Schemas") },
      { "sybaseIQ_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseIQ_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "sybaseIQ_ParamQuery", Messages.get("QAnalyzerBeanRB.categorySybaseIQ_ParamQuery", "Parameterized Script") },
      { "sybaseIQ_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categorySybaseIQ_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },




      { "IFX_AutoCompletion", Messages.get("QAnalyzerBeanRB.categoryIFX_AutoCompletion", "Auto Completion") },
      { "IFX_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categoryIFX_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "IFX_AutoCommit", Messages.get("QAnalyzerBeanRB.categoryIFX_AutoCommit", "Auto Commit") },
      { "IFX_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categoryIFX_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "IFX_MaxResults", Messages.get("QAnalyzerBeanRB.categoryIFX_MaxResults", "Max Results") },
      { "IFX_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categoryIFX_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "IFX_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categoryIFX_AutoOnAllSchemas", "Auto On All Schemas") },
      { "IFX_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categoryIFX_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "IFX_ParamQuery", Messages.get("QAnalyzerBeanRB.categoryIFX_ParamQuery", "Parameterized Script") },
      { "IFX_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categoryIFX_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },


      { "PG_AutoCompletion", Messages.get("QAnalyzerBeanRB.categoryPG_AutoCompletion", "Auto Completion") },
      { "PG_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categoryPG_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "PG_AutoCommit", Messages.get("QAnalyzerBeanRB.categoryPG_AutoCommit", "Auto Commit") },
      { "PG_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categoryPG_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "PG_MaxResults", Messages.get("QAnalyzerBeanRB.categoryPG_MaxResults", "Max Results") },
      { "PG_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categoryPG_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "PG_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categoryPG_AutoOnAllSchemas", "Auto On All Schemas") },
      { "PG_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categoryPG_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "PG_ParamQuery", Messages.get("QAnalyzerBeanRB.categoryPG_ParamQuery", "Parameterized Script") },
      { "PG_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categoryPG_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },



      { "mySQL_AutoCompletion", Messages.get("QAnalyzerBeanRB.categoryMySQL_AutoCompletion", "Auto Completion") },
      { "mySQL_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categoryMySQL_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "mySQL_AutoCommit", Messages.get("QAnalyzerBeanRB.categoryMySQL_AutoCommit", "Auto Commit") },
      { "mySQL_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categoryMySQL_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "mySQL_MaxResults", Messages.get("QAnalyzerBeanRB.categoryMySQL_MaxResults", "Max Results") },
      { "mySQL_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categoryMySQL_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "mySQL_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categoryMySQL_AutoOnAllSchemas", "Auto On All Schemas") },
      { "mySQL_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categoryMySQL_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "mySQL_ParamQuery", Messages.get("QAnalyzerBeanRB.categoryMySQL_ParamQuery", "Parameterized Script") },
      { "mySQL_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categoryMySQL_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },






      { "derby_AutoCompletion", Messages.get("QAnalyzerBeanRB.categoryDerby_AutoCompletion", "Auto Completion") },
      { "derby_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDerby_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "derby_AutoCommit", Messages.get("QAnalyzerBeanRB.categoryDerby_AutoCommit", "Auto Commit") },
      { "derby_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDerby_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "derby_MaxResults", Messages.get("QAnalyzerBeanRB.categoryDerby_MaxResults", "Max Results") },
      { "derby_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDerby_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "derby_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categoryDerby_AutoOnAllSchemas", "Auto On All Schemas") },
      { "derby_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDerby_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "derby_ParamQuery", Messages.get("QAnalyzerBeanRB.categoryDerby_ParamQuery", "Parameterized Script") },
      { "derby_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categoryDerby_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") },





      { "generic_AutoCompletion", Messages.get("QAnalyzerBeanRB.categoryGeneric_AutoCompletion", "Auto Completion") },
      { "generic_AutoCompletion.shortDescription", Messages.get("QAnalyzerBeanRB.categoryGeneric_AutoCompletionDescr", "Default Auto Completion setting for Query Analyzer.") },
      { "generic_AutoCommit", Messages.get("QAnalyzerBeanRB.categoryGeneric_AutoCommit", "Auto Commit") },
      { "generic_AutoCommit.shortDescription", Messages.get("QAnalyzerBeanRB.categoryGeneric_AutoCommitDescr", "Default Auto Commit setting for Query Analyzer.") },
      { "generic_MaxResults", Messages.get("QAnalyzerBeanRB.categoryGeneric_MaxResults", "Max Results") },
      { "generic_MaxResults.shortDescription", Messages.get("QAnalyzerBeanRB.categoryGeneric_MaxResultsDescr", "Default Maximum results returned in query for Query Analyzer.") },
      { "generic_AutoOnAllSchemas", Messages.get("QAnalyzerBeanRB.categoryGeneric_AutoOnAllSchemas", "Auto On All Schemas") },
      { "generic_AutoOnAllSchemas.shortDescription", Messages.get("QAnalyzerBeanRB.categoryGeneric_AutoOnAllSchemasDescr", "Default for Auto On All Schemas for Query Analyzer.") },
      { "generic_ParamQuery", Messages.get("QAnalyzerBeanRB.categoryGeneric_ParamQuery", "Parameterized Script") },
      { "generic_ParamQuery.shortDescription", Messages.get("QAnalyzerBeanRB.categoryGeneric_ParamQueryDescr", "Default for Parameterized Script for Query Analyzer.") }

    };
  }
}
