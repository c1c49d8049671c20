/*
 * Listens to the debug toolbar's profiling toggle, switching its tooltip to the opposite action
 * and saving the toggle's state as a per-executor setting on every change.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ProfilingToggleListener implements ChangeListener
{
	final ScriptExecutor target;
	final DebugToolBar panel;

	ProfilingToggleListener(DebugToolBar panel, ScriptExecutor target)
	{
		this.panel = panel;
		this.target = target;
	}

	public void stateChanged(ChangeEvent e)
	{
		panel.profilingToggle.setTooltipWithShortcut(panel.profilingToggle.isSelected() ? 
				ResourceStrings.toolbarDebugTurnOffProfiling : ResourceStrings.toolbarDebugTurnOnProfiling);
		// The key embeds the executor name, e.g. name main stores debug.main.profiling as true or
		// false.
		ProductSettings.getInstance2().readProperties().setProperty("debug." + target.getName() + ".profiling",
				String.valueOf(panel.profilingToggle.isSelected()));
		ProductSettings.saveSettings();
	}
}
