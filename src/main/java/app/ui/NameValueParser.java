/*
 * Parses text into a map of names to values. The text is tokenized with the SQL tokenizer, and the
 * tokens are grouped into rows split at the row separator. A row is stored when its tokens form
 * name, name plus separator, or name, separator and value; a row of four or more tokens prints a
 * warning instead. Results accumulate in one map held by the parser, so repeated parse calls add
 * to and overwrite earlier pairs.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NameValueParser {

	private HashMap<String,String> pairs 			= new HashMap<String,String>();
	
	/**
	 * Character that separates name-value pairs, typically a colon.
	 */
	private char pairSeparator;
	
	/**
	 * Character that separates rows, typically a comma.
	 */
	private char rowSeparator;
	
	/**
	 * Shared tokenizer options; callers may adjust them through the getter before calling parse.
	 */
	private LexerState tokenizerOptions				= new LexerState();
	
	
	
	public NameValueParser(char pairSeparator, char rowSeparator) {
		
		this.pairSeparator 	= pairSeparator;
		this.rowSeparator 	= rowSeparator;
	}

	
	public LexerState getTokenizerOptions() {
		return this.tokenizerOptions;
	}
	
	
	public HashMap parse(String sql) {
		
		// For safty..
		tokenizerOptions.mark(pairSeparator);
		tokenizerOptions.mark(rowSeparator);
		
		// Both separators are marked in the options before tokenizing, and the loop and addPair
		// then test for them as one-character tokens.
		SqlTokenizer tokenizer = new SqlTokenizer(tokenizerOptions);
		tokenizer.parse(sql);
		List tokens = tokenizer.getTokens();

		int line = 1;
		
		ArrayList itemList = new ArrayList();
		
		for (int i = 0; i < tokens.size(); i++) {
			
			String token = (String)tokens.get(i);
			
			if (token != null) {
				
				// A row separator closes the current row and starts a new list; the separator
				// itself is never added to a row.
				if ( (token.length() == 1) && (token.charAt(0) == rowSeparator) ) {
				
					// Add the item to the list
					this.addPair(itemList, line);
					
					// Clear the item list
					itemList = new ArrayList();
				}
				else {	
					// Is this row ignoreable?
					
					token = token.trim();
					
					// Add the token to the item list
					if (!" ".equals(token)) {
						if (!"\t".equals(token)) {
							if (!"\r".equals(token)) {
								// After trimming, blank tokens are dropped, so only content and
								// separator tokens reach the row.
								if (token.trim().length() != 0) {
									itemList.add(token);
								}
							}
						}
					}
						
				}
				
				if ( (token.length() == 1) && (token.charAt(0) == 0x0A) ) 
					line++;
			}
		}
		
		// Add the item to the list
		this.addPair(itemList, line);
		
		return pairs;
	}
	
	
	/**
	 * Example with ':' as the pair separator: "a : b" stores a=b, while "a :" and a lone "a" each
	 * store a with an empty value. Two tokens without the separator between them are ignored. A
	 * later row with the same name replaces the earlier value.
	 */
	private void addPair(ArrayList itemList, int line) {

		if (itemList != null) {
		
			if (itemList.size() == 3) {
			
				String delimiter = (String)itemList.get(1);
				
				if ( (delimiter != null) && (delimiter.length() == 1) && (delimiter.charAt(0) == pairSeparator) )
					pairs.put( (String)itemList.get(0), (String)itemList.get(2) );
			}
			else if (itemList.size() == 2) {

				String delimiter = (String)itemList.get(1);
				
				if ( (delimiter != null) && (delimiter.length() == 1) && (delimiter.charAt(0) == pairSeparator) )
					pairs.put( (String)itemList.get(0), "" );
			}
			else if (itemList.size() == 1) {
				pairs.put( (String)itemList.get(0), "" );
			}
			else if (itemList.size() > 0) {
				System.out.println("Warning: ItemList with " + itemList.size() + " tokens. Row: " + line);
				System.out.println("       : " + itemList.toString());
			}
			
		}		
	}	
	
	
	/**
	 * Reads a sample file, sets tokenizer options, parses the content with colon pairs and comma
	 * rows, then prints each pair and the total count. Only the last file assignment is used.
	 */
	public static void main(String[] args) {
		
		File file = null;
		
		file = new File("C:\\rsFiles\\squir\\squirrel.properties");
		file = new File("C:\\rsFiles\\webex\\Swedish.lng");
		file = new File("C:\\rsFiles\\jide\\grid.properties");
		file = new File("C:\\rsFiles\\fck\\es.js");
		
		
		String content = null;
		
		content = FileUtils2.readFile(file);
		
		NameValueParser parser = new NameValueParser(':', ',');
		
		LexerState tokenizerOptions = parser.getTokenizerOptions();
		tokenizerOptions.setInQuote(true);
		tokenizerOptions.setInBracket(false);
		tokenizerOptions.setInComment(true);
		tokenizerOptions.setInLineComment(true);
		tokenizerOptions.setInBlock(true);
		tokenizerOptions.setInNumber(true);
		tokenizerOptions.setInIdentifier(false);
		tokenizerOptions.setInQuote(true);
		
		HashMap pairs = parser.parse(content);
		
		Set keys = pairs.keySet();
		Iterator i = keys.iterator();
		
		
		String key = null;
		String value = null;
		int count = 0;
		
		while(i.hasNext()) {
			
			count++;
			
			key = (String)i.next();
										
			value = (String)pairs.get(key);
			
			System.out.println("NVP: " + key + " = " + value);
		}
		
		System.out.println();
		System.out.println("Count: " + count);
	}
}
