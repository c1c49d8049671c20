/*
 * Rewrites the dialog's formatInput text with the date symbols of the locale chosen in its
 * localeChooser whenever the list selection this listener watches settles.
 */
package app.ui;

import java.text.DateFormatSymbols;
import java.util.Locale;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PatternSelectionListener implements ListSelectionListener {
    final PatternSelectionDialog dialog;

    PatternSelectionListener(final PatternSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(final ListSelectionEvent listSelectionEvent) {
        // The text is rebuilt only for the final event of a selection change; events that are
        // still flagged as adjusting are ignored.
        if (!listSelectionEvent.getValueIsAdjusting()) {
            // The chooser's selected item is cast directly to Locale and printed to standard
            // output on every update.
            final Locale locale = (Locale)this.dialog.localeChooser.getSelectedItem();
            System.out.println("Locale: " + locale);
            final DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(locale);
            new DatePatternSymbols(dateFormatSymbols);
            final String[] amPmStrings = dateFormatSymbols.getAmPmStrings();
            final String[] eras = dateFormatSymbols.getEras();
            final String[] months = dateFormatSymbols.getMonths();
            final String[] shortMonths = dateFormatSymbols.getShortMonths();
            final String[] shortWeekdays = dateFormatSymbols.getShortWeekdays();
            final String[] weekdays = dateFormatSymbols.getWeekdays();
            final String[][] zoneStrings = dateFormatSymbols.getZoneStrings();
            // The text starts with three lines of pattern characters: two from DateFormatChars and
            // one from the locale's DateFormatSymbols. After those comes one labeled line per
            // symbol array, joined by the dialog's joinList; the two-dimensional zone strings go
            // through joinNested.
            final StringBuilder sb = new StringBuilder();
            sb.append(DateFormatChars.getLocalDateChars() + "\n");
            sb.append(DateFormatChars.getLocalPatternChars2() + "\n");
            sb.append(dateFormatSymbols.getLocalPatternChars() + "\n");
            sb.append("\nAM/PM: " + this.dialog.joinList(amPmStrings));
            sb.append("\nEras: " + this.dialog.joinList(eras));
            sb.append("\nMonths: " + this.dialog.joinList(months));
            sb.append("\nShort Months: " + this.dialog.joinList(shortMonths));
            sb.append("\nShort Weekdays: " + this.dialog.joinList(shortWeekdays));
            sb.append("\nWeekdays: " + this.dialog.joinList(weekdays));
            sb.append("\nZone Strings: " + this.dialog.joinNested(zoneStrings));
            this.dialog.formatInput.setText(sb.toString());
        }
    }
}
