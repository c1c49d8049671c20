/*
 * Editor kit for the Derby SQL dialect, which KitInfo registers under MIME_TYPE. It adds a
 * settings initializer keyed on its own class, reports its content type, and pairs the Derby
 * syntax with the standard SQL syntax support.
 */
package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.sql.SQLDerbySyntax;
import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;
import com.torsalor.aquaeditor.sql.SQLStdSyntaxSupport;

import javax.swing.text.Document;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Syntax;
import org.netbeans.editor.SyntaxSupport;

public class SQLDerbyKit extends BaseSQLKit
{
   public static final String MIME_TYPE = "text/sql-derby";

   static
   {
      Settings.addInitializer(new SQLStdSettingsInitializer(SQLDerbyKit.class));
   }

   public String getContentType()
   {
      return MIME_TYPE;
   }

   public SQLDerbyKit()
   {
      super(MIME_TYPE);
   }

   public Syntax createSyntax(Document doc)
   {
      return new SQLDerbySyntax();
   }

   public SyntaxSupport createSyntaxSupport(BaseDocument doc)
   {
      return new SQLStdSyntaxSupport(doc);
   }

   /**
    * Returns a new kit in place of the base clone, which throws; no state is copied.
    */
   public Object clone()
   {
      return new SQLDerbyKit();
   }
}
