/*
 * Swing action, labelled with the given string, whose every invocation calls onCancel on the
 * dialog it was built with.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HandlerAction extends AbstractAction {
    final LookupServiceConfigDialog handler;

    HandlerAction(LookupServiceConfigDialog handler, String string) {
      super(string);
      this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
      handler.onCancel();
    }
  }
