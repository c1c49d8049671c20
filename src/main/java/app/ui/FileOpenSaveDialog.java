package app.ui;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

final class FileOpenSaveDialog extends FileDocument {

    final JFrame errorFrame;

    FileOpenSaveDialog(final JFrame parentFrame, final String commandText, final String selectionText, final FileFilter[] filters, final JFrame errorFrame) {
        super(parentFrame, commandText, selectionText, filters);
        this.errorFrame = errorFrame;
    }

    /**
     * Open only: load opens the file in a DiagramEditor window of its own, sized from errorFrame (the main window), while save and fileChanged do nothing and
     * create returns false.
     */
    @Override
    public void load(final File f) {
        DiagramEditor.openFile(f, this.errorFrame);
    }

    @Override
    public void save(final File f) {
    }

    @Override
    public boolean create() {
        return false;
    }

    /**
     * Open errors are shown against errorFrame, which can differ from the parent frame.
     */
    @Override
    public void showOpenError(final File file, final Throwable err) {
        DiagramEditor.showOpenError(this.errorFrame, file, err);
    }

    @Override
    public void fileChanged(final File file) {
    }
}
