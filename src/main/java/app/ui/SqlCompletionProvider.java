/*
 * Plugs SQL code completion into the NetBeans editor completion framework. createTask builds an
 * asynchronous task running a SqlCompletionQuery for editors whose kit is a BaseSQLKit.
 * getAutoQueryTypes asks the document's SQLStdSyntaxSupport whether the typed text should open
 * completion automatically.
 */
package app.ui;

import com.torsalor.aquaeditor.BaseSQLKit;
import com.torsalor.aquaeditor.sql.SQLStdSyntaxSupport;

import javax.swing.text.JTextComponent;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.SyntaxSupport;
import org.netbeans.editor.Utilities;
import org.netbeans.spi.editor.completion.CompletionProvider;
import org.netbeans.spi.editor.completion.CompletionTask;
import org.netbeans.spi.editor.completion.support.AsyncCompletionTask;

public class SqlCompletionProvider implements CompletionProvider {
    
    public SqlCompletionProvider() {
    }
    
    public CompletionTask createTask(int queryType, JTextComponent component) {
        // Editors with any other kit get no task, so completion stays off there.
        if (!(component.getUI().getEditorKit(component) instanceof BaseSQLKit)) {
            return null;
        }
        AsyncCompletionTask task = null;
        // The two masks are ANDed together before the test, so a bit of queryType counts only if
        // it is set in both.
        if ((queryType & CompletionProvider.COMPLETION_QUERY_TYPE & CompletionProvider.COMPLETION_ALL_QUERY_TYPE) != 0) {
            task = new AsyncCompletionTask(new SqlCompletionQuery(), component);
        } else if (queryType == CompletionProvider.DOCUMENTATION_QUERY_TYPE) {
            // Documentation requests reuse the same query class; any other query type returns
            // null.
            task = new AsyncCompletionTask(new SqlCompletionQuery(), component);
        }
        return task;
    }
    
    public int getAutoQueryTypes(final JTextComponent component, String typedText) {
        BaseDocument doc = Utilities.getDocument(component);
        SyntaxSupport supp = doc.getSyntaxSupport();
        if (supp instanceof SQLStdSyntaxSupport) {
            // The completion-visible client property tells the syntax support whether a popup is
            // already shown; a missing property counts as false.
            boolean visibleCompletion = Boolean.TRUE.equals(component.getClientProperty("completion-visible"));
            int val = ((SQLStdSyntaxSupport) supp).checkCompletion(component, typedText, visibleCompletion);
            // results 1 and 4 suppress automatic queries; 0, 3 and 2 request completion and documentation
            if (  val == 1)
                return 0;
            // Any result other than 0, 2 and 3 also yields 0, as does a document without
            // SQLStdSyntaxSupport.
            if (  val == 4
                    )
                return 0;
            else if (val == 0)
                return CompletionProvider.COMPLETION_QUERY_TYPE | CompletionProvider.DOCUMENTATION_QUERY_TYPE;
            else if(val == 3)
                return CompletionProvider.COMPLETION_QUERY_TYPE | CompletionProvider.DOCUMENTATION_QUERY_TYPE;
            else if(val == 2)
                return CompletionProvider.COMPLETION_QUERY_TYPE | CompletionProvider.DOCUMENTATION_QUERY_TYPE;
            else
                return 0;
        }
        else
            return 0;
    }
}
