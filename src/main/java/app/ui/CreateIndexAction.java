package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateIndexAction extends AppAction
{

    protected String generatedSql = null;

    public CreateIndexAction(String name)
    {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        ObjectIdentity2 info = IndexNodeInfoBuilder.buildNodeInfo(frame);
        Properties properties = ProductSettings.getInstance2().readProperties();
        // Any early return leaves generatedSql null.
        this.generatedSql = null;
        if (info == null) {
            return;
        }
        // Script generation needs both a live connection and its profile.
        if ((info.connection == null) || (info.profile == null)) {
            return;
        }

        ConnectionProfile profile = info.profile;

        String str10 = profile.getStatementSeparator();
        String str2 = properties.getProperty("scripts.spaceindent", "4");

        String str11 = "\n\t";
        int i=4;
        try{
            i = Integer.parseInt(str2);
            str11="\n"+ ProductSettings.repeatChar(' ',i);
        }catch(Exception e){}

        StringBuilder str3 = new StringBuilder();
        StringBuilder str4 = new StringBuilder();
        // appendQuoteIdentifier fills str3 and str4, and both are then handed to generateScript.
        boolean str5 = DbVendorSettings.isQualifyObjectSupported(profile);
        DbVendorSettings.appendQuoteIdentifier(profile, str3, str4);

        StringBuilder str6 = new StringBuilder();

        str6.append(ScriptUtils.generateScript(null, info, str3, str4, str5, str10, "Indexes", true));

        // The script is stored here rather than shown, for callers that read generatedSql
        // afterwards.
        this.generatedSql = str6.toString();
    }
}
