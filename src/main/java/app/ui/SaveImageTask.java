/*
 * A Runnable that opens a save dialog in the user's home folder, filtered by ImageFileFilter, and
 * saves owner.owner.glContent to the chosen path, adding ".jpg" unless the upper-cased path
 * already ends in JPG or PNG.
 */
package app.ui;

import javax.swing.JFileChooser;

class SaveImageTask implements Runnable {
    final InvokeLaterListener owner;

    SaveImageTask(InvokeLaterListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home"));
        fileChooser.setFileFilter(new ImageFileFilter(this));
        int result = fileChooser.showSaveDialog(owner.owner.glContent);
        if (result == JFileChooser.APPROVE_OPTION) {
            String path = fileChooser.getSelectedFile().getAbsolutePath();
            String uppercase = path.toUpperCase();
            if ((!uppercase.endsWith("JPG")) && (!uppercase.endsWith("PNG")))
                path += ".jpg";
            owner.owner.glContent.save(path);
        }
    }
}
