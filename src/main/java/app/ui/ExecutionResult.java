/*
 * Plain mutable holder for one execution message: severity, file, object, SQL text, message and
 * line and column.
 */
package app.ui;

public class ExecutionResult
{
        public DateTimeKey position;
        public int severity;
        public String fileName;
        public String objectName;
        public String objectType;
        public String sqlText;
        public String _message;
        public int lineNumber;
        public int column;
}
