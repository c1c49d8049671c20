/*
 * Builds a device initialisation script for the selected node into scriptText. It resolves the
 * node with NodeInfoResolver, requires a connection and profile, and derives the indent and
 * quoting from the settings and profile. It looks the device up through SybaseDeviceQuery by
 * object name and passes it to DiskScriptGenerator.initDiskScript. The checks match the device
 * alter and drop actions; only the generator call and the field differ.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateDatabaseDeviceCreateScriptAction extends AppAction {

  protected String scriptText = null;

  public GenerateDatabaseDeviceCreateScriptAction(String command) {
    super(command);
  }

  @Override
  public void performAction(WorkspaceFrame sourceWindow,
                          ActionEvent e) {
    // Reset first so callers see null whenever any precondition below fails.
    scriptText = null;
    // displayName holds the resolved ObjectIdentity2, and its profile, connection and objectName
    // feed every later step.
    ObjectIdentity2 displayName = NodeInfoResolver.resolve(sourceWindow);
    if (displayName == null) {
      return;
    }
    if (displayName.connection == null || displayName.profile == null) {
      return;
    }

    Properties settings = ProductSettings.getInstance2().readProperties();
    // terminator is not passed to initDiskScript; it is only appended after the script.
    String terminator = displayName.profile.getStatementSeparator();

    String indentStr = "\n\t"; // NOI18N
    // The indent setting defaults to 4, giving a newline plus four spaces. A non-numeric value
    // keeps the newline plus tab.
    String indentStrTime = settings.getProperty("scripts.spaceindent", "4"); // NOI18N

    try {
      int indentSize = Integer.parseInt(indentStrTime);

      indentStr = "\n" + ProductSettings.repeatChar(' ', indentSize); // NOI18N
    } catch (Exception ignore) {
    }
    StringBuilder sqlStartBuffer = new StringBuilder();
    StringBuilder sqlEndBuffer = new StringBuilder();
    boolean supportsQualified = DbVendorSettings.isQualifyObjectSupported(
            displayName.profile);

    // sqlStartBuffer and sqlEndBuffer receive the profile's two quote strings, which go to
    // initDiskScript in that order.
    DbVendorSettings.appendQuoteIdentifier(displayName.profile, sqlStartBuffer, sqlEndBuffer);

    ColumnDefinition3 diskInfo = SybaseDeviceQuery.findDevice(displayName.profile,
                                            displayName.connection,
                                            displayName.objectName);
    // No script is built when no device is found for the selected object.
    if (diskInfo == null) {
      return;
    }
         
    String script 
    = DiskScriptGenerator.initDiskScript(displayName.profile,             
                              diskInfo, 
                              indentStr, 
                              sqlStartBuffer.toString(), 
                              sqlEndBuffer.toString(), 
                              supportsQualified);
    // Wraps the script in newlines and puts the terminator on its own line.
    scriptText = "\n" + script + "\n" + terminator + "\n"; // NOI18N
  }
}
