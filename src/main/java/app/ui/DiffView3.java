/*
 * Contract for a diff view: its Swing component, text export and diff-action toggle.
 */
package app.ui;

import java.io.Writer;

import javax.swing.JComponent;

public interface DiffView3 {
	JComponent getJComponent();

	void writeTo(Writer output);

	void setDiffActionsEnabled(boolean b);
}
