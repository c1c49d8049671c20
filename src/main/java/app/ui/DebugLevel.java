/*
 * Holds one debug level; getValues returns a copy, byName an exact-name lookup.
 */
package app.ui;

public enum DebugLevel {
    DEBUGON;
    public static DebugLevel[] getValues(){
        return values().clone();
    }

    public static DebugLevel byName(String name){
        return Enum.valueOf(DebugLevel.class, name);
    }



}
