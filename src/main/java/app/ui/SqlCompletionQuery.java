/*
 * Runs SQL code completion for a text component. It finds the identifier typed just before the
 * caret, asks a shared standard SQL completion query for items starting at that identifier, and
 * adds them to the result set. prepareQuery must run before query, since it stores the component
 * that query reads. canFilter returns false, so results are never narrowed in place.
 */
package app.ui;

import com.torsalor.aquaeditor.sql.SQLStdCompletionQuery;
import com.torsalor.aquaeditor.sql.CompletionType;
import com.torsalor.aquaeditor.sql.SQLStdSyntaxSupport;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Utilities;
import org.netbeans.editor.ext.CompletionQuery;
import org.netbeans.spi.editor.completion.CompletionItem;
import org.netbeans.spi.editor.completion.CompletionResultSet;
import org.netbeans.spi.editor.completion.support.AsyncCompletionQuery;

public class SqlCompletionQuery extends AsyncCompletionQuery {
  /**
   * Static, so every instance of this class shares one completion query object.
   */
  public static SQLStdCompletionQuery completionQuery = new SQLStdCompletionQuery();

  private JTextComponent component;

  private int caretOffset;
  private int anchorOffset;
  private String identifierText;
  private List<CompletionItem> resultItems;

  @Override
  protected void prepareQuery(JTextComponent textComponent) {
    component = textComponent;
  }

  @Override
  protected void filter(CompletionResultSet completionResultSet) {
  }

  @Override
  protected boolean canFilter(JTextComponent component) {
    return false;
  }

  @Override
  protected void query(CompletionResultSet completionResultSet, Document document, int caretOffset) {

    String identifierBeforeCaret = null;
    if (document instanceof AbstractDocument) {
      AbstractDocument ad = (AbstractDocument) document;
      // The identifier is read under the document's read lock. The unlock sits in finally so the
      // lock is released even when a BadLocationException is swallowed.
      ad.readLock();
      try {
        if (document instanceof BaseDocument) {
          // Only a BaseDocument yields an identifier; for other documents it stays null and the
          // anchor falls back to the caret.
          identifierBeforeCaret = Utilities.getIdentifierBefore((BaseDocument) document, caretOffset);
        }
      } catch (BadLocationException e) {
      } finally {
        ad.readUnlock();
      }
    }
    this.caretOffset = caretOffset;
    // The anchor is where the typed identifier starts. For example, caret 20 and identifier "SEL"
    // give anchor 17; with no identifier, anchor = 20.
    this.anchorOffset = identifierBeforeCaret != null ? caretOffset - identifierBeforeCaret.length() : caretOffset;
    if (Utilities.getKitClass(component) != null) {
      // Casts without a check, so the component's syntax support is expected to be
      // SQLStdSyntaxSupport.
      SQLStdSyntaxSupport sup = (SQLStdSyntaxSupport) Utilities.getSyntaxSupport(component);
      CompletionType completionType = completionQuery.queryType(component);

      CompletionQuery.Result res = completionQuery.queryCompletionOnType(component, anchorOffset, sup, completionType);


      ColumnLayout layout = new ColumnLayout(7);

      /* Add filtered result item from the completion result */
      completionResultSet.setWaitText(Messages.get("Query.msgPleaseWait", "Please wait ..."));
      // The number of characters already typed, which is the identifier length (3 in the example
      // above). Each item receives it with the anchor.
      int addedItems = caretOffset - anchorOffset;
      if (res != null) {
        boolean anyAdded = false;

        List data = res.getData();
        List ignoredExactMatchesToBeAddedLater = new ArrayList(1);
        if (data != null) {
          for (int i = 0; i < data.size(); i++) {
            CompletionQuery.ResultItem item = (CompletionQuery.ResultItem) data.get(i);
            if (item.getItemText() != null) {
              // Items whose text equals the typed identifier, ignoring case, are held back. With a
              // null identifier, equalsIgnoreCase returns false, so every item with text is added.
              if (!item.getItemText().equalsIgnoreCase(identifierBeforeCaret)) {
                anyAdded = true;
                completionResultSet.addItem(new SqlCompletionItem(item, anchorOffset, addedItems, i, layout));
              } else {
                ignoredExactMatchesToBeAddedLater.add(item);
              }
            }
          }
        }
        // Held-back exact matches, the title and the anchor are only set when at least one other
        // item was added. If the only candidate is exactly what was typed, the list stays empty.
        if (anyAdded) {
          completionResultSet.setTitle(res.getTitle());
          completionResultSet.setAnchorOffset(anchorOffset);
          for (Object o : ignoredExactMatchesToBeAddedLater) {
            CompletionQuery.ResultItem item = (CompletionQuery.ResultItem) o;
            // Exact matches go after the other items. indexOf gives each one's first position in
            // the original data list.
            completionResultSet.addItem(new SqlCompletionItem(item, anchorOffset, addedItems, data.indexOf(item), layout));
          }
        }
      }
      // Runs whether or not the query returned a result, so the result set is finished even when
      // empty.
      completionResultSet.finish();
    }
  }
}
