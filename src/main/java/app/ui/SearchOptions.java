/*
 * Mutable holder for search settings: the search text, database, object names, match flags and one
 * include flag per database object kind. applySelectedTypes turns on the kind flags for the
 * selected entries of a DbObjectInfo2 list, and isAnyTypeIncluded reports whether any of those
 * same flags is on. Every other member is a plain accessor with no checks, so values are stored
 * exactly as given, null included.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:        Search Options
 * Description:  This class holds user specified search options
 */
public class SearchOptions
{
    private String _database;
    /**
     * Stored by reference: setObjectNames keeps the caller's list and getObjectNames returns that
     * same list, so changes on either side are shared; null until set.
     */
    private ArrayList<String> objectNames;
    private String _text;
    private String prefix;
    private String suffix;
    /**
     * Kept as a String, not a char, and null until setEscapeChar is called.
     */
    private String escapeChar = null;
    /**
     * Every boolean flag starts false, so a new instance includes no object kind until
     * applySelectedTypes or a setter turns one on.
     */
    private boolean caseSensitive;
    private boolean wholeWord;
    /**
     * Neither applySelectedTypes nor isAnyTypeIncluded touches this flag, which only its own
     * accessors use.
     */
    private boolean includeUsers;
    private boolean searchColumns;
    private boolean matchAnywhere;
    private boolean quoteIdentifiers;
    private boolean searchDefinitions;
    private boolean searchData;
    private boolean searchIndexes;
    /**
     * Like includeUsers and includeComments, this flag lies outside applySelectedTypes and
     * isAnyTypeIncluded.
     */
    private boolean includeChecks;
    private boolean includeTables;
    private boolean includeEntities;
    private boolean includeForeignKeys;
    private boolean includeFunctions;
    private boolean includeSynonyms;
    private boolean includeSequences;
    private boolean includeTriggers;
    private boolean includePackages;
    private boolean includeObjectTypes;
    private boolean includeTypes;
    private boolean searchTriggers;
    private boolean searchViews;
    private boolean includeProcedures;
    private boolean includeDefaults;
    private boolean includeRules;
    private boolean includeConstraints;
    private boolean includeIndexes;
    private boolean includeViews;
    private boolean includeComments;

    /**
     * This method takes arrays of defined dbobject types and sets database object
     * types to be search.
     */
    public void applySelectedTypes(List<DbObjectInfo2> objects)
    {
        // A null list leaves every flag unchanged.
        if (objects==null)
            return;

        // Flags are only turned on, never off, so flags set by an earlier call or a setter stay
        // set.
        for (DbObjectInfo2 info : objects) {
            // Null entries and entries not marked selected are skipped.
            if (info==null || !info.isSelected())
                continue;
            // The first matching test wins, so an entry that answers true to several kinds sets
            // one flag, and an entry matching none sets nothing. A table sets includeTables, a
            // view includeEntities, a procedure includeForeignKeys, a function includeFunctions, a
            // synonym includeSynonyms, a sequence includeSequences, a package includeTriggers, a
            // package body includePackages, an object type includeObjectTypes, a table type
            // includeTypes, an array type searchTriggers, a cluster searchViews, a datatype
            // includeProcedures, a default includeDefaults, a rule includeRules, a trigger
            // includeViews, an index includeIndexes and a constraint includeConstraints.
            if (info.isTable())
                setIncludeTables(true);
            else if (info.isView())
                setIncludeEntities(true);
            else if (info.isProcedure())
                setIncludeForeignKeys(true);
            else if (info.isFunction())
                setIncludeFunctions(true);
            else if (info.isSynonym())
                setIncludeSynonyms(true);
            else if (info.isSequence())
                setIncludeSequences(true);
            else if (info.isPackage())
                setIncludeTriggers(true);
            else if (info.isPackageBody())
                setIncludePackages(true);
            else if (info.isObjectType())
                setIncludeObjectTypes(true);
            else if (info.isTableType())
                setIncludeTypes(true);
            else if (info.isArrayType())
                setSearchTriggers(true);
            else if (info.isCluster())
                setSearchViews(true);
            else if (info.isDatatype())
                setIncludeProcedures(true);
            else if (info.isDefault())
                setIncludeDefaults(true);
            else if (info.isRule())
                setIncludeRules(true);
            else if (info.isTrigger())
                setIncludeViews(true);
            else if (info.isIndex())
                setIncludeIndexes(true);
            else if (info.isConstraint())
                setIncludeConstraints(true);
        }
    }

    /**
     * This method returns true if any of the database object types is included
     */
    public boolean isAnyTypeIncluded()
    {
        // ORs exactly the eighteen flags applySelectedTypes can set; includeChecks, includeUsers,
        // includeComments, searchColumns, searchData, searchIndexes and searchDefinitions don't
        // count, so setting only those leaves the result false.
        return isSearchTriggers() || isSearchViews() || isIncludeConstraints() ||
                isIncludeProcedures() || isIncludeDefaults() ||
                isIncludeFunctions() || isIncludeIndexes() ||
                isIncludeObjectTypes() || isIncludePackages() ||
                isIncludeTriggers() || isIncludeForeignKeys() ||
                isIncludeRules() || isIncludeSequences() ||
                isIncludeSynonyms() || isIncludeTables() ||
                isIncludeTypes() ||
                isIncludeViews() || isIncludeEntities();
    }

    public boolean isCaseSensitive()
    {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }

    public boolean isWholeWord()
    {
        return wholeWord;
    }

    public void setWholeWord(boolean wholeWord)
    {
        this.wholeWord = wholeWord;
    }

    public String getPrefix()
    {
        return prefix;
    }

    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }

    public String getSuffix()
    {
        return suffix;
    }

    public void setSuffix(String suffix)
    {
        this.suffix = suffix;
    }

    public String getEscapeChar()
    {
        return escapeChar;
    }

    /**
     * Any String is accepted, null or longer than one character included.
     */
    public void setEscapeChar(String c)
    {
        escapeChar = c;
    }

    public boolean isQuoteIdentifiers()
    {
        return quoteIdentifiers;
    }

    public void setQuoteIdentifiers(boolean quote)
    {
        quoteIdentifiers = quote;
    }

    public String getDatabase()
    {
        return _database;
    }

    public void setDatabase(String database)
    {
        _database = database;
    }

    public boolean isMatchAnywhere()
    {
        return matchAnywhere;
    }

    public void setMatchAnywhere(boolean matchAnywhere)
    {
        this.matchAnywhere = matchAnywhere;
    }

    public boolean isIncludeComments()
    {
        return includeComments;
    }

    public void setIncludeComments(boolean includeComments)
    {
        this.includeComments = includeComments;
    }

    /**
     * Setting this alone does not make isAnyTypeIncluded true.
     */
    public boolean isSearchDefinitions()
    {
        return searchDefinitions;
    }

    public void setSearchDefinitions(boolean searchDefinitions)
    {
        this.searchDefinitions = searchDefinitions;
    }

    public ArrayList<String> getObjectNames()
    {
        return objectNames;
    }

    /**
     * No copy is taken; the list object itself is kept.
     */
    public void setObjectNames(ArrayList<String> objectNames)
    {
        this.objectNames = objectNames;
    }

    public String getText()
    {
        return _text;
    }

    public void setText(String text)
    {
        this._text = text;
    }

    public boolean isSearchColumns()
    {
        return searchColumns;
    }

    public void setSearchColumns(boolean searchColumns)
    {
        this.searchColumns = searchColumns;
    }

    public boolean isSearchData()
    {
        return searchData;
    }

    public void setSearchData(boolean search)
    {
        searchData = search;
    }

    public boolean isSearchIndexes()
    {
        return searchIndexes;
    }

    public void setSearchIndexes(boolean searchIndexes)
    {
        this.searchIndexes = searchIndexes;
    }

    public boolean isSearchTriggers()
    {
        return searchTriggers;
    }

    /**
     * applySelectedTypes calls this for array type entries.
     */
    public void setSearchTriggers(boolean searchTriggers)
    {
        this.searchTriggers = searchTriggers;
    }

    public boolean isSearchViews()
    {
        return searchViews;
    }

    /**
     * applySelectedTypes calls this for cluster entries.
     */
    public void setSearchViews(boolean searchViews)
    {
        this.searchViews = searchViews;
    }

    public boolean isIncludeFunctions()
    {
        return includeFunctions;
    }

    public void setIncludeFunctions(boolean includeFunctions)
    {
        this.includeFunctions = includeFunctions;
    }

    public boolean isIncludeObjectTypes()
    {
        return includeObjectTypes;
    }

    public void setIncludeObjectTypes(boolean includeObjectTypes)
    {
        this.includeObjectTypes = includeObjectTypes;
    }

    public boolean isIncludePackages()
    {
        return includePackages;
    }

    /**
     * applySelectedTypes calls this for package body entries.
     */
    public void setIncludePackages(boolean includePackages)
    {
        this.includePackages = includePackages;
    }

    public boolean isIncludeTriggers()
    {
        return includeTriggers;
    }

    /**
     * applySelectedTypes calls this for package entries.
     */
    public void setIncludeTriggers(boolean includeTriggers)
    {
        this.includeTriggers = includeTriggers;
    }

    public boolean isIncludeForeignKeys()
    {
        return includeForeignKeys;
    }

    /**
     * applySelectedTypes calls this for procedure entries.
     */
    public void setIncludeForeignKeys(boolean b)
    {
        includeForeignKeys = b;
    }

    public boolean isIncludeSequences()
    {
        return includeSequences;
    }

    public void setIncludeSequences(boolean includeSequences)
    {
        this.includeSequences = includeSequences;
    }

    public boolean isIncludeSynonyms()
    {
        return includeSynonyms;
    }

    public void setIncludeSynonyms(boolean includeSynonyms)
    {
        this.includeSynonyms = includeSynonyms;
    }

    public boolean isIncludeTables()
    {
        return includeTables;
    }

    public void setIncludeTables(boolean includeTables)
    {
        this.includeTables = includeTables;
    }

    public boolean isIncludeTypes()
    {
        return includeTypes;
    }

    public void setIncludeTypes(boolean includeTypes)
    {
        this.includeTypes = includeTypes;
    }

    public boolean isIncludeEntities()
    {
        return includeEntities;
    }

    /**
     * applySelectedTypes calls this for view entries.
     */
    public void setIncludeEntities(boolean b)
    {
        includeEntities = b;
    }

    public boolean isIncludeProcedures()
    {
        return includeProcedures;
    }

    /**
     * applySelectedTypes calls this for datatype entries.
     */
    public void setIncludeProcedures(boolean includeProcedures)
    {
        this.includeProcedures = includeProcedures;
    }

    public boolean isIncludeDefaults()
    {
        return includeDefaults;
    }

    public void setIncludeDefaults(boolean includeDefaults)
    {
        this.includeDefaults = includeDefaults;
    }

    public boolean isIncludeRules()
    {
        return includeRules;
    }

    public void setIncludeRules(boolean includeRules)
    {
        this.includeRules = includeRules;
    }

    public boolean isIncludeChecks()
    {
        return includeChecks;
    }

    /**
     * Its value has no effect on isAnyTypeIncluded.
     */
    public void setIncludeChecks(boolean includeCheches)
    {
        this.includeChecks = includeCheches;
    }

    public boolean isIncludeConstraints()
    {
        return includeConstraints;
    }

    public void setIncludeConstraints(boolean b)
    {
        includeConstraints = b;
    }

    public boolean isIncludeIndexes()
    {
        return includeIndexes;
    }

    public void setIncludeIndexes(boolean b)
    {
        includeIndexes = b;
    }

    public boolean isIncludeViews()
    {
        return includeViews;
    }

    /**
     * applySelectedTypes calls this for trigger entries.
     */
    public void setIncludeViews(boolean b)
    {
        includeViews = b;
    }

    public boolean isIncludeUsers()
    {
        return includeUsers;
    }

    public void setIncludeUsers(boolean b)
    {
        includeUsers = b;
    }
}
