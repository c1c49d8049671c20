/*
 * Editor kit for the DB2 SQL dialect, which KitInfo registers under MIME_TYPE. It adds a settings
 * initializer keyed on its own class, reports its content type, and colours text with the DB2
 * syntax while reusing the standard SQL syntax support.
 */
package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.sql.SQLDB2Syntax;
import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;
import com.torsalor.aquaeditor.sql.SQLStdSyntaxSupport;

import javax.swing.text.Document;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Syntax;
import org.netbeans.editor.SyntaxSupport;

public class SQLDB2Kit extends BaseSQLKit {
   public static final String MIME_TYPE = "text/sql-db2";

   static{
      Settings.addInitializer(new SQLStdSettingsInitializer(SQLDB2Kit.class));
   }
   
   public String getContentType(){
      return MIME_TYPE;
   }
   
    public SQLDB2Kit()
    {
       super(MIME_TYPE);
    }

   public Syntax createSyntax(Document doc) {
      return new SQLDB2Syntax();
   }

   public SyntaxSupport createSyntaxSupport(BaseDocument doc) {
      return new SQLStdSyntaxSupport(doc);
   }

   /**
    * Overrides the base clone, which throws, by returning a new kit; no fields are copied.
    */
   public Object clone() {
      return new SQLDB2Kit();
   }
}
