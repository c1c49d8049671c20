/*
 * Gives the label and .shortDescription text for packageCompileBoth, the same name
 * ProcedureEditorBean uses for its field, accessors and category entry, each value taken from
 * Messages.get with an English text.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/** ProcedureEditorBeanRB (resources for Procedure Editor ABean config)
 */
public class ProcedureEditorBeanRB extends ListResourceBundle
{
	@Override
	protected Object[][] getContents()
	{
	    return new Object[][]
	    {
			{"packageCompileBoth", Messages.get("ProcedureEditorBeanRB.categoryPackageCompileBoth", "Package Editor: Compile header & body when compiling")},
	    	{"packageCompileBoth.shortDescription", Messages.get("ProcedureEditorBeanRB.categoryPackageCompileBothDescr", "Determines if both the header & body are compiled when compile is executed.")},
	    };
	}
}
