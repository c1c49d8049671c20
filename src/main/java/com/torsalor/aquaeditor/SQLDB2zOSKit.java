/*
 * Editor kit for the DB2zOS SQL dialect, which KitInfo registers under MIME_TYPE. It adds a
 * settings initializer keyed on its own class, reports its content type, and pairs the DB2zOS
 * syntax with the standard SQL syntax support.
 */
package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.sql.SQLDB2zOSSyntax;
import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;
import com.torsalor.aquaeditor.sql.SQLStdSyntaxSupport;

import javax.swing.text.Document;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Syntax;
import org.netbeans.editor.SyntaxSupport;

public class SQLDB2zOSKit extends BaseSQLKit {
   public static final String MIME_TYPE = "text/sql-db2zos";

   static{
      Settings.addInitializer(new SQLStdSettingsInitializer(SQLDB2zOSKit.class));
   }
   
   public String getContentType(){
      return MIME_TYPE;
   }
   
    public SQLDB2zOSKit()
    {
       super(MIME_TYPE);
    }

   public Syntax createSyntax(Document doc) {
      return new SQLDB2zOSSyntax();
   }

   public SyntaxSupport createSyntaxSupport(BaseDocument doc) {
      return new SQLStdSyntaxSupport(doc);
   }

   /**
    * Returns a new kit in place of the base clone, which throws; no state is copied.
    */
   public Object clone() {
      return new SQLDB2zOSKit();
   }
}
