package app.ui;

import java.util.Properties;

import javax.swing.SwingUtilities;

/**
 * Holds the global application properties and the shared update task.
 *
 */
public abstract class AppBase
{

    //
    // Static Fields
    //
    
    /** The global properties for the application */
    public static final Properties _props     = new Properties();
    
    /**
     * One shared task instance; each invokeUpdate queues another run of it.
     */
    public static final DelayedGarbageCollector updateTask = new DelayedGarbageCollector();
    
    //
    // Internal Methods
    //
   

    public static Object getProperty(String id)
    {
        // Returns null for an unknown id.
        return _props.get(id);
    }
    
    public static Object setProperty(String id, Object value)
    {
        // Returns the previous value or null. Properties is a Hashtable, so a null id or value
        // throws NullPointerException.
        return _props.put(id, value);
    }
    
    
    /**
     * Schedules the update task on the Swing event thread.
     * 
     * @see DelayedGarbageCollector
     */
    public static void invokeUpdate()
    {
        SwingUtilities.invokeLater(updateTask);
    }

   
    
    //
    // Public API
    //
    
    public abstract void refresh(int documentType, WorkspaceFrame workspace);

}
