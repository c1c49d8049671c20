/*
 * Serializable pairing of a source name with a target name, kept together with the DragDropTable
 * that owns it.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.io.Serializable;

public class ColumnRelation implements Serializable
{

	String sourceName;

	String targetName;

	final DragDropTable owner;


	public ColumnRelation(final DragDropTable owner)
	{
		this.owner = owner;
	}
}
