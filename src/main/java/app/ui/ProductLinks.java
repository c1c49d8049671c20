/*
 * Holds public static TextBuffer fields filled once, character by character, in the class's static
 * initializer. Simple buffers such as the scheme, the domain and single words are filled first.
 * Later host and page buffers append the toString() text of the scheme and domain buffers and then
 * add their own characters. So the order of the static block matters: a composite buffer copies
 * only what its source buffer holds when it is appended. The final modifier fixes each buffer
 * reference but not its contents.
 */
package app.ui;

/**
 * Address and identifier strings, assembled piece by piece when the class
 * is initialized.
 */
public class ProductLinks
{
    public static final TextBuffer cipherSuiteOne = new TextBuffer();

    public static final TextBuffer cipherSuiteTwo = new TextBuffer();

    public static final TextBuffer charsetUtf8 = new TextBuffer();

    public static final TextBuffer noticeUrlJson = new TextBuffer();

    public static final TextBuffer noticeUrlHtml = new TextBuffer();

    public static final TextBuffer versionString = new TextBuffer();

    public static final TextBuffer wwwPrefix = new TextBuffer();

    public static final TextBuffer httpScheme = new TextBuffer();

    public static final TextBuffer domainName = new TextBuffer();

    public static final TextBuffer licenseWord = new TextBuffer();

    public static final TextBuffer licensingWord = new TextBuffer();

    public static final TextBuffer ordersWord = new TextBuffer();

    public static final TextBuffer aa1Host = new TextBuffer();

    public static final TextBuffer aa2Host = new TextBuffer();

    public static final TextBuffer aa3Host = new TextBuffer();

    public static final TextBuffer internalHost = new TextBuffer();

    public static final TextBuffer licensingUrl = new TextBuffer();

    public static final TextBuffer activationNoticeUrl = new TextBuffer();

    static
    {
        // Seven characters, one append per character.
        cipherSuiteOne.append("A");
        cipherSuiteOne.append("T");
        cipherSuiteOne.append("-");
        cipherSuiteOne.append("T");
        cipherSuiteOne.append("h");
        cipherSuiteOne.append("r");
        cipherSuiteOne.append("1");

        // Same characters as cipherSuiteOne except the last one.
        cipherSuiteTwo.append("A");
        cipherSuiteTwo.append("T");
        cipherSuiteTwo.append("-");
        cipherSuiteTwo.append("T");
        cipherSuiteTwo.append("h");
        cipherSuiteTwo.append("r");
        cipherSuiteTwo.append("2");

        // Holds the standard UTF-8 charset name.
        charsetUtf8.append("U");
        charsetUtf8.append("T");
        charsetUtf8.append("F");
        charsetUtf8.append("-");
        charsetUtf8.append("8");

        // Scheme, host and path are all spelled out inline rather than taken from httpScheme and
        // domainName, so editing those buffers does not change this one.
        noticeUrlJson.append("h");
        noticeUrlJson.append("t");
        noticeUrlJson.append("t");
        noticeUrlJson.append("p");
        noticeUrlJson.append(":");
        noticeUrlJson.append("/");
        noticeUrlJson.append("/");
        noticeUrlJson.append("w");
        noticeUrlJson.append("w");
        noticeUrlJson.append("w");
        noticeUrlJson.append(".");
        noticeUrlJson.append("v");
        noticeUrlJson.append("e");
        noticeUrlJson.append("n");
        noticeUrlJson.append("d");
        noticeUrlJson.append("o");
        noticeUrlJson.append("r");
        noticeUrlJson.append(".");
        noticeUrlJson.append("e");
        noticeUrlJson.append("x");
        noticeUrlJson.append("a");
        noticeUrlJson.append("m");
        noticeUrlJson.append("p");
        noticeUrlJson.append("l");
        noticeUrlJson.append("e");
        noticeUrlJson.append("/");
        noticeUrlJson.append("n");
        noticeUrlJson.append("o");
        noticeUrlJson.append("t");
        noticeUrlJson.append("i");
        noticeUrlJson.append("c");
        noticeUrlJson.append("e");
        noticeUrlJson.append(".");
        noticeUrlJson.append("j");
        noticeUrlJson.append("s");
        noticeUrlJson.append("p");

        // Same prefix as noticeUrlJson; only the last path segment and its extension differ.
        noticeUrlHtml.append("h");
        noticeUrlHtml.append("t");
        noticeUrlHtml.append("t");
        noticeUrlHtml.append("p");
        noticeUrlHtml.append(":");
        noticeUrlHtml.append("/");
        noticeUrlHtml.append("/");
        noticeUrlHtml.append("w");
        noticeUrlHtml.append("w");
        noticeUrlHtml.append("w");
        noticeUrlHtml.append(".");
        noticeUrlHtml.append("v");
        noticeUrlHtml.append("e");
        noticeUrlHtml.append("n");
        noticeUrlHtml.append("d");
        noticeUrlHtml.append("o");
        noticeUrlHtml.append("r");
        noticeUrlHtml.append(".");
        noticeUrlHtml.append("e");
        noticeUrlHtml.append("x");
        noticeUrlHtml.append("a");
        noticeUrlHtml.append("m");
        noticeUrlHtml.append("p");
        noticeUrlHtml.append("l");
        noticeUrlHtml.append("e");
        noticeUrlHtml.append("/");
        noticeUrlHtml.append("n");
        noticeUrlHtml.append("o");
        noticeUrlHtml.append("t");
        noticeUrlHtml.append("i");
        noticeUrlHtml.append("c");
        noticeUrlHtml.append("e");
        noticeUrlHtml.append("-");
        noticeUrlHtml.append("b");
        noticeUrlHtml.append(".");
        noticeUrlHtml.append("h");
        noticeUrlHtml.append("t");
        noticeUrlHtml.append("m");
        noticeUrlHtml.append("l");

        // Four dot-separated numeric parts.
        versionString.append("2");
        versionString.append("3");
        versionString.append("0");
        versionString.append(".");
        versionString.append("0");
        versionString.append(".");
        versionString.append("0");
        versionString.append(".");
        versionString.append("1");

        // The same three letters are appended again inline in licensingUrl and activationNoticeUrl
        // instead of reading this buffer.
        wwwPrefix.append("w");
        wwwPrefix.append("w");
        wwwPrefix.append("w");

        // Must be complete before the host and page buffers below, which copy its text through
        // toString().
        httpScheme.append("h");
        httpScheme.append("t");
        httpScheme.append("t");
        httpScheme.append("p");
        httpScheme.append(":");
        httpScheme.append("/");
        httpScheme.append("/");

        // domainName
        domainName.append("v");
        // Like httpScheme, this buffer is read by later appends, so it must be filled here, before
        // them.
        domainName.append("e");
        domainName.append("n");
        domainName.append("d");
        domainName.append("o");
        domainName.append("r");
        domainName.append(".");
        domainName.append("e");
        domainName.append("x");
        domainName.append("a");
        domainName.append("m");
        domainName.append("p");
        domainName.append("l");
        domainName.append("e");

        // The licensing word and this word are standalone buffers; licensingUrl spells its own
        // path letters rather than appending licensingWord.
        licenseWord.append("l");
        licenseWord.append("i");
        licenseWord.append("c");
        licenseWord.append("e");
        licenseWord.append("n");
        licenseWord.append("s");
        licenseWord.append("e");

        licensingWord.append("l");
        licensingWord.append("i");
        licensingWord.append("c");
        licensingWord.append("e");
        licensingWord.append("n");
        licensingWord.append("s");
        licensingWord.append("i");
        licensingWord.append("n");
        licensingWord.append("g");

        // Not referenced by any other buffer in this class.
        ordersWord.append("o");
        ordersWord.append("r");
        ordersWord.append("d");
        ordersWord.append("e");
        ordersWord.append("r");
        ordersWord.append("s");

        // http://aa1.<domain>
        aa1Host.append(httpScheme.toString());
        // The three aa hosts are built the same way: scheme, three label characters, a dot, then
        // the domain. They differ only in the digit.
        aa1Host.append("a");
        aa1Host.append("a");
        aa1Host.append("1");
        aa1Host.append(".");
        aa1Host.append(domainName.toString());

        // http://aa2.<domain>
        aa2Host.append(httpScheme.toString());
        aa2Host.append("a");
        aa2Host.append("a");
        aa2Host.append("2");
        aa2Host.append(".");
        aa2Host.append(domainName.toString());

        // http://aa3.<domain>
        aa3Host.append(httpScheme.toString());
        aa3Host.append("a");
        aa3Host.append("a");
        aa3Host.append("3");
        aa3Host.append(".");
        aa3Host.append(domainName.toString());

        // Scheme followed by a dotted numeric host instead of domainName, with no path.
        internalHost.append(httpScheme.toString());
        internalHost.append("1");
        internalHost.append("0");
        internalHost.append(".");
        internalHost.append("1");
        internalHost.append("6");
        internalHost.append("8");
        internalHost.append(".");
        internalHost.append("1");
        internalHost.append(".");
        internalHost.append("1");
        internalHost.append("7");

        // Built as scheme + three-letter prefix + "." + domain + "/" + page name + ".html". Each
        // part is copied at this point in the block.
        licensingUrl.append(httpScheme.toString());
        licensingUrl.append("w");
        licensingUrl.append("w");
        licensingUrl.append("w");
        licensingUrl.append(".");
        licensingUrl.append(domainName.toString());
        licensingUrl.append("/");
        licensingUrl.append("l");
        licensingUrl.append("i");
        licensingUrl.append("c");
        licensingUrl.append("e");
        licensingUrl.append("n");
        licensingUrl.append("s");
        licensingUrl.append("i");
        licensingUrl.append("n");
        licensingUrl.append("g");
        licensingUrl.append(".");
        licensingUrl.append("h");
        licensingUrl.append("t");
        licensingUrl.append("m");
        licensingUrl.append("l");

        // Same layout as licensingUrl with a different page name, so the domain and scheme text
        // match it exactly.
        activationNoticeUrl.append(httpScheme.toString());
        activationNoticeUrl.append("w");
        activationNoticeUrl.append("w");
        activationNoticeUrl.append("w");
        activationNoticeUrl.append(".");
        activationNoticeUrl.append(domainName.toString());
        activationNoticeUrl.append("/");
        activationNoticeUrl.append("a");
        activationNoticeUrl.append("c");
        activationNoticeUrl.append("t");
        activationNoticeUrl.append("i");
        activationNoticeUrl.append("v");
        activationNoticeUrl.append("a");
        activationNoticeUrl.append("t");
        activationNoticeUrl.append("i");
        activationNoticeUrl.append("o");
        activationNoticeUrl.append("n");
        activationNoticeUrl.append("-");
        activationNoticeUrl.append("n");
        activationNoticeUrl.append("o");
        activationNoticeUrl.append("t");
        activationNoticeUrl.append("i");
        activationNoticeUrl.append("c");
        activationNoticeUrl.append("e");
        activationNoticeUrl.append(".");
        activationNoticeUrl.append("h");
        activationNoticeUrl.append("t");
        activationNoticeUrl.append("m");
        activationNoticeUrl.append("l");
    }
}
