package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;
import com.torsalor.aquaeditor.sql.SQLStdSyntaxSupport;
import com.torsalor.aquaeditor.sql.SQLSybaseSyntax;

import javax.swing.text.Document;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Syntax;
import org.netbeans.editor.SyntaxSupport;

/**
 * The kit for editing SQL files.
 */
public class SQLSybaseKit extends BaseSQLKit {
    
    /** The MIME type of the SQL documents */
    public static final String MIME_TYPE = "text/sql-sybase";
    
    /**
     * Initialize the class with the default settings
     * instead of the defaults that would otherwise be taken
     * from this class's superclass.
     */
    static {
        // Runs once at class load, so this class gets SQLStdSettingsInitializer settings instead
        // of its superclass defaults.
        Settings.addInitializer(new SQLStdSettingsInitializer(SQLSybaseKit.class));
    }
    
    /** Creates a new instance of SQLKit */
    public SQLSybaseKit() {
        // SQLStdKit sends SYBASEASE125 and SYBASEASE125_TDS55 here, both by name and by this MIME
        // type.
        super(MIME_TYPE);
    }
    
    /** Return content type */
    public String getContentType() {
        return MIME_TYPE;
    }
    
    /** Creates a syntax object suitable for SQL documents */
    public Syntax createSyntax(Document doc) {
        return new SQLSybaseSyntax();
    }
    
    /** Creates the syntax support for SQL documents */
    public SyntaxSupport createSyntaxSupport(BaseDocument doc) {
        return new SQLStdSyntaxSupport(doc);
    }
    
    /** Clones a SQLkit */
    public Object clone() {
        // Builds a new kit through the constructor instead of copying this instance.
        return new SQLSybaseKit();
    }
}
