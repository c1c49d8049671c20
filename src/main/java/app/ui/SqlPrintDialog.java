/*
 * Prints the text of a results editor. print() lays the editor document out into a page printer,
 * registers that printer as the print job under the dialog title, runs the inherited printing and
 * then closes the dialog.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.TextPagePrinter;

import java.awt.Frame;

import org.netbeans.editor.BaseDocument;

public class SqlPrintDialog extends PrintDialog {

    ResultsTextView source;
    String title;

    public SqlPrintDialog(Frame frame, String title, ResultsTextView source) {
        super(frame, 610, 250);
        this.source = source;
        this.title = title;
    }

    @Override
    public void print() {
        BaseDocument editorDoc = (BaseDocument) source.getEditorPane().getDocument();
        TextPagePrinter printer = new TextPagePrinter(source.getEditorPane());
        editorDoc.print(printer);
        setPrintJob(title, printer);
        super.print();
        dispose();
    }
}
