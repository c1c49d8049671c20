/*
 * Feeds a delimited reader from in-memory text. Each openReader call wraps the current text in a
 * new BufferedReader, and uses an empty string while no text is set.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.StringReader;

public class StringScriptSource extends AbstractDelimitedReader {

    private String text;

    public void setText(String value) {
        this.text = value;
    }

    @Override
    protected BufferedReader openReader() {
        BufferedReader reader = new BufferedReader(new StringReader(this.text != null ? text : ""));
        return reader;
    }

}
