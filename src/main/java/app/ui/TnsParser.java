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
	static boolean debug = true;

	/**
	 * Parses the file at the given path into one map per top-level entry. Returns null if anything
	 * throws, and an empty list if no entry has HOST, PORT and SID.
	 */
	public List<Map<String, String>> parse(String paramString)
	{
		try
		{
			ConfigLexer localConfigLexer = new ConfigLexer();
			localConfigLexer.debug = debug;
			ANTLRFileStream localANTLRFileStream = new ANTLRFileStream(paramString);
			localConfigLexer.setCharStream(localANTLRFileStream);
			CommonTokenStream localCommonTokenStream = new CommonTokenStream();
			localCommonTokenStream.discardOffChannelTokens(true);
			localCommonTokenStream.setTokenSource(localConfigLexer);
			ListExprParser localListExprParser = new ListExprParser(localCommonTokenStream);
			localListExprParser.debug = debug;
			ParseResult2 localprog_return = localListExprParser.parseList();
			Tree localTree = localprog_return.tree;
			logger.debug(localTree.toStringTree());
			ArrayList localArrayList = new ArrayList();
			for (int i = 0; i < localTree.getChildCount(); i++)
			{
				HashMap localHashMap = new HashMap();
				// The first child of each entry is taken as its service name.
				localHashMap.put("SERVICE NAME", localTree.getChild(i).getChild(0).getText());
				parseNode(localTree.getChild(i), localHashMap);
				// Entries missing any of the three keys are dropped. A SERVICE_NAME value fills
				// the SID slot, so it satisfies this check.
				if ((localHashMap.get("HOST") != null) && (localHashMap.get("PORT") != null) && (localHashMap.get("SID") != null))
				{
					localArrayList.add(localHashMap);
				}
			}
			return localArrayList;
		}
		catch (Exception localException)
		{
			logger.debug("Unable to parse", localException);
		}
		return null;
	}

	// Walks a descriptor node recursively and collects its HOST, PORT and SID values.
	void parseNode(Tree paramTree, Map<String, String> paramMap)
	{
		Object localObject1 = null;
		Object localObject2 = null;
		// Child 0 is the key; the remaining children are values or nested nodes. When there are
		// several leaf values, the last one wins.
		String str1 = paramTree.getChild(0).getText();
		for (int i = 1; i < paramTree.getChildCount(); i++)
		{
			Tree localTree = paramTree.getChild(i);
			if (localTree.getChildCount() == 0)
			{
				localObject2 = localTree.getText();
			}
			else
			{
				parseNode(localTree, paramMap);
			}
		}
		if ((str1 == null) || (localObject2 == null))
		{
			return;
		}
		if ("HOST".equalsIgnoreCase(str1))
		{
			paramMap.put("HOST", (String) localObject2);
		}
		else if ("PORT".equalsIgnoreCase(str1))
		{
			paramMap.put("PORT", (String) localObject2);
		}
		else if ("SID".equalsIgnoreCase(str1))
		{
			paramMap.put("SID", (String) localObject2);
		}
		else if ("SERVICE_NAME".equalsIgnoreCase(str1))
		{
			// SERVICE_NAME shares the SID key but is prefixed with "SERVICE:". Whichever of SID or
			// SERVICE_NAME comes later in the entry overwrites the other.
			paramMap.put("SID", "SERVICE:" + (String) localObject2);
		}
	}
}
