/*
 * Editor kit for the IDS SQL dialect, which KitInfo registers under MIME_TYPE. It adds a settings
 * initializer keyed on its own class, reports its content type, and pairs the IDS syntax with the
 * standard SQL syntax support.
 */
package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.sql.SQLIDSSyntax;
import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;
import com.torsalor.aquaeditor.sql.SQLStdSyntaxSupport;

import javax.swing.text.Document;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Syntax;
import org.netbeans.editor.SyntaxSupport;

public class SQLIDSKit extends BaseSQLKit {
   public static final String MIME_TYPE = "text/sql-ids";

   static{
      Settings.addInitializer(new SQLStdSettingsInitializer(SQLIDSKit.class));
   }
   
   public String getContentType(){
      return MIME_TYPE;
   }
   
    public SQLIDSKit()
    {
       super(MIME_TYPE);
    }

   public Syntax createSyntax(Document doc) {
      return new SQLIDSSyntax();
   }

   public SyntaxSupport createSyntaxSupport(BaseDocument doc) {
      return new SQLStdSyntaxSupport(doc);
   }

   /**
    * Returns a new kit in place of the base clone, which throws; no state is copied.
    */
   public Object clone() {
      return new SQLIDSKit();
   }
}
