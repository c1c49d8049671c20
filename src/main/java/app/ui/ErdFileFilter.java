/*
 * File-chooser filter that shows every directory, so users can still navigate, and files whose
 * name ends in .xed in any letter case.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class ErdFileFilter extends FileFilter
{
	@Override
	public boolean accept(File file)
	{
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".xed");
	}

	@Override
	public String getDescription()
	{
		return Messages.get("ERFrame.file.types", "Entity Relation Diagrams") + " (*" + ".xed" + ")";
	}
}
