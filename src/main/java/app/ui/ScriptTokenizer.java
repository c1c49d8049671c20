package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.io.UnsupportedEncodingException;

/**
 * ScriptTokenizer provides a simple SQL parser based on StreamTokenizer.
 *  
 */
public class ScriptTokenizer
{
	private BufferedReader reader;
	private StreamTokenizer tokenizer;

	/**
	 * Construct a ScriptTokenizer over a UTF-8 encoded file.
	 * 
	 * @param file
	 *            a File containing the SQL to parse.
	 */
	public ScriptTokenizer(File file) throws FileNotFoundException, UnsupportedEncodingException
	{
		this.reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		tokenizer = new StreamTokenizer(this.reader);
		// Newlines count as whitespace, so a statement can span lines.
		tokenizer.eolIsSignificant(false);
		tokenizer.commentChar('#');
		tokenizer.slashSlashComments(true);
		tokenizer.slashStarComments(true);
		tokenizer.wordChars('.', '.'); // Treat the . character as a word.
		                               // Allows us to tokenize schema.object
		                               // strings better.
		tokenizer.wordChars('_', '_'); // Treat the _ character as a word.
		                               // Allows us to tokenize schema.object
		                               // strings better.
	}

	/**
	 * Return the next token in the stream.
	 * 
	 * @return the next token or null if at end of stream.
	 */
	public String nextToken()
	{
		try
		{
			// Single characters such as ';' or ',' return their own code and fall through the
			// switch, so the loop reads on. Single-quoted strings come back as '\'' and are
			// skipped the same way.
			while (true)
			{
				int tval = tokenizer.nextToken();
				switch (tval)
				{

					case StreamTokenizer.TT_EOF :
						return null;
					case StreamTokenizer.TT_WORD :
						return tokenizer.sval;
					case StreamTokenizer.TT_NUMBER :
						// Numbers are cut to int. For example 3.7 gives "3", and 12345678901 gives
						// "2147483647".
						return String.valueOf((int) tokenizer.nval);
					case '"' :
						return tokenizer.sval;
				}
			}			
		}
		catch (Exception ioe)
		{
			// A read error also returns null, so callers can't tell it from end of stream.
			return null;
		}
	}

	public void close()
	{
		GuiUtils.closeQuietly(reader);
	}
}
