package com.torsalor.datastudio.options;
import com.torsalor.datastudio.options.beans.QAnalyzerBean;
import com.torsalor.datastudio.options.beans.QAnalyzerBeanRB;
import com.torsalor.datastudio.options.beans.ScriptBean;
import com.torsalor.datastudio.options.property.QuoteIdentifierProperty;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import javax.swing.JPanel;
import app.ui.CompactPropertyPane;
import com.jidesoft.dialog.MultiplePageDialog;

/**
 * OptionDialog is responsible for providing the interface as well as the
 * functions needed for altering any options specific to this application
 */
public class OptionDialog extends MultiplePageDialog
    implements ActionListener
{
    /**
     * Passed together with qAnalyzerBean and its categories into createPropertyTable.
     */
    private QAnalyzerBeanRB analyzerBundle = new QAnalyzerBeanRB();

    /**
     * The property table built in buildAnalyzerPanel is handed this instance. Reassigning the
     * field afterwards would leave the table editing the old object.
     */
    private QAnalyzerBean qAnalyzerBean = new QAnalyzerBean();
    /**
     * Filled in place by loadScriptOptions; the instance itself is created once with the dialog.
     */
    private ScriptBean scriptBean = new ScriptBean();
    /**
     * Stays null until buildAnalyzerPanel runs, and afterwards refers to the pane most recently
     * added to panel.
     */
    private PropertyPane optionPane12;

    /**
     * BorderLayout lets the analyzer pane, added at CENTER, take all the space the panel has.
     */
    private JPanel panel = new JPanel(new BorderLayout());

    /**
     * Builds the property editor for qAnalyzerBean and places it in panel. Calling this again adds
     * a new pane at CENTER that replaces the earlier one, and optionPane12 then refers to the new
     * pane.
     */
    private void buildAnalyzerPanel() {
        PropertyTable editor = createPropertyTable(
            QAnalyzerBean.class, qAnalyzerBean, analyzerBundle,
            qAnalyzerBean.categories(), qAnalyzerBean.categoriesHash());

        optionPane12 = new CompactPropertyPane(editor);

        // BorderLayout holds one component per region, so any later add to CENTER replaces this
        // pane.
        panel.add(optionPane12, BorderLayout.CENTER); //NON-NLS
    }

    /**
     * Copies every stored script option into scriptBean, one block per database type with the same
     * ten settings in the same order. This method only reads OptionSettings; the bean reflects the
     * stored values as of this call and nothing is written back.
     */
    private void loadScriptOptions() {
        // The second argument of each getPropertyBool call is the fallback for that key, and the
        // fallbacks differ between databases. For example, SSC_Block falls back to true for
        // Oracle, SQL Server, Sybase and Informix but to false for DB2, PostgreSQL, MySQL, Derby
        // and generic JDBC. Each fallback needs checking when a block is copied to add a database.
        scriptBean.setOracle9i10g_SSC_Block(OptionSettings.getPropertyBool("oracle9i.bbssc",true)); //NON-NLS
        scriptBean.setOracle9i10g_SSC_Slash(OptionSettings.getPropertyBool("oracle9i.ssssc",false)); //NON-NLS
        scriptBean.setOracle9i10g_SSC_Dash(OptionSettings.getPropertyBool("oracle9i.ddssc",true)); //NON-NLS
        scriptBean.setOracle9i10g_QuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle9i.quoteidentifier")); //NON-NLS
        scriptBean.setOracle9i10g_QualifyObject(OptionSettings.getPropertyBool("oracle9i.qualifyobject",true)); //NON-NLS
        // Visual-edit quoting is a plain boolean with a fallback of true in every block. It is not
        // read through QuoteIdentifierProperty like the other three quote settings.
        scriptBean.setOracle9i10g_VSQuoteIdentifier(OptionSettings.getPropertyBool("oracle9i.visualeditquoteident",true)); //NON-NLS
        // Table and column completion quoting have their own keys, separate from the main
        // quote-identifier key, so each of the three can hold a different value.
        scriptBean.setOracle9i10g_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle9i.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setOracle9i10g_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle9i.columncompletionquoteidentifier")); //NON-NLS
        // The separator is read with the plain getProperty and no fallback, unlike the boolean
        // options. An unset key yields whatever OptionSettings returns for it.
        scriptBean.setOracle9i10g_statementSeparator(OptionSettings.getProperty("oracle9i.statementSeparator")); //NON-NLS
        // The semicolon flag is looked up under "parser.semicolonseparator." plus a short name of
        // its own, not under the database prefix used by the other nine settings in the block.
        // Changing a block's prefix therefore does not move this key. Its fallback is false for
        // every database.
        scriptBean.setOracle9i10g_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.oracle9",false));

        // The Oracle 8i block mirrors the 9i/10g block key for key and fallback for fallback under
        // the "oracle8i" prefix. The two are stored separately and never share values.
        scriptBean.setOracle8i_SSC_Block(OptionSettings.getPropertyBool("oracle8i.bbssc",true)); //NON-NLS
        scriptBean.setOracle8i_SSC_Slash(OptionSettings.getPropertyBool("oracle8i.ssssc",false)); //NON-NLS
        scriptBean.setOracle8i_SSC_Dash(OptionSettings.getPropertyBool("oracle8i.ddssc",true)); //NON-NLS
        scriptBean.setOracle8i_QuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle8i.quoteidentifier")); //NON-NLS
        scriptBean.setOracle8i_QualifyObject(OptionSettings.getPropertyBool("oracle8i.qualifyobject",true)); //NON-NLS
        scriptBean.setOracle8i_VSQuoteIdentifier(OptionSettings.getPropertyBool("oracle8i.visualeditquoteident",true)); //NON-NLS
        scriptBean.setOracle8i_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle8i.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setOracle8i_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("oracle8i.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setOracle8i_statementSeparator(OptionSettings.getProperty("oracle8i.statementSeparator")); //NON-NLS
        scriptBean.setOracle8i_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.oracle8",false));

        //iSeries
        scriptBean.setDB2i_SSC_Block(OptionSettings.getPropertyBool("db2i.bbssc",false)); //NON-NLS
        scriptBean.setDB2i_SSC_Slash(OptionSettings.getPropertyBool("db2i.ssssc",false)); //NON-NLS
        scriptBean.setDB2i_SSC_Dash(OptionSettings.getPropertyBool("db2i.ddssc",true)); //NON-NLS
        scriptBean.setDB2i_QuoteIdentifier(QuoteIdentifierProperty.getProperty("db2i.quoteidentifier")); //NON-NLS
        scriptBean.setDB2i_QualifyObject(OptionSettings.getPropertyBool("db2i.qualifyobject",true)); //NON-NLS
        scriptBean.setDB2i_VSQuoteIdentifier(OptionSettings.getPropertyBool("db2i.visualeditquoteident",true)); //NON-NLS
        scriptBean.setDB2i_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2i.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2i_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2i.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2i_statementSeparator(OptionSettings.getProperty("db2i.statementSeparator"));
        scriptBean.setDB2i_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.db2i",false));

        //DB2 7
        scriptBean.setDB2_7_SSC_Block(OptionSettings.getPropertyBool("db2_72.bbssc",false)); //NON-NLS
        scriptBean.setDB2_7_SSC_Slash(OptionSettings.getPropertyBool("db2_72.ssssc",false)); //NON-NLS
        scriptBean.setDB2_7_SSC_Dash(OptionSettings.getPropertyBool("db2_72.ddssc",true)); //NON-NLS
        // The DB2 7 settings are stored under the "db2_72" prefix rather than a name taken from
        // the setters. Every key in this block has to keep that prefix.
        scriptBean.setDB2_7_QuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_72.quoteidentifier")); //NON-NLS
        scriptBean.setDB2_7_QualifyObject(OptionSettings.getPropertyBool("db2_72.qualifyobject",true)); //NON-NLS
        scriptBean.setDB2_7_VSQuoteIdentifier(OptionSettings.getPropertyBool("db2_72.visualeditquoteident",true)); //NON-NLS
        scriptBean.setDB2_7_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_72.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2_7_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_72.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2_7_statementSeparator(OptionSettings.getProperty("db2_72.statementSeparator"));
        scriptBean.setDB2_7_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.db2_7",false));

        //DB2 8
        scriptBean.setDB2_8_SSC_Block(OptionSettings.getPropertyBool("db2_81.bbssc",false)); //NON-NLS
        scriptBean.setDB2_8_SSC_Slash(OptionSettings.getPropertyBool("db2_81.ssssc",false)); //NON-NLS
        scriptBean.setDB2_8_SSC_Dash(OptionSettings.getPropertyBool("db2_81.ddssc",true)); //NON-NLS
        // Likewise, the DB2 8 settings are read from "db2_81" keys.
        scriptBean.setDB2_8_QuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_81.quoteidentifier")); //NON-NLS
        scriptBean.setDB2_8_QualifyObject(OptionSettings.getPropertyBool("db2_81.qualifyobject",true)); //NON-NLS
        scriptBean.setDB2_8_VSQuoteIdentifier(OptionSettings.getPropertyBool("db2_81.visualeditquoteident",true)); //NON-NLS
        scriptBean.setDB2_8_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_81.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2_8_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("db2_81.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setDB2_8_statementSeparator(OptionSettings.getProperty("db2_81.statementSeparator"));
        scriptBean.setDB2_8_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.db2_8",false));

        //Microsoft SQL Server 2000
        scriptBean.setSQL2k_SSC_Block(OptionSettings.getPropertyBool("sql2000.bbssc",true)); //NON-NLS
        scriptBean.setSQL2k_SSC_Slash(OptionSettings.getPropertyBool("sql2000.ssssc",false)); //NON-NLS
        scriptBean.setSQL2k_SSC_Dash(OptionSettings.getPropertyBool("sql2000.ddssc",true)); //NON-NLS
        // Only SQL Server 2000 and SQL Server 7 pass a fallback to
        // QuoteIdentifierProperty.getProperty: brackets here, double quotes for SQL Server 7.
        // Every other quote-identifier lookup uses the one-argument form, including the table and
        // column completion lookups in these two blocks.
        scriptBean.setSQL2k_QuoteIdentifier(QuoteIdentifierProperty.getProperty("sql2000.quoteidentifier",
                                                                                QuoteIdentifierProperty.BRACKET_IDENTIFIER)); //NON-NLS
        scriptBean.setSQL2k_QualifyObject(OptionSettings.getPropertyBool("sql2000.qualifyobject",true)); //NON-NLS
        scriptBean.setSQL2k_VSQuoteIdentifier(OptionSettings.getPropertyBool("sql2000.visualeditquoteident",true)); //NON-NLS
        scriptBean.setSQL2k_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sql2000.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setSQL2k_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sql2000.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setSQL2k_statementSeparator(OptionSettings.getProperty("sql2000.statementSeparator"));
        scriptBean.setSQL2k_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.sql2000",false));

        //Microsoft SQL Server 7
        scriptBean.setSQL7_SSC_Block(OptionSettings.getPropertyBool("sql7.bbssc",true)); //NON-NLS
        scriptBean.setSQL7_SSC_Slash(OptionSettings.getPropertyBool("sql7.ssssc",false)); //NON-NLS
        scriptBean.setSQL7_SSC_Dash(OptionSettings.getPropertyBool("sql7.ddssc",true)); //NON-NLS
        // The keys follow the same pattern as SQL Server 2000, but the fallback differs, so one
        // block cannot simply be copied over the other.
        scriptBean.setSQL7_QuoteIdentifier(QuoteIdentifierProperty.getProperty("sql7.quoteidentifier",
                                                                               QuoteIdentifierProperty.DOUBLE_QUOTE_IDENTIFIER)); //NON-NLS
        scriptBean.setSQL7_QualifyObject(OptionSettings.getPropertyBool("sql7.qualifyobject",true)); //NON-NLS
        scriptBean.setSQL7_VSQuoteIdentifier(OptionSettings.getPropertyBool("sql7.visualeditquoteident",true)); //NON-NLS
        scriptBean.setSQL7_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sql7.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setSQL7_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sql7.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setSQL7_statementSeparator(OptionSettings.getProperty("sql7.statementSeparator"));
        scriptBean.setSQL7_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.sql7",false));

        //Sybase Adaptive Server 12.5
        scriptBean.setSybaseASE_SSC_Block(OptionSettings.getPropertyBool("sybase12_5.bbssc",true)); //NON-NLS
        scriptBean.setSybaseASE_SSC_Slash(OptionSettings.getPropertyBool("sybase12_5.ssssc",false)); //NON-NLS
        scriptBean.setSybaseASE_SSC_Dash(OptionSettings.getPropertyBool("sybase12_5.ddssc",true)); //NON-NLS
        scriptBean.setSybaseASE_QuoteIdentifier(QuoteIdentifierProperty.getProperty("sybase12_5.quoteidentifier")); //NON-NLS
        scriptBean.setSybaseASE_QualifyObject(OptionSettings.getPropertyBool("sybase12_5.qualifyobject",true)); //NON-NLS
        scriptBean.setSybaseASE_VSQuoteIdentifier(OptionSettings.getPropertyBool("sybase12_5.visualeditquoteident",true)); //NON-NLS
        scriptBean.setSybaseASE_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybase12_5.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseASE_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybase12_5.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseASE_statementSeparator(OptionSettings.getProperty("sybase12_5.statementSeparator"));
        // The key suffix here is "syase", while Sybase Anywhere and Sybase IQ use "syany" and
        // "syiq". Keys are matched exactly as written, so changing any of these spellings would
        // stop values saved under the old key from being found.
        scriptBean.setSybaseASE_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.syase",false));

        //Sybase Anywhere 8
        scriptBean.setSybaseAny_SSC_Block(OptionSettings.getPropertyBool("sybaseanywhere8.bbssc",true)); //NON-NLS
        // Sybase Anywhere and Sybase IQ are the only blocks whose SSC_Slash fallback is true;
        // every other block falls back to false.
        scriptBean.setSybaseAny_SSC_Slash(OptionSettings.getPropertyBool("sybaseanywhere8.ssssc",true)); //NON-NLS
        scriptBean.setSybaseAny_SSC_Dash(OptionSettings.getPropertyBool("sybaseanywhere8.ddssc",true)); //NON-NLS
        scriptBean.setSybaseAny_QuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseanywhere8.quoteidentifier")); //NON-NLS
        scriptBean.setSybaseAny_QualifyObject(OptionSettings.getPropertyBool("sybaseanywhere8.qualifyobject",true)); //NON-NLS
        scriptBean.setSybaseAny_VSQuoteIdentifier(OptionSettings.getPropertyBool("sybaseanywhere8.visualeditquoteident",true)); //NON-NLS
        scriptBean.setSybaseAny_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseanywhere8.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseAny_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseanywhere8.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseAny_statementSeparator(OptionSettings.getProperty("sybaseanywhere8.statementSeparator"));
        scriptBean.setSybaseAny_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.syany",false));

        //Sybase IQ
        scriptBean.setSybaseIQ_SSC_Block(OptionSettings.getPropertyBool("sybaseiq.bbssc",true)); //NON-NLS
        scriptBean.setSybaseIQ_SSC_Slash(OptionSettings.getPropertyBool("sybaseiq.ssssc",true)); //NON-NLS
        scriptBean.setSybaseIQ_SSC_Dash(OptionSettings.getPropertyBool("sybaseiq.ddssc",true)); //NON-NLS
        scriptBean.setSybaseIQ_QuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseiq.quoteidentifier")); //NON-NLS
        scriptBean.setSybaseIQ_QualifyObject(OptionSettings.getPropertyBool("sybaseiq.qualifyobject",true)); //NON-NLS
        scriptBean.setSybaseIQ_VSQuoteIdentifier(OptionSettings.getPropertyBool("sybaseiq.visualeditquoteident",true)); //NON-NLS
        scriptBean.setSybaseIQ_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseiq.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseIQ_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("sybaseiq.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setSybaseIQ_statementSeparator(OptionSettings.getProperty("sybaseiq.statementSeparator"));
        scriptBean.setSybaseIQ_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.syiq",false));

        //Informix
        scriptBean.setIFX_SSC_Block(OptionSettings.getPropertyBool("ids93.bbssc",true)); //NON-NLS
        scriptBean.setIFX_SSC_Slash(OptionSettings.getPropertyBool("ids93.ssssc",false)); //NON-NLS
        scriptBean.setIFX_SSC_Dash(OptionSettings.getPropertyBool("ids93.ddssc",true)); //NON-NLS
        // The Informix settings are read from the "ids93" prefix, and Sybase ASE reads from
        // "sybase12_5".
        scriptBean.setIFX_QuoteIdentifier(QuoteIdentifierProperty.getProperty("ids93.quoteidentifier")); //NON-NLS
        scriptBean.setIFX_QualifyObject(OptionSettings.getPropertyBool("ids93.qualifyobject",true)); //NON-NLS
        scriptBean.setIFX_VSQuoteIdentifier(OptionSettings.getPropertyBool("ids93.visualeditquoteident",true)); //NON-NLS
        scriptBean.setIFX_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("ids93.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setIFX_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("ids93.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setIFX_statementSeparator(OptionSettings.getProperty("ids93.statementSeparator"));
        scriptBean.setIFX_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.informix",false));

        //PostgreSql
        scriptBean.setPG_SSC_Block(OptionSettings.getPropertyBool("postgres.bbssc",false)); //NON-NLS
        scriptBean.setPG_SSC_Slash(OptionSettings.getPropertyBool("postgres.ssssc",false)); //NON-NLS
        // PostgreSQL, MySQL and generic JDBC are the only blocks with all three SSC fallbacks
        // false. Derby and the DB2 blocks keep SSC_Dash true.
        scriptBean.setPG_SSC_Dash(OptionSettings.getPropertyBool("postgres.ddssc",false)); //NON-NLS
        scriptBean.setPG_QuoteIdentifier(QuoteIdentifierProperty.getProperty("postgres.quoteidentifier")); //NON-NLS
        scriptBean.setPG_QualifyObject(OptionSettings.getPropertyBool("postgres.qualifyobject",true)); //NON-NLS
        scriptBean.setPG_VSQuoteIdentifier(OptionSettings.getPropertyBool("postgres.visualeditquoteident",true)); //NON-NLS
        scriptBean.setPG_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("postgres.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setPG_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("postgres.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setPG_statementSeparator(OptionSettings.getProperty("postgres.statementSeparator"));
        scriptBean.setPG_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.postgres",false));

        //MySql
        scriptBean.setMySQL_SSC_Block(OptionSettings.getPropertyBool("mysql.bbssc",false)); //NON-NLS
        scriptBean.setMySQL_SSC_Slash(OptionSettings.getPropertyBool("mysql.ssssc",false)); //NON-NLS
        scriptBean.setMySQL_SSC_Dash(OptionSettings.getPropertyBool("mysql.ddssc",false)); //NON-NLS
        scriptBean.setMySQL_QuoteIdentifier(QuoteIdentifierProperty.getProperty("mysql.quoteidentifier")); //NON-NLS
        // MySQL is the only block whose QualifyObject fallback is false; all others fall back to
        // true.
        scriptBean.setMySQL_QualifyObject(OptionSettings.getPropertyBool("mysql.qualifyobject",false)); //NON-NLS
        scriptBean.setMySQL_VSQuoteIdentifier(OptionSettings.getPropertyBool("mysql.visualeditquoteident",true)); //NON-NLS
        scriptBean.setMySQL_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("mysql.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setMySQL_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("mysql.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setMySQL_statementSeparator(OptionSettings.getProperty("mysql.statementSeparator"));
        scriptBean.setMySQL_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.mysql",false));

        //Derby
        scriptBean.setDerby_SSC_Block(OptionSettings.getPropertyBool("derby.bbssc",false)); //NON-NLS
        scriptBean.setDerby_SSC_Slash(OptionSettings.getPropertyBool("derby.ssssc",false)); //NON-NLS
        scriptBean.setDerby_SSC_Dash(OptionSettings.getPropertyBool("derby.ddssc",true)); //NON-NLS
        scriptBean.setDerby_QuoteIdentifier(QuoteIdentifierProperty.getProperty("derby.quoteidentifier")); //NON-NLS
        scriptBean.setDerby_QualifyObject(OptionSettings.getPropertyBool("derby.qualifyobject",true)); //NON-NLS
        scriptBean.setDerby_VSQuoteIdentifier(OptionSettings.getPropertyBool("derby.visualeditquoteident",true)); //NON-NLS
        scriptBean.setDerby_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("derby.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setDerby_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("derby.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setDerby_statementSeparator(OptionSettings.getProperty("derby.statementSeparator"));
        scriptBean.setDerby_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.derby",false));

        //Generic JDBC Driver
        scriptBean.setGeneric_SSC_Block(OptionSettings.getPropertyBool("genericjdbc.bbssc",false)); //NON-NLS
        scriptBean.setGeneric_SSC_Slash(OptionSettings.getPropertyBool("genericjdbc.ssssc",false)); //NON-NLS
        scriptBean.setGeneric_SSC_Dash(OptionSettings.getPropertyBool("genericjdbc.ddssc",false)); //NON-NLS
        scriptBean.setGeneric_QuoteIdentifier(QuoteIdentifierProperty.getProperty("genericjdbc.quoteidentifier")); //NON-NLS
        scriptBean.setGeneric_QualifyObject(OptionSettings.getPropertyBool("genericjdbc.qualifyobject",true)); //NON-NLS
        scriptBean.setGeneric_VSQuoteIdentifier(OptionSettings.getPropertyBool("genericjdbc.visualeditquoteident",true)); //NON-NLS
        scriptBean.setGeneric_TableCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("genericjdbc.tablecompletionquoteidentifier")); //NON-NLS
        scriptBean.setGeneric_ColumnCompletionQuoteIdentifier(QuoteIdentifierProperty.getProperty("genericjdbc.columncompletionquoteidentifier")); //NON-NLS
        scriptBean.setGeneric_statementSeparator(OptionSettings.getProperty("genericjdbc.statementSeparator"));
        scriptBean.setGeneric_semiColonSep(OptionSettings.getPropertyBool("parser.semicolonseparator.generic",false));
    }
}
