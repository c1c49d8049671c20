/*
 * Builds a role script into script from the role selected in the workspace. performAction resolves
 * the target, reads the indent and quote settings, and loads the role row along with its members
 * for some vendors. It then appends an optional DROP statement, the CREATE statement and optional
 * permissions, reading each option from OptionSettings at run time. The constructor and every run
 * start script at null, so a null value after performAction means no script was produced.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Builds a create script, and optionally a drop script, for the selected role into script.
 */
public class GenerateRoleCreateScriptAction extends AppAction
{
	
	public GenerateRoleCreateScriptAction(String s)
    {
        super(s);
        script = null;
    }
	
    @Override
    public void performAction(WorkspaceFrame mainframe, ActionEvent actionevent)
    {
        boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // script is reset first, so every early return leaves it null instead of keeping the
        // previous run's script.
        script = null;
        // A null target, or a missing connection or profile, ends the run before any settings are
        // read.
        ObjectIdentity2 dbObject = RoleNodeInfoFactory.resolveTarget(mainframe);
        if(dbObject == null)
            return;
        if(dbObject.connection == null || dbObject.profile == null)
            return;

        Properties props = ProductSettings.getInstance2().readProperties();
        // Stays empty unless the drop-and-create option is on.
        String dropCmd = "";
        String stmtTerm = dbObject.profile.getStatementSeparator();
        String delimIndentSpace = props.getProperty("scripts.spaceindent", "4");
        String delimIndent = "\n\t";
        int count = 4;
        // scripts.spaceindent is a count of spaces, for example "2" gives a newline plus two
        // spaces. A non-numeric value keeps the newline-and-tab indent.
        try {
  			count = Integer.parseInt(delimIndentSpace);
  			String ps = "\n";
  			delimIndent =  ps + ProductSettings.repeatChar(' ', count);
  	   	} catch (Exception e) {
  	   	}
        StringBuilder delBrace = new StringBuilder();
        StringBuilder endBrace = new StringBuilder();
		boolean qualify = DbVendorSettings.isQualifyObjectSupported(dbObject.profile);

        // Fills in this vendor's opening and closing identifier quote strings.
        DbVendorSettings.appendQuoteIdentifier(dbObject.profile, delBrace, endBrace);

       	// A role that cannot be found ends the run with script still null, before any part is
       	// built.
       	RoleItem roleRow = PrincipalQuery.findPrincipal(dbObject.profile, dbObject.connection, dbObject._database, dbObject._schema, dbObject.objectName);
       	if (roleRow == null) {
       		return;
       	}
       	// Only Informix, SQL Server and Sybase ASE load role members before scripting.
       	if (dbObject.profile.isInformix()) {
       		// Each vendor branch replaces the role's members with the result of loadPrincipals;
       		// other profiles script the role without calling setMembers.
       		ArrayList<PriorityLabel> members = new ArrayList<PriorityLabel>();
       		members = PrincipalQuery2.loadPrincipals(dbObject.profile, dbObject.connection, dbObject._database, dbObject.objectName);
       		roleRow.setMembers(members);
       	} else if (dbObject.profile.isSqlServer()) {
       		ArrayList<PriorityLabel> members = new ArrayList<PriorityLabel>();
       		members = PrincipalQuery2.loadPrincipals(dbObject.profile, dbObject.connection, dbObject._database, dbObject.objectName);
       		roleRow.setMembers(members);
       	} else if (dbObject.profile.isSybaseAse()) {
       		ArrayList<PriorityLabel> members = new ArrayList<PriorityLabel>();
       		members = PrincipalQuery2.loadPrincipals(dbObject.profile, dbObject.connection, dbObject._database, dbObject.objectName);
       		roleRow.setMembers(members);
       	}
       	// The script begins with a line separator. Each statement is followed by separator,
       	// terminator and separator; with ";" as the terminator, the create part reads as the
       	// statement, a newline, ";" and another newline.
       	String generatedScript = lineSeparator;
       	// Read on every run, so a change to the option takes effect on the next invocation.
       	boolean dropCreate = OptionSettings.getPropertyBool("scripts.dropncreate", false);
       	// The drop statement is placed before the create statement only when scripts.dropncreate
       	// is set.
       	if (dropCreate) {
       		// useConditionalDrop, read at the top, affects only this drop call.
       		dropCmd = RoleSqlBuilder.buildDropRoleScript(dbObject.profile, roleRow, delimIndent, delBrace.toString(), endBrace.toString(), qualify, useConditionalDrop);
       		generatedScript += dropCmd;
       		generatedScript += lineSeparator + stmtTerm + lineSeparator;
       	}
       	// The create statement is always included; only the drop part before it and the permission
       	// part after it depend on options.
       	String createCmd = RoleSqlBuilder.buildCreateRoleScript(dbObject.profile, roleRow, stmtTerm, delBrace.toString(), endBrace.toString(), qualify);
       	generatedScript += createCmd;
       	generatedScript += lineSeparator + stmtTerm + lineSeparator;
   		// Add role permissions to the script
   		boolean includePerms = OptionSettings.getPropertyBool("scripts.createincludesperms", false);
   		if (includePerms) {
   			// generate permissions
   			String permsScript = ScriptUtils.generateScript(null, dbObject, delBrace, endBrace, qualify, stmtTerm, "Roles");
   			generatedScript += permsScript;
   		}
   		
       	script = generatedScript;
    }

    /**
     * Declared without an initialiser; the constructor sets it to null.
     */
    protected String script;
}
