/*
 * Once a selection in the editor's main table settles, this loads the selected cell's value into
 * the value text area. It then shows in the status bar item the input pattern that the cell's
 * editor accepts. The data is read through model indexes, while the editor is looked up with the
 * raw view indexes. Number editors show the default-locale number pattern and date or time editors
 * show the matching date pattern; all others show an empty pattern.
 */
package app.ui;

import com.jidesoft.status.LabelStatusBarItem;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;

class CellPatternListener implements ListSelectionListener {
  final LabelStatusBarItem statusItem;
  final TableDataEditor panel;

  CellPatternListener(TableDataEditor panel, LabelStatusBarItem statusItem) {
    this.panel = panel;
    this.statusItem = statusItem;
  }

  @Override
  public void valueChanged(ListSelectionEvent event) {
    // Events fired while a selection is still being dragged are ignored, so the work runs once per
    // final selection.
    if (!event.getValueIsAdjusting()) {
      int selRowIndex = panel.mainTable.getSelectedRow();
      int selColIndex = panel.mainTable.getSelectedColumn();

      if ((selRowIndex > -1) && (selColIndex > -1)) {
        selRowIndex = panel.resultPane.getActualRowAt(selRowIndex);
        // The data model's columns sit one place before the table model's, so table model column 3
        // reads data column 2.
        selColIndex = panel.mainTable.convertColumnIndexToModel(selColIndex) - 1;

        Object cellData = panel.dataModel.getValueAt(selRowIndex, selColIndex);
        String value = "";

        if (cellData != null) {
          value = cellData.toString();
        } else {
          // A null cell shows the literal text (null) so that it differs from an empty string.
          value = "(null)";
        }

        if ((panel.valueTextArea != null) && (value != null)) {
          panel.valueTextArea.setText(value);
          // The caret goes to the start so that a long value is shown from its first line.
          panel.valueTextArea.setCaretPosition(0);
        }
      }

      Object src = event.getSource();

      // The selection is read again in view coordinates because getCellEditor takes view indexes;
      // with no selected cell the status shows the plain pattern text.
      int col = panel.mainTable.getSelectedColumn();
      int row = panel.mainTable.getSelectedRow();

      if ((row < 0) || (col < 0)) {
        this.statusItem.setText(TableDataEditor.PATTERN);

        return;
      }

      TableCellEditor editor = null;

      try {
        editor = panel.mainTable.getCellEditor(row, col);
      } catch (Exception e) {
        editor = null;
      }

      if (editor == null) {
        this.statusItem.setText(TableDataEditor.PATTERN);

        return;
      }

      String text = "";

      // Every numeric editor shows the pattern of the default-locale number format; if that format
      // is not a DecimalFormat the pattern stays empty.
      if ((editor instanceof NumericCellEditor)) {
        NumberFormat dfmt = PlatformUtils.getNumberFormat(Locale.getDefault());

        if ((dfmt instanceof DecimalFormat)) {
          text = ((DecimalFormat)dfmt).toPattern();
        }
      }
      else if ((editor instanceof BigIntegerCellEditor)) {
        NumberFormat dfmt = PlatformUtils.getNumberFormat(Locale.getDefault());

        if ((dfmt instanceof DecimalFormat)) {
          text = ((DecimalFormat)dfmt).toPattern();
        }
      }
      else if ((editor instanceof DoubleCellEditor)) {
        NumberFormat dfmt = PlatformUtils.getNumberFormat(Locale.getDefault());

        if ((dfmt instanceof DecimalFormat)) {
          text = ((DecimalFormat)dfmt).toPattern();
        }
      }
      else if ((editor instanceof FloatCellEditor)) {
        NumberFormat dfmt = PlatformUtils.getNumberFormat(Locale.getDefault());

        if ((dfmt instanceof DecimalFormat)) {
          text = ((DecimalFormat)dfmt).toPattern();
        }
      }
      else if ((editor instanceof LongCellEditor)) {
        NumberFormat dfmt = PlatformUtils.getNumberFormat(Locale.getDefault());

        if ((dfmt instanceof DecimalFormat)) {
          text = ((DecimalFormat)dfmt).toPattern();
        }
      }
      else if ((editor instanceof IntegerCellEditor)) {
        NumberFormat dfmt = PlatformUtils.getNumberFormat(Locale.getDefault());

        if ((dfmt instanceof DecimalFormat)) {
          text = ((DecimalFormat)dfmt).toPattern();
        }
      }
      else if ((editor instanceof ShortCellEditor)) {
        NumberFormat dfmt = PlatformUtils.getNumberFormat(Locale.getDefault());

        if ((dfmt instanceof DecimalFormat)) {
          text = ((DecimalFormat)dfmt).toPattern();
        }
      }
      else if ((editor instanceof BooleanCellEditor)) {
      }
      else if ((editor instanceof TimestampCellEditor)) {
        // A variable declared as SimpleDateFormat fails instanceof only when it is null, so the
        // literal fallback is used only when no format comes back; the date and time branches
        // below work the same way.
        SimpleDateFormat dfmt = PlatformUtils.getDateTimeFormat(Locale.getDefault());

        if ((dfmt instanceof SimpleDateFormat))
          text = dfmt.toPattern();
        else
          text = "yyyy-mm-dd hh:mm:ss.s";
      }
      else if ((editor instanceof DateCellEditor)) {
        SimpleDateFormat dfmt = PlatformUtils.getDateFormat(Locale.getDefault());

        if ((dfmt instanceof SimpleDateFormat))
          text = dfmt.toPattern();
        else
          text = "yyyy-mm-dd";
      }
      else if ((editor instanceof TimeCellEditor)) {
        SimpleDateFormat dfmt = PlatformUtils.getTimeFormat(Locale.getDefault());

        if ((dfmt instanceof SimpleDateFormat))
          text = dfmt.toPattern();
        else {
          text = "hh:mm:ss.s";
        }
      }

      // Boolean editors, and editors that no branch matches, show the label with an empty pattern.
      this.statusItem.setText(Messages.getFormatted("EditorPane.statusPatternFormat", "Pattern: {0}", text));
    }
  }
}
