/*
 * Loads a file chosen by the user into the job step dialog's command area, reading it whole as
 * text and offering the job step type's file filter in the chooser.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import javax.swing.JFileChooser;

class OpenFileListener implements ActionListener {
    final JobStepType jobStepType;

    OpenFileListener(JobStepType jobStepType) {
        this.jobStepType = jobStepType;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser fc = new JFileChooser("c:/");
        fc.addChoosableFileFilter(this.jobStepType.getFileFilter());
        // Cancelling or closing the chooser leaves the command area unchanged.
        if (fc.showOpenDialog(this.jobStepType.dialog) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = fc.getSelectedFile();
            InputStream istr = null;
            try {
                istr = new FileInputStream(selectedFile);
                // An InputStreamReader built without a charset decodes with the platform default
                // encoding.
                BufferedReader reader = new BufferedReader(new InputStreamReader(istr));
                StringWriter sw = new StringWriter();
                char[] buf = new char[1024];
                // Reads 1024-character chunks until end of stream (-1), appending only the count
                // actually read each time.
                int read = reader.read(buf);
                while (read != -1) {
                    sw.append(new String(buf, 0, read));
                    read = reader.read(buf);
                }
                this.jobStepType.dialog.commandArea.setText(sw.toString());
            } catch (Exception e3) {
                this.jobStepType.dialog.commandArea.setText(Messages.get("JobStepDialog.msgErrorReadingFile", "Error reading file."));
            } finally {
                // Closing the file stream releases the file. Errors on close are ignored.
                try {
                    if (istr != null) {
                        istr.close();
                    }
                } catch (Exception e2) {
                }
            }
        }
    }
}
