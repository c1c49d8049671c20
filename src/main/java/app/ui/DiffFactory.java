/*
 * Builds diff views from files or Swing documents. Two-way diffs pair a DiffPanel2 with a
 * DiffEditorAdapter, and three-way diffs pair a DiffPanel4 with a DiffPanelAdapter. The varargs
 * methods choose between them by argument count, and the title-less methods derive pane titles
 * before delegating to the "WithTitles" variants. Document text is copied into StringReaders when
 * the call is made.
 */
package app.ui;

import java.io.File;
import java.io.StringReader;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * The <code>DiffFactory</code> is a factory class providing methods to create various types of diffs.
 *
 */
public final class DiffFactory {

    /**
     * Only static factory methods are offered, so no instances are needed.
     */
    private DiffFactory() {
        // Not necessary
    }

    /**
     * Pane titles come from the file names; for example, base "a.sql" becomes "a.sql (BASE)".
     */
    public static DiffView3 createThreeWayFileDiff(String title, File base, File local, File remote) {
        String baseTitle = base.getName() + " (BASE)";
        String localTitle = local.getName() + " (LOCAL COPY)";
        String remoteTitle = remote.getName() + " (REMOTE COPY)";

        return createThreeWayFileDiffWithTitles(title, base, local, remote, baseTitle, localTitle, remoteTitle);
    }

    public static DiffView3 createThreeWayFileDiffWithTitles(String title, File base, File local, File remote, String baseTitle, String localTitle, String remoteTitle) {
        // The extra true argument goes to the base source in three-way diffs.
        ReaderStreamSource baseDoc = new ReaderStreamSource(base.getName(), baseTitle, title, base, true);
        ReaderStreamSource localDoc = new ReaderStreamSource(local.getName(), localTitle, title, local);
        ReaderStreamSource remoteDoc = new ReaderStreamSource(remote.getName(), remoteTitle, title, remote);

        DiffPanel4 panel = new DiffPanel4(baseDoc, localDoc, remoteDoc);
        DiffView3 dv = new DiffPanelAdapter(panel);
        return dv;
    }

    public static DiffView3 createTwoWayFileDiff(String title, File base, File local) {
        String baseTitle = base.getName() + " (BASE)";
        String localTitle = local.getName() + " (LOCAL COPY)";

        return createTwoWayFileDiffWithTitles(title, base, local, baseTitle, localTitle);
    }

    public static DiffView3 createTwoWayFileDiffWithTitles(String title, File base, File local,
            String baseTitle, String localTitle) {
        ReaderStreamSource baseDoc = new ReaderStreamSource(base.getName(), baseTitle, title, base);
        // In two-way diffs the extra true argument goes to the local source instead of the base.
        ReaderStreamSource localDoc = new ReaderStreamSource(local.getName(), localTitle, title, local, true);

        DiffPanel2 panel = new DiffPanel2(baseDoc, localDoc);
        DiffView3 dv = new DiffEditorAdapter(panel);
        return dv;
    }

    public static DiffView3 createFileDiff(String title, File... fromFile) {
        // Arguments are read in the order base, local, remote; one file or four files raise
        // IllegalArgumentException.
        if (fromFile.length != 2 && fromFile.length != 3) {
            throw new IllegalArgumentException("Only 2 and 3-way diff supported");
        }
        DiffView3 dv;
        if (fromFile.length == 3) {
            dv = createThreeWayFileDiff(title, fromFile[0], fromFile[1], fromFile[2]);
        }
        else {
            dv = createTwoWayFileDiff(title, fromFile[0], fromFile[1]);
        }
        return dv;
    }

    /**
     * BadLocationException can come from reading each document's full text.
     */
    public static DiffView3 createDocumentDiff(String title, Document... fromDoc) throws BadLocationException {
        if (fromDoc.length != 2 && fromDoc.length != 3) {
            throw new IllegalArgumentException("Only 2 and 3-way diff supported");
        }
        DiffView3 dv;
        if (fromDoc.length == 3) {
            dv = createThreeWayDocumentDiff(title, fromDoc[0], fromDoc[1], fromDoc[2]);
        }
        else {
            dv = createTwoWayDocumentDiff(title, fromDoc[0], fromDoc[1]);
        }
        return dv;
    }

    public static DiffView3 createThreeWayDocumentDiff(String title, Document base, Document local, Document remote)
            throws BadLocationException {
        String baseTitle = "BASE DOCUMENT";
        String localTitle = "MODIFIED 1 (LOCAL COPY)";
        String remoteTitle = "MODIFIED 2 (REMOTE COPY)";

        return createThreeWayDocumentDiffWithTitles(title, base, local, remote, baseTitle, localTitle, remoteTitle);
    }

    public static DiffView3 createThreeWayDocumentDiffWithTitles(String title, Document base,
            Document local, Document remote, String baseTitle, String localTitle, String remoteTitle)
            throws BadLocationException {
        // getText(0, getLength()) copies the whole document now, so later edits to the documents
        // do not appear in the diff.
        StringReader baseReader = new StringReader(base.getText(0, base.getLength()));
        StringReader localReader = new StringReader(local.getText(0, local.getLength()));
        StringReader remoteReader = new StringReader(remote.getText(0, remote.getLength()));

        // Documents have no file name, so the pane title also serves as the source name.
        ReaderStreamSource baseDoc = new ReaderStreamSource(baseTitle, baseTitle, title, baseReader, true);
        ReaderStreamSource localDoc = new ReaderStreamSource(localTitle, localTitle, title, localReader);
        ReaderStreamSource remoteDoc = new ReaderStreamSource(remoteTitle, remoteTitle, title, remoteReader);

        DiffPanel4 panel = new DiffPanel4(baseDoc, localDoc, remoteDoc);
        DiffView3 dv = new DiffPanelAdapter(panel);
        return dv;
    }

    public static DiffView3 createTwoWayDocumentDiff(String title, Document base, Document local)
            throws BadLocationException {
        String baseTitle = "BASE DOCUMENT";
        String localTitle = "MODIFIED (LOCAL COPY)";

        return createTwoWayDocumentDiffWithTitles(title, base, local, baseTitle, localTitle);
    }

    public static DiffView3 createTwoWayDocumentDiffWithTitles(String title, Document base,
            Document local, String baseTitle, String localTitle) throws BadLocationException {
        StringReader baseReader = new StringReader(base.getText(0, base.getLength()));
        StringReader localReader = new StringReader(local.getText(0, local.getLength()));

        ReaderStreamSource baseDoc = new ReaderStreamSource(baseTitle, baseTitle, title, baseReader);
        ReaderStreamSource localDoc = new ReaderStreamSource(localTitle, localTitle, title, localReader, true);

        DiffPanel2 panel = new DiffPanel2(baseDoc, localDoc);
        DiffView3 dv = new DiffEditorAdapter(panel);
        return dv;
    }
}
