package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateIndexAction extends AppAction
{

    protected String generatedSql = null;

    public CreateIndexAction(String paramString)
    {
        super(paramString);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent paramActionEvent) {
        ObjectIdentity2 localObjectIdentity2 = IndexNodeInfoBuilder.buildNodeInfo(frame);
        Properties localProperties = ProductSettings.getInstance2().readProperties();
        // Any early return leaves generatedSql null.
        this.generatedSql = null;
        if (localObjectIdentity2 == null) {
            return;
        }
        // Script generation needs both a live connection and its profile.
        if ((localObjectIdentity2.connection == null) || (localObjectIdentity2.profile == null)) {
            return;
        }

        ConnectionProfile localConnectionProfile = localObjectIdentity2.profile;

        String str10 = localConnectionProfile.getStatementSeparator();
        String str2 = localProperties.getProperty("scripts.spaceindent", "4");

        String str11 = "\n\t";
        int i=4;
        try{
            i = Integer.parseInt(str2);
            str11="\n"+ ProductSettings.repeatChar(' ',i);
        }catch(Exception e){}

        StringBuilder str3 = new StringBuilder();
        StringBuilder str4 = new StringBuilder();
        // appendQuoteIdentifier fills str3 and str4, and both are then handed to generateScript.
        boolean str5 = DbVendorSettings.isQualifyObjectSupported(localConnectionProfile);
        DbVendorSettings.appendQuoteIdentifier(localConnectionProfile, str3, str4);

        StringBuilder str6 = new StringBuilder();

        str6.append(ScriptUtils.generateScript(null, localObjectIdentity2, str3, str4, str5, str10, "Indexes", true));

        // The script is stored here rather than shown, for callers that read generatedSql
        // afterwards.
        this.generatedSql = str6.toString();
    }
}
