/*
 * Bundles a label, command string, icon and action listener in public mutable fields, all set
 * together by the constructor.
 */
package app.ui;

import java.awt.event.ActionListener;

import javax.swing.Icon;

public class ActionItem
{
	public String label;
	public String command;
	public Icon icon;
	public ActionListener listener;

	public ActionItem(String label, String command, Icon icon, ActionListener listener)
	{
		this.label = label;
		this.command = command;
		this.icon = icon;
		this.listener = listener;
	}
}
