package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * This action builds the script for the selected tablespace and keeps it in {@link #code}.
 */
public class CodeCopyAction extends AppAction {

  protected String code = null;

  public CodeCopyAction(String string) {
    super(string);
  }

  @Override
  public void performAction(WorkspaceFrame ac, ActionEvent evt) {

    // Cleared first so that every early return leaves code null instead of the previous script.
    code = null;

    ObjectIdentity2 target = TablespaceTargetFactory.createTarget(ac);

    if (target == null) {
      return;
    }

    if (target.connection == null || target.profile == null) {
      return;
    }

    // read properties
    ProductSettings settings = ProductSettings.getInstance2();
    Properties props = settings.readProperties();

    String lineSep = target.profile.getStatementSeparator();
   
    String indentSpaces = props.getProperty("scripts.spaceindent", "4");
    // If parsing fails, these defaults stay: a newline plus a tab, not four spaces.
    int indent = 4;
    String indentStr = "\n\t";
    try {
    	indent = Integer.parseInt(indentSpaces);
    	// For example, "2" gives "\n" followed by two spaces.
    	indentStr = "\n" + ProductSettings.repeatChar(' ', indent);
    } catch (Exception e) {
    	// parse error, ignore and use default
    }

    // fully qualified type and name?
    StringBuilder type = new StringBuilder();
    StringBuilder name = new StringBuilder();
    boolean fullyQualified = DbVendorSettings.isQualifyObjectSupported(target.profile);
    DbVendorSettings.appendQuoteIdentifier(target.profile, type, name);

    String descr = null;
    TablespaceInfo tablespace = null;

    // On Oracle, the only profile findTablespace serves, the lookup goes through a template
    // holding only the tablespace type; elsewhere it goes directly by type.
    if (target.profile.isOracle()) {
    	TablespaceInfo tablespaceFind = new TablespaceInfo();
    	tablespaceFind.tableSpaceType = target.objectName;

    	tablespace = TablespaceQuery.findTablespace(target.profile, target.connection, tablespaceFind);
    } else {
    	tablespace = TablespaceQuery.getTablespace(target.profile, target.connection, target.objectName);
    }

    if (tablespace == null) {
    	return;
    }

    // Containers are loaded only after a tablespace is found, and the returned object replaces the
    // one looked up.
    tablespace = TablespaceQuery.loadContainers(target.profile, target.connection, tablespace);

    descr = TablespaceSqlBuilder.createTablespace(target.profile, tablespace, indentStr, type.toString(), name.toString(), fullyQualified);

    // For example, descr "X" and lineSep ";" give "\nX\n;\n".
    code = "\n" + descr + "\n" + lineSep + "\n";
  }
}
