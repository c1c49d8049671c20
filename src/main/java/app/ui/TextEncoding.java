/*
 * Keeps a fixed list of text encodings, each pairing a charset code with a localized description,
 * plus helpers that move between codes, descriptions and combo-box selections. DEFAULT_ENCODING
 * stands for the platform default charset: getSelectedEncoding turns it into null, and openWriter
 * uses the default charset for it or for null. The class does not override equals, so combo-box
 * matching is by object identity, and combo boxes must hold the very instances from ALL_ENCODINGS.
 */
package app.ui;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.swing.JComboBox;

/**
 * The class for representing text encoding for a text files.
 * <b>Use DEFAULT_ENCODING as default encoding</b>
 */

public class TextEncoding
{
    /**
     * Its code is not a charset name, and openWriter recognizes it by identity, so that code is
     * never passed to OutputStreamWriter.
     */
    public static final TextEncoding DEFAULT_ENCODING =
        new TextEncoding ("[Default]", Messages.get("CEncoding.default",
            "[Default]"));

    public static final TextEncoding UTF8_ENCODING = 
        new TextEncoding ("UTF8", Messages.get("CEncoding.UTF8",
            "UTF-8 - (8-bit Unicode Transformation Format)"));

    /**
     * The other codes are the charset names handed to OutputStreamWriter. Lookups scan this array
     * in order and return the first match, so codes and descriptions should stay unique.
     */
    public static final TextEncoding[] ALL_ENCODINGS =
    {
        DEFAULT_ENCODING,
        UTF8_ENCODING,
        new TextEncoding("ASCII",
            Messages.get("CEncoding.ASCII",
                "ASCII - (American Standard Code for Information Interchange)")),
        new TextEncoding("Big5",
            Messages.get("CEncoding.Big5", "Big5 - (Big5, Traditional Chinese)")),
        new TextEncoding("Big5_HKSCS",
            Messages.get("CEncoding.Big5HKSCS",
                "Big5_HKSCS - (Big5 with Hong Kong extensions, Traditional Chinese)")),
        new TextEncoding("Cp437",
            Messages.get("CEncoding.Cp437",
                "Cp437 (MS-DOS United States, Australia, New Zealand, South Africa)")),
        new TextEncoding("Cp1250",
            Messages.get("CEncoding.Cp1250",
                "Cp1250/Windows-1250 - (Windows Eastern European)")),
        new TextEncoding("Cp1251",
            Messages.get("CEncoding.Cp1251", "Cp1251/Windows-1251 - (Windows Cyrillic)")),
        new TextEncoding("Cp1252",
            Messages.get("CEncoding.Cp1252", "Cp1252/Windows-1252 - (Windows Latin-1)")),
        new TextEncoding("Cp1253",
            Messages.get("CEncoding.Cp1253", "Cp1253/Windows-1253 - (Windows Greek)")),
        new TextEncoding("Cp1254",
            Messages.get("CEncoding.Cp1254", "Cp1254/Windows-1254 - (Windows Turkish)")),
        new TextEncoding("Cp1257",
            Messages.get("CEncoding.Cp1257", "Cp1257/Windows-1257 - (Windows Baltic)")),
        new TextEncoding("EUC_JP",
            Messages.get("CEncoding.CpEUCJP",
                "EUC_JP - (JISX 0201, 0208 and 0212, EUC encoding Japanese)")),
        new TextEncoding("EUC_KR",
            Messages.get("CEncoding.CpEUCKR", "EUC_KR - (KS C 5601, EUC encoding, Korean)")),
        new TextEncoding("GB18030",
            Messages.get("CEncoding.CpGB18030", "GB18030 - (Simplified Chinese, PRC standard)")),
        new TextEncoding("GBK",
            Messages.get("CEncoding.GBK", "GBK - (GBK, Simplified Chinese)")),
        new TextEncoding("ISO2022JP",
            Messages.get("CEncoding.ISO2022JP",
                "ISO2022JP - (JIS X 0201, 0208, in ISO 2022 form, Japanese)")),
        new TextEncoding("ISO2022KR",
            Messages.get("CEncoding.ISO2022KR", "ISO2022KR - (ISO 2022 KR, Korean)")),
        new TextEncoding("ISO8859_1",
            Messages.get("CEncoding.ISO8859-1", "ISO 8859-1 - (Latin Alphabet No. 1)")),
        new TextEncoding("ISO8859_2",
            Messages.get("CEncoding.ISO8859-2", "ISO 8859-2 - (Latin Alphabet No. 2)")),
        new TextEncoding("ISO8859_4",
            Messages.get("CEncoding.ISO8859-4", "ISO 8859-4 - (Latin Alphabet No. 4)")),
        new TextEncoding("ISO8859_5",
            Messages.get("CEncoding.ISO8859-5", "ISO 8859-5 - (Latin/Cyrillic Alphabet)")),
        new TextEncoding("ISO8859_7",
            Messages.get("CEncoding.ISO8859-7", "ISO 8859-7 - (Latin/Greek Alphabet)")),
        new TextEncoding("ISO8859_9",
            Messages.get("CEncoding.ISO8859-9", "ISO 8859-9 - (Latin Alphabet No. 5)")),
        new TextEncoding("ISO8859_13",
            Messages.get("CEncoding.ISO8859-13", "ISO 8859-13 - (Latin Alphabet No. 7)")),
        new TextEncoding("ISO8859_15",
            Messages.get("CEncoding.ISO8859-15", "ISO 8859-15 - (Latin Alphabet No. 9)")),
        new TextEncoding("KOI8_R",
            Messages.get("CEncoding.KOI8R", "KOI8-R - (Russian)")),
        new TextEncoding("SJIS",
            Messages.get("CEncoding.SJIS", "SJIS - (Shift-JIS, Japanese)")),
        new TextEncoding("TIS620",
            Messages.get("CEncoding.TIS620", "TIS620 - (TIS620, Thai)")),
        new TextEncoding("UTF-16",
            Messages.get("CEncoding.UTF16", "UTF-16 - (16-bit Unicode Transformation Format)")),
    };

    private String code; // an auxiliary text used to referencee encodings
    private String description; // text to refer to an enoding


    /**
     * The constructor is private, so instances come only from this class's constants. The lookups
     * call equals on both fields, so neither may be null.
     */
    private TextEncoding(String code, String description)
    {
        this.code = code;
        this.description = description;
    }


    public String getCode()
    {
        return code;
    }


    public String getDescription()
    {
        return description;
    }


    /**
     * Swing's default combo-box renderer uses toString, so a list of these shows their
     * descriptions.
     */
    @Override
    public String toString()
    {
        return getDescription();
    }


    /**
     * This is a linear scan with equals on the description. It returns null when nothing matches,
     * and a null argument never matches.
     */
    public static String getCodeByDescription(String description)
    {
        for (TextEncoding encoding : ALL_ENCODINGS)
        {
            if (encoding.description.equals(description))
                return encoding.code;
        }

        return null;
    }
    
    
    /**
     * Matches the code exactly and case-sensitively. For example, "UTF8" finds UTF8_ENCODING,
     * while "utf8" or a null code returns null.
     */
    public static TextEncoding findByCode (String code)
    {
        for (TextEncoding encoding : ALL_ENCODINGS)
        {
            if (encoding.code.equals (code))
                return encoding;
        }

        return null;
    }


    public static void selectEncoding(JComboBox jCmbEncode, String encoding)
    {
        // Index 0 is selected up front so that an unmatched code leaves the first entry chosen.
        // setSelectedIndex(0) throws on an empty combo box.
        jCmbEncode.setSelectedIndex(0);

        TextEncoding flat = findByCode (encoding);

        int count = jCmbEncode.getItemCount();

        for (int i = 0; i < count; i++)
        {
            Object item = jCmbEncode.getItemAt(i);

            // The comparison is by identity, so only the instance that findByCode returned
            // matches. An unknown code gives a null flat, and then no item matches.
            if ((item != null) && (item.equals(flat)))
            {
                jCmbEncode.setSelectedIndex(i);
                return;
            }
        }

        jCmbEncode.setSelectedIndex(0);
    }


    public static TextEncoding getSelectedEncoding(JComboBox jCmbEncode)
    {
        Object item = jCmbEncode.getSelectedItem();

        // No selection, or an item that is not a TextEncoding, yields null, just like the default
        // entry.
        if ((item == null) || (!(item instanceof TextEncoding)))
            return null;

        TextEncoding flat = (TextEncoding) item;

        if (DEFAULT_ENCODING == flat)
            return null;
        else
            return flat;
    }
    
    
    /**
     *  Returns a selected encoding code (or the code of DEFAULT_ENCODING).
     */
    public static String getSelectedCode (JComboBox jCmbEncode)
    {
        TextEncoding selectedEncoding = getSelectedEncoding (jCmbEncode);
        
        // A null here covers the default entry, no selection and a foreign item, and all three
        // fall back to DEFAULT_ENCODING's code.
        return selectedEncoding != null ? selectedEncoding.getCode () 
            : DEFAULT_ENCODING.getCode ();
    }


    public static BufferedWriter openWriter(File file,
        TextEncoding encoding)
            throws FileNotFoundException
    {
        try
        {
            // Both null and DEFAULT_ENCODING write with the platform default charset.
            if ((encoding == null) || (encoding == DEFAULT_ENCODING))
                return new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(file)));
            else
                return new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(file), encoding.getCode()));
        }
        catch (UnsupportedEncodingException ex)
        {
            // A code the JVM does not support falls back to the default charset instead of
            // failing, so only FileNotFoundException reaches the caller.
            return new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(file)));
        }
    }
}
