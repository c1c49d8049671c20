/*
 * Turns the per-line callbacks of a diff walk into HTML table rows and appends them to a
 * StringBuilder supplied by the caller. Each callback chooses a CSS class for each side (Uch, Cha,
 * Add, Del or Abs) and passes the work to appendRow. appendRow writes four cells: left line
 * number, left text, right line number, right text. A side with no line gets a blank number cell
 * and the class Abs.
 */
package app.ui;

import java.io.Reader;

import org.netbeans.api.diff.Difference;

public class HtmlDiffWriter extends DiffProcessor
{
  /**
   * Rows are only appended to this builder; the writer never creates, clears or returns it, so the
   * caller reads the finished table from its own reference.
   */
  private StringBuilder output;

  public HtmlDiffWriter(StringBuilder reserve, Reader left, Reader right, Difference[] diffs)
  {
    super(left, right, diffs);
    this.output = reserve;
  }

  @Override
  public void addUnchangedLine(int leftLineIndex, String leftText, int rightLineIndex, String rightText)
  {
    appendRow(leftLineIndex, "Uch", leftText, null, rightLineIndex, "Uch", rightText, null);
  }

  @Override
  public void addChangedLine(int leftLineIndex, String leftText, IntRangeList leftRanges, int rightLineIndex, String rightText, IntRangeList rightRanges) {
    // A negative index means this side has no line at this row, so it is styled Abs rather than
    // Cha; its text and ranges are still escaped and written.
    String leftClass = (leftLineIndex < 0) ? "Abs" : "Cha";
    String rightClass = (rightLineIndex < 0) ? "Abs" : "Cha";
    appendRow(leftLineIndex, leftClass, leftText, leftRanges, rightLineIndex, rightClass, rightText, rightRanges);
  }

  @Override
  public void addRightOnlyLine(int rightLineIndex, String rightText) {
    // The missing left side gets index -1 and a single space, so both its number cell and its text
    // cell show blank.
    appendRow(-1, "Abs", " ", null, rightLineIndex, "Add", rightText, null);
  }

  @Override
  public void addLeftOnlyLine(int leftLineIndex, String leftText) {
    appendRow(leftLineIndex, "Del", leftText, null, -1, "Abs", " ", null);
  }

  private void appendRow(int leftLineIndex, String leftClass, String leftText, IntRangeList leftRanges, int rightLineIndex, String rightClass, String rightText, IntRangeList rightRanges) {
    this.output.append("<tr>\n");
    // A negative index prints a space instead of a number, e.g. -1 gives an empty-looking cell
    // while 12 prints "12".
    this.output.append("<td class=\"").append("Lin").append("\">").append((leftLineIndex < 0) ? " " : (Object) Integer.valueOf(leftLineIndex)).append("</td>\n");
    // The ranges are passed with the text so the escape step can mark the changed spans;
    // unchanged, added and deleted rows pass null.
    this.output.append("<td class=\"").append(leftClass).append("\">").append(DiffHtmlExport.escapeWithMarkers(leftText, leftRanges)).append("</td>\n");
    this.output.append("<td class=\"").append("Lin").append("\">").append((rightLineIndex < 0) ? " " : (Object) Integer.valueOf(rightLineIndex)).append("</td>\n");
    this.output.append("<td class=\"").append(rightClass).append("\">").append(DiffHtmlExport.escapeWithMarkers(rightText, rightRanges)).append("</td>\n");
    this.output.append("</tr>\n");
  }
}
