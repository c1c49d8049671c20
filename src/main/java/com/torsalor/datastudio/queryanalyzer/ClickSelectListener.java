package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;

/**
 * Mouse listener for message results: a single click shows the result
 * details, a double click selects the matching SQL in the source pane.
 */
class ClickSelectListener extends MouseAdapter
{
  final QueryPanel owner;
  private JEditorPane sourcePane;
  private JEditorPane detailPane;
  private ResultsetTabs resultModel;

  /**
   * Create a new selection listener object
   *
   * @param queryPane    Owning query panel
   * @param sourcePane   Source pane
   * @param detailPane   Detail panel
   * @param resultModel  Result model
   */
  public ClickSelectListener(QueryPanel queryPane,
  		JEditorPane sourcePane, JEditorPane detailPane, ResultsetTabs resultModel)
  {
    super();
    this.owner = queryPane;
    this.sourcePane = sourcePane;
    this.detailPane = detailPane;
    this.resultModel = resultModel;
  }

  /**
   * Mouse button released
   *
   * @param evt  Event
   */
  @Override
  public void mouseReleased(MouseEvent evt)
  {
  }

  /**
   * Mouse button click
   *
   * @param evt  Event
   */
  @Override
  public void mouseClicked(MouseEvent evt)
  {
    // A double click first arrives as a single click, so the details also load then; three or more
    // clicks do nothing.
    if (evt.getClickCount() == 1)
    {
    	// Single click --> load result detail for message result
  		String details = (String) resultModel.getSelectedRowValue(3);
  		// Column 3 of the selected row must hold a String, and the caret reset shows the text from
  		// the top.
  		detailPane.setText(details);
  		detailPane.setCaretPosition(0);
    }
    else
    	if (evt.getClickCount() == 2)
    	{
	    	// Double click --> select SQL from source for message result
	    	Integer start = (Integer) resultModel.getSelectedRowValue(4);
	    	// Columns 4 and 5 must hold Integer offsets; a null throws on intValue. select clamps
	    	// the offsets to the document, and an end before start becomes start.
	    	Integer end = (Integer) resultModel.getSelectedRowValue(5);
	    	sourcePane.select(start.intValue(), end.intValue());
    	}
  }
}
