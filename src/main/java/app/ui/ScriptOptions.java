package app.ui;

//-- Script Options Class

/**
 * This class holds the options used when generating scripts, such as the
 * batch separator, the line separator and the quote strings.
 */
public class ScriptOptions extends Options
{
    /**
     * Defaults used until a setter runs: "GO" between batches and "\n" between lines.
     */
    private String batchSeparator = "GO";
    private String lineSeparator  = "\n";
    /**
     * Quotes have no default and stay null until setQuotes or setQuote is called.
     */
    private String openQuote;
    private String closeQuote;

    /**
     * Create a new ScriptOptions object.
     */
    public ScriptOptions()
    {
    }

    /**
     * Sets the batch separator.
     * 
     * @param sep - The batch separator string.
     */
    public void setBatchSeparator(String sep)
    {
        // Null becomes "", so getBatchSeparator never returns null.
        if (sep == null)
            sep = "";

        batchSeparator = sep;
    }

    /**
     * Gets the batch separator.
     * 
     * @return The batch separator string.
     */
    public String getBatchSeparator()
    {
        return this.batchSeparator;
    }

    /**
     * Sets the line separator.
     * 
     * @param line - The line separator string.
     */
    public void setLineSeparator(String line)
    {
        // Null becomes "", so getLineSeparator never returns null.
        if (line == null)
            line = "";

        lineSeparator = line;
    }

    /**
     * Gets the line separator.
     * 
     * @return The line separator string.
     */
    public String getLineSeparator()
    {
        return this.lineSeparator;
    }

    /**
     * Sets the open quote and close quote strings to use when scripting.
     * 
     * @param open - The open quote string.
     * @param close - The close quote string.
     */
    public void setQuotes(String open, String close)
    {
        // Stored as given; nulls are not replaced here.
        openQuote = open;
        closeQuote = close;
    }

    /**
     * Sets the open quote and close quote strings to the same string.
     * 
     * @param quote - The quote string.
     */
    public void setQuote(String quote)
    {
        // For example setQuote("\"") sets both open and close to the double quote.
        setQuotes(quote, quote);
    }

    /**
     * Gets the open quote string.
     * 
     * @return The open quote string.
     */
    public String getOpenQuote()
    {
        return this.openQuote;
    }

    /**
     * Gets the close quote string.
     * 
     * @return The close quote string.
     */
    public String getCloseQuote()
    {
        return this.closeQuote;
    }
}
