/*
 * Parses a connection descriptor file with ANTLR into a list of maps, one per top-level entry.
 * Each map holds the entry's SERVICE NAME, taken from its first child, plus the HOST, PORT and SID
 * values found by a recursive walk. Only entries that have all three values are kept.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.tree.Tree;

public class TnsParser
{

	private static ServiceLogger logger = ServiceLogger.getCallerLogger();
	/**
	 * The same flag is copied to the lexer and the parser on each parse.
	 */
	static boolean debug = true;

	public List<Map<String, String>> parse(String fileName)
	{
		try
		{
			ConfigLexer lexer = new ConfigLexer();
			lexer.debug = debug;
			ANTLRFileStream input = new ANTLRFileStream(fileName);
			lexer.setCharStream(input);
			CommonTokenStream tokens = new CommonTokenStream();
			// Tokens on other channels are dropped before they reach the parser.
			tokens.discardOffChannelTokens(true);
			tokens.setTokenSource(lexer);
			ListExprParser parser = new ListExprParser(tokens);
			parser.debug = debug;
			ListParseResult result = parser.parseList();
			Tree tree = result.tree;
			logger.debug(tree.toStringTree());
			ArrayList entries = new ArrayList();
			for (int i = 0; i < tree.getChildCount(); i++)
			{
				HashMap entry = new HashMap();
				entry.put("SERVICE NAME", tree.getChild(i).getChild(0).getText());
				parseNode(tree.getChild(i), entry);
				// An entry that lacks any of the three keys is skipped quietly, not reported.
				if ((entry.get("HOST") != null) && (entry.get("PORT") != null) && (entry.get("SID") != null))
				{
					entries.add(entry);
				}
			}
			return entries;
		}
		catch (Exception e)
		{
			// Any failure, including a missing file or a malformed tree, is logged at debug level,
			// and null is returned instead of a list.
			logger.debug("Unable to parse", e);
		}
		return null;
	}

	// Walks a descriptor node recursively and collects its HOST, PORT and SID values.
	void parseNode(Tree node, Map<String, String> entry)
	{
		Object localObject1 = null;
		Object value = null;
		String key = node.getChild(0).getText();
		// Child 0 is the key. Leaf children set the value, and the last leaf wins. Nested children
		// are walked first, so for (ADDRESS (HOST h) (PORT 1521)) HOST and PORT are stored, and
		// ADDRESS, which has no leaf, adds nothing.
		for (int i = 1; i < node.getChildCount(); i++)
		{
			Tree child = node.getChild(i);
			if (child.getChildCount() == 0)
			{
				value = child.getText();
			}
			else
			{
				parseNode(child, entry);
			}
		}
		if ((key == null) || (value == null))
		{
			return;
		}
		if ("HOST".equalsIgnoreCase(key))
		{
			entry.put("HOST", (String) value);
		}
		else if ("PORT".equalsIgnoreCase(key))
		{
			entry.put("PORT", (String) value);
		}
		else if ("SID".equalsIgnoreCase(key))
		{
			entry.put("SID", (String) value);
		}
		else if ("SERVICE_NAME".equalsIgnoreCase(key))
		{
			// A service name is stored under SID with a SERVICE: prefix, so for "orcl" SID becomes
			// "SERVICE:orcl". Whichever of SID or SERVICE_NAME is visited last wins.
			entry.put("SID", "SERVICE:" + (String) value);
		}
	}
}
