/*
 * Builds an object-types script for the database context of the active frame and leaves it in the
 * script field. It clears script first and returns early when no context, connection or profile is
 * found. It then reads identifier quoting and qualification support from the profile and hands
 * them, with the statement separator, to ScriptUtils.generateScript.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ObjectTypesScriptAction extends AppAction
{

    public ObjectTypesScriptAction(String name)
    {
        super(name);
    }

    protected String script = null;

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        script = null;
        ObjectIdentity2 info = ContextInfoFactory.createFromContext(frame);

        Properties pref = ProductSettings.getInstance2().readProperties();

        if (info == null)
        {
            return;
        }
        if (info.connection == null || info.profile == null)
        {
            return;
        }
        String terminateWithSc = info.profile.getStatementSeparator();

        // A non-numeric scripts.spaceindent value is swallowed, and indent keeps its
        // newline-and-tab default.
        String spaceIndentSt = pref.getProperty("scripts.spaceindent", "4");
        String indent = "\n\t";
        try
        {
            int param = Integer.parseInt(spaceIndentSt);
            indent = "\n" + ProductSettings.repeatChar(' ', param);
        } catch (Exception e2)
        {
            ;// ignore
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        boolean qualifyObjectNames = DbVendorSettings.isQualifyObjectSupported(info.profile);
        // Fills sb and sb2 from the profile; generateScript receives the builders themselves.
        DbVendorSettings.appendQuoteIdentifier(info.profile, sb, sb2);

        StringBuilder sb3 = new StringBuilder();
        sb3.append(ScriptUtils.generateScript(null, info, sb, sb2, qualifyObjectNames, terminateWithSc, "Object Types",
                true));
        script = sb3.toString();
    }
}
