/*
 * Holds a named set of public server settings: sixteen option strings that start as DEFAULT, two
 * column names, two scales, four sizes, a value, a comment, and creation and modification
 * timestamps.
 */
package app.ui;

import java.sql.Timestamp;

public final class ServerProfile implements Cloneable {
    public String name;
    public String defaultOption01 = "DEFAULT";
    public String defaultOption02 = "DEFAULT";
    public String defaultOption03 = "DEFAULT";
    public String defaultOption04 = "DEFAULT";
    public String defaultOption05 = "DEFAULT";
    public String defaultOption06 = "DEFAULT";
    public String defaultOption07 = "DEFAULT";
    public String defaultOption08 = "DEFAULT";
    public String defaultOption09 = "DEFAULT";
    public String defaultOption10 = "DEFAULT";
    public String defaultOption11 = "DEFAULT";
    public String defaultOption12 = "DEFAULT";
    public String defaultOption13 = "DEFAULT";
    public String defaultOption14 = "DEFAULT";
    public String defaultOption15 = "DEFAULT";
    public String defaultOption16 = "DEFAULT";

	public String columnOne;

	public String columnTwo;

	public float scaleOne;

	public float scaleTwo;

	public int sizeOne;

	public int sizeTwo;

	public int sizeThree;

	public int sizeFour;

    public String anyValue;

	public String commentTwo;

	public Timestamp createdTime;

	public Timestamp modifiedTime;

    public ServerProfile() {
    	
    }

    public ServerProfile(String name) {
        this.name = name;
    }

    /**
     * A profile counts as empty only by its name, which may be null or of zero length. No other
     * field is checked, so a profile made with the no-argument constructor is empty until a name
     * is assigned.
     */
    public boolean isEmpty() {
        if( name == null) {
            return true;
        } else if( name.length() == 0) {
            return true;
        }
        return false;
    }
}
