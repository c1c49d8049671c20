package app.ui;

/**
 * Callback that receives a single boolean result.
 */
public interface BooleanCallback2
{

    public void accept(boolean b);
    
}
