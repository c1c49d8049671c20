/*
 * Filters the query builder's file dialogs to folders and files carrying the frame's extension.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.ui.Messages;

/**
 * Accepts folders and the query builder's own files (*.xqb) in the open and save dialogs.
 */
final class QueryFileFilter extends FileFilter
{
	final QueryBuilderFrame frame;

	QueryFileFilter(QueryBuilderFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public boolean accept(File file)
	{
		// The name is lower-cased before the suffix test, so "A.XQB" matches only if the frame's
		// extension is lower case.
		return file.isDirectory() || file.getName().toLowerCase().endsWith("." + frame.getFileExtension(false));
	}

	@Override
	public String getDescription()
	{
		return Messages.get("QueryBuilderFrame.file.types", "Query Builder Files") + " (*." + frame.getFileExtension(false) + ")";
	}
}
