package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

// Applies the filter and saves the options when the editor loses focus
class EditorFocusHandler implements FocusListener
{
	final OracleStatisticsPanel editor;

	EditorFocusHandler(OracleStatisticsPanel editor)
	{
		this.editor = editor;
	}

	public void focusGained(FocusEvent e)
	{
	}

	/**
	 * Only losing focus matters. The filter is applied with 0 before the options are saved.
	 */
	public void focusLost(FocusEvent e)
	{
		editor.applyInstanceFilter(OracleStatisticsPanel.TAB_INSTANCE);
		editor.saveOptions();
	}
}
