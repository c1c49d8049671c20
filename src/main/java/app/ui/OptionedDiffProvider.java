/*
 * Computes line diffs through the built-in NetBeans provider after normalizing each line by case
 * and whitespace options read from option settings. Both entry points turn each reader into an
 * array of lines via readLines, which uppercases and trims as the flags say. diffArrays then joins
 * the arrays back into newline-terminated text and hands it to the inherited computeDiff. When
 * blank lines are ignored, additions and deletions whose text is blank are filtered out of the
 * result. diffReaders also keeps the normalized lines in fields for callers to fetch afterwards.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.diff.Difference;
import org.netbeans.modules.diff.builtin.provider.BuiltInDiffProvider;

/** A diff provider that considers various options
 such as ignoreCase, trimSpaces, etc. */

public class OptionedDiffProvider extends BuiltInDiffProvider {

   /**
    * readLines consults these flags on every call, so a setter affects only reads that follow it.
    */
   private boolean trimLeftSpaces, trimRightSpaces, trimMiddleSpaces, ignoreCase, ignoreBlankLines;

   //------------------------------------------------------------------

   public OptionedDiffProvider ()
    {
      // Each option defaults to false when the setting is absent, and they are read once here, not
      // per diff.
      setTrimLeftSpaces (OptionSettings.getPropertyBool ("diff.trimleftspaces.enabled", false));
      setTrimRightSpaces (OptionSettings.getPropertyBool ("diff.trimrightspaces.enabled", false));
      setTrimMiddleSpaces (OptionSettings.getPropertyBool ("diff.trimmiddlespaces.enabled", false));
      setIgnoreCase (OptionSettings.getPropertyBool ("diff.ignorecase.enabled", false));
      setIgnoreBlankLines (OptionSettings.getPropertyBool ("diff.ignore.blanklines.enabled", false));
      // No trimming or case folding in the built-in diff: the lines come normalized.
      setOptions (new Options ());
    }

   //------------------------------------------------------------------

   @Override
   public Difference[] computeDiff (Reader first, Reader second) throws IOException
    {
      // Any failure, unchecked ones included, leaves as an IOException that carries only the
      // message, not the original cause.
      try {
         String[] firstArray = readLines (first);
         String[] secondArray = readLines (second);

         return diffArrays (firstArray, secondArray);
       }
      catch(Exception exc) {throw new IOException (exc.getMessage());}
    }

   //------------------------------------------------------------------
   // Diffs the two readers and keeps the read lines for later lookup

   public Difference[] diffReaders (Reader first, Reader second)
    {
      // The stored arrays hold normalized lines, so with ignoreCase on the getters return
      // uppercased text rather than the reader's original content; failures here propagate
      // unwrapped.
      setFirstLines (readLines (first));
      setSecondLines (readLines (second));

      return diffArrays (getFirstLines(), getSecondLines());
    }

   //------------------------------------------------------------------

   private Difference[] diffArrays (String[] first, String[] second)
    {
      // Options work only through line equality, because both arrays are normalized before this
      // call.
      // The served HuntDiff is package-private, so the lines go through the built-in provider,
      // which runs it with the options set in the constructor.
      Difference[] differences;
      try {
         differences = super.computeDiff (new StringReader (toText (first)), new StringReader (toText (second)));
       }
      catch(IOException exc) {throw sneakyThrow (exc);}

      // Filtering runs only when the option is on and the diff found something; a null or empty
      // result is returned as is.
      if (ignoreBlankLines && (differences != null) && (differences.length > 0))
       {
         List diffList = new ArrayList();

         for (Difference diff : differences)
          {
            boolean addDiff = true;

            // Changes are always kept; additions and deletions of blank text are dropped
            if (diff.getType() != Difference.CHANGE)
             {
               // A null side counts as not blank, while an empty or newline-only side counts as
               // blank, so a deletion whose text is "\n\n" is dropped.
               boolean fext = isBlankText (diff.getFirstText());
               boolean sext = isBlankText (diff.getSecondText());

               if (fext || sext) addDiff = false;
             }

            if (addDiff)
             {
               diffList.add (diff);
             }
          }

         // The raw list holds only Difference objects, so this cast to Difference[] holds.
         differences = (Difference[]) diffList.toArray(new Difference[diffList.size()]);
       }

      return differences;
    }

   //------------------------------------------------------------------

   private String[] readLines (Reader reader)
    {
      // Any throwable, including an IOException from readLine, is rethrown unchanged through
      // sneakyThrow, although this method declares no checked exception.
      try {
         BufferedReader br = new BufferedReader (reader);
         String line;
         List lines = new ArrayList();

         while ((line = br.readLine()) != null)
          {
            MemoryException.check();    // Check for memory exception

            // Steps run in this fixed order, each on the previous step's output; toUpperCase uses
            // the default locale.
            if (isIgnoreCase()) line = line.toUpperCase();
            if (isTrimLeftSpaces()) line = SqlValueUtils.trimLeadingSpaces (line);
            if (isTrimRightSpaces()) line = SqlValueUtils.trimTrailingSpaces (line);
            if (isTrimMiddleSpaces()) line = SqlValueUtils.collapseWhitespace (line);

            lines.add (line);
          }

         return (String[]) lines.toArray(new String[0]);
       }
      catch(Throwable exc) {throw sneakyThrow (exc);}
    }

   //------------------------------------------------------------------

   private static String toText (String[] lines)
    {
      // Each line gets a trailing '\n', so ["a", "b"] becomes "a\nb\n" and an empty array becomes
      // the empty string.
      StringBuilder text = new StringBuilder();
      for (String line : lines) text.append (line).append ('\n');
      return text.toString();
    }

   //------------------------------------------------------------------

   private static boolean isBlankText (String text)
    {
      // Returns false for null and true for an empty string or one made only of '\n'; any other
      // character, even a space, gives false.
      boolean blankSides = false;

      if (text != null)
       {
         if (text.length() > 0)
          {
            blankSides = true;

            for (char c : text.toCharArray())
             {
               if (c != '\n') blankSides = false;
             }
          }
         else blankSides = true;
       }

      return blankSides;
    }

   //------------------------------------------------------------------

   private static boolean isBlankSide (Difference diff, boolean isFirst)
    {
      // True only when the chosen side is non-empty and consists solely of '\n'; null or empty
      // text gives false, unlike isBlankText.
      boolean blankSides = false;
      String text = isFirst ? diff.getFirstText() : diff.getSecondText();

      if ((text != null) && (text.length() > 0))
       {
         boolean hasNonNewline = false;
         int beforeCount = 0, afterCount = 0;

         for (char c : text.toCharArray())
          {
            if (c == '\n')
             {
               if (!hasNonNewline) beforeCount++;
               else afterCount++;
             }
            else
             {
               hasNonNewline = true;
             }
          }

         if (!hasNonNewline) blankSides = true;
       }

      return blankSides;
    }

   //------------------------------------------------------------------

   private boolean isTrimLeftSpaces () {return trimLeftSpaces;}
   private boolean isTrimRightSpaces () {return trimRightSpaces;}
   private boolean isTrimMiddleSpaces () {return trimMiddleSpaces;}
   private boolean isIgnoreCase () {return ignoreCase;}
   public boolean isIgnoreBlankLines () {return ignoreBlankLines;}

   //------------------------------------------------------------------
   // Mutators

   public void setTrimLeftSpaces (boolean value) {trimLeftSpaces = value;}
   public void setTrimRightSpaces (boolean value) {trimRightSpaces = value;}
   public void setTrimMiddleSpaces (boolean value) {trimMiddleSpaces = value;}
   public void setIgnoreCase (boolean value) {ignoreCase = value;}
   public void setIgnoreBlankLines (boolean value) {ignoreBlankLines = value;}

   //------------------------------------------------------------------

   private String[] firstLines, secondLines;

   public String[] getFirstLines() {return firstLines;}
   public void setFirstLines (String[] lines) {firstLines = lines;}

   public String[] getSecondLines() {return secondLines;}
   public void setSecondLines (String[] lines) {secondLines = lines;}

   //------------------------------------------------------------------
   // Rethrows any throwable unchanged without declaring it

   private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
      // T is inferred as an unchecked type at the call site and the cast is erased, so checked
      // exceptions pass through undeclared; the return type only lets callers write throw
      // sneakyThrow(...).
      throw (T) thrown;
    }

}
