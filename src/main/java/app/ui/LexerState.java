/*
 * Keeps the mutable state of a character-by-character SQL lexer. The state is a set of boolean
 * flags and a set of marked characters. Position flags record whether the scan is inside a quote,
 * comment, bracket, block, number, identifier or operator. Token flags tag the current word as
 * keyword, data type or function. Name and clause flags track what kind of name or clause is being
 * read. The grouped clear methods reset related flags together. The combined queries report
 * whether any name flag or any clause flag is set.
 */
package app.ui;

import java.util.HashMap;

public class LexerState
{
    /**
     * These flags describe where the scan currently stands in the text; they start false and
     * change only through their setters.
     */
    private boolean inQuote = false;
    private boolean inComment = false;
    private boolean inBracket = false;
    private boolean inLineComment = false;
    private boolean inBlock = false;
    private boolean inNumber = false;
    private boolean inIdentifier = false;
    private boolean inOperator = false;
    private boolean delimited = false;
    /**
     * Each marked character is stored under its one-character string, used as both key and value,
     * so marking the same character twice leaves a single entry.
     */
    private final HashMap markedChars = new HashMap();
    private boolean escaped = false;
    /**
     * keyword, dataType and function are the flags reset together by clearLexerStates.
     */
    private boolean keyword = false;
    private boolean dataType = false;
    private boolean function = false;
    /**
     * The five name-kind flags are reset together by clearNameFlags and read together by isInName.
     */
    private boolean tableName = false;
    private boolean columnName = false;
    private boolean schemaName = false;
    private boolean databaseName = false;
    private boolean aliasName = false;
    /**
     * The three clause flags are reset together by clearClauseFlags and read together by
     * isInClause.
     */
    private boolean joinClause = false;
    private boolean whereClause = false;
    private boolean havingClause = false;

    public LexerState()
    { // Just do nothing

    }

    /**
     * Resets only the keyword, data type and function flags, whatever character is passed;
     * position, name and clause flags keep their values.
     */
    public void clearLexerStates(char cc)
    {
        keyword = false;
        dataType = false;
        function = false;
    }

    /**
     * Returns true once mark has been called with the same character. For example, after mark('(')
     * the call isMarked('(') is true and isMarked(')') stays false.
     */
    public boolean isMarked(char cc)
    {
        String marked = (String) markedChars.get(String.valueOf(cc));
        if (marked == null)
            return false;
        else
            return true;
    }

    /**
     * Goes through the setters, so all five name kinds read false afterwards.
     */
    public void clearNameFlags()
    {
        setTableName(false);
        setColumnName(false);
        setSchemaName(false);
        setDatabaseName(false);
        setAliasName(false);
    }

    public void clearClauseFlags()
    {
        setHavingClause(false);
        setJoinClause(false);
        setWhereClause(false);
    }

    public void mark(char cc)
    {
        markedChars.put(String.valueOf(cc), String.valueOf(cc));
    }

    /**
     * True when at least one of the having, join or where flags is set.
     */
    public boolean isInClause()
    {
        return ((this.havingClause || this.joinClause || this.whereClause) ? true : false);
    }

    /**
     * True when any one of the table, column, schema, database or alias flags is set.
     */
    public boolean isInName()
    {
        return ((isTableName() || isColumnName() || isSchemaName() || isDatabaseName() || isAliasName()) ? true : false);
    }

    /**
     * Gives the same result as isTableName.
     */
    public boolean isInTableName()
    {
        return (isTableName() ? true : false);
    }

    public boolean isInQuote()
    {
        return inQuote;
    }

    public void setInQuote(boolean b)
    {
        this.inQuote = b;
    }

    public boolean isInComment()
    {
        return inComment;
    }

    public void setInComment(boolean b)
    {
        this.inComment = b;
    }

    public boolean isInBracket()
    {
        return inBracket;
    }

    public void setInBracket(boolean b)
    {
        this.inBracket = b;
    }

    public boolean isInLineComment()
    {
        return inLineComment;
    }

    public void setInLineComment(boolean b)
    {
        this.inLineComment = b;
    }

    public boolean isInBlock()
    {
        return inBlock;
    }

    public void setInBlock(boolean b)
    {
        this.inBlock = b;
    }

    public boolean isInNumber()
    {
        return inNumber;
    }

    public void setInNumber(boolean b)
    {
        this.inNumber = b;
    }

    public boolean isInIdentifier()
    {
        return inIdentifier;
    }

    public void setInIdentifier(boolean b)
    {
        this.inIdentifier = b;
    }

    public boolean isInOperator()
    {
        return inOperator;
    }

    public void setInOperator(boolean b)
    {
        this.inOperator = b;
    }

    public boolean isKeyword()
    {
        return keyword;
    }

    public void setKeyword(boolean b)
    {
        this.keyword = b;
    }

    public boolean isDataType()
    {
        return dataType;
    }

    public void setDataType(boolean b)
    {
        this.dataType = b;
    }

    public boolean isTableName()
    {
        return tableName;
    }

    public void setTableName(boolean b)
    {
        this.tableName = b;
    }

    public boolean isColumnName()
    {
        return columnName;
    }

    public void setColumnName(boolean b)
    {
        this.columnName = b;
    }

    public boolean isSchemaName()
    {
        return schemaName;
    }

    public void setSchemaName(boolean b)
    {
        this.schemaName = b;
    }

    public boolean isDatabaseName()
    {
        return databaseName;
    }

    public void setDatabaseName(boolean b)
    {
        this.databaseName = b;
    }

    public boolean isAliasName()
    {
        return aliasName;
    }

    public void setAliasName(boolean b)
    {
        this.aliasName = b;
    }

    public boolean isJoinClause()
    {
        return joinClause;
    }

    public void setJoinClause(boolean b)
    {
        this.joinClause = b;
    }

    public boolean isWhereClause()
    {
        return whereClause;
    }

    public void setWhereClause(boolean b)
    {
        this.whereClause = b;
    }

    public boolean isHavingClause()
    {
        return havingClause;
    }

    public void setHavingClause(boolean b)
    {
        this.havingClause = b;
    }

    public boolean isDelimited()
    {
        return delimited;
    }

    /**
     * Like the other flags, set only by callers; no method of this class sets delimited on its
     * own.
     */
    public void setDelimited(boolean b)
    {
        this.delimited = b;
    }

    public boolean isFunction()
    {
        return function;
    }

    public void setFunction(boolean b)
    {
        this.function = b;
    }

    public boolean isEscaped()
    {
        return escaped;
    }

    /**
     * Escaped is not touched by any of the grouped clear methods, so callers reset it themselves.
     */
    public void setEscaped(boolean b)
    {
        this.escaped = b;
    }
}
