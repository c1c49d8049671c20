/*
 * Describes one executed statement's result set for display in a list, pairing its source, SQL
 * text and connection profile.
 */
package app.ui;

public class ResultSetEntry {
    private int resultSetNumber = 0;
    private String sqlText = "";
    private ExecutionResult2 resultSource = null;
    private ConnectionProfile connectionProfile = null;

    public ResultSetEntry(ExecutionResult2 resultSource, int resultSetNumber, String sqlText, ConnectionProfile connectionProfile) {
        this.resultSource = resultSource;
        this.resultSetNumber = resultSetNumber;
        this.sqlText = sqlText;
        this.connectionProfile = connectionProfile;
    }

    public String toString() {
        String text = "";

        StringBuilder b = new StringBuilder();
        // Each newline is followed by an added space, so the text of adjacent lines stays
        // separated when the label is shown on one row.
        for (int i = 0; i < sqlText.length(); i++) {
            char ch = sqlText.charAt(i);
            b.append(ch);
            if (ch == '\n') {
                b.append(" ");
            }
        }

        // The cut happens after the spaces are added, so they count toward the limit; a
        // 100-character result shows its first 80 characters plus "...".
        if (b.length() > 80) {
            text += (b.substring(0, 80) + "...");
        } else {
            text += b.toString();
        }

        // Number 0 means no suffix; 3 appends " - ", the label from Messages, a space and 3.
        if (resultSetNumber != 0) {
            text += " - " + Messages.get("ResultsDiffStmt.resultset", "Result Set") + " " + resultSetNumber;
        }

        return text;
    }

    public ExecutionResult2 getResultSource() {
        return resultSource;
    }

    public ConnectionProfile getConnectionProfile() {
        return connectionProfile;
    }
}
