/*
 * Lists the kinds of server alert, each holding a description fetched from Messages when the enum
 * initialises, and offers the subset that suits a connection through valuesFor.
 */
package app.ui;

public enum AlertType {

    //values
	EVENT (Messages.get("AFAlert.ComboBox-SQLServerEventAlert", "SQL Server event alert")),
	PERFORMANCE (Messages.get("AFAlert.ComboBox-SQLServerPerfConditionAlert", "SQL Server performance condition alert")),
	WMIALERT (Messages.get("AFAlert.ComboBox-SQLServerWMIEventAlert", "WMI event alert"));
		
	
	
	//constants
    public final String description;
    
    
    //enum constructor
    private AlertType(String description) {
        this.description = description;
    }
    
    
    //enum methods
    public static AlertType[] copyValues() {
        return AlertType.values().clone();
    }
    
    /**
     * Matches the constant name exactly, such as "WMIALERT", never the description.
     */
    public static AlertType fromName(String inName) {
        return AlertType.valueOf(AlertType.class, inName);
    }
    
    /**
     * Passing true returns all three constants including WMIALERT; passing false returns only
     * EVENT and PERFORMANCE, in that order.
     */
    public static AlertType[] valuesFor(final boolean isAzureSQL) {
        AlertType[] azureValues = new AlertType[] { EVENT, PERFORMANCE };       
        if (isAzureSQL)
            azureValues = new AlertType[] { EVENT, PERFORMANCE, WMIALERT };
        return azureValues;
    }
    
    @Override
    public String toString() {
        return description;
    }
        
}
