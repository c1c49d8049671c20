package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class DbObjectDialog extends ExecuteStatementDialog {

    public DbObjectDialog(JFrame parent, ConnectionProfile info,
                          Connection testCon, ColumnDefinition3 selectedCol, String title, String iconFile) {
        super(parent, info, testCon, title, iconFile, "");
        super.reSize(parent, 480, 240);
        // The OK button takes the focus when the window opens; the settings are read before the
        // SQL text is generated from the selected column and the profile's separator.
        addWindowCloseHandler(null);
        ProductSettings st = ProductSettings.getInstance2();
        st.readProperties();
        setSqlText(DiskScriptGenerator.reinitDiskScript(info, selectedCol,
            info.getStatementSeparator()));
    }
}
