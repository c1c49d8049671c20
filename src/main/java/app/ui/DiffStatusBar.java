package app.ui;

import javax.swing.JLabel;

/**
 * The status line under the file compare dialog's diff panel.
 */
class DiffStatusBar extends JLabel
{
}
