package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class DbObjectDialog extends ExecuteStatementDialog {

    public DbObjectDialog(JFrame parent, ConnectionProfile info,
                          Connection testCon, ColumnDefinition3 selectedCol, String title, String iconFile) {
        super(parent, info, testCon, title, iconFile, "");
        super.reSize(parent, 480, 240);
        // Options and settings are prepared before the SQL text is generated from the selected
        // column and the profile's separator.
        initOptions(null);
        ProductSettings st = ProductSettings.getInstance2();
        st.readProperties();
        setSqlText(DiskScriptGenerator.reinitDiskScript(info, selectedCol,
            info.getStatementSeparator()));
    }
}
