/*
 * Holds the single Procedure Editor option, packageCompileBoth, as a boolean property with a
 * getter and setter, and reports through static tables shared by every instance that this option
 * belongs to the one General category.
 */
package com.torsalor.datastudio.options.beans;

import java.util.LinkedHashMap;

import app.ui.Messages;

/** ProcedureEditorBean is the ABean holding the Procedure Editor options.
 */
public class ProcedureEditorBean implements ABean
{	
	public static final String GENERAL  = Messages.get("ProcedureEditorBean.categoryGeneral", "General");
	/**
	 * Declared after GENERAL because static initializers run in text order; declared earlier, it
	 * would capture null.
	 */
	private static String[] categoryNames = {GENERAL};
	private static LinkedHashMap<String, String> categoryMap = new LinkedHashMap<String, String>();
	static
	{
		categoryMap.put("packageCompileBoth", GENERAL);
	}

	@Override
	public LinkedHashMap<String, String> categoriesHash() 
	{
		return categoryMap;
	}

	@Override
	public String[] categories() 
	{
		return categoryNames;
	}
	
	private boolean packageCompileBoth;
	
	public boolean getPackageCompileBoth() 
	{
		return packageCompileBoth;
	}
	
	public void setPackageCompileBoth(boolean packageCompileBoth) 
	{
		this.packageCompileBoth = packageCompileBoth;
	}
}
