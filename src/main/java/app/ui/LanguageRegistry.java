/*
 * Keeps lazily built, per-locale lists of selectable languages and maps from language code to
 * display label. getLanguages and getLabel each build both caches for a locale on first use
 * through loadLanguages, which fills them together so one call serves both. The labels come from
 * Messages in the requested locale, with English text as the fallback. getUniversalLanguage gives
 * a separate item with a null code that is never stored in either cache. Nothing is ever removed,
 * so each distinct locale asked for adds one list and one map for the life of the program.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageRegistry {
   /**
    * Per-locale sorted language items. The list returned to callers is this cached object itself,
    * not a copy.
    */
   private static Map<Locale, List<LocalizedItem>> languagesByLocale = new HashMap();
   /**
    * Per-locale map from a two-letter code such as "fr" to its label in that locale. It holds the
    * same labels as the matching list.
    */
   private static Map<Locale, Map<String, String>> labelsByLocale = new HashMap();

   /**
    * On a cache miss the caches are filled and read again, so the result is never null for any
    * locale.
    */
   public static List<LocalizedItem> getLanguages(Locale locale) {
      List languages = (List)languagesByLocale.get(locale);
      if (languages == null) {
         loadLanguages(locale);
         languages = (List)languagesByLocale.get(locale);
      }

      return languages;
   }

   /**
    * A fresh item is built on every call and is not cached. Its code is null and its label is
    * looked up under languages.universal, with "Universal" as the fallback.
    */
   public static LocalizedItem getUniversalLanguage(Locale locale) {
      return new LocalizedItem((String)null, Messages.lookup("languages.universal", "Universal", locale));
   }

   /**
    * Returns null for a code not among the 34 registered ones. That includes null, because the
    * universal item is never added to the map.
    */
   public static String getLabel(Locale locale, String code) {
      Map labels = (Map)labelsByLocale.get(locale);
      if (labels == null) {
         loadLanguages(locale);
         labels = (Map)labelsByLocale.get(locale);
      }

      return (String)labels.get(code);
   }

   /**
    * Builds all 34 entries for one locale. Each entry repeats the same steps: look up the label
    * for the locale, add an item, and map the code to that same label.
    */
   private static void loadLanguages(Locale locale) {
      ArrayList languages = new ArrayList();
      HashMap labels = new HashMap();
      // The lookup key, English fallback and code must stay in step. A mismatch gives a list item
      // and a getLabel result that disagree.
      String label = Messages.lookup("languages.english", "English", locale);
      String code = "en";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.chinese", "Chinese", locale);
      code = "zh";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.spanish", "Spanish", locale);
      code = "es";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.japanese", "Japanese", locale);
      code = "ja";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.german", "German", locale);
      code = "de";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.french", "French", locale);
      code = "fr";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.korean", "Korean", locale);
      code = "ko";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.italian", "Italian", locale);
      code = "it";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.portuguese", "Portuguese", locale);
      code = "pt";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.russian", "Russian", locale);
      code = "ru";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.malay", "Malay", locale);
      code = "ms";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.dutch", "Dutch", locale);
      code = "nl";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.arabic", "Arabic", locale);
      code = "ar";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      // Entries are appended in this fixed order. The order shown to callers comes only from the
      // sort at the end.
      label = Messages.lookup("languages.polish", "Polish", locale);
      code = "pl";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.swedish", "Swedish", locale);
      code = "sv";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.thai", "Thai", locale);
      code = "th";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.turkish", "Turkish", locale);
      code = "tr";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.vietnamese", "Vietnamese", locale);
      code = "vi";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.persian", "Persian", locale);
      code = "fa";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.romanian", "Romanian", locale);
      code = "ro";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.czech", "Czech", locale);
      code = "cs";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.hebrew", "Hebrew", locale);
      code = "he";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.danish", "Danish", locale);
      code = "da";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.finnish", "Finnish", locale);
      code = "fi";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.hungarian", "Hungarian", locale);
      code = "hu";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.greek", "Greek", locale);
      code = "el";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.catalan", "Catalan", locale);
      code = "ca";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.norwegian", "Norwegian", locale);
      code = "no";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.slovak", "Slovak", locale);
      code = "sk";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.serbocroatian", "Serbo-Croatian", locale);
      code = "sh";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.ukrainian", "Ukrainian", locale);
      code = "uk";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.punjabi", "Punjabi", locale);
      code = "pa";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      label = Messages.lookup("languages.slovenian", "Slovenian", locale);
      code = "sl";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      // Last entry. A new language needs its own block here so that it reaches both the list and
      // the label map.
      label = Messages.lookup("languages.icelandic", "Icelandic", locale);
      code = "is";
      languages.add(new LocalizedItem(code, label));
      labels.put(code, label);
      // The list is sorted by LocalizedItem's natural ordering. The label map does not depend on
      // order.
      Collections.sort(languages);
      // Both caches are stored only after they are complete, so a reader that finds a list also
      // finds its label map.
      languagesByLocale.put(locale, languages);
      labelsByLocale.put(locale, labels);
   }
}
