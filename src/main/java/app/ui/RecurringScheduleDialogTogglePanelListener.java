/*
 * Switches the recurring schedule dialog between its day-of-month controls and its ordinal day
 * pattern controls, depending on which radio button fired the action.
 */
package app.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecurringScheduleDialogTogglePanelListener implements ActionListener {
final RecurringScheduleDialog owner;

RecurringScheduleDialogTogglePanelListener( RecurringScheduleDialog owner) {
this.owner = owner;
}

public void actionPerformed( ActionEvent e ) {
  // The day-of-month radio enables its two spinners and disables the pattern controls. Any other
  // source does the reverse, so after each event exactly one group is enabled.
  if( e.getSource( ) == owner.dayOfMonthRadio) {
    // Both groups are set on every event, so the result never depends on the previous enabled
    // state, and a second click on the same radio changes nothing.
    owner.setEnabledAll( true, new Component[] { owner.dayOfMonthSpinner, owner.monthIntervalSpinner} );
    owner.setEnabledAll( false, new Component[] { owner.ordinalCombo, owner.dayCombo, owner.monthPatternSpinner} );
  }
  else {
    owner.setEnabledAll( false, new Component[] { owner.dayOfMonthSpinner, owner.monthIntervalSpinner} );
    owner.setEnabledAll( true, new Component[] { owner.ordinalCombo, owner.dayCombo, owner.monthPatternSpinner} );
  }
}
}
