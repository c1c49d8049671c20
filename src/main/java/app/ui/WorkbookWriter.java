/*
 * Thin wrapper over a spreadsheet workbook that hands out styles and named sheets, maps RGB colors
 * into the workbook palette and writes the result to a file. setColor2 registers each new color
 * once, in colorCache and in the palette, before setting it on a style. Sheets are built on the
 * same workbook, so save writes the shared workbook with everything added to it.
 */
package app.ui;

import com.aspose.cells.Color;
import com.aspose.cells.Style;
import com.aspose.cells.Workbook;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class WorkbookWriter {

     /**
      * Number of palette slots that registerColor fills, counting down from the top.
      */
     public static final int MAX_PALETTE_COLORS = 56;
     private Workbook workbook = new Workbook();
     private HashMap<Color, Color> colorCache = new HashMap<Color, Color>();

     public WorkbookWriter() {
          // Uses the 1900 date system rather than 1904 for serial dates in the saved file.
          workbook.setDate1904(false);

          //Remove the default sheet
          workbook.getWorksheets().removeSheet(0);
     }

     public Style createStyle() {
          return workbook.createStyle();
     }

     public ExcelSheet createSheet(String name) {
          return new ExcelSheet(workbook, name);
     }

     public void save(File file) {
          try {
               // Any failure, including a checked IOException, leaves through rethrow as the
               // original throwable.
               FileOutputStream out = new FileOutputStream(file);
               workbook.save(out);
               GuiUtils.closeQuietly(out);
          } catch (Throwable ex) {
               throw rethrow(ex);
          }
     }

     public Style setColor2(Style style, int red, int green, int blue) {
          Color cacheColor = new Color(red, green, blue);
          // A color already in colorCache is not registered again, so it takes only one palette
          // slot.
          Color color = mapColor(cacheColor);
          style.setColor(color);
          return style;
     }

     private Color mapColor(Color cacheColor) {
          Color result = colorCache.get(cacheColor);
          if (result == null) {
               result = registerColor(cacheColor);
          }
          return result;
     }

     /**
      * Worked example: the first new color goes to slot 55 and the 56th to slot 0, and every color
      * after that also goes to slot 0.
      */
     private Color registerColor(Color cacheColor) {
          colorCache.put(cacheColor, cacheColor);

          int registeredCount = colorCache.keySet().size();
          int index = registeredCount;
          if (registeredCount > MAX_PALETTE_COLORS) {
               index = MAX_PALETTE_COLORS;
          }

          workbook.getPalette().setColor(MAX_PALETTE_COLORS - index, cacheColor);
          return cacheColor;
     }

     public void setBold2(Style style, boolean val) {
          style.getFont().setBold(val);
     }

     public void setItalic2(Style style, boolean val) {
          style.getFont().setItalic(val);
     }

     // Rethrows any throwable without declaring it
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
          // The cast to T is unchecked, so the compiler accepts throwing any throwable here; the
          // declared RuntimeException return type only lets callers write throw rethrow(ex).
          throw (T) thrown;
     }
}
