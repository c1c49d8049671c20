package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.sql.SQLOracleSyntax;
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
public class SQLOracleKit extends BaseSQLKit {
    
    /** The MIME type of the SQL documents */
    public static final String MIME_TYPE = "text/sql-oracle";
    
    /**
     * Initialize the class with the default settings
     * instead of the defaults that would otherwise be taken
     * from this class's superclass.
     */
    static {
        // Runs once, when the class is first loaded, and keys SQLStdSettingsInitializer on this
        // class so Oracle kits get those settings instead of the superclass defaults.
        Settings.addInitializer(new SQLStdSettingsInitializer(SQLOracleKit.class));
    }
    
    /** Creates a new instance of SQLKit */
    public SQLOracleKit() {
        super(MIME_TYPE);
    }
    
    /** Return content type */
    public String getContentType() {
        return MIME_TYPE;
    }
    
    /** Creates a syntax object suitable for SQL documents */
    public Syntax createSyntax(Document doc) {
        return new SQLOracleSyntax();
    }
    
    /** Creates the syntax support for SQL documents */
    public SyntaxSupport createSyntaxSupport(BaseDocument doc) {
        return new SQLStdSyntaxSupport(doc);
    }
    
    /** Clones a SQLkit */
    public Object clone() {
        // Builds a new kit through the constructor instead of copying this one, so it holds only
        // what that constructor sets up.
        return new SQLOracleKit();
    }
}
