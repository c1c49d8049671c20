/*
 * Contract for a named schema-level object. It exposes its tables, views, indexes, procedures and
 * routines as arrays, offers name lookups for views, indexes and procedures, and returns
 * date-format settings.
 */
package app.ui;

public interface SchemaObjects extends NamedObject
	{
    ColumnMetadata2[] getTables();
        ItemEditorSource[] getViews();
        ItemEditorSource findView(String name);

        ResultProvider2[] getIndexes();
        ResultProvider2 findIndex(String name);

        ProcedureSource[] getProcedures();
        ProcedureSource findProcedure(String name);

        DateFormatSettings getDatabaseInfo2();
        TextProvider[] getRoutines();
    }
