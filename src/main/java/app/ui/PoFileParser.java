/*
 * Turns gettext-style msgid/msgstr text into a map from each msgid to its msgstr, using
 * SqlTokenizer to split the content. Tokens after msgid are appended to the key and tokens after
 * msgstr to the value. Each new msgid stores the pair read before it.
 */
package app.ui;

import java.util.HashMap;
import java.util.List;

public class PoFileParser
{

    public HashMap parsePo(String content)
    {
        LexerState lexerState = new LexerState();
        lexerState.setInBlock(true);
        lexerState.setInNumber(true);
        lexerState.mark(' ');

        SqlTokenizer tokenizer = new SqlTokenizer(lexerState);

        tokenizer.parse(content);

        List tokens = tokenizer.getTokens();

        HashMap map = new HashMap();

        String msgid = "";
        String msgstr = "";

        // 1 while reading a msgid, 0 while reading a msgstr
        int i = 0;
        for (int j = 0; j < tokens.size(); j++) {
            String text = (String)tokens.get(j);
            // Null, empty, single-space and newline tokens are skipped, so the remaining pieces
            // are joined with no separator between them.
            if ((text != null) && (!text.equals("")) && (!text.equals(" ")) && (!text.equals("\n")))
                if (text.equals("msgid")) {
                    i = 1;

                    // An empty msgid is not stored here. Example: for "msgid a msgstr b msgid c
                    // msgstr d", the second msgid stores a->b, and c->d is stored after the loop.
                    if (!msgid.equals("")) {
                        map.put(msgid, msgstr);
                    }
                    msgid = "";
                    msgstr = "";
                } else if (text.equals("msgstr")) {
                    i = 0;
                } else if (i != 0) {
                    msgid = msgid + text;
                } else {
                    msgstr = msgstr + text;
                }
        }
        // The last pair is kept only if the input ended while reading a msgstr, so a trailing
        // msgid without a msgstr is dropped. With no tokens at all, i stays 0 and an empty key
        // maps to an empty value.
        if (i == 0) {
            map.put(msgid, msgstr);
        }

        return map;
    }
}
