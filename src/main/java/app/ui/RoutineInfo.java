/*
 * Holds a database routine's schema, name, type, owner name and parameter list, plus per-argument
 * and scheduler program fields that callers fill in directly.
 */
package app.ui;

import java.util.ArrayList;

public class RoutineInfo implements Cloneable {
    
    public static final String TYPE_STORED_PROCEDURE = "STORED_PROCEDURE";
    public static final String TYPE_PLSQL_BLOCK = "PLSQL_BLOCK";
    public static final String TYPE_EXECUTABLE = "EXECUTABLE";
    public static final String TYPE_UNDEFINED = "UNDEFINED";
    
    public static final String DIRECTION_IN = "IN";
    public static final String DIRECTION_OUT = "OUT";
    public static final String DIRECTION_IN_OUT = "IN/OUT";
    
    /**
     * The types treated as supported; TYPE_UNDEFINED is left out.
     */
    public static final String[] SUPPORTED_TYPES = new String[] {
        TYPE_PLSQL_BLOCK, TYPE_STORED_PROCEDURE, TYPE_EXECUTABLE };
    
    public String schema;
    public String _type;
    public String _name;
    public String ownerName;
    
    /**
     * Untyped list, starting empty; whoever fills it decides the element type.
     */
    public ArrayList parameters = new ArrayList();
    
    public int position;
    public String dataTypeName;
    public String direction;
    /** Scheduler program details: argument count, ENABLED flag and comments. */
    public int numberOfArguments;
    public String enabled;
    public String comments;
    

    public RoutineInfo(String schema, String routineName,
            String routineType, String specificRoutine)
    {
        this.schema = schema;
        this._type = routineType;
        this._name = routineName;
        // The specificRoutine argument is what gets stored as ownerName.
        this.ownerName = specificRoutine;
    }
    
    @Override
    public String toString()
    {
        // Renders as schema.name ( type ), for example HR.PAY_RAISE ( STORED_PROCEDURE ) ; a null
        // part prints as null.
        return schema + "." + _name + " ( " + _type + " ) ";
    }
    

    public String getQualifiedName() {
        return schema + "." + _name;
    }
}
