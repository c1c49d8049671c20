package app.ui;

import java.sql.Connection;
import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Base class for common actions for generating scripts
 */
public class SequencesScriptAction extends AppAction
{
    protected String script = null;

    public SequencesScriptAction(String command)
    {
        super(command);
    }
    
    public void performAction(WorkspaceFrame df, ActionEvent e)
    {
        ObjectIdentity2 idf = SequenceInfoFactory.create(df);
        
        // properties for the script
        Properties s = ProductSettings.getInstance2().readProperties();
        // The default indent is a tab. A numeric scripts.spaceindent replaces it with that many
        // spaces, so 4 gives a newline plus four spaces. A non-numeric value keeps the tab.
        String newline = "\n";
        String newlineTab = "\n\t";
        {
            int countNumber = 4;
            String spaces = s.getProperty("scripts.spaceindent", "4");
            try { countNumber = Integer.parseInt(spaces);
            	newlineTab = newline + ProductSettings.repeatChar(' ', countNumber);
            } catch (Exception ex) {}
        }
        
        // Settings are read before the selection check. On these early returns script stays null.
        script = null;
        if (idf == null) {
            return;
        }
        Connection conn = idf.connection;
        ConnectionProfile cp = idf.profile;
        if (conn == null || cp == null)
            return;

        String statementSeparator = cp.getStatementSeparator();
        
        StringBuilder sbuf = new StringBuilder();
        StringBuilder buff = new StringBuilder();
        
        // determine if object names qualification is allowed
        boolean useFullName = DbVendorSettings.isQualifyObjectSupported(cp);
        
        // determine quotation of identifiers
        DbVendorSettings.appendQuoteIdentifier(cp, sbuf, buff);
        
        // generate script body
        StringBuilder body = new StringBuilder();
        
        // sbuf and buff are passed on after appendQuoteIdentifier has written to them. The result
        // is the whole body.
        String result = ScriptUtils.generateScript(null, idf, sbuf, buff, useFullName, statementSeparator, "Sequences");
        body.append(result);

        // Stored for subclasses to read after this method returns.
        script = body.toString();
    }
}
