/*
 * Plain holder of public text fields with no behavior. Every field starts null and is read and
 * written directly by callers.
 */
package app.ui;

public class ScriptTexts
{
    public String _sql;
    public String subjectText;
    public String bodyText;
    public String headerText;
    public String footerText;
    public String prefixText;
    public String suffixText;
    public String commentText;
    public String titleText;
    public String noteText;
    public String warningText;
    public String errorText;
    public String hintText;
    public String labelText;
    public String sourceText;
    public String targetText;
    public String extraText;
    public String detailText;
    public String summaryText;
    public String resultText;
}
