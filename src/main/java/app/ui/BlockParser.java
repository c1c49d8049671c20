/*
 * Collects routine signatures as an ANTLR LLk debugging parser runs. Grammar actions call
 * startBlock, then setBlockName and addBlockParam as needed, then endBlock, which records the end
 * column and adds the finished RoutineSignature to blocks. currentBlock is the state these calls
 * share; name and parameter calls made with no open block are ignored. Parse errors go to the
 * debug listeners before the default report.
 */
package app.ui;

import antlr.ASTPair;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.debug.LLkDebuggingParser;

import java.util.ArrayList;
import java.util.List;

public class BlockParser extends LLkDebuggingParser
{

    /**
     * Null while no block is open; startBlock sets it and endBlock clears it.
     */
    RoutineSignature currentBlock;
    List<RoutineSignature> blocks = new ArrayList<RoutineSignature>();
    
    //
    // Constructors
    //
    
    public BlockParser(int k)
    {
        super(k);
    }
    
    public BlockParser(ParserSharedInputState state, int k)
    {
        super(state, k);
    }

    public BlockParser(TokenBuffer tokenBuf, int k)
    {
        super(tokenBuf, k);
    }
    
    public BlockParser(TokenStream lexer, int k)
    {
        super(lexer, k);
    }
    
    
    //
    // Internal Methods
    //
    
    public void startBlock(ASTPair root)
    {
        // A block that is still open is replaced here and is never added to blocks.
        this.currentBlock = new RoutineSignature();
        AstNode node = (AstNode) root.child;
        currentBlock.setStartColumn(node.getColumn());
    }

    public void setBlockName(ASTPair root)
    {
        if (currentBlock != null)
        {
            AstNode node = (AstNode) root.child;
            currentBlock.setName(node.getText());
        }
    }

    /**
     * Adds a new parameter (formal or actual arg) to the RoutineSignature.
     */
    public void addBlockParam(ASTPair root)
    {
        if (currentBlock != null)
        {
            AstNode node = (AstNode) root.child;
            currentBlock.addParam(node.getText());
        }
    }

    public void endBlock(ASTPair root)
    {
        AstNode node = (AstNode) root.child;
        if (currentBlock != null)
        {
            // The end column sits just past the token's text: a token at column 10 with text
            // length 3 gives 13.
            currentBlock.setEndColumn(node.getColumn() + node.getTextLength());
            this.blocks.add(currentBlock);
            currentBlock = null;
        }
    }
    
    @Override
    public void reportError(RecognitionException e)
    {
        this.parserEventSupport.fireReportError(e);
        super.reportError(e);
    }
}
