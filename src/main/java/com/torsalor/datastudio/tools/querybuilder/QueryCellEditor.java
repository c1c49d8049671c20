package com.torsalor.datastudio.tools.querybuilder;

import org.jgraph.graph.DefaultGraphCellEditor;
import org.jgraph.graph.GraphCellEditor;

/**
 * A graph cell editor that edits cells with a component editor.
 */
@SuppressWarnings("serial")
public class QueryCellEditor extends DefaultGraphCellEditor
{

  /**
   * Each edit uses a ComponentCellEditor working on a clone of the cell's panel.
   */
  protected GraphCellEditor createGraphCellEditor()
  {
    return new ComponentCellEditor(this);
  }
  
}
