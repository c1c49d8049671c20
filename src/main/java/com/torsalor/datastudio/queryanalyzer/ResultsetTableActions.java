/*
 * Static helpers behind the result-grid actions: copying cells to the clipboard as delimited text,
 * opening selected values as text, HTML, XML or image documents, exporting a selection to a
 * spreadsheet file, editing one cell in a popup, saving a cell to disk, and setting column
 * renderers and widths. Cell reads go through getCellValue, which unwraps a chain of wrapper
 * models (sortable, filterable, row-number) and maps the view row through each layer so it can
 * read the raw FormattedValue4 from a QueryResultModel or TableDataModel. The copy methods share
 * one formatting rule. A FormattedValue4 copies its display text unless the
 * "gridresults.copyasdefault" option is on; in that case numeric raw values are reformatted with
 * the default-locale number format. Nothing is held between calls except the static header text,
 * null placeholder and logger.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.aquaeditor.EditorMode;
import com.torsalor.datastudio.mainframe.MainFrame;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.ResultsOptions;
import com.torsalor.datastudio.tools.querybuilder.QueryBuilderFrame;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import app.ui.AlignmentCellRenderer;
import app.ui.ButtonToolBar;
import app.ui.ChartModel;
import app.ui.CPanelView;
import app.ui.DataTablePanel;
import app.ui.DialogUtils;
import app.ui.ExcelExporter;
import app.ui.ExcelLauncher;
import app.ui.ExportSettings;
import app.ui.FormattedValue4;
import app.ui.ImagePanel2;
import app.ui.Messages;
import app.ui.PlatformUtils;
import app.ui.PopEditorDialog;
import app.ui.ProductSettings;
import app.ui.ResultScrollPane;
import app.ui.ResultsTextView;
import app.ui.RowNumberTableModel;
import app.ui.ScriptEngine;
import app.ui.ServiceLogger;
import app.ui.SortedFilteredTableModel;
import app.ui.SqlValueFormatter;
import app.ui.TableDataModel;
import app.ui.WorkspaceFrame;

public class ResultsetTableActions
{
   /**
    * Text measured in sizeColumns in place of the widest row's value when that value is null.
    */
   private static String NULL = "(null)";
   /**
    * Localized header written above the row-number column when a copy includes both headers and
    * row numbers.
    */
   private static final String HEADER_ROW = Messages.get("ResultsetTableViewUtil.headerRow", "Row");
   private static ServiceLogger log = ServiceLogger.getCallerLogger();

   /**
    * Returns null unless tableModel's actual model is a SortableTableModel over a
    * FilterableTableModel over a RowNumberTableModel over a QueryResultModel or TableDataModel
    * whose raw cell is a FormattedValue4. Callers use null as the signal to fall back to the
    * wrapper's getValueAt. The column index is used as given and never remapped; only the row is
    * translated.
    */
   public static FormattedValue4 getCellValue(JTable table, SortedFilteredTableModel tableModel, int rowIx, int colIx)
   {
      FormattedValue4 value = null;
      TableModel realModel = tableModel.getActualModel();
      if (realModel instanceof SortableTableModel)
      {
         // The sort mapping applies only when the table is a SortableTable whose own model is a
         // SortedFilteredTableModel. It turns the displayed row into the unsorted row before the
         // filter mapping below runs.
         if (table != null && (table instanceof SortableTable))
         {
            TableModel t2 = table.getModel();
            if (t2 instanceof SortedFilteredTableModel)
            {
               rowIx = ((SortedFilteredTableModel) t2).getSortModel().getActualRowAt(rowIx);
            }
         }

         realModel = ((SortableTableModel) realModel).getActualModel();
         if (realModel instanceof FilterableTableModel)
         {
            // The filter layer maps the row a second time, so rowIx ends as an index in the base
            // data model. For example, displayed row 0 may sort to row 5, and the filter may map 5
            // to 12; the raw value is then read from row 12.
            rowIx = ((FilterableTableModel) realModel).getActualRowAt(rowIx);
            TableModel t3 = ((FilterableTableModel) realModel).getActualModel();
            if (t3 instanceof RowNumberTableModel)
            {
               TableModel t4 = ((RowNumberTableModel) t3).getActualModel();
               if (t4 instanceof QueryResultModel)
               {
                  Object o = ((QueryResultModel) t4).getRawValue(rowIx, colIx);
                  if (o instanceof FormattedValue4)
                     value = (FormattedValue4) o;
               }
               else if (t4 instanceof TableDataModel)
               {
                  Object o = ((TableDataModel) t4).getRawValue(rowIx, colIx);
                  if (o instanceof FormattedValue4)
                     value = (FormattedValue4) o;
               }
            }

         }
      }
      return value;
   }

   /**
    * Strips the sortable and filterable layers, each only when present, and then the row-number
    * layer only when it sits directly under a filterable one. The result is the first model that
    * is not one of these wrappers, or whichever model the chain stopped at.
    */
   public static TableModel getUnderlyingModel(SortedFilteredTableModel skt)
   {
      TableModel realModel = skt.getActualModel();
      if (realModel instanceof SortableTableModel)
      {
         realModel = ((SortableTableModel) realModel).getActualModel();
      }
      if (realModel instanceof FilterableTableModel)
      {
         realModel = ((FilterableTableModel) realModel).getActualModel();
         if (realModel instanceof RowNumberTableModel)
         {
            realModel = ((RowNumberTableModel) realModel).getActualModel();
         }
      }
      return realModel;
   }

   /**
    * Like getUnderlyingModel, but stops under the filterable layer, so a row-number layer, if
    * present, is what comes back.
    */
   public static TableModel getFilterBaseModel(SortedFilteredTableModel skt)
   {
      TableModel realModel = skt.getActualModel();
      if (realModel instanceof SortableTableModel)
      {
         realModel = ((SortableTableModel) realModel).getActualModel();
      }
      if (realModel instanceof FilterableTableModel)
      {
         realModel = ((FilterableTableModel) realModel).getActualModel();
      }
      return realModel;
   }

   /**
    * Copies the names of the selected columns in view order, tab-separated and ending in a
    * newline. With no columns selected, the clipboard gets just "\n". The StringSelection is
    * passed as both the contents and the clipboard owner.
    */
   public static boolean copyColumnNames(JTable table)
   {
      if (table == null)
         return false;

      StringBuilder sb = new StringBuilder();
      int[] columns = table.getSelectedColumns();
      for (int c = 0; c < columns.length; c++)
      {
         sb.append(table.getColumnName(columns[c]));
         if (c != (columns.length - 1))
         {
            sb.append("\t");
         }
      }
      sb.append("\n");

      StringSelection selection = new StringSelection(sb.toString());
      table.getToolkit().getSystemClipboard().setContents(selection, selection);
      return true;
   }

   /**
    * Yields the filterText of the root QueryResultModel when the table uses a
    * SortedFilteredTableModel; any other model yields an empty string.
    */
   protected static String getSourceName(JTable table)
   {
      if (table == null)
         return "";

      TableModel dataModel = table.getModel();
      String name = "";
      if (dataModel instanceof SortedFilteredTableModel)
      {
         TableModel root = ((SortedFilteredTableModel) dataModel).getRootModel();

         if (root instanceof QueryResultModel)
         {
            name = ((QueryResultModel) root).filterText;
         }
      }
      return name;
   }

   /**
    * Builds tab-separated text from the selected rows and columns in view order: an optional title
    * and blank line, an optional header line, then one line per selected row. Lines are joined by
    * "\n" with no trailing newline, and the result goes to the system clipboard. It returns false
    * only for a null table.
    */
   public static boolean copySelection(JTable table, boolean copyWithTitle, boolean includeColumnHeaders, boolean includeRowNumbers)
   {
      if (table == null)
         return false;

      // The raw-number option is read once per call and applies to every cell copied.
      boolean copySource = OptionSettings.getPropertyBool("gridresults.copyasdefault", false);
      StringBuilder sb = new StringBuilder();

      int[] rows = table.getSelectedRows();
      int[] cols = table.getSelectedColumns();

      if (copyWithTitle)
      {
         sb.append(getSourceName(table)).append("\n\n");
      }

      if (includeColumnHeaders)
      {
         if (includeRowNumbers)
         {
            sb.append(HEADER_ROW);
            sb.append("\t");
         }
         for (int i = 0; i < cols.length; i++)
         {
            sb.append(table.getColumnName(cols[i]));
            if (i != (cols.length - 1))
               sb.append("\t");
         }
         sb.append("\n");
      }
      for (int row = 0; row < rows.length; row++)
      {
         int rowIx = rows[row];
         if (includeRowNumbers)
         {
            // The row number is the displayed row index plus one, so in a sorted view it gives the
            // position on screen rather than the position in the data.
            sb.append(rowIx + 1);
            sb.append("\t");
         }
         // Any exception inside a row ends that row's remaining columns. The text already appended
         // for it stays, and the next row still follows after its newline.
         try
         {
            for (int col = 0; col < cols.length; col++)
            {
               // Selected columns are view indices; converting them keeps the right data when the
               // user has dragged columns into a new order.
               int colIx = table.convertColumnIndexToModel(cols[col]);
               TableModel dataModel = table.getModel();
               Object o = null;
               if (dataModel instanceof SortedFilteredTableModel)
               {
                  // The column passed to getCellValue is the model column minus the wrapper's
                  // getSortColumn(). A null result falls back to the wrapper's getValueAt with the
                  // unadjusted model column.
                  o = getCellValue(table, (SortedFilteredTableModel) dataModel, rowIx, colIx - ((SortedFilteredTableModel) dataModel).getSortColumn());
                  if (o == null)
                     o = dataModel.getValueAt(rowIx, colIx);
                  // When the data sits in a TableDataModel, a FormattedValue4 is unwrapped to its
                  // raw value and converted with SqlValueFormatter.toDisplayString. Whatever that
                  // returns is then appended by the branches below.
                  if (getUnderlyingModel((SortedFilteredTableModel) dataModel) instanceof TableDataModel)
                  {
                     if (o instanceof FormattedValue4)
                        o = ((FormattedValue4) o).getValue();
                     o = SqlValueFormatter.toDisplayString(o);
                  }
               }
               else if (dataModel instanceof TableDataModel)
               {
                  o = SqlValueFormatter.toDisplayString(dataModel.getValueAt(rowIx, colIx));
               }
               else
               {
                  o = dataModel.getValueAt(rowIx, colIx);
               }
               if (o instanceof FormattedValue4)
               {
                  // NamedValueNode cells always copy their display text, even when the raw-number
                  // option is on.
                  if (o instanceof app.ui.NamedValueNode || !copySource)
                  {
                     sb.append(((FormattedValue4) o).getDisplayValue());
                  }
                  else
                  {
                     Object val = ((FormattedValue4) o).getValue();
                     // Only these boxed numeric types are reformatted; dates, strings and other
                     // raw values keep the display text.
                     if (val != null && (val instanceof Float || val instanceof Double || val instanceof BigDecimal || val instanceof Short || val instanceof Integer || val instanceof Long || val instanceof BigInteger))
                     {
                        StringBuffer sb2 = new StringBuffer();
                        // The number format for the default locale writes into sb2 using the field
                        // position shared from SqlValueFormatter, so the copied digits follow the
                        // locale's grouping and decimal symbols.
                        DecimalFormat dcf = (DecimalFormat) PlatformUtils.getNumberFormat(Locale.getDefault());
                        dcf.format(val, sb2, SqlValueFormatter.fieldPosition);
                        sb.append(sb2.toString());
                     }
                     else
                     {
                        sb.append(((FormattedValue4) o).getDisplayValue());
                     }
                  }
               }
               else if (o instanceof ImageIcon)
               {
                  // images are not copied
               }
               else if (o != null)
                  sb.append(o.toString());

               if (col != (cols.length - 1))
                  sb.append("\t");
            }
         }
         catch (Exception e)
         {
         }
         // The newline goes only between rows, so pasting does not add an empty trailing line.
         if (row < (rows.length - 1))
            sb.append("\n");
      }

      StringSelection selection = new StringSelection(sb.toString());

      table.getToolkit().getSystemClipboard().setContents(selection, selection);
      return true;
   }

   /**
    * Works like copySelection with caller-chosen separators. When byRows is false the output is
    * transposed: each output line is one selected column, and each field on it is one selected
    * row. Headers then become the row numbers (view index plus one), and the row-number field
    * shows the model column index plus one.
    */
   public static boolean copySelectionWithSeparators(JTable table, boolean includeColumnHeaders, boolean includeRowNumbers, boolean byRows, String rowSeparator, String columnSeparator)
   {
      if (table == null)
         return false;

      boolean copySource = OptionSettings.getPropertyBool("gridresults.copyasdefault", false);
      StringBuilder sb = new StringBuilder();

      int[] rows;
      int[] cols;
      if (byRows)
      {
         rows = table.getSelectedRows();
         cols = table.getSelectedColumns();
      }
      else
      {
         // The outer loop now walks columns and the inner loop walks rows; the swap below restores
         // (row, column) order for the lookups.
         rows = table.getSelectedColumns();
         cols = table.getSelectedRows();
      }

      if (includeColumnHeaders)
      {
         if (includeRowNumbers)
         {
            sb.append(HEADER_ROW);
            sb.append(columnSeparator);
         }
         for (int i = 0; i < cols.length; i++)
         {
            // In transposed mode the header for each field is the selected view row index plus
            // one, not a column name.
            sb.append(byRows ? table.getColumnName(cols[i]) : String.valueOf(cols[i] + 1));
            if (i != (cols.length - 1))
               sb.append(columnSeparator);
         }
         sb.append(rowSeparator);
      }
      for (int row = 0; row < rows.length; row++)
      {
         int rowIx = rows[row];
         int rowIx2 = 0;
         if (byRows)
            rowIx2 = rowIx;
         else
            rowIx2 = table.convertColumnIndexToModel(rowIx);
         if (includeRowNumbers)
         {
            sb.append(rowIx2 + 1);
            sb.append(columnSeparator);
         }
         try
         {
            for (int col = 0; col < cols.length; col++)
            {
               int colIx = cols[col];
               if (byRows)
                  colIx = table.convertColumnIndexToModel(colIx);

               int colIx2 = colIx;
               int rowIx3 = rowIx2;
               // outer index is a column when not copying by rows
               if (!byRows)
               {
                  // Swaps the indices back so every lookup below receives a row first and a column
                  // second, whichever way the loops run.
                  rowIx3 = colIx;
                  colIx2 = rowIx2;
               }

               TableModel dataModel = table.getModel();
               Object o;
               // Here a TableDataModel under the sorted wrapper is not passed through
               // SqlValueFormatter, and ImageIcon values are not skipped, so they are appended
               // with toString.
               if (dataModel instanceof SortedFilteredTableModel)
               {
                  o = getCellValue(table, (SortedFilteredTableModel) dataModel, rowIx3, colIx2 - ((SortedFilteredTableModel) dataModel).getSortColumn());
                  if (o == null)
                     o = dataModel.getValueAt(rowIx3, colIx2);
               }
               else if (dataModel instanceof TableDataModel)
               {
                  o = SqlValueFormatter.toDisplayString(dataModel.getValueAt(rowIx3, colIx2));
               }
               else
               {
                  o = dataModel.getValueAt(rowIx3, colIx2);
               }
               if (o instanceof FormattedValue4)
               {
                  if (o instanceof app.ui.NamedValueNode || !copySource)
                  {
                     sb.append(((FormattedValue4) o).getDisplayValue());
                  }
                  else
                  {
                     Object val = ((FormattedValue4) o).getValue();
                     if (val != null && (val instanceof Float || val instanceof Double || val instanceof BigDecimal || val instanceof Short || val instanceof Integer || val instanceof Long || val instanceof BigInteger))
                     {
                        StringBuffer sb2 = new StringBuffer();
                        DecimalFormat dcf = (DecimalFormat) PlatformUtils.getNumberFormat(Locale.getDefault());
                        dcf.format(val, sb2, SqlValueFormatter.fieldPosition);
                        sb.append(sb2.toString());
                     }
                     else
                     {
                        sb.append(((FormattedValue4) o).getDisplayValue());
                     }
                  }
               }
               else if (o != null)
                  sb.append(o.toString());

               if (col != (cols.length - 1))
                  sb.append(columnSeparator);
            }
         }
         catch (Exception e)
         {
         }
         if (row < (rows.length - 1))
            sb.append(rowSeparator);
      }

      StringSelection selection = new StringSelection(sb.toString());

      table.getToolkit().getSystemClipboard().setContents(selection, selection);
      return true;
   }

   /**
    * Selects the row range 0 to rowCount-1 and the column range 0 to columnCount-1, which makes
    * both selections cover the whole table.
    */
   public static boolean selectAll(JTable table)
   {
      if (table == null)
         return false;

      table.setRowSelectionInterval(0, table.getRowCount() - 1);
      table.setColumnSelectionInterval(0, table.getColumnCount() - 1);
      return true;
   }

   /**
    * Returns the main frame's active document when it is a QueryPanel, and null for any other
    * frame or document type; the instanceof test also covers a null frame.
    */
   public static QueryPanel getResultsModel(JFrame frame)
   {
      QueryPanel mdl = null;
      if (frame != null && frame instanceof MainFrame)
      {
         CPanelView view = ((MainFrame) frame).getActiveDocument();
         if (view instanceof QueryPanel)
         {
            mdl = (QueryPanel) view;
         }
      }
      return mdl;
   }

   /**
    * Returns the frame cast to QueryBuilderFrame, or null when it is not one.
    */
   public static QueryBuilderFrame asQueryBuilder(JFrame frame)
   {
      QueryBuilderFrame mdl = null;
      if (frame instanceof QueryBuilderFrame)
      {
         mdl = (QueryBuilderFrame) frame;
      }
      return mdl;
   }

   /**
    * Opens a popup editor on the lead selected cell and writes the text back with setValueAt only
    * when the dialog ends with OK. Only String, byte[] and NamedValueNode values open an editor;
    * other values, and a negative row or column, change nothing. Focus returns to the table after
    * the dialog closes.
    */
   public static void editCell(JFrame frame, JTable table)
   {
      if (table == null)
         return;
      int rowIx = table.getSelectedRow();
      int colIx = table.getSelectedColumn();
      Object o = table.getValueAt(rowIx, colIx);
      PopEditorDialog ped = null;
      if (o instanceof String)
      {
         String str = (String) o;
         if (rowIx >= 0 && colIx >= 0)
         {
            ped = new PopEditorDialog(frame, str, true, false);
            ped.setVisible(true);
            if (ped.isOk())
            {
               table.setValueAt(ped.getText(), rowIx, colIx);
            }
            table.requestFocus();
         }
      }
      else if (o instanceof byte[])
      {
         // The bytes are decoded with the platform default charset, and the edited text is
         // re-encoded with the same default charset before it is stored.
         String str = new String((byte[]) o);
         if (rowIx >= 0 && colIx >= 0)
         {
            ped = new PopEditorDialog(frame, str, true, false);
            ped.setVisible(true);
            if (ped.isOk())
            {
               table.setValueAt(ped.getText().getBytes(), rowIx, colIx);
            }
            table.requestFocus();
         }
      }
      else if (o instanceof app.ui.NamedValueNode)
      {
         String str = "";
         Object o2 = ((app.ui.NamedValueNode) o).getValue();
         Object o3 = null;
         // The base node's value is read before the type checks so it can be appended to the byte
         // display below.
         FormattedValue4 value = ((app.ui.NamedValueNode) o).getBaseNode();
         if (value != null)
            o3 = value.getValue();
         if (rowIx >= 0 && colIx >= 0)
         {
            if (o2 instanceof String)
            {
               str = ((app.ui.NamedValueNode) o).toString();
            }
            else if (o2 instanceof byte[])
            {
               // For byte values the editor shows the node's bytes as text and, when the base node
               // has a value, a "/" followed by that value's bytes; the base value is cast to
               // byte[] here.
               str = new String((byte[]) o2) + (o3 == null ? "" : "/" + new String((byte[]) o3));
            }
            else
            {
               // Named values that hold neither a String nor bytes open no editor.
               return;
            }

            ped = new PopEditorDialog(frame, str, true, false);
            ped.setVisible(true);
            if (ped.isOk())
            {
               // The edited text is written back as a String, also for nodes that held bytes.
               table.setValueAt(ped.getText(), rowIx, colIx);
            }
            table.requestFocus();
         }
      }
   }

   /**
    * Opens the selection as a new HTML-mode ResultsTextView in a WorkspaceFrame; any other frame
    * does nothing. With more than one cell selected, cells are joined in row-major order with "\n"
    * and null cells count as empty strings. A single cell is read directly; byte[] values are
    * decoded with the default charset and other values use toString.
    */
   public static void viewAsHtml(JFrame frame, ActionListener listener, JTable table)
   {
      if (table == null)
         return;

      if (frame instanceof WorkspaceFrame)
      {
         WorkspaceFrame wf = (WorkspaceFrame) frame;
         Object value = null;
         if (table.getSelectedColumnCount() > 1 || table.getSelectedRowCount() > 1)
         {
            int[] rows = table.getSelectedRows();
            int[] columns = table.getSelectedColumns();
            for (int row = 0; row < rows.length; row++)
            {
               for (int col = 0; col < columns.length; col++)
               {
                  Object data = table.getValueAt(rows[row], columns[col]);
                  if (data == null)
                     data = "";
                  // The first cell is stored as-is; from the second cell on, value becomes a
                  // String built from toString of the accumulated text and the next cell.
                  if (value == null)
                     value = data;
                  else
                     value = value.toString() + "\n" + data.toString();
               }
            }
         }
         else
         {
            int rowIx = table.getSelectedRow();
            int colIx = table.getSelectedColumn();
            value = table.getValueAt(rowIx, colIx);
         }

         String str = "";
         if (value != null)
         {
            if (value instanceof byte[])
               str = new String((byte[]) value);
            else if (value instanceof String)
               str = (String) value;
            else
               str = value.toString();
         }
         ResultsTextView dte = new ResultsTextView(EditorMode.HTML, listener);
         dte.setContent(str);
         // The workspace frame's toolbar at index 1 is attached to the new document.
         dte.setToolbarItems(new ButtonToolBar[] { wf.getToolBar(1) });
         wf.addDocument(dte);
         // The task is queued with invokeLater, so it runs on the event thread after addDocument
         // has returned and the current event has finished.
         SwingUtilities.invokeLater(new RequestFocusTask(dte));
      }
   }

   /**
    * Same selection-to-string steps as viewAsHtml, but the result opens in a TEXT-mode
    * ResultsTextView.
    */
   public static void viewAsText(JFrame frame, ActionListener listener, JTable table)
   {
      if (table == null)
         return;

      if (frame instanceof WorkspaceFrame)
      {
         WorkspaceFrame wf = (WorkspaceFrame) frame;
         Object value = null;
         if (table.getSelectedColumnCount() > 1 || table.getSelectedRowCount() > 1)
         {
            int[] rows = table.getSelectedRows();
            int[] columns = table.getSelectedColumns();
            for (int row = 0; row < rows.length; row++)
            {
               for (int col = 0; col < columns.length; col++)
               {
                  Object data = table.getValueAt(rows[row], columns[col]);
                  if (data == null)
                     data = "";
                  if (value == null)
                     value = data;
                  else
                     value = value.toString() + "\n" + data.toString();
               }
            }
         }
         else
         {
            int rowIx = table.getSelectedRow();
            int colIx = table.getSelectedColumn();
            value = table.getValueAt(rowIx, colIx);
         }
         String str = "";
         if (value != null)
         {
            if (value instanceof byte[])
               str = new String((byte[]) value);
            else if (value instanceof String)
               str = (String) value;
            else
               str = value.toString();
         }
         ResultsTextView dte = new ResultsTextView(EditorMode.TEXT, listener);
         dte.setContent(str);
         dte.setToolbarItems(new ButtonToolBar[] { wf.getToolBar(1) });
         wf.addDocument(dte);
         SwingUtilities.invokeLater(new RequestFocusTask2(dte));
      }
   }

   /**
    * Same selection-to-string steps as viewAsHtml, but the result opens in an XML-mode
    * ResultsTextView.
    */
   public static void viewAsXml(JFrame frame, ActionListener listener, JTable table)
   {
      if (table == null)
         return;

      if (frame instanceof WorkspaceFrame)
      {
         WorkspaceFrame wf = (WorkspaceFrame) frame;
         Object value = null;
         if (table.getSelectedColumnCount() > 1 || table.getSelectedRowCount() > 1)
         {
            int[] rows = table.getSelectedRows();
            int[] columns = table.getSelectedColumns();
            for (int row = 0; row < rows.length; row++)
            {
               for (int col = 0; col < columns.length; col++)
               {
                  Object data = table.getValueAt(rows[row], columns[col]);
                  if (data == null)
                     data = "";
                  if (value == null)
                     value = data;
                  else
                     value = value.toString() + "\n" + data.toString();
               }
            }
         }
         else
         {
            int rowIx = table.getSelectedRow();
            int colIx = table.getSelectedColumn();
            value = table.getValueAt(rowIx, colIx);
         }
         String str = "";
         if (value != null)
         {
            if (value instanceof byte[])
               str = new String((byte[]) value);
            else if (value instanceof String)
               str = (String) value;
            else
               str = value.toString();
         }
         ResultsTextView dte = new ResultsTextView(EditorMode.XML, listener);
         dte.setContent(str);
         dte.setToolbarItems(new ButtonToolBar[] { wf.getToolBar(1) });
         wf.addDocument(dte);
         SwingUtilities.invokeLater(new FocusRequester(dte));
      }
   }

   /**
    * Collects the selected column names and cell values, writes them with ExcelExporter to a new
    * temporary .xls file built from the given ChartModel, and opens that file. Headers and row
    * values line up because both follow getSelectedColumns order. Any exception is logged and
    * nothing else happens; frames that are not a WorkspaceFrame are ignored.
    */
   public static void exportSelection(JFrame frame, JTable table, ChartModel chm)
   {
      if (table == null)
         return;

      if (frame instanceof WorkspaceFrame)
      {
         List headers = getSelectedColumnNames(table);
         List data2 = getSelectedValues(table);
         try
         {
            File f = ExcelLauncher.createTempXls("ADS");

            ExportSettings exp = new ExportSettings();
            exp.setAlternateRowColor(ResultsOptions.isAlternateRowColor());
            exp.setFileName(f.getAbsolutePath());
            // Values are written without trimming.
            exp.setTrimValues(false);
            ExcelExporter.exportGrid(exp, chm, headers, data2);
            ExcelLauncher.openFile(f.getPath());
         }
         catch (Exception e)
         {
            log.logError(e);
         }

      }
   }

   /**
    * A single selected cell opens as one image. Text that is not byte[] is read as hex through
    * ScriptEngine.hexToBytes. For any other selection, including an empty one, each cell becomes a
    * list entry in row-major order. String cells use their raw bytes there, not hex decoding, and
    * null cells add null entries so positions still match the cells.
    */
   public static void viewAsImage(JFrame frame, ActionListener listener, JTable table)
   {
      if (table == null)
         return;

      if (frame instanceof WorkspaceFrame)
      {
         WorkspaceFrame wf = (WorkspaceFrame) frame;
         if (table.getSelectedColumnCount() == 1 && table.getSelectedRowCount() == 1)
         {
            int rowIx = table.getSelectedRow();
            int colIx = table.getSelectedColumn();
            Object value = table.getValueAt(rowIx, colIx);
            // The hex warning appears only when the active document is a QueryPanel whose results
            // query reports binary-as-hex. The image viewer still opens after the warning is
            // dismissed.
            if (wf.getActiveDocument() instanceof QueryPanel)
            {
               QueryPanel qtp = (QueryPanel) wf.getActiveDocument();
               if (qtp.resultsQuery != null && qtp.resultsQuery.isBinaryAsHex())
               {
                  String title = Messages.get("ResultsetTableViewUtil.titleImageViewer", "Image Viewer");
                  String msg = Messages.get("ResultsetTableViewUtil.msgDataHEXFormat", "WARNING: Your data is in HEX format and may not be visible. If you can't view your \r\nimage, change data format to binary in File->Options:Results and rerun the query.");
                  int MSG_TYPE = JOptionPane.WARNING_MESSAGE;
                  DialogUtils.showMessageWithTitle(wf, msg, title, MSG_TYPE);
               }
            }
            ImagePanel2 ipa = new ImagePanel2(listener);
            byte[] image = null;
            if (value != null)
            {
               if (value instanceof byte[])
                  image = (byte[]) value;
               else
                  image = ScriptEngine.hexToBytes(value.toString());
            }
            ipa.setContent(image);
            ipa.setToolbarItems(new ButtonToolBar[] { wf.getToolBar(1) });
            wf.addDocument(ipa);
            SwingUtilities.invokeLater(new RequestFocusTask2(ipa));
         }
         else
         {
            int[] rows2 = table.getSelectedRows();
            int[] cols2 = table.getSelectedColumns();
            // A Stack serves only as a List here; images are added in row-major order.
            List images = new Stack();
            ImagePanel2 ipa = new ImagePanel2(listener);

            // The loop bounds are the selected counts, which match the lengths of rows2 and cols2
            // taken from the same selection.
            for (int row = 0; row < table.getSelectedRowCount(); row++)
            {
               for (int col = 0; col < table.getSelectedColumnCount(); col++)
               {
                  Object value = table.getValueAt(rows2[row], cols2[col]);
                  byte[] image = null;
                  if (value != null)
                  {
                     if (value instanceof byte[])
                        image = (byte[]) value;
                     else if (value instanceof String)
                        image = ((String) value).getBytes();
                     else
                        image = value.toString().getBytes();

                  }
                  // Null cells add a null entry, so the list keeps one entry per selected cell.
                  images.add(image);
               }
            }
            ipa.loadImageData(images);
            ipa.setToolbarItems(new ButtonToolBar[] { wf.getToolBar(1) });
            wf.addDocument(ipa);
            SwingUtilities.invokeLater(new FocusRequestRunnable(ipa));
         }
      }
   }

   /**
    * Saves the lead selected cell's bytes to a user-chosen file. A null value warns and stops. The
    * chooser opens at the last export directory. An existing directory is refused, and an existing
    * file can be overwritten, appended to or left alone. After a successful write the file's
    * parent directory is stored as the new last directory.
    */
   public static void saveCellToFile(JFrame frame, JTable table)
   {
      if (table == null)
         return;

      String title = Messages.get("ResultsetTableViewUtil.titleSaveCellValueFile", "Save Cell Value to File");
      Object value = table.getValueAt(table.getSelectedRow(), table.getSelectedColumn());
      if (value == null)
      {
         String msg = Messages.get("ResultsetTableViewUtil.msgSelectionEmpty", "The selection is empty");
         int MSG_TYPE = JOptionPane.WARNING_MESSAGE;
         DialogUtils.showMessageWithTitle(frame, msg, title, MSG_TYPE);
         return;
      }

      String lastDirectory = OptionSettings.getProperty("exportResults.resultsLastDirectory", "");
      JFileChooser fileChooser = new JFileChooser();
      fileChooser.setMultiSelectionEnabled(false);
      fileChooser.setMinimumSize(new Dimension(200, 200));
      // An empty stored directory gives new File(""); JFileChooser then falls back to its default
      // directory.
      fileChooser.setCurrentDirectory(new File(lastDirectory));

      File selectedFile;

      if (fileChooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION)
      {
         selectedFile = fileChooser.getSelectedFile();
      }
      else
      {
         return;
      }

      int MSG_TYPE = JOptionPane.WARNING_MESSAGE;
      int MSG_OPTIONS = JOptionPane.YES_NO_CANCEL_OPTION;

      boolean appendFile = false;
      // Test if location exists
      if (selectedFile.exists())
      {
         if (selectedFile.isDirectory())
         {
            String msg = Messages.get("ResultsetTableViewUtil.msgSelectedDirectory", "The selected file is a directory");
            DialogUtils.showMessageWithTitle(frame, msg, title, MSG_TYPE);
            return;
         }
         String cancelString = Messages.get("ResultsetTableViewUtil.btnCancel", "Cancel");
         int choice = DialogUtils.showCustomOptionDialog(frame, Messages.get("ResultsetTableViewUtil.msgFileAlreadyExists", "This file already exists. Do you want to overwrite it?"), title, MSG_OPTIONS, JOptionPane.QUESTION_MESSAGE, null, new String[] { Messages.get("ResultsetTableViewUtil.btnYes", "Yes"), Messages.get("ResultsetTableViewUtil.btnAppendValue", "Append Value"), cancelString }, cancelString);
         // The choice index follows the button array order: 0 is Yes (delete and recreate), 1 is
         // Append Value, and anything else, including closing the dialog, cancels.
         if (choice == 0)
            selectedFile.delete();
         else if (choice == 1)
            appendFile = true;
         else
            return;
      }

      if (!appendFile)
      {
         String msg = Messages.getFormatted("ResultsetTableViewUtil.msgFailedCreateNewFile", "Failed to create new file {0}", selectedFile);
         String tit = Messages.get("ResultsetTableViewUtil.titleNewFile", "New File");
         try
         {
            // createNewFile's boolean result is not checked; only exceptions abort. After an
            // overwrite choice the old file has already been deleted, so a new one is created.
            selectedFile.createNewFile();
         }
         catch (SecurityException e)
         {
            DialogUtils.showMessageWithTitle(frame, msg, tit, JOptionPane.INFORMATION_MESSAGE);
            return;
         }
         catch (IOException e)
         {
            DialogUtils.showMessageWithTitle(frame, msg, tit, JOptionPane.INFORMATION_MESSAGE);
            return;
         }

         // The writability check runs only on the create path; when appending, a failure surfaces
         // as an exception from the stream below.
         if (!selectedFile.canWrite())
         {
            msg = Messages.getFormatted("ResultsetTableViewUtil.msgFileReadOnly", "File {0} is read only", selectedFile.getAbsolutePath());
            tit = Messages.get("ResultsetTableViewUtil.titleAccessDenied", "Access Denied");
            DialogUtils.showMessageWithTitle(frame, msg, tit, JOptionPane.WARNING_MESSAGE);
            return;
         }
      }

      try
      {
         byte[] binValue = null;
         if (value != null)
         {
            // Strings and other non-byte values are encoded with the platform default charset.
            if (value instanceof byte[])
               binValue = (byte[]) value;
            else if (value instanceof String)
               binValue = ((String) value).getBytes();
            else
               binValue = (value.toString()).getBytes();
         }
         // FileOutputStream truncates any existing content unless appending.
         BufferedOutputStream bfs = new BufferedOutputStream(new FileOutputStream(selectedFile, appendFile));
         bfs.write(binValue);
         bfs.close();

         // The last directory is stored only after the write and close succeed, so a failed save
         // leaves the previous directory in place.
         ProductSettings.getInstance2().readProperties().setProperty("exportResults.resultsLastDirectory", selectedFile.getParent());
         ProductSettings.getInstance2().saveSettings();

      }
      catch (Exception e)
      {
         // Any failure while writing or saving settings is printed and reported in a dialog; a
         // partly written file is not removed.
         e.printStackTrace();
         String msg = Messages.getFormatted("ResultsetTableViewUtil.msgFailedSaveFile", "Failed to save file '{0}'", selectedFile.getAbsolutePath());
         DialogUtils.showMessageWithTitle(frame, msg, title, JOptionPane.INFORMATION_MESSAGE);
         return;
      }

   }

   /**
    * With more than one cell selected, it returns one list per selected row, holding the cells in
    * selected-column order, with null cells replaced by "". Otherwise it returns a single one-cell
    * row when a lead cell exists, or an empty list when nothing is selected.
    */
   static List<List<Object>> getSelectedValues(JTable table)
   {
      List<List<Object>> data = new ArrayList<List<Object>>();
      if (table == null)
         return data;

      if (table.getSelectedColumnCount() > 1 || table.getSelectedRowCount() > 1)
      {
         int[] rows = table.getSelectedRows();
         int[] columns = table.getSelectedColumns();
         for (int row : rows)
         {
            List<Object> rowData = new ArrayList<Object>();
            for (int col : columns)
            {
               Object cellData = table.getValueAt(row, col);
               rowData.add(cellData != null ? cellData : "");
            }
            data.add(rowData);
         }
      }
      else
      {
         int row = table.getSelectedRow();
         int column = table.getSelectedColumn();
         if (row > -1 && column > -1)
         {
            List<Object> rowData = new ArrayList<Object>();
            Object cellData = table.getValueAt(row, column);
            rowData.add(cellData != null ? cellData : "");
            data.add(rowData);
         }
      }
      return data;
   }

   /**
    * Follows the same single-versus-multiple rule as getSelectedValues, so the name list has as
    * many entries as each value row.
    */
   static List<String> getSelectedColumnNames(JTable table)
   {
      List<String> columnNames = new ArrayList<String>();
      if (table == null)
         return columnNames;

      if (table.getSelectedColumnCount() > 1 || table.getSelectedRowCount() > 1)
      {
         int[] columns = table.getSelectedColumns();
         for (int col : columns)
         {
            columnNames.add(table.getColumnName(col));
         }
      }
      else
      {
         int column = table.getSelectedColumn();
         if (column > -1)
         {
            columnNames.add(table.getColumnName(column));
         }
      }
      return columnNames;
   }

   /**
    * Installs a new AlignmentCellRenderer on every column. Each one is built with the flag from
    * isColumnNumeric, called with the column's position in the column model.
    */
   static void applyCellRenderers(JTable table, QueryResultModel mdl)
   {
      TableColumnModel colMdl = table.getColumnModel();
      for (int i = 0; i < colMdl.getColumnCount(); i++)
      {
         boolean isNum = mdl.isColumnNumeric(i);
         AlignmentCellRenderer rend = new AlignmentCellRenderer(isNum);
         colMdl.getColumn(i).setCellRenderer(rend);
      }

   }

   /**
    * Sets the row height to the font height plus 2 and gives each column a preferred width from
    * its header and its widest value. Example: a header 40 px wide gives nameWidth 51, and a value
    * 80 px wide gives width max(51, 80) + 12 = 92. In detail mode the width is 92; otherwise
    * getColumnSize wins when larger, so a size of 120 gives 120.
    */
   static void sizeColumns(JTable table, QueryResultModel mdl, boolean isDetail)
   {
      String val = null;
      FontMetrics fm = table.getFontMetrics(table.getFont());
      table.setRowHeight(fm.getHeight() + 2);
      for (int i = 0; i < mdl.getColumnCount(); i++)
      {
         int nameWidth;
         int dataWidth;
         TableColumn col = null;
         int displayWidth = mdl.getColumnDisplaySize(i);
         try
         {
            // getColumn looks the column up by its header identifier and throws when none matches;
            // the exception is swallowed, col stays null, and that column is skipped.
            col = table.getColumn(mdl.getColumnName(i));
         }
         catch (Exception e)
         {
         }
         if (col != null)
         {
            nameWidth = fm.stringWidth((String) col.getHeaderValue());
            // Only the row that the model reports as widest is measured, not every row.
            Object v = mdl.getRawValue(mdl.getWidestRow(i), i);
            nameWidth += 11;
            val = "";
            if (v == null)
            {
               val = NULL;
            }
            else
            {
               if (v instanceof FormattedValue4)
               {
                  val = ((FormattedValue4) v).getDisplayValue();
               }
               else
               {
                  val = v.toString();
               }
            }
            // Values longer than the display size are cut to displayWidth - 1 characters before
            // measuring. For example, with a display size of 10, a 15-character value is measured
            // as 9 characters.
            if (val.length() > displayWidth)
               val = val.substring(0, displayWidth - 1);
            dataWidth = fm.stringWidth(val);
            int dataWidth2 = mdl.getColumnSize(i);
            int width = Math.max(nameWidth, dataWidth) + 12;
            if (isDetail)
            {
               col.setPreferredWidth(width);
            }
            else
            {
               if (dataWidth2 > width)
                  col.setPreferredWidth(dataWidth2);
               else
                  col.setPreferredWidth(width);
            }
         }
      }
   }

   /**
    * Copies every row and column of the panel's main table through copyTables; it returns false
    * for a null panel.
    */
   public static boolean copyMainTable(DataTablePanel tablePanel, boolean copyWithTitle, boolean includeColumnHeaders, boolean includeRowNumbers)
   {
      boolean success = false;
      if (tablePanel != null)
      {
         success = copyTables(new JTable[] { tablePanel.getMainTable() }, copyWithTitle, includeColumnHeaders, includeRowNumbers);
      }
      return success;
   }

   /**
    * Copies the row-header table and the data table side by side, with row-header columns first on
    * each line. Both tables must have the same row count, or copyTables refuses.
    */
   public static boolean copyBothTables(ResultScrollPane scrollPane, boolean copyWithTitle, boolean includeColumnHeaders, boolean includeRowNumbers)
   {
      boolean success = false;
      if (scrollPane != null)
      {
         success = copyTables(new JTable[] { scrollPane.createRowHeaderTable(), scrollPane.getDataTable() }, copyWithTitle, includeColumnHeaders, includeRowNumbers);
      }
      return success;
   }

   /**
    * Copies every row and column of the given tables in view order, joining the tables' columns on
    * each line with tabs. It returns false for a null or empty array, any null table, differing
    * row counts, or nothing to write (no rows, no title and no headers). The title is written only
    * when there is a single table. A failure inside one table's cells is logged, and the line
    * continues with the next table.
    */
   public static boolean copyTables(JTable[] tables, boolean copyWithTitle, boolean includeColumnHeaders, boolean includeRowNumbers)
   {
      if (tables == null || tables.length <= 0)
         return false;

      for (JTable table : tables)
      {
         if (table == null)
            return false;
      }

      JTable baseTable = tables[0];
      int tableCount = tables.length;
      int rowCount = baseTable.getRowCount();

      for (int j = 1; j < tableCount; j++)
      {
         int tempRows = tables[j].getRowCount();
         if (tempRows != rowCount)
         {
            log.warn("Row count=" + tempRows + " in table[" + j + "] does not match the row count=" + rowCount + " in the base table[0], cells not copied.");
            return false;
         }
      }
      
      // Zero rows still copy when a title or headers are requested; for example, an empty result
      // with headers yields just the header line.
      if (rowCount <= 0 && !copyWithTitle && !includeColumnHeaders)
         return false;

      boolean copyRawValue = OptionSettings.getPropertyBool("gridresults.copyasdefault", false);
      String rowSeparator = "\n";
      String colSeparator = "\t";

      StringBuilder sb = new StringBuilder();

      if (copyWithTitle && tableCount == 1)
      {
         sb.append(getSourceName(baseTable));
         // The blank line after the title is added only when headers or rows follow it.
         if (includeColumnHeaders || rowCount > 0)
            sb.append(rowSeparator).append(rowSeparator);
      }

      if (includeColumnHeaders)
      {
         if (includeRowNumbers)
         {
            sb.append(HEADER_ROW);
            sb.append(colSeparator);
         }

         for (int j = 0; j < tableCount; j++)
         {
            JTable table = tables[j];
            int colCount = table.getColumnCount();

            // No separator goes before the first column of the first table; every later column,
            // including the first column of each later table, is preceded by one tab.
            String separator = j == 0 ? "" : colSeparator;

            for (int c = 0; c < colCount; c++)
            {
               sb.append(separator);

               String colHeader = getColumnHeaderName(table, c);
               sb.append(colHeader);

               separator = colSeparator;
            }
         }
         // The header line gets a newline only when data rows follow, so the text never ends in a
         // separator.
         if (rowCount > 0)
            sb.append(rowSeparator);
      }

      // Starts empty and becomes "\n" after the first row, so newlines appear only between rows.
      String lineSeparator = "";

      for (int i = 0; i < rowCount; i++)
      {
         int rowIx = i;

         sb.append(lineSeparator);

         if (includeRowNumbers)
         {
            // The row number is the view position plus one, independent of which table is being
            // read.
            sb.append(i + 1);
            sb.append(colSeparator);
         }

         for (int j = 0; j < tableCount; j++)
         {
            JTable table = tables[j];
            int colCount = table.getColumnCount();

            String separator = j == 0 ? "" : colSeparator;

            try
            {
               for (int col = 0; col < colCount; col++)
               {
                  int colIx = table.convertColumnIndexToModel(col);
                  sb.append(separator);
                  TableModel dataModel = table.getModel();
                  Object cellValue = null;
                  if (dataModel instanceof SortedFilteredTableModel)
                  {
                     // Uses the same sort-column offset and fallback lookup as copySelection.
                     cellValue = getCellValue(table, (SortedFilteredTableModel) dataModel, rowIx, colIx - ((SortedFilteredTableModel) dataModel).getSortColumn());
                     if (cellValue == null)
                        cellValue = dataModel.getValueAt(rowIx, colIx);
                     if (getUnderlyingModel((SortedFilteredTableModel) dataModel) instanceof TableDataModel)
                     {
                        if (cellValue instanceof FormattedValue4)
                           cellValue = ((FormattedValue4) cellValue).getValue();
                        cellValue = SqlValueFormatter.toDisplayString(cellValue);
                     }
                  }
                  else if (dataModel instanceof TableDataModel)
                  {
                     cellValue = SqlValueFormatter.toDisplayString(dataModel.getValueAt(rowIx, colIx));
                  }
                  else
                  {
                     cellValue = dataModel.getValueAt(rowIx, colIx);
                  }
                  if (cellValue instanceof FormattedValue4)
                  {
                     if (cellValue instanceof app.ui.NamedValueNode || !copyRawValue)
                     {
                        sb.append(((FormattedValue4) cellValue).getDisplayValue());
                     }
                     else
                     {
                        Object rawValue = ((FormattedValue4) cellValue).getValue();
                        if (rawValue != null && (rawValue instanceof Float || rawValue instanceof Double || rawValue instanceof BigDecimal || rawValue instanceof Short || rawValue instanceof Integer || rawValue instanceof Long || rawValue instanceof BigInteger))
                        {
                           StringBuffer sb2 = new StringBuffer();
                           DecimalFormat dcf = (DecimalFormat) PlatformUtils.getNumberFormat(Locale.getDefault());
                           dcf.format(rawValue, sb2, SqlValueFormatter.fieldPosition);
                           sb.append(sb2.toString());
                        }
                        else
                        {
                           sb.append(((FormattedValue4) cellValue).getDisplayValue());
                        }
                     }
                  }
                  else if (cellValue instanceof ImageIcon)
                  {
                     // images are not copied
                  }
                  else if (cellValue != null)
                     sb.append(cellValue.toString());

                  separator = colSeparator;
               }
            }
            catch (Exception e)
            {
               // The rest of this table's columns on the current line are skipped; the next
               // table's columns are still appended.
               log.error("Error copying cells for table index=" + j);
            }
         }

         lineSeparator = rowSeparator;
      }

      StringSelection selection = new StringSelection(sb.toString());
      baseTable.getToolkit().getSystemClipboard().setContents(selection, selection);
      return true;
   }

   /**
    * Prefers the table's column name and falls back to the column's header value only when the
    * name is null and the header value is a String. Any exception leaves null, which StringBuilder
    * appends as the text "null".
    */
   private static String getColumnHeaderName(JTable table, int columnIndex)
   {
      String columnHeader = null;
      try
      {
         columnHeader = table.getColumnName(columnIndex);
         if (columnHeader == null)
         {
            Object value = table.getColumnModel().getColumn(columnIndex).getHeaderValue();
            if (value != null)
            {
               if (value instanceof String)
                  columnHeader = (String)value;
            }
         }
      }
      catch (Exception e)
      {
      }
      return columnHeader;
   }

}
