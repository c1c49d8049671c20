package app.ui;

import javax.swing.JPanel;

/**
 * Base class for panels that can load their content by a user object.
*/
public abstract class LoadablePanel extends JPanel {

   /**
    * Loads this panel's data from the specified user object.
    *
    * @param userObject the object used to load and display data
    */
    public abstract void load(UserObject userObject);
    
    /**
     * Loads this panel's data for the filter object name.
     *
     * @param name
     */
    public void load(String name) {
        // Panels that cannot look an object up by name ignore it.
    }

    /**
     * Sets the database whose objects this panel shows.
     */
    public abstract void setDatabase(String database);
    
}
