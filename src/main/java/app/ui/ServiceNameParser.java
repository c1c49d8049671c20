/*
 * Reads a service definition file with ANTLR and returns one map per service, keyed SERVICE NAME,
 * HOST and PORT. parse builds the lexer, token stream and IniParser, then passes each top-level
 * tree node to addService. addService keeps only services that got both a host and a port from
 * readQueryFields.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.tree.Tree;

public class ServiceNameParser
{
    private static ServiceLogger log = ServiceLogger.getCallerLogger();

    /**
     * Copied into the lexer and parser on every parse.
     */
    static boolean debug = true;

    public ServiceNameParser()
        {
        }

    public List<Map<String, String>> parse( String fileName )
        {
        try
            {
            ServiceNameLexer lexer = new ServiceNameLexer();           
            lexer.debug = debug;            
            lexer.setCharStream( new ANTLRFileStream( fileName ) );
            CommonTokenStream tokens = new CommonTokenStream();
            // Tokens off the default channel are dropped before the parser sees them.
            tokens.discardOffChannelTokens( true );          
            tokens.setTokenSource( lexer );            
            IniParser parser = new IniParser( tokens );
            parser.debug = debug;
            Tree tree = parser.parseFile().tree;
            log.debug(tree.toStringTree());
            ArrayList<Map<String, String>> nodes = new ArrayList<Map<String, String>>();
            // A nil root means several top-level nodes, each treated as its own service.
            if (tree.isNil())
                {
                for (int i = 0; i < tree.getChildCount(); i++)
                    {
                    addService(tree.getChild(i), nodes);
                    }
                }
            else
                {
                addService(tree, nodes);
                }
            return nodes;
            }
        catch ( Exception e )
            {
            log.debug("Unable to parse",e);
            }
        // Any failure is logged and yields null, which differs from the empty list returned when
        // the file has no complete services.
        return null;
        }

    void addService( Tree tree, List<Map<String,String>> nodes )
        {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("SERVICE NAME", tree.getText());
        readQueryFields(tree, fields);
        if (fields.get("HOST") != null && fields.get("PORT") != null)
            nodes.add(fields);
        }

    void readQueryFields(Tree tree, Map<String, String> fields)
        {
        for (int i = 0; i < tree.getChildCount(); i++)
            {
            Tree child = tree.getChild(i);
            // Under a QUERY child, positions 2 and 3 hold host and port, and a later QUERY child
            // overwrites earlier values.
            if ("QUERY".equalsIgnoreCase(child.getChild(0).getText()))
                {
                Tree host = child.getChild(2);
                if (host != null)
                    fields.put("HOST", host.getText());
                Tree port = child.getChild(3);
                if (port != null)
                    fields.put("PORT", port.getText());
                }
            }
        }
}
