package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.sql.SQLPostgreSQLSyntax;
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
public class SQLPostgreSQLKit extends BaseSQLKit {
    
    /** The MIME type of the SQL documents */
    public static final String MIME_TYPE = "text/sql-postgressql";
    
    /**
     * Initialize the class with the default settings
     * instead of the defaults that would otherwise be taken
     * from this class's superclass.
     */
    static {
        // Runs once, when the class is first loaded, registering SQLStdSettingsInitializer for
        // this class rather than letting the superclass defaults apply.
        Settings.addInitializer(new SQLStdSettingsInitializer(SQLPostgreSQLKit.class));
    }
    
    /** Creates a new instance of SQLKit */
    public SQLPostgreSQLKit() {
        // SQLStdKit.createKitByMimeType matches this exact string, through the constant, to build
        // this kit.
        super(MIME_TYPE);
    }
    
    /** Return content type */
    public String getContentType() {
        return MIME_TYPE;
    }
    
    /** Creates a syntax object suitable for SQL documents */
    public Syntax createSyntax(Document doc) {
        return new SQLPostgreSQLSyntax();
    }
    
    /** Creates the syntax support for SQL documents */
    public SyntaxSupport createSyntaxSupport(BaseDocument doc) {
        return new SQLStdSyntaxSupport(doc);
    }
    
    /** Clones a SQLkit */
    public Object clone() {
        // Returns a fresh kit from the constructor, not a copy.
        return new SQLPostgreSQLKit();
    }
}
