package app.ui;

import javax.swing.JFileChooser;

/**
 * This custom jFileChooser is used to validate selected file names
 * before the user is allowed to proceed.
 */
class FileNameValidatingChooser extends JFileChooser {
    final FileDocument validator;

    FileNameValidatingChooser(FileDocument validator, String path) {
        super(path);
        this.validator = validator;
    }

    @Override
    public void approveSelection() {
        // The validator gets the chooser itself, presumably so its own messages can be placed over
        // it.
        if (validator.canCreateFile(this, getSelectedFile())) {
            super.approveSelection();
        } else {
            DialogUtils.showErrorMessage(this, Messages.get("OpenFileLogic.error.bad.name", "Please enter a valid file name."));
        }
    }
}
