/*
 * When the search field fires an action, builds a search URL from the configured engine, the
 * field's text and the configured site, then opens it with BrowserUtil.browse2.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextSubmitListener implements ActionListener {

  final SearchBarPanel dialog;
  TextSubmitListener(SearchBarPanel x) { 
    dialog = x;
  }

  @Override
  public void actionPerformed(ActionEvent x) {
    String link = SearchSettings.buildSearchUrl(SearchSettings.getSearchEngine(), 
      dialog.searchField.getText(), 
      SearchSettings.getSearchSite());
    BrowserUtil.browse2(link);
  }

}
