package app.ui;

/**
 * Extension of Exception that allows you to add additional title and severity
 * information for use in error dialogs. 
 * 
 */
public class TitledException3 extends Exception
{
    /**
     * These defaults apply only with the no-argument constructor. The other constructors overwrite
     * both, and the title may become null.
     */
    private String _title = ""; 
    private int severity = 2; 
    
    public TitledException3()
    {
        super(); 
    }
    
    public TitledException3(String msg, String title, int severity)
    {
        super(msg);
        setTitle(title);
        setSeverity(severity);
    }

    /**
     * The cause is kept through the superclass, so it shows in stack traces.
     */
    public TitledException3(String msg, String title, int severity, Throwable t)
    {
        super(msg, t);
        setTitle(title);
        setSeverity(severity);
    }
    
    public String getTitle()
    {
        return _title; 
    }
    
    public int getSeverity()
    {
        return severity;
    }
        
    public void setTitle(String s)
    {
        _title = s; 
    }
        
    public void setSeverity(int x)
    {
        severity = x; 
    }     
}
