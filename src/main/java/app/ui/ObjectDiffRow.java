package app.ui;

import java.util.List;
import java.util.Map;

/**
 * Combines the source and the target definition of one object into a
 * single diff row.
 */
public abstract class ObjectDiffRow
{
    
    private static ServiceLogger log = ServiceLogger.getCallerLogger();
    
    
    //
    // Instance Fields
    //
    
    /** The script builder this row belongs to */
    private SchemaSyncScriptBuilder source;
    
    /** The source/target pair of this row */
    private SchemaDiffRow pair;
    
    /** The row number in the original table */
    private int rowIndex;
    
    /** The display row number in the original table */
    private int displayIndex;
    
    // Cached object name
    private String name;
    
    //
    // Constructors
    //
    
    public ObjectDiffRow(SchemaSyncScriptBuilder source, SchemaDiffRow pair, int rowIndex, int displayIndex)
    {
        this.source = source;
        this.pair = pair;
        this.rowIndex = rowIndex;
        this.displayIndex = displayIndex;
        // The name is computed once here, so later changes to the pair are not reflected.
        // computeName calls overridable methods before any subclass fields are initialised.
        this.name = this.computeName();
    }

    //
    // Internal Methods
    //
    
    
    public abstract String getDropScript();
    public abstract String getCreateScript();
    public abstract String getAlterScript();
    
    public String resolveSchemaName()
    {
        // Either object may be null when the object exists on one side only.
        return this.source.resolveSchemaName(this.sourceSchemaObject(), this.targetSchemaObject());
    }

    
    public String computeName()
    {
        DatabaseObjectScript source = this.sourceDef();
        DatabaseObjectScript target = this.targetDef();
        
        String sourceName = source == null ? null : source.getName(); 
        String targetName = target == null ? null : target.getName(); 
        
        // The source name wins; the target name is used only when the source has none. Both
        // missing gives null.
        return sourceName == null ? targetName : sourceName;
        
    }
    
    public String getQuoteLeft()
    {
        return this.source.getQuoteLeft();
    }

    public String getQuoteRight()
    {
        return this.source.getQuoteRight();
    }


    public String getBatchTerminator()
    {
        return this.source.getBatchTerminator();
    }

    public String getIndent()
    {
        return this.source.getIndent();
    }

    public String getLineSeparator()
    {
        return this.source.getLineSeparator();
    }

    public String getSourceSchemaName()
    {
        return this.source.getSourceSchemaName();
    }

    public boolean hasPendingDrops()
    {
        return this.source.hasPendingDrops();
    }
    
    public boolean hasPendingCreates()
    {
        return this.source.hasPendingCreates();
    }

    public ConnectionProfile getSourceSchema()
    {
        return this.source.getSourceSchema();
    }

    public ConnectionProfile getTargetSchema()
    {
        return this.source.getTargetSchema();
    }

    public ConnectionHolder getSourceSession()
    {
        return this.source.getSourceInfo();
    }

    public ConnectionHolder getTargetSession()
    {
        return this.source.getTargetInfo();
    }

    public SchemaSyncScriptBuilder getScriptBuilder()
    {
        return this.source;
    }

    public SchemaDiffRow getDiffRow()
    {
        return this.pair;
    }

    /** The display row number that the builder hands in as the fourth constructor argument. */
    public int getNestLevel()
    {
        return this.displayIndex;
    }

    
    //
    // Public API
    //

    public DatabaseObjectScript sourceDef()
    {
        return pair.getSourceDef();
    }
    
    public DatabaseObjectScript targetDef()
    {
        return pair.getTargetDef();
    }

    public SchemaObject4 sourceSchemaObject()
    {
        DatabaseObjectScript def = this.sourceDef();
        return def == null ? null : def.getSchemaObject();
    }
    
    public SchemaObject4 targetSchemaObject()
    {
        DatabaseObjectScript def = this.targetDef();
        return def == null ? null : def.getSchemaObject();
    }

    public boolean isFrom2Only()
    {
        return hasFrom2Not1State();
    }
    
    public boolean isFrom1Only()
    {
        return hasFrom1Not2State();
    }

    public boolean isBothDifferent()
    {
        return hasBothDifferentState();
    }

    public boolean isBothSame()
    {
        return hasBothSameState();
    }

    
    public DiffStatus getState()
    {
    	return this.pair.getState();
    }

    public boolean hasFrom2Not1State()
    {
    	// getState must not return null, or these checks throw NullPointerException.
    	return this.getState().equals(DiffStatus.FROM_2_NOT_1);
    }

    public boolean hasBothDifferentState()
    {
    	return this.getState().equals(DiffStatus.BOTH_DIFFERENT);
    }

    public boolean hasFrom1Not2State()
    {
    	return this.getState().equals(DiffStatus.FROM_1_NOT_2);
    }

    public boolean hasBothSameState()
    {
    	return this.getState().equals(DiffStatus.BOTH_SAME);
    }




    
    public boolean hasChanges()
    {
        // Both checks look only at the source schema; pending changes are checked first.
        return this.hasPendingChanges() || this.hasUnsavedChanges();
    }

    public boolean hasPendingChanges()
    {
        return ScriptDiff.hasPendingChanges(this.getSourceSchema());
    }

    public boolean hasUnsavedChanges()
    {
        return ScriptDiff.hasUnsavedChanges(this.getSourceSchema());
    }


    public String getObjectType()
    {
        return pair.getType();
    }
    
    public String getObjectName()
    {
        return name;
    }
    

     /**
      * Formats a comment describing this row: its number, the given action,
      * the object type and the object name.
      */
    public String describe(DdlAction action)
    {
        // rowIndex is zero-based and shown one-based: rowIndex 4 prints "row 5".
        return new StringBuilder()
           .append("/* ========= row ").append((rowIndex + 1)).append(" ")
           .append("{ ")
           .append("action=[").append(action).append("], ")
           .append("type=[").append(this.getObjectType()).append("], ")
           .append("name=[").append(this.getObjectName()).append("]} ")
           .append("} ")
           .append("========= */")
           .toString();
    }

    

    /**
     * Appends the text to the buffer, creating the buffer if it is null.
     * <p>
     * If the <code>buffer</code> is non-empty then the line separator and batch terminator
     * will be emitted BEFORE the text (as separators between the entries).
     * <p>
     * If the text is null or empty the buffer is returned unchanged (possibly null).
     *
     * @param text the text to write, don't apply line separators to this text
     * @param buffer the buffer to write the text to
     * @return the buffer with its contents extended
     *
     */
    protected StringBuffer appendWithSeparator(String text, StringBuffer buffer)
    {
        if (text != null && text.length() > 0)
        {
            buffer = (buffer == null) ? new StringBuffer() : buffer;
            if (buffer.length() > 0)
                buffer.append(this.getLineSeparator()).append(this.getBatchTerminator()).append(this.getLineSeparator());
            
            buffer.append(text);
        }
        
        return buffer;
    }

    /**
     * Catches Throwable per element, so one failed cast skips only that element. Class.cast passes
     * nulls through, so null elements are added.
     */
    @SuppressWarnings("unchecked")
    static void castList(List source, List target, Class<?> dst)
    {
        // Elements that fail the cast are logged and skipped

        if (source == null || target == null || dst == null)
            return;
        
        for (Object element : source)
        {
            try
            {
                target.add(dst.cast(element));
            }
            catch (Throwable ex)
            {
                log.warn("Failed to cast generic object to " + dst.getName() + " from list to list, conversion skipped.");
            }
        }
    }

    /**
     * Note the parameter order: the second list receives the map values, the third the keys.
     */
    @SuppressWarnings("unchecked")
    static void castMapToLists(Map source, List target2, List target1, Class<?> dst)
    {
        // Elements that fail the cast are logged and skipped

        if (source == null || target2 == null || target1 == null || dst == null)
            return;
        
        // 1. Copy the colleciton of "keys" to the target1 (drop list)
        // 2. Copy the colleciton of "values" to the target2 (create list)
        
        
        for (Object key : source.keySet())
        {
            try
            {
                target1.add(dst.cast(key));
            }
            catch (Throwable ex)
            {
                log.warn("Failed to cast generic object to " + dst.getName() + " from map to drop list, conversion skipped.");
            }
        }

        for (Object value : source.values())
        {
            try
            {
                target2.add(dst.cast(value));
            }
            catch (Throwable ex)
            {
                log.warn("Failed to cast generic object to " + dst.getName() + " from map to create list, conversion skipped.");
            }
        }
    }

    @SuppressWarnings("unchecked")
    static void castMap(Map source, Map target, Class<?> dst)
    {
        // Entries that fail the cast are logged and skipped

        if (source == null || target == null || dst == null)
            return;
        
        for (Object key : source.keySet())
        {
            try
            {
                // The value is looked up by key for each entry.
                Object value = source.get(key);
                
                // Key and value are cast to the same type; if either fails, the whole entry is
                // skipped.
                target.put(dst.cast(key), dst.cast(value));
            }
            catch (Throwable ex)
            {
                log.warn("Failed to cast generic object to " + dst.getName() + " from map to map, conversion skipped.");
            }
        }

    }
    
}
