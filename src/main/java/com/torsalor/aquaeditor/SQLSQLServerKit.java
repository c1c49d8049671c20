package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.sql.SQLSQLServerSyntax;
import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;
import com.torsalor.aquaeditor.sql.SQLStdSyntaxSupport;

import javax.swing.text.Document;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Syntax;
import org.netbeans.editor.SyntaxSupport;

/**
 * The kit for editing SQL files.
 */
public class SQLSQLServerKit extends BaseSQLKit {
    
    /** The MIME type of the SQL documents */
    public static final String MIME_TYPE = "text/sql-sqlserver";
    
    /**
     * Initialize the class with the default settings
     * instead of the defaults that would otherwise be taken
     * from this class's superclass.
     */
    static {
        // Registered once per class load; keying it on this class means these settings apply to
        // SQL Server kits instead of the superclass defaults.
        Settings.addInitializer(new SQLStdSettingsInitializer(SQLSQLServerKit.class));
    }
    
    /** Creates a new instance of SQLKit */
    public SQLSQLServerKit() {
        super(MIME_TYPE);
    }
    
    /** Return content type */
    public String getContentType() {
        return MIME_TYPE;
    }
    
    /** Creates a syntax object suitable for SQL documents */
    public Syntax createSyntax(Document doc) {
        return new SQLSQLServerSyntax();
    }
    
    /** Creates the syntax support for SQL documents */
    public SyntaxSupport createSyntaxSupport(BaseDocument doc) {
        return new SQLStdSyntaxSupport(doc);
    }
    
    /** Clones a SQLkit */
    public Object clone() {
        // Builds a new kit through the constructor, so it holds only what that constructor sets,
        // not this instance's state.
        return new SQLSQLServerKit();
    }
}
