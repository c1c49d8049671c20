/*
 * Catalogues paper and envelope sizes, pairing each lookup key with its AWT PageAttributes media
 * type, its javax.print MediaSizeName, a width and height in points (1/72 inch) and a display
 * name. LETTER, LEGAL and A4 are also kept as constants, and SIZES lists every entry, starting
 * with those three. findByKey turns a stored key back into an entry and falls back to LETTER.
 * toString returns the display name.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.PageAttributes;

import javax.print.attribute.standard.MediaSizeName;

/**
 * Every field is final and set once in the constructor, so an entry never changes after class
 * initialisation.
 */
public class PageSize {
   /**
    * 8 1/2 x 11 in
    */
   public static final PageSize LETTER = new PageSize( 
      "letter", PageAttributes.MediaType.LETTER, MediaSizeName.NA_LETTER, 612, 792, 
         Messages.get( "PageSize.name01", "Letter (8 1/2 x 11 in)" ) );
   /**
    * 8 1/2 x 14 in
    */
   public static final PageSize LEGAL = new PageSize( 
         "legal", PageAttributes.MediaType.LEGAL, MediaSizeName.NA_LEGAL, 612, 
         1008, Messages.get( "PageSize.name02", "Legal (8 1/2 x 14 in)" ) );
    /**
     * Metric sizes are converted to the nearest whole point: 210 mm is 210 / 25.4 * 72, about
     * 595.3, stored as 595, and 297 mm is about 841.9, stored as 842. The A3 entry below follows
     * the same rule.
     */
    public static final PageSize A4 = new PageSize( "a4", 
          PageAttributes.MediaType.A4, MediaSizeName.ISO_A4, 
          595, 842, Messages.get( "PageSize.name03", "A4 (210 x 297 mm)" ) );
    /**
     * LETTER, LEGAL and A4 must be declared above this array, because static initialisers run in
     * text order; placed lower, they would leave the first three slots null. The envelope entries
     * store the longer side as width, for example 10 x 15 in as 1080 x 720 points, while sheet
     * sizes such as Letter put the shorter side first.
     */
    public static final PageSize[] SIZES = {
       LETTER,
       LEGAL,
       A4,
      new PageSize( "a3", PageAttributes.MediaType.A3, MediaSizeName.ISO_A3, 
            842, 1191, Messages.get( "PageSize.name09", "A3 (297 x 420 mm)" ) ),
      new PageSize( "a2", PageAttributes.MediaType.A2, MediaSizeName.ISO_A2,
            1191, 1684, Messages.get( "PageSize.name08", "A2 (420 x 594 mm)" ) ),
      new PageSize( "a1", PageAttributes.MediaType.A1, MediaSizeName.ISO_A1, 
            1684, 2384, Messages.get( "PageSize.name07", "A1 (594 x 841 mm)" ) ),
      new PageSize( "a0", PageAttributes.MediaType.A0, MediaSizeName.ISO_A0, 
            2384, 3370, Messages.get( "PageSize.name06", "A0 (841 x 1189 mm)" ) ),
      new PageSize( "b4", PageAttributes.MediaType.B4, MediaSizeName.ISO_B4, 
            709, 1001, Messages.get( "PageSize.name20", "B4 (250 x 353 mm)" ) ),
      new PageSize( "b3", PageAttributes.MediaType.B3, MediaSizeName.ISO_B3, 
            1001, 1417, Messages.get( "PageSize.name19", "B3 (353 x 500 mm)" ) ),
      new PageSize( "b2", PageAttributes.MediaType.B2, MediaSizeName.ISO_B2, 
            1417, 2004, Messages.get( "PageSize.name18", "B2 (500 x 707 mm)" ) ),
      new PageSize( "b1", PageAttributes.MediaType.B1, MediaSizeName.ISO_B1, 
            2004, 2835, Messages.get( "PageSize.name17", "B1 (707 x 1000 mm)" ) ),
      new PageSize( "b0", PageAttributes.MediaType.B0, MediaSizeName.ISO_B0, 
            2835, 4008, Messages.get( "PageSize.name16", "B0 (1000 x 1414 mm)" ) ),

      new PageSize( "c4", PageAttributes.MediaType.C4, MediaSizeName.ISO_C4, 
            649, 918, Messages.get( "PageSize.name31", "C4 (229 x 324 mm)" ) ),
      new PageSize( "c3", PageAttributes.MediaType.C3, MediaSizeName.ISO_C3, 
            918, 1296, Messages.get( "PageSize.name30", "C3 (324 x 458 mm)" ) ),
      new PageSize( "c2", PageAttributes.MediaType.C2, MediaSizeName.ISO_C2, 
            1298, 1837, Messages.get( "PageSize.name29", "C2 (458 x 648 mm)" ) ),
      new PageSize( "c1", PageAttributes.MediaType.C1, MediaSizeName.ISO_C1, 
            1837, 2599, Messages.get( "PageSize.name28", "C1 (648 x 917 mm)" ) ),
      new PageSize( "c0", PageAttributes.MediaType.C0, MediaSizeName.ISO_C0, 
            2599, 3676, Messages.get( "PageSize.name27", "C0 (917 x 1297 mm)" ) ),
      new PageSize( "executive", PageAttributes.MediaType.EXECUTIVE, MediaSizeName.EXECUTIVE, 
            522,756, Messages.get( "PageSize.name38", "Executive (7 1/4 x 10 1/2 in)" ) ),
      new PageSize( "folio", PageAttributes.MediaType.FOLIO, MediaSizeName.FOLIO, 
            595, 935, Messages.get( "PageSize.name39", "Folio (8 1/2 13 in)" ) ),
      new PageSize( "invoice", PageAttributes.MediaType.INVOICE, MediaSizeName.INVOICE, 
            396,612, Messages.get( "PageSize.name40", "Invoice (5 1/2 x 8 1/2 in)" ) ),
      new PageSize( "ledger", PageAttributes.MediaType.LEDGER, MediaSizeName.LEDGER, 
            792, 1224, Messages.get( "PageSize.name41", "Ledger (11 x 17 in)" ) ),
      new PageSize( "quarto", PageAttributes.MediaType.QUARTO, MediaSizeName.QUARTO, 
            610, 780, Messages.get( "PageSize.name42", "Quarto (215 x 275 mm)" ) ),
      new PageSize( "engineering.a", PageAttributes.MediaType.A, MediaSizeName.A, 
            612,792, Messages.get( "PageSize.name43", "Engineering A (8 1/2 x 11 in)" ) ),
      new PageSize( "engineering.b", PageAttributes.MediaType.B, MediaSizeName.B, 
            792, 1224, Messages.get( "PageSize.name44", "Engineering B (11 x 17 in)" ) ),
      new PageSize( "engineering.c", PageAttributes.MediaType.C, MediaSizeName.C, 
            1224, 1584, Messages.get( "PageSize.name45", "Engineering C (17 x 22 in)" ) ),
      new PageSize( "engineering.d", PageAttributes.MediaType.D, MediaSizeName.D, 
            1584, 2448, Messages.get( "PageSize.name46", "Engineering D (22 x 34 in)" ) ),
      new PageSize( "engineering.e", PageAttributes.MediaType.E, MediaSizeName.E, 
            2448, 3168, Messages.get( "PageSize.name47", "Engineering E (34 x 44 in)" ) ),
      new PageSize( "envelope.10x15", PageAttributes.MediaType.ENV_10X15, MediaSizeName.NA_10X15_ENVELOPE, 
            1080, 720, Messages.get( "PageSize.name48", "Envelope 10X15 (10 x 15 in)" ) ),
      new PageSize( "envelope.10x14", PageAttributes.MediaType.ENV_10X14, MediaSizeName.NA_10X14_ENVELOPE, 
            1008, 720, Messages.get( "PageSize.name49", "Envelope 10X14 (10 x 14 in)" ) ),
      new PageSize( "envelope.10x13", PageAttributes.MediaType.ENV_10X13, MediaSizeName.NA_10X13_ENVELOPE, 
            936, 720, Messages.get( "PageSize.name50", "Envelope 10X13 (10 x 13 in)" ) ),
      new PageSize( "envelope.9.12", PageAttributes.MediaType.ENV_9X12, MediaSizeName.NA_9X12_ENVELOPE, 
            864, 648, Messages.get( "PageSize.name51", "Envelope 9X12 (9 x 12 in)" ) ),
      new PageSize( "envelope.9x11", PageAttributes.MediaType.ENV_9X11, MediaSizeName.NA_9X11_ENVELOPE, 
            792, 648, Messages.get( "PageSize.name52", "Envelope 9X11 (9 x 11 in)" ) ),
      new PageSize( "envelope.7x9", PageAttributes.MediaType.ENV_7X9, MediaSizeName.NA_7X9_ENVELOPE, 
            648, 504, Messages.get( "PageSize.name53", "Envelope 7x9 (7 x 9 in)" ) ),
      new PageSize( "envelope.6x9", PageAttributes.MediaType.ENV_6X9, MediaSizeName.NA_6X9_ENVELOPE, 
            648, 432, Messages.get( "PageSize.name54", "Envelope 6x9 (6 x 9 in)" ) ),

      //            
      // Business envelope sizes
      //            
      new PageSize( "envelope.9", PageAttributes.MediaType.NA_NUMBER_9_ENVELOPE, MediaSizeName.NA_NUMBER_9_ENVELOPE, 
            639,279, Messages.get( "PageSize.name55", "Business Envelope #9 (3 7/8 x 8 7/8 in)" ) ),
      new PageSize( "envelope.10", PageAttributes.MediaType.NA_NUMBER_10_ENVELOPE, MediaSizeName.NA_NUMBER_10_ENVELOPE, 
            684,297, Messages.get( "PageSize.name56", "Business Envelope #10 (4 1/8 x 9 1/2 in)" ) ),
      new PageSize( "envelope.11", PageAttributes.MediaType.NA_NUMBER_11_ENVELOPE, MediaSizeName.NA_NUMBER_11_ENVELOPE, 
            747,324, Messages.get( "PageSize.name57", "Business Envelope #11 (4 1/2 x 10 3/8 in)" ) ),
      new PageSize( "envelope.12", PageAttributes.MediaType.NA_NUMBER_12_ENVELOPE, MediaSizeName.NA_NUMBER_12_ENVELOPE, 
            792,342, Messages.get( "PageSize.name58", "Business Envelope #12 (4 3/4 x 11 in)" ) ),
      new PageSize( "envelope.14", PageAttributes.MediaType.NA_NUMBER_14_ENVELOPE, MediaSizeName.NA_NUMBER_14_ENVELOPE, 
            828,360, Messages.get( "PageSize.name59", "Business Envelope #14 (5 x 11 1/2 in)" ) ),

      //
      // Other envelope sizes
      //
      new PageSize( "italy", PageAttributes.MediaType.ITALY_ENVELOPE, MediaSizeName.ITALY_ENVELOPE,
            652, 312, Messages.get( "PageSize.name61", "Italy Envelope (110 x 230 mm)" ) ),
      new PageSize( "monarch", PageAttributes.MediaType.MONARCH_ENVELOPE, MediaSizeName.MONARCH_ENVELOPE,
            540, 279, Messages.get( "PageSize.name62", "Monarch Envelope (3 7/8 x 7 1/2 in)" ) ),
      new PageSize( "personal",PageAttributes.MediaType.PERSONAL_ENVELOPE, MediaSizeName.PERSONAL_ENVELOPE, 
            468,261, Messages.get( "PageSize.name63", "Personal Envelope (3 5/8 x 6 1/2 in)" ) )
   };
   /**
    * the lookup key of the paper size
    */
   public final String key;
   /**
    * The same size in the two Java printing APIs: mediaType for java.awt PageAttributes and
    * mediaSizeName for javax.print attribute sets; both are fixed per entry by the constructor.
    */
   public final PageAttributes.MediaType mediaType;
   public final MediaSizeName mediaSizeName;

   /**
    * Width and height are in points, 72 per inch, so Legal's 8 1/2 x 14 in becomes 612 x 1008; the
    * constructor stores them exactly as given.
    */
   public final int width;
   public final int height;
   /**
    * Display name supplied by the caller; the built-in entries get it from Messages.get with a
    * PageSize key and an English label.
    */
   public final String name;

   /**
    * The constructor is public, so callers may build sizes beyond SIZES, but findByKey never
    * returns such an entry because it searches SIZES only.
    */
   public PageSize( String key,
         PageAttributes.MediaType mediaType,
         MediaSizeName mediaSizeName,
         int w, int h, String name ) {
      this.key = key;
      this.mediaType = mediaType;
      this.mediaSizeName = mediaSizeName;
      this.width = w;
      this.height = h;
      this.name = name;
   }

   /**
    * Answer the media type for use with PageAttributes
    */
   public PageAttributes.MediaType getMediaType() {
      return mediaType;
   }

   /**
    * answer the media size name for use with MediaSizeName PrintAttributes
    */
   public MediaSizeName getMediaSizeName() {
      return mediaSizeName;
   }
   
   @Override
   public String toString() {
      // Returns the display name, so a Swing list or combo box that holds PageSize objects shows
      // the label rather than the key.
      return getName();
   }

   /**
    * Answer the human readable name
    */
   public String getName() {
      return name;
   }

   /**
    * Answer the page size as a Dimension with width and height expressed in
    * points (1/72")
    */
   public Dimension getPageSize() {
      // A new Dimension is made on each call, so a caller that resizes it leaves this entry's
      // width and height unchanged.
      return new Dimension( width, height );
   }

   /**
    * Maps a stored key back to an entry by scanning SIZES in order; the match is case-sensitive,
    * so "A4" does not find the "a4" entry.
    */
   public static PageSize findByKey( String key ) {
      if( key != null ) {
         for( PageSize size : SIZES ) {
            // Every key in SIZES is distinct, so the first match is the only one.
            if( size.key.equals( key ) ) {
               return size;
            }
         }
      }
      // A null or unknown key falls back to Letter rather than null, so callers need no null
      // check.
      return LETTER;
   }

   public String getKey() {
      return key;
   }
}
