package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;
import com.torsalor.aquaeditor.sql.SQLStdSyntaxSupport;
import com.torsalor.aquaeditor.sql.SQLSyAnySyntax;

import javax.swing.text.Document;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Syntax;
import org.netbeans.editor.SyntaxSupport;

/**
 * The kit for editing SQL files.
 */
public class SQLSyAnyKit extends BaseSQLKit {
    
    /** The MIME type of the SQL documents */
    public static final String MIME_TYPE = "text/sql-syany";
    
    /**
     * Initialize the class with the default settings
     * instead of the defaults that would otherwise be taken
     * from this class's superclass.
     */
    static {
        // Runs once at class load, registering SQLStdSettingsInitializer for this class in place
        // of the superclass defaults.
        Settings.addInitializer(new SQLStdSettingsInitializer(SQLSyAnyKit.class));
    }
    
    /** Creates a new instance of SQLKit */
    public SQLSyAnyKit() {
        // SQLStdKit maps both SYBASEANYWHERE8 and SYBASEIQ to this kit and to this MIME type.
        super(MIME_TYPE);
    }
    
    /** Return content type */
    public String getContentType() {
        return MIME_TYPE;
    }
    
    /** Creates a syntax object suitable for SQL documents */
    public Syntax createSyntax(Document doc) {
        return new SQLSyAnySyntax();
    }
    
    /** Creates the syntax support for SQL documents */
    public SyntaxSupport createSyntaxSupport(BaseDocument doc) {
        return new SQLStdSyntaxSupport(doc);
    }
    
    /** Clones a SQLkit */
    public Object clone() {
        // New kit from the constructor, not a copy of this one.
        return new SQLSyAnyKit();
    }
}
