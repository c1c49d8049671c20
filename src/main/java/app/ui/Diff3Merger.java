/*
 * Computes a three-way comparison of a base text against two edited copies, right and left, and
 * can write the texts back out with the changes applied. computeHunks diffs base against each copy
 * with the platform DiffProvider and evens out empty ranges. buildHunks then walks both sorted
 * lists together into DiffHunk entries marked CHANGEDFIRST, CHANGEDSECOND or CONFLICT. In each
 * hunk the first Difference maps right lines to base lines and the second maps base lines to left
 * lines. The three readers are shared by computeHunks, getLineRange and writeMerged, and
 * computeHunks must run before writeMerged, getHunks or toString.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.netbeans.api.diff.Difference;
import org.netbeans.spi.diff.DiffProvider;
import org.openide.util.Lookup;

public class Diff3Merger {
	
	private static final Logger logger = Logger.getLogger(Diff3Merger.class.getName());
	
	/**
	 * Sources for the base, right and left texts. computeHunks casts the base one to StringReader
	 * and resets it, and getLineRange resets the other two, so all must support reset().
	 */
	Reader leftReader;
	Reader rightReader;
	Reader baseReader;
	
	//results
	private ArrayList<DiffHunk> hunks;
	
	//working line buffers
	private ArrayList<String> baseLines = new ArrayList<String>();
	/**
	 * Right and left lines, each kept with its trailing newline; filled on the first getLineRange
	 * call for that side and reused afterwards.
	 */
	private ArrayList<String> rightLines = new ArrayList<String>();
	private ArrayList<String> leftLines = new ArrayList<String>();

	
	/**
	 * Reads each file fully, decoding with the platform default charset, into a StringReader so
	 * the reset in computeHunks works. A read failure is only logged: readers not yet assigned
	 * stay null, and computeHunks later returns null.
	 */
	public Diff3Merger(File baseFile, File rightFile, File leftFile) {
		try {
			baseReader = new StringReader(new String(Files.readAllBytes(baseFile.toPath())));
			rightReader = new StringReader(new String(Files.readAllBytes(rightFile.toPath())));
			leftReader = new StringReader(new String(Files.readAllBytes(leftFile.toPath())));
		} catch (Throwable ex) {
			logger.warning("Compute Diff3: " + ex.toString());			
		}
	}
	
	/**
	 * The base reader must be a StringReader because computeHunks casts it; all three are read
	 * from their current position.
	 */
	public Diff3Merger(Reader base, Reader right, Reader left) {
			baseReader = base;
			rightReader = right;
			leftReader = left;
	}

	
	/**
	 * The hunks are also kept in the field for getHunks, writeMerged and toString. Any failure,
	 * such as no registered DiffProvider or a base reader that is not a StringReader, is logged
	 * and yields null.
	 */
	public ArrayList<DiffHunk> computeHunks() {
		
		try {		
			DiffProvider diff = Lookup.getDefault().lookup(org.netbeans.spi.diff.DiffProvider.class);
			Difference[] rightDiffs = diff.computeDiff(baseReader, rightReader);
			rightDiffs = normalizeDifferences(rightDiffs);		
			// reset base reader for next comparison
			((StringReader)baseReader).reset();
			Difference[] leftDiffs = diff.computeDiff(baseReader, leftReader);
			leftDiffs = normalizeDifferences(leftDiffs);
			hunks = buildHunks(rightDiffs, leftDiffs);
			return hunks;
		} catch (Throwable ex) {
			logger.warning("Compute Diff3: " + ex.toString());	
		}
		return null;
	}
	
	/**
	 * Returns a same-length copy in which no end index is below its start: such an end, as on the
	 * empty side of an added or deleted block, is raised to the start. Example: first 5..0, second
	 * 7..9 becomes first 5..5, second 7..9. Type and texts are carried over, and entries already
	 * in order are reused.
	 */
	private Difference[] normalizeDifferences(Difference[] diffs) {
		Difference[] newDiffs = new Difference[diffs.length];
		
		for (int i=0; i < diffs.length; i++) {

			if (diffs[i].getFirstStart() <= diffs[i].getFirstEnd() &&
				diffs[i].getSecondStart() <= diffs[i].getSecondEnd()) {
				// skip those already normalized
				newDiffs[i] = diffs[i];
				continue;
			}
			
			int firstStart = diffs[i].getFirstStart();
			int firstEnd = diffs[i].getFirstStart() > diffs[i].getFirstEnd() ? diffs[i].getFirstStart() : diffs[i].getFirstEnd();
			int secondStart = diffs[i].getSecondStart();
			int secondEnd = diffs[i].getSecondStart() > diffs[i].getSecondEnd() ? diffs[i].getSecondStart() : diffs[i].getSecondEnd(); 

			newDiffs[i] = new Difference(
					diffs[i].getType(),
					firstStart,
					firstEnd,
					secondStart,
					secondEnd,
					diffs[i].getFirstText(),
					diffs[i].getSecondText()
					);
		}

		return newDiffs;
	}
	
	/**
	 * first holds base-to-right differences and second base-to-left ones, both taken in base
	 * order. Each outer pass either gathers a run of overlapping entries from both lists into one
	 * CONFLICT hunk, or takes the single entry that starts earlier in base as a one-sided hunk.
	 * Failures are logged and the hunks built so far are returned.
	 */
	public ArrayList<DiffHunk> buildHunks(Difference[] firstDiffs, Difference[] secondDiffs) {
		ArrayList<DiffHunk> hunks = new ArrayList<DiffHunk>();
		try {
			// adjustment for change in line number in second
			int secondAdjust = 0;
			// adjustment for change in line number in first 
			int firstAdjust = 0;
			
			// With one list null or empty, every entry of the other becomes a one-sided hunk; both
			// empty gives an empty list.
			if (firstDiffs == null || firstDiffs.length == 0) {
				return appendRemaining(null, secondDiffs, 0, 0, ConflictState.CHANGEDSECOND);
			} else if (secondDiffs == null || secondDiffs.length == 0) {
				return appendRemaining(null, firstDiffs, 0, 0, ConflictState.CHANGEDFIRST);
			}

			int firstStart = 0;
			int secondStart = 0;
			
			while (firstStart < firstDiffs.length && secondStart < secondDiffs.length) {
					
				//test for overlap
				boolean overlap = false;
				int firstEnd = firstStart;
				int secondEnd = secondStart;
				boolean moreOverlap = true;
				// Grows firstEnd and secondEnd until no further entry in either list starts inside
				// the base range of the other list's current last entry. Only starts are tested:
				// right 3..6 and left 5..8 overlap because 5 lies in 3..6.
				while (firstEnd < firstDiffs.length && secondEnd < secondDiffs.length && moreOverlap == true) { 
					//loop to completion of overlapping diffs
					int firstEndLast = firstEnd;
					int secondEndLast = secondEnd;
					moreOverlap = false;
					boolean tempOverlap = false;
					while (firstEnd < firstDiffs.length && 
						firstDiffs[firstEnd].getFirstStart() <= secondDiffs[secondEnd].getFirstEnd() &&
						firstDiffs[firstEnd].getFirstStart() >= secondDiffs[secondEnd].getFirstStart()
						) {

						secondAdjust += DiffHunk.getDifferenceSize(firstDiffs[firstEnd]);			
						firstEnd++;
						tempOverlap = true; //set markers to loop through subsequent diffs again.
					}
					if (tempOverlap == true) {
						moreOverlap = true;
						// Step back so firstEnd names the last matching entry, not the first
						// non-matching one.
						firstEnd--; //reset counter back to last loop.
					}
					tempOverlap = false;
					while (secondEnd < secondDiffs.length &&
						secondDiffs[secondEnd].getFirstStart() <= firstDiffs[firstEnd].getFirstEnd() &&
						secondDiffs[secondEnd].getFirstStart() >= firstDiffs[firstEnd].getFirstStart()
					){
						firstAdjust += DiffHunk.getDifferenceSize(secondDiffs[secondEnd]);

						secondEnd++;
						tempOverlap = true;
					}
					if (tempOverlap == true) {
						moreOverlap = true;
						secondEnd--;
					}
					
					if (moreOverlap == true ) {
						overlap = true;
					}
							
					//test for end of loop
					if (firstEndLast == firstEnd && secondEndLast == secondEnd) {
						break; // never looped
					}
				}
				Difference newFirst = null;
				Difference newSecond = null;
				ConflictState type = null;
				
				if (overlap == true) {
					type = ConflictState.CONFLICT;
					//compare for base range
					int firstBaseStart = firstDiffs[firstStart].getFirstStart() > secondDiffs[secondStart].getFirstStart() ? secondDiffs[secondStart].getFirstStart() : firstDiffs[firstStart].getFirstStart();
					int firstBaseEnd = firstDiffs[firstEnd].getFirstEnd() > secondDiffs[secondEnd].getFirstEnd() ? firstDiffs[firstEnd].getFirstEnd() : secondDiffs[secondEnd].getFirstEnd();														

					int baseStart = firstBaseStart;
					int baseEnd = firstBaseEnd;
					// Projects the widened base range onto the right file by shifting the right
					// entries' own ranges by the same amount. Example: right entry base 5..6 and
					// right 7..8 with a left entry starting at base 4 gives baseStart 4 and
					// secondStart1 = 7 + 4 - 5 = 6.
					int secondStart1 = firstDiffs[firstStart].getSecondStart()+ firstBaseStart - firstDiffs[firstStart].getFirstStart();
					int secondEnd1 = firstDiffs[firstEnd].getSecondEnd() + firstBaseEnd - firstDiffs[firstEnd].getFirstEnd();
					String secondText = firstDiffs[firstStart].getSecondText();

					// The stored text no longer covers a projected range that differs, so it is
					// reread from the right file over the union of both ranges.
					if (firstDiffs[firstStart].getSecondStart() != secondStart1 ||
						firstDiffs[firstStart].getSecondEnd() != secondEnd1) {
						//adjustments in second added
						int secondFileStart = secondStart1 < firstDiffs[firstStart].getSecondStart() ? secondStart1 : firstDiffs[firstStart].getSecondStart();
						int secondFileEnd = secondEnd1 > firstDiffs[firstStart].getSecondEnd() ? secondEnd1 : firstDiffs[firstStart].getSecondEnd();
						secondText = getLineRange(secondFileStart, secondFileEnd, rightLines, rightReader);
					}
					
					String firstText = null;
					int firtBaseStart2 = baseStart;
					int firtBaseEnd2 = baseEnd;					
					// Base text is reused only when the first right or last left entry covers
					// exactly the merged base range; otherwise it stays null.
					if (firstDiffs[firstStart].getFirstStart() == firtBaseStart2	&&
						firstDiffs[firstStart].getFirstEnd() == firtBaseEnd2) {
						firstText = firstDiffs[firstStart].getFirstText();						
					} else if (secondDiffs[secondEnd].getFirstStart() == firtBaseStart2	&&
							secondDiffs[secondEnd].getFirstEnd() == firtBaseEnd2) {
						firstText = secondDiffs[secondEnd].getFirstText();	
					}
					
					// Same projection onto the left file; its text is reread when the result
					// differs from the last left entry's range.
					int secondStart2 = secondDiffs[secondStart].getSecondStart() + firstBaseStart - secondDiffs[secondStart].getFirstStart();
					int secondEnd2 = secondDiffs[secondEnd].getSecondEnd() + firstBaseEnd - secondDiffs[secondEnd].getFirstEnd();
					String secondText2 =  secondDiffs[secondStart].getSecondText();
					if (secondDiffs[secondEnd].getSecondStart() != secondStart2 ||
						secondDiffs[secondEnd].getSecondEnd() != secondEnd2) {
					
						int secondFileStart2 = secondStart2 < secondDiffs[secondEnd].getSecondStart() ? secondStart2 : secondDiffs[secondEnd].getSecondStart();
						int secondFileEnd2 = secondEnd2 > secondDiffs[secondEnd].getSecondEnd() ? secondEnd2 : secondDiffs[secondEnd].getSecondEnd();
						secondText2 = getLineRange(secondFileStart2, secondFileEnd2, leftLines, leftReader);
					}

					newFirst = new Difference(
							firstDiffs[firstStart].getType(),
							secondStart1, //second file
							secondEnd1, 
							baseStart,  //firest base adjusted
							baseEnd,
							secondText,
							firstText);

					
					newSecond = new Difference(
							secondDiffs[secondStart].getType(),
							baseStart,  //first bsae adjusted
							baseEnd,
							secondStart2,  //second file
							secondEnd2,
							firstText,
							secondText2);
					
					firstStart = firstEnd + 1;
					secondStart = secondEnd + 1;
									
				} else { //handle a single non-overlapping change
					// One-sided hunk for the entry starting earlier in base; on equal starts the
					// left entry goes first. The unchanged file's lines are placed from the
					// previous hunk.
					DiffHunk lastHunk = hunks.size() > 0 ? hunks.get(hunks.size() - 1) : null;

					if (firstDiffs[firstStart].getFirstStart() <
						secondDiffs[secondStart].getFirstStart()) {
						Difference leftLast = lastHunk != null ? lastHunk.getSecondDiff() : null;
						type = ConflictState.CHANGEDFIRST;		
						
						newFirst = new Difference(
							firstDiffs[firstStart].getType(),
							firstDiffs[firstStart].getSecondStart(),
							firstDiffs[firstStart].getSecondEnd(),
							firstDiffs[firstStart].getFirstStart(),
							firstDiffs[firstStart].getFirstEnd(),
							firstDiffs[firstStart].getSecondText(),
							firstDiffs[firstStart].getFirstText());
						
						int leftFirstStart2 = firstDiffs[firstStart].getFirstStart();
						int leftFirstEnd2 = firstDiffs[firstStart].getFirstEnd();
						if (leftLast != null) {
							// Left lines keep the same distance from the previous hunk's end as
							// base lines do. Example: previous base end 10 and left end 13 with a
							// change at base 15..16 gives left 18..19. With no previous hunk, left
							// is taken to match base line for line.
							leftFirstStart2 = leftLast.getSecondEnd() + (firstDiffs[firstStart].getFirstStart() - leftLast.getFirstEnd());
							leftFirstEnd2 = leftLast.getSecondEnd() + (firstDiffs[firstStart].getFirstEnd() - leftLast.getFirstEnd());
						}  
						
						// Left is unchanged here, so both texts are the base text.
						newSecond = new Difference(
								Difference.CHANGE,
								firstDiffs[firstStart].getFirstStart(),
								firstDiffs[firstStart].getFirstEnd(),
								leftFirstStart2,
								leftFirstEnd2,
								firstDiffs[firstStart].getFirstText(),
								firstDiffs[firstStart].getFirstText());
						
						secondAdjust += DiffHunk.getDifferenceSize(firstDiffs[firstStart]);
						// Without overlap firstEnd still equals firstStart, so this advances by
						// one entry.
						firstStart = firstEnd + 1;
					} else {
						Difference rightLast = lastHunk != null ? lastHunk.getFirstDiff() : null;
						
						type = ConflictState.CHANGEDSECOND;			

						int rightFirstStart2 = secondDiffs[secondStart].getFirstStart();
						int rightFirstEnd2 = secondDiffs[secondStart].getFirstEnd();
						if (rightLast != null) {
							// Mirror of the left case, offset from the previous hunk's right end
							// by the base distance from its base end.
							rightFirstStart2 = rightLast.getFirstEnd() + (secondDiffs[secondStart].getFirstStart() - rightLast.getSecondEnd());
							rightFirstEnd2 = rightLast.getFirstEnd() + (secondDiffs[secondStart].getFirstEnd() - rightLast.getSecondEnd());							
						}
						
						newFirst = new Difference(
								Difference.CHANGE,
								rightFirstStart2,
								rightFirstEnd2,
								secondDiffs[secondStart].getFirstStart(),
								secondDiffs[secondStart].getFirstEnd(),
								secondDiffs[secondStart].getFirstText(),
								secondDiffs[secondStart].getFirstText());							
							
						// The left difference already runs base to left, so it is used as is.
						newSecond = secondDiffs[secondStart];
						
						firstAdjust += DiffHunk.getDifferenceSize(secondDiffs[secondStart]);
						secondStart = secondEnd + 1;
					}					
					
				}
				// build the hunk
				hunks.add(new DiffHunk(type, newFirst, newSecond));
			}
			// Leftover entries of the unexhausted list become one-sided hunks chained from the
			// last hunk built.
			if (firstStart < firstDiffs.length) {
				hunks.addAll(appendRemaining(hunks, firstDiffs, firstStart, firstAdjust, ConflictState.CHANGEDFIRST));
			}
			if (secondStart < secondDiffs.length) {
				hunks.addAll(appendRemaining(hunks, secondDiffs, secondStart, secondAdjust, ConflictState.CHANGEDSECOND));
			}
		} catch (Throwable ex) {
			logger.warning("Compute diff3: " + ex.toString());
			ex.printStackTrace();
		}
		return hunks;
	}
	
	private static String getLineRange(int start, int end, ArrayList<String> buffer, Reader reader) throws IOException {

		if (buffer.isEmpty()) {
			reader.reset();
			BufferedReader br = new BufferedReader(reader);
			String line;
			while ((line = br.readLine()) != null) {
				buffer.add(line + "\n");
			}
		}
		
		StringBuffer text = new StringBuffer();
		for (int i = start; i <= end; i++) {
			if (i > 0 && i <= buffer.size()) {
				String l = buffer.get(i - 1);
				text.append(l);
			}
		}
		return text.toString();
	}
	
	/**
	 * Builds one-sided hunks the same way as the non-overlapping case in buildHunks, each placed
	 * from the hunk just added or, for the first, from the last of preHunks. With neither, the
	 * unchanged file's lines equal base lines. Null or empty diffs gives an empty list.
	 */
	private static ArrayList<DiffHunk> appendRemaining(
			ArrayList<DiffHunk> preHunks,
			Difference[] diffs, 
			int diffStart, 
			int lineAdject, 
			ConflictState type) {
		ArrayList<DiffHunk> hunks = new ArrayList<DiffHunk>();
		if (diffs == null || diffs.length < 1) {
			return hunks;
		}
		
		for (int i = diffStart; i < diffs.length; i++) {			
			// find adjustment corner for base
			DiffHunk lastHunk = null;
			if (hunks.size() > 0) {
				lastHunk = hunks.get(hunks.size() - 1);
			} else if (preHunks != null && preHunks.size() > 0) {
				lastHunk = preHunks.get(preHunks.size() - 1);
			}
			if (type == ConflictState.CHANGEDFIRST) {
				Difference leftLast = lastHunk != null ? lastHunk.getSecondDiff() : null;
				Difference newFirst = new Difference(
						diffs[i].getType(),
						diffs[i].getSecondStart(),
						diffs[i].getSecondEnd(),
						diffs[i].getFirstStart(),
						diffs[i].getFirstEnd(),
						diffs[i].getSecondText(),
						diffs[i].getFirstText());							
					
				int leftFirstStart2 = diffs[i].getFirstStart();
				int leftFirstEnd2 = diffs[i].getFirstEnd();
				if (leftLast != null) {
					leftFirstStart2 = leftLast.getSecondEnd() + (diffs[i].getFirstStart() - leftLast.getFirstEnd());
					leftFirstEnd2 = leftLast.getSecondEnd() + (diffs[i].getFirstEnd() - leftLast.getFirstEnd());
				}  
				
				Difference newSecond = new Difference(
						Difference.CHANGE,
						diffs[i].getFirstStart(),
						diffs[i].getFirstEnd(),
						leftFirstStart2,
						leftFirstEnd2,
						diffs[i].getFirstText(),
						diffs[i].getFirstText());
							
				hunks.add(new DiffHunk(type, newFirst, newSecond));
			}
			else {
				Difference rightLast = lastHunk != null ? lastHunk.getFirstDiff() : null;
				int rightFirstStart2 = diffs[i].getFirstStart();
				int rightFirstEnd2 = diffs[i].getFirstEnd();
				if (rightLast != null) {
					rightFirstStart2 = rightLast.getFirstEnd() + (diffs[i].getFirstStart() - rightLast.getSecondEnd());
					rightFirstEnd2 = rightLast.getFirstEnd() + (diffs[i].getFirstEnd() - rightLast.getSecondEnd());							
				}
				Difference newFirst = new Difference(
						Difference.CHANGE,
						rightFirstStart2,
						rightFirstEnd2,
						diffs[i].getFirstStart(),
						diffs[i].getFirstEnd(),
						diffs[i].getFirstText(),
						diffs[i].getFirstText());							
					
				Difference newSecond = diffs[i];
							
				hunks.add(new DiffHunk(type, newFirst, newSecond));
			}
		}
		return hunks;
	}
	
	
	public ArrayList<DiffHunk> getHunks() {
		return hunks;
	}
	
	/**
	 * Streams the texts into the writers in one pass over the hunks with 1-based counters: first
	 * receives the right text and second the left. Lines before each hunk are copied unchanged. A
	 * one-sided hunk writes the changed file's lines to all three writers and reads past the
	 * others' lines; a conflict gives each writer its own file's lines. Failures are logged, and 0
	 * is returned in every case.
	 */
	public int writeMerged(Writer base, Writer first, Writer second) {
		try{
			BufferedReader basefile = new BufferedReader(baseReader);
			BufferedReader firstfile = new BufferedReader(rightReader);
			BufferedReader secondfile = new BufferedReader(leftReader);
			int firstline = 1;
			int secondline = 1;
			int baseline = 1;
			
			for (DiffHunk hunk : hunks) {
				String line;
				while (baseline < hunk.getFirstDisplayLine()) {
					line = basefile.readLine();
					base.write(line + "\n");
					baseline++;
				}
				while (firstline < hunk.getFirstDisplayStart()) {
					line = firstfile.readLine();
					first.write(line + "\n");
					firstline++;
				}
				while (secondline < hunk.getSecondDisplayStart()) {
					line = secondfile.readLine();
					second.write(line + "\n");
					secondline++;
				}

				if (hunk.getChangeType() == ConflictState.CHANGEDFIRST) {
					while (firstline <= hunk.getFirstEnd()) {
						String line2 = firstfile.readLine();
						base.write(line2 + "\n");
						first.write(line2 + "\n");
						second.write(line2 + "\n");
						firstline++;
					}
					while (baseline <= hunk.getFirstLineEnd()) {
						basefile.readLine();
						baseline++;
					}
					while (secondline <= hunk.getSecondEnd()) {
						secondfile.readLine();
						secondline++;
					}

				} else if (hunk.getChangeType() == ConflictState.CHANGEDSECOND) {
					while (secondline <= hunk.getSecondEnd()) {
						String line2 = secondfile.readLine();
						base.write(line2 + "\n");
						first.write(line2 + "\n");
						second.write(line2 + "\n");
						secondline++;
					}
					while (baseline <= hunk.getFirstLineEnd()) {
						basefile.readLine();
						baseline++;
					}
					while (firstline <= hunk.getFirstEnd()) {
						firstfile.readLine();
						firstline++;
					}
				} else if (hunk.getChangeType() == ConflictState.CONFLICT) {
					while (baseline <= hunk.getFirstLineEnd()) {
						line = basefile.readLine();
						base.write(line + "\n");
						baseline++;
					}
					while (firstline <= hunk.getFirstEnd()) {
						line = firstfile.readLine();
						first.write(line + "\n");
						firstline++;
					}
					while (secondline <= hunk.getSecondEnd()) {
						line = secondfile.readLine();
						second.write(line + "\n");
						secondline++;
					}
				}
				
			}

			// Lines after the last hunk are copied unchanged.
			String line;
			while ((line = basefile.readLine()) != null) {
				base.write(line + "\n");
			}
			while ((line = firstfile.readLine()) != null) {
				first.write(line + "\n");
			}
			while ((line = secondfile.readLine()) != null) {
				second.write(line + "\n");
			}
		} catch (Throwable ex) {
			logger.warning("Merge: " + ex.getMessage());
		}
		return 0;
	}
	
	@Override
	public String toString() {
		String text = "";
		for (DiffHunk hunk : hunks) {
			text += hunk.toString() + '\n';
		}
		return text;
	}
	
}
