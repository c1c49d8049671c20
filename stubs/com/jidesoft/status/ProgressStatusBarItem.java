// Stand-in for JIDE's ProgressStatusBarItem (a status bar cell with a progress bar, status text and cancel button), written from this project's callers.
package com.jidesoft.status;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ProgressStatusBarItem extends StatusBarItem {
    /** Told when the user presses the cancel button. */
    public interface CancelCallback {
        void cancelPerformed();
    }

    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private final JLabel statusLabel = new JLabel(" ");
    private final JButton cancelButton = new JButton("Cancel");
    private CancelCallback cancelCallback;

    public ProgressStatusBarItem() {
        this("progress");
    }

    public ProgressStatusBarItem(String name) {
        super(name);
        progressBar.setStringPainted(true);
        cancelButton.setVisible(false);
        cancelButton.addActionListener(e -> {
            if (cancelCallback != null)
                cancelCallback.cancelPerformed();
        });
        add(statusLabel, BorderLayout.CENTER);
        add(cancelButton, BorderLayout.EAST);
    }

    public JButton getCancelButton() { return cancelButton; }

    public void setProgressBarWidth(int width) {
        progressBar.setPreferredSize(new Dimension(width, progressBar.getPreferredSize().height));
    }

    public void setCancelCallback(CancelCallback callback) {
        cancelCallback = callback;
        cancelButton.setVisible(callback != null && progressBar.getParent() == this);
    }

    /** Shows the progress bar at percent, with the cancel button while a callback is set. */
    public void setProgress(int percent) {
        progressBar.setValue(percent);
        if (progressBar.getParent() != this) {
            remove(statusLabel);
            add(progressBar, BorderLayout.CENTER);
            cancelButton.setVisible(cancelCallback != null);
            revalidate();
            repaint();
        }
    }

    public void setProgressStatus(String text) { progressBar.setString(text); }
    public void setIndeterminate(boolean value) { progressBar.setIndeterminate(value); }
    public void setStatus(String text) { statusLabel.setText(text); }

    /** Swaps the progress bar for the status text. */
    public void showStatus() {
        remove(progressBar);
        add(statusLabel, BorderLayout.CENTER);
        cancelButton.setVisible(false);
        revalidate();
        repaint();
    }
}
