/*
 * Holds the DDL text generated for one schema object, together with its type, schema, name and
 * MIME type, and compares two scripts by their text. create reads the identity fields from the
 * schema object. It then builds the script from the builder's filtered text, or returns an
 * ErrorDdlObject when no builder is given.
 */
package app.ui;

import java.io.StringReader;

public class DatabaseObjectScript {
	private String _type;
	private String _schema;
	private String _name;
	private String script;
	private String mimeType;
	private SchemaObject4 schemaObject; 

	public static DatabaseObjectScript create(SchemaObject4 info, String mimeType, SchemaTextBuilder ddlParts) {
		String name = info.getName();
		String schema = info.getQualifier();
		String type = info.getDisplayName();
		if (ddlParts == null) {
			// The error path passes a null MIME type and builder and does not record the schema
			// object.
			return new ErrorDdlObject(type, schema, name, null, null);
			
		} else {
			DatabaseObjectScript ddl = new DatabaseObjectScript(type, schema, name, mimeType, ddlParts);
			ddl.setSchemaObject(info);
			return ddl;
		}
	}
	
	protected DatabaseObjectScript(String type, String schema, String name, String mimeType, SchemaTextBuilder ddlParts) {
		_type = type;
		_schema = schema;
		_name = name;
		this.mimeType = mimeType;
		// A null builder yields an empty script rather than null, so getScript and equals always
		// have text to work on.
		script = ddlParts == null ? "" : ddlParts.buildFilteredText("GO", "\n");
	}
	
	public boolean isError() {
		return false;
	}
	
	public String getType() {
		return _type;
	}
	
	public String getName() {
		return _name;
	}
	
	public String getSchema() {
		return _schema;
	}
	
	public String getMIMEType() {
		return mimeType;
	}
	
	public String getScript() {
		return script;
	}
	
	public SchemaObject4 getSchemaObject() {
		return schemaObject;
	}
	
	public void setSchemaObject(SchemaObject4 schemaObject) {
		this.schemaObject = schemaObject;
	}

	@Override
	public boolean equals(Object obj) {
		OptionedDiffProvider diffOptions;
		StringReader sr1;
		StringReader sr2;
		DatabaseObjectScript ddlOther = (DatabaseObjectScript)obj;
		
		/* Plug in generic unchanged detector */
		diffOptions = new OptionedDiffProvider();

		/* Make default comparision about 'text' */
		sr1 = new StringReader(this.script);
		sr2 = new StringReader(ddlOther.script);
		
		if (sr1 != null && sr2 != null) {
			try {
				// Only the script text is compared, not type, schema or name; a diff with no
				// entries means equal, and a diff that throws also counts as equal.
				return diffOptions.computeDiff(sr1, sr2).length > 0 ? false : true;
			} catch (Exception ex) {
				//should work fine with simple text
				return true;
			}
		} else {
			return true;
		}
	}
	
	@Override
	public String toString() {
		return script;
	}	
}
