package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DataTypesScriptAction extends AppAction {
  protected String script = null;

  public DataTypesScriptAction(String paramString) {
    super(paramString);
  }

  public void performAction(WorkspaceFrame frame, ActionEvent paramActionEvent) {
    ObjectIdentity2 info = SchemaNodeInfoFactory4.buildInfo(frame);
    Properties properties = ProductSettings.getInstance2()
        .readProperties();

    // Returns with script null when there is no node info, connection or profile.
    this.script = null;
    if (info == null) {
      return;
    }
    if ((info.connection == null) || (info.profile == null))
      return;
    String str1 = info.profile.getStatementSeparator();
    String indentProperty = properties.getProperty("scripts.spaceindent",
        "4");

    String str2 = "\n\t";
    int i = 4;
    try {
      i = Integer.parseInt(indentProperty);
      str2 = "\n" + ProductSettings.repeatChar(' ', i);
    } catch (Exception localException) {
    }
    StringBuilder localStringBuilder1 = new StringBuilder();
    StringBuilder localStringBuilder2 = new StringBuilder();

    boolean bool = DbVendorSettings
        .isQualifyObjectSupported(info.profile);
    // Both builders are filled here for the profile, then passed to generateScript.
    DbVendorSettings.appendQuoteIdentifier(info.profile,
        localStringBuilder1, localStringBuilder2);
    StringBuilder localStringBuilder3 = new StringBuilder();
    localStringBuilder3.append(ScriptUtils.generateScript(null, info,
        localStringBuilder1, localStringBuilder2, bool, str1,
        "Data Types"));
    // Stored on the action so a subclass can use it after this method returns.
    this.script = (localStringBuilder3.toString());
  }
}
