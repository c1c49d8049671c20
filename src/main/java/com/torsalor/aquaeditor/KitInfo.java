/*
 * Registry of editor file types. Each constructor call records a MIME type, its extensions, a
 * description and an editor mode. It also registers the kit class with JEditorPane for that type,
 * adds SQL-mode types to the MIME lookup, and appends itself to a shared list. All entries are
 * built when the class loads. File lookups walk the list in insertion order and take the first
 * entry whose accept matches, so earlier entries win, with plain text as the fallback.
 */
package com.torsalor.aquaeditor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JEditorPane;
import javax.swing.filechooser.FileFilter;

import com.torsalor.aquaeditor.mime.BaseSQLMimeRegistration;

import org.netbeans.modules.editor.java.JavaKit;
import org.netbeans.modules.editor.plain.PlainKit;
import org.netbeans.modules.gsf.GsfEditorKitFactory.GsfEditorKit;

public class KitInfo extends FileFilter {

   /**
    * Declared before plainKit, so the list already exists when plainKit's constructor adds itself;
    * only the constructor appends to it.
    */
   private static List kitList = new ArrayList();

    /**
     * Built before the static block runs, so it is first in kitList and is returned for any file
     * it accepts, including every directory.
     */
    private static final KitInfo plainKit = new KitInfo("text/plain", 
			createExtList(".txt"), "PlainKit", PlainKit.class,EditorMode.TEXT);

    static {
        new KitInfo("text/x-java", 
			createExtList(".java"), "JavaKit", JavaKit.class,EditorMode.JAVA);
    
        new KitInfo("text/javascript",
            createExtList(".js"), "JavaScriptKit", GsfEditorKit.class,EditorMode.JAVASCRIPT);

        // A null kit class skips the JEditorPane registration, but the entry still joins the list
        // for extension matching.
        new KitInfo("text/html", 
			createExtList(".html"), "HTMLKit", null,EditorMode.HTML);
        new KitInfo("text/xml", 
			createExtList(".xml"), "XMLKit", null, EditorMode.XML);
        // Entries with no extensions accept only directories, which plainKit already claims, so by
        // file name they are never chosen; they serve as MIME type registrations and list members.
        new KitInfo("text/sql-results", createEmptyList(), "SQLResultsKit", SQLResultsKit.class, EditorMode.TEXT);
        new KitInfo("text/sql-oracle", createEmptyList(), "SQLOracleKit", SQLOracleKit.class, EditorMode.SQL);
        new KitInfo("text/sql-sqlserver", createEmptyList(), "SQLSQLServerKit", SQLSQLServerKit.class, EditorMode.SQL);
        new KitInfo(SQLDB2Kit.MIME_TYPE, createEmptyList(), "SQLDB2Kit", SQLDB2Kit.class, EditorMode.SQL);
        new KitInfo(SQLDB2iKit.MIME_TYPE, createEmptyList(), "SQLDB2iKit", SQLDB2iKit.class, EditorMode.SQL);
        new KitInfo(SQLDB2zOSKit.MIME_TYPE, createEmptyList(), "SQLDB2zOSKit", SQLDB2zOSKit.class, EditorMode.SQL);
        new KitInfo("text/sql-teradata", createEmptyList(), "SQLTeradataKit", SQLTeradataKit.class, EditorMode.SQL);
        new KitInfo("text/sql-ncluster", createEmptyList(), "SQLnClusterKit", SQLnClusterKit.class, EditorMode.SQL);
        new KitInfo(SQLIDSKit.MIME_TYPE, createEmptyList(), "SQLIDSKit", SQLIDSKit.class, EditorMode.SQL);
        new KitInfo("text/sql-sybase", createEmptyList(), "SQLSybaseKit", SQLSybaseKit.class, EditorMode.SQL);
        new KitInfo("text/sql-syany", createEmptyList(), "SQLSyAnyKit", SQLSyAnyKit.class, EditorMode.SQL);
        new KitInfo("text/sql-postgressql", createEmptyList(), "SQLPostgreSQLKit", SQLPostgreSQLKit.class, EditorMode.SQL);
        new KitInfo(SQLMySQLKit.MIME_TYPE, createEmptyList(), "SQLMySQLKit", SQLMySQLKit.class, EditorMode.SQL);
        new KitInfo(SQLDerbyKit.MIME_TYPE, createEmptyList(), "SQLDerbyKit", SQLDerbyKit.class, EditorMode.SQL);
        // The only SQL entry with extensions; for example, report.pkb walks past every earlier
        // entry and is claimed here.
        new KitInfo(SQLGenericKit.MIME_TYPE, createExtList(".sql;.proc;.tql;.plsql;.pks;.pkb;.pkg"), "SQLGenericKit", SQLGenericKit.class, EditorMode.SQL);
        new KitInfo("text/sql", createEmptyList(), "SQLStdKit", SQLStdKit.class, EditorMode.SQL);
    }

    private String[] extensions;
    private String type;
    private String description;
    public final EditorMode mode;

    public KitInfo(String type, List extensionslist,
		    String description, Class kitclass, EditorMode mode) {
        this.type = type; 
		// Copying into an array means later changes to the passed list do not affect this entry.
		this.extensions = (String[])extensionslist.toArray(new String[0]);
	this.description = description;
        this.mode = mode;

        if (kitclass!=null)
            JEditorPane.registerEditorKitForContentType(type, kitclass.getName(), KitInfo.class.getClassLoader());
        // An SQL type's completion, colours and brace matching reach its MIME lookup
        if (mode == EditorMode.SQL)
            new BaseSQLMimeRegistration(type, this.extensions) { };

	kitList.add(this);
    }

        public String getType() {
	    return type;
	}

	public String getDefaultExtension() {
	    // Assumes at least one extension; entries built from createEmptyList have none.
	    return extensions[0];
	}

	public String getDescription() {
	    return description;
	}

	/**
	 * Directories always pass, so a file chooser using this filter can still navigate. Names are
	 * matched with a case-sensitive endsWith, so report.SQL matches no SQL entry.
	 */
	public boolean accept(File file) {
        if(file.isDirectory())
            return true;

	    String name = file.getName();
	    for(int i=0; i < extensions.length; i++)
		if(name.endsWith(extensions[i]))
		    return true;
	    return false;
	}

	protected static List createExtList(String extlist) {
	    List extensions = new ArrayList();
	    if(extlist!=null) {
		// Splits on semicolons; StringTokenizer skips empty tokens, so ".sql;;.proc" gives two
		// extensions and a null argument gives an empty list.
		StringTokenizer tz = new StringTokenizer(extlist, ";");
		while(tz.hasMoreTokens())
		    extensions.add(tz.nextToken());
        }
        return extensions;
	}
	
	protected static List createEmptyList() {
		return java.util.Collections.emptyList();
	}

	public static List getKitList() {
	    // Returns a copy, so callers cannot change the registry.
	    return new ArrayList(kitList);
	}

	// If no kit info is found, return the plain text kit.
    public static KitInfo getKitInfoOrDefault(File file) {
        // A null file also yields the plain text entry, without any lookup.
        return file == null ? plainKit : 
            (getKitInfoForFile(file) != null ? getKitInfoForFile(file) : plainKit);
        }


	public static KitInfo getKitInfoForFile(File file) 
		{
	    for(int i=0; i<kitList.size(); i++) {
		if(((KitInfo) kitList.get(i)).accept(file))
		    return (KitInfo) kitList.get(i);
	    }
	    return null;
	}
		
    }
