/*
 * Refines one line-level Difference into character ranges. Both texts are split into word and
 * punctuation tokens, joined one token per line and diffed again, so every token-level change
 * becomes a pair of start/end character ranges. The constructor computes all ranges up front.
 * takeFirstRanges and takeSecondRanges then hand them out piece by piece as the caller passes
 * consecutive chunks of each text, rebasing them to the chunk start. Each take method keeps its
 * own list index and running offset, so chunks must be passed in text order.
 */
package app.ui;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.netbeans.api.diff.Difference;
import org.netbeans.modules.diff.builtin.provider.BuiltInDiffProvider;

/**
 * Compute character ranges for the first and second versions of the changed text. */
public class DiffRangeBuilder
{
	/**
	 * Read positions in firstRanges and secondRanges for the take methods; the constructor's
	 * same-named locals shadow them, so these start at 0.
	 */
	private int firstIndex;
	private int secondIndex;

	private ArrayList<TextRange> firstRanges;
	private ArrayList<TextRange> secondRanges;

	/**
	 * Characters of each text already consumed by earlier take calls, subtracted to make ranges
	 * chunk-relative.
	 */
	private int firstOffset;
	private int secondOffset;

	/**
	 * Constructor - Compute the differences between the original and the revised versions. */
	public DiffRangeBuilder(Difference diff)
	{
		ArrayList<String> tokens1 = tokenize(diff.getFirstText());
		ArrayList<String> tokens2 = tokenize(diff.getSecondText());

		String tokenString1 = joinLines(tokens1, diff.getFirstText().length());
		String tokenString2 = joinLines(tokens2, diff.getSecondText().length());

		Difference[] tokenDiffs;
		try
		{
			// A line diff over the one-token-per-line strings makes each Difference line number a
			// 1-based token index.
			tokenDiffs = new BuiltInDiffProvider().computeDiff(
				new StringReader(tokenString1), new StringReader(tokenString2));
		}
		catch (Exception e)
		{
			// If diffing fails, no ranges are produced and both take methods return null.
			tokenDiffs = new Difference[0];
		}

		int startIndex1 = 0;
		int endIndex1 = 0;
		int endIndex2 = 0;
		int firstIndex = 0;
		int secondIndex = 0;

		firstRanges = new ArrayList<TextRange>();
		secondRanges = new ArrayList<TextRange>();
		for (Difference tokenDiff: tokenDiffs)
		{
			while (firstIndex < tokenDiff.getFirstStart() - 1)
			{
				endIndex1 += tokens1.get(firstIndex++).length();
			}

			startIndex1 = endIndex1;
			while (firstIndex <= tokenDiff.getFirstEnd() - 1)
			{
				endIndex1 += tokens1.get(firstIndex++).length();
			}

			firstRanges.add(new TextRange(startIndex1, endIndex1));

			int startIndex2 = 0;
			while (secondIndex < tokenDiff.getSecondStart() - 1)
			{
				endIndex2 += tokens2.get(secondIndex++).length();
			}
			
			startIndex2 = endIndex2;
			while (secondIndex <= tokenDiff.getSecondEnd() - 1)
			{
				endIndex2 += tokens2.get(secondIndex++).length();
			}

			secondRanges.add(new TextRange(startIndex2, endIndex2));
		}
	}

	/**
	 * Split the text into words and punctuations. The blanks are stripped out. */
	public static ArrayList<String> tokenize(String text)
	{
		ArrayList<String> tokens = new ArrayList<String>(text.length() * 2);
		// With returnDelims true every delimiter comes back as its own token, so spaces and tabs
		// are kept; only newline tokens are dropped below.
		StringTokenizer tokenizer = new StringTokenizer(text, " \t\n[]{};:'\",.<>/?-=_+\\|~!@#$%^&*()", true);
		while (tokenizer.hasMoreTokens())
		{
			String token = tokenizer.nextToken();
			if (token.length() != 0 && !"\n".equals(token))
			{
				tokens.add(token);
			}
		}

		return tokens;
	}

	/**
	 * Convert the collection of words to a string with one word each line. */
	public static String joinLines(ArrayList<String> tokens, int sz)
	{
		StringBuilder buffer = new StringBuilder(sz + sz);
		for (String token: tokens)
		{
			buffer.append(token);
			buffer.append('\n');
		}

		return buffer.toString();
	}

	/**
	 * Get the ranges of the text characters that are changed in the revision. */
	public IntRangeList takeSecondRanges(String text)
	{
		IntRangeList ranges = null;
		try
		{
			while (secondIndex < secondRanges.size())
			{
				TextRange textRange = secondRanges.get(secondIndex);
				// A range starting at or past this chunk's end belongs to a later chunk, so the
				// loop stops without advancing.
				if (textRange.start - secondOffset >= text.length())
				{
					break;
				}

				if (ranges == null)
				{
					ranges = new IntRangeList();
				}

				ranges.add(textRange.start - secondOffset, textRange.end - secondOffset);
				// A range running past the chunk end is added unclipped and the index is not
				// advanced, so the next call returns it again. Example: chunk length 10, range
				// [8,14) gives [8,14) now and [-2,4) for the next chunk.
				if (textRange.end - secondOffset > text.length())
				{
					break;
				}

				secondIndex++;
			}

			// The offset grows even when no range fell in this chunk; a null result means none did
			// or an error occurred.
			secondOffset += text.length();
			return ranges;
		}
		catch (Exception e)
		{
		    DiffProcessor.logger.logError(e);
			return null;
		}
	}

	/**
	 * Get the ranges of the text characters that are changed in the original. */
	public IntRangeList takeFirstRanges(String text)
	{
		IntRangeList ranges = null;
		try
		{
			while (firstIndex < firstRanges.size())
			{
				TextRange textRange = firstRanges.get(firstIndex);
				if (textRange.start - firstOffset >= text.length())
				{
					break;
				}

				if (ranges == null)
				{
					ranges = new IntRangeList();
				}

				ranges.add(textRange.start - firstOffset, textRange.end - firstOffset);
				// Same carry-over rule as takeSecondRanges: an overlapping range is returned again
				// for the next chunk.
				if (textRange.end - firstOffset > text.length())
				{
					break;
				}

				firstIndex++;
			}

			firstOffset += text.length();
			return ranges;
		}
		catch (Exception e)
		{
		    DiffProcessor.logger.logError(e);
			return null;
		}
	}
}
