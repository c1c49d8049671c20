package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.results.SQLResultsSettingsInitializer;
import com.torsalor.aquaeditor.results.SQLResultsSyntax;

import javax.swing.text.Document;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Syntax;
import org.netbeans.editor.SyntaxSupport;
import org.netbeans.editor.ext.ExtSyntaxSupport;

/**
 * The kit for editing SQL-Results files.
 */
public class SQLResultsKit extends BaseSQLKit {
    
    /** The MIME type of the SQL-Results documents */
    public static final String MIME_TYPE = "text/sql-results";
    
    /**
     * Initialize the class with the default settings
     * instead of the defaults that would otherwise be taken
     * from this class's superclass.
     */
    static {
        // Uses SQLResultsSettingsInitializer, unlike the SQL dialect kits, so results documents
        // get their own settings; it runs once, when the class loads.
        Settings.addInitializer(new SQLResultsSettingsInitializer(SQLResultsKit.class));
    }
    
    /** Creates a new instance of SQLKit */
    public SQLResultsKit() {
        super(MIME_TYPE);
    }
    
    /** Return content type */
    public String getContentType() {
        return MIME_TYPE;
    }
    
    /** Creates a syntax object suitable for SQL-Results documents */
    public Syntax createSyntax(Document doc) {
        return new SQLResultsSyntax();
    }
    
    /** Creates the syntax support for SQL-Results documents */
    public SyntaxSupport createSyntaxSupport(BaseDocument doc) {
    	// Uses the generic ExtSyntaxSupport where the SQL dialect kits use SQLStdSyntaxSupport.
    	return new ExtSyntaxSupport(doc);
    }
    
    /** Clones a SQLkit */
    public Object clone() {
        // New kit from the constructor rather than a copy of this one.
        return new SQLResultsKit();
    }
}
