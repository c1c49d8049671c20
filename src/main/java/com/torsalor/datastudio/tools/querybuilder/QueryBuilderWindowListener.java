/*
 * Window adapter for the query builder frame that moves focus to the criteria table once the
 * window opens. A close request is passed to closeDocument with the querybuilder.dialog key and
 * false.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class QueryBuilderWindowListener extends WindowAdapter
{

	final QueryBuilderFrame		    frame;

    QueryBuilderWindowListener(QueryBuilderFrame owner)
    {
        super();

        this.frame = owner;

    }

    public void windowOpened(WindowEvent e)
    {
        frame.criteriaTable.requestFocus();
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
     */
    public void windowClosing(WindowEvent e)
    {
        frame.closeDocument("querybuilder.dialog", false);
    }
}
