/*
 * Maps each EditMode ordinal to a case number, with EDIT as 1, NEW as 2 and VIEW as 3, leaving 0
 * for other modes. A missing constant raises NoSuchFieldError, which is caught so the other
 * entries still load.
 */
package app.ui;

/**
 * Ordinal lookup used by switches over {@link EditMode}.
 */
class ModeOrdinalMap
    {

    static final int[] caseNumbers = new int[EditMode.copyValues().length];

    static
        {
        try
            {
            caseNumbers[EditMode.EDIT.ordinal()] = 1;
            }
        catch (NoSuchFieldError e)
            {
            }
        try
            {
            caseNumbers[EditMode.NEW.ordinal()] = 2;
            }
        catch (NoSuchFieldError e)
            {
            }
        try
            {
            caseNumbers[EditMode.VIEW.ordinal()] = 3;
            }
        catch (NoSuchFieldError e)
            {
            }
        }
    
    }
