/*
 * Whenever the tab gains focus, passes that focus on to its viewer component; losing focus is
 * ignored.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusRequestListener implements FocusListener{
final HtmlFileTab owner;


@Override
public void focusGained(FocusEvent fe)
		{
			owner.viewer.requestFocus();
		}
@Override
public void focusLost(FocusEvent fe)
		{
			// nothing to do
		}
FocusRequestListener(HtmlFileTab owner) {
	this.owner = owner;
}

}
