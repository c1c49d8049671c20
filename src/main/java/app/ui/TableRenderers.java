/*
 * Installs shared cell renderers on data and result tables, and hands panes to
 * ResultsetTableActions copy methods with fixed flags. The four install methods take the table
 * from a DataTablePanel or a ResultScrollPane and all go through applyRenderers, whose flag
 * decides whether Float and Integer columns also get the number renderer. One NumberCellRenderer
 * and one PaddedRightCellRenderer instance are shared by every table these methods touch.
 */
package app.ui;

import java.math.BigDecimal;

import javax.swing.JTable;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

public class TableRenderers {
   private static final NumberCellRenderer numberRenderer = new NumberCellRenderer();
   private static final PaddedRightCellRenderer objectRenderer = new PaddedRightCellRenderer();

   public static void installRenderers(DataTablePanel scrollPane) {
      if (scrollPane != null) {
         applyRenderers(scrollPane.getMainTable(), false);
      }

   }

   public static void installResultRenderers(ResultScrollPane resultPane) {
      if (resultPane != null) {
         applyRenderers(resultPane.getDataTable(), false);
      }

   }

   public static void installNumericRenderers(DataTablePanel scrollPane) {
      if (scrollPane != null) {
         applyRenderers(scrollPane.getMainTable(), true);
      }

   }

   public static void installNumericResultRenderers(ResultScrollPane resultPane) {
      if (resultPane != null) {
         applyRenderers(resultPane.getDataTable(), true);
      }

   }

   public static void applyRenderers(JTable table, boolean includeIntegerTypes) {
      if (table != null) {
         // Later setDefaultRenderer calls replace any renderer that DateTimeCellRenderer set for
         // the same class.
         DateTimeCellRenderer.installRenderers(table);
         table.setDefaultRenderer(FileEntry2.class, objectRenderer);
         table.setDefaultRenderer(BigDecimal.class, numberRenderer);
         table.setDefaultRenderer(Double.class, numberRenderer);
         table.setDefaultRenderer(Long.class, numberRenderer);
         table.setDefaultRenderer(NumericValue.class, numberRenderer);
         // Without the flag, Float and Integer columns keep whatever default renderer the table
         // already had.
         if (includeIntegerTypes) {
            table.setDefaultRenderer(Float.class, numberRenderer);
            table.setDefaultRenderer(Integer.class, numberRenderer);
         }
      }

   }

   public static void analyzeQuery(ResultScrollPane resultPane) {
      ResultsetTableActions.copyBothTables(resultPane, false, true, true);
   }

   public static void analyzeTableQuery(DataTablePanel scrollPane) {
      ResultsetTableActions.copyMainTable(scrollPane, false, true, true);
   }

   /**
    * Returns null for null input; for example, 2.5 becomes 2560.0, because BigDecimal
    * multiplication is exact and the scale stays 1.
    */
   public static BigDecimal multiplyByKilobyte(BigDecimal value) {
      BigDecimal result = null;
      if (value != null) {
         result = value.multiply(new BigDecimal(1024));
      }

      return result;
   }
}
