/*
 * Converts between a page size's display text, its AWT media type, its javax.print size name and
 * its size in points. The arrays names, mediaTypes and mediaSizeNames run in parallel, so entry i
 * of each describes the same paper. A caller picks a display text, and mediaTypeForName finds its
 * index and returns the AWT type. getDimension then looks that type up in a private map that the
 * static initializer fills once. dimensionForName chains these two steps, and a lookup that finds
 * nothing falls back to Letter, 612 by 792 points.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.PageAttributes;
import java.util.HashMap;

import javax.print.attribute.standard.MediaSizeName;

/**
 * Every member is static, so the class is used without an instance. Its shared state is the three
 * public arrays and the private map, which is filled once when the class loads.
 */
public class MediaSizes {

	/**
	 * Display text for each size, one per row, in the same order as mediaTypes and mediaSizeNames;
	 * each entry comes from Messages.get with a key and a default text. Adding, removing or
	 * reordering a row here without the same change in both other arrays shifts the index match,
	 * and mediaTypeForName would then return the type of a different paper. The array has 63
	 * entries, the same count as the other two.
	 */
	public static String[] names = 
	{
		Messages.get("PageSizes.name01", "Letter (8 1/2 x 11 in)"),                      
		Messages.get("PageSizes.name02", "Legal (8 1/2 x 14 in)"),                       
		Messages.get("PageSizes.name03", "A4 (210 x 297 mm)"),                           
		Messages.get("PageSizes.name04", "4A0 (1682 x 2378 mm)"),                        
		Messages.get("PageSizes.name05", "2A0 (1189 x 1682 mm)"),                        
		Messages.get("PageSizes.name06", "A0 (841 x 1189 mm)"),                          
		Messages.get("PageSizes.name07", "A1 (594 x 841 mm)"),                           
		Messages.get("PageSizes.name08", "A2 (420 x 594 mm)"),                           
		Messages.get("PageSizes.name09", "A3 (297 x 420 mm)"),                           
		Messages.get("PageSizes.name10", "A5 (148 x 210 mm)"),                           
		Messages.get("PageSizes.name11", "A6 (105 x 148 mm)"),                           
		Messages.get("PageSizes.name12", "A7 (74 x 105 mm)"),                            
		Messages.get("PageSizes.name13", "A8 (52 x 74 mm)"),                             
		Messages.get("PageSizes.name14", "A9 (37 x 52 mm)"),                             
		Messages.get("PageSizes.name15", "A10 (26 x 37 mm)"),                            
		Messages.get("PageSizes.name16", "B0 (1000 x 1414 mm)"),                         
		Messages.get("PageSizes.name17", "B1 (707 x 1000 mm)"),                          
		Messages.get("PageSizes.name18", "B2 (500 x 707 mm)"),                           
		Messages.get("PageSizes.name19", "B3 (353 x 500 mm)"),                           
		Messages.get("PageSizes.name20", "B4 (250 x 353 mm)"),                           
		Messages.get("PageSizes.name21", "B5 (176 x 250 mm)"),                           
		Messages.get("PageSizes.name22", "B6 (125 x 176 mm)"),                           
		Messages.get("PageSizes.name23", "B7 (88 x 125 mm)"),                            
		Messages.get("PageSizes.name24", "B8 (62 x 88 mm)"),                             
		Messages.get("PageSizes.name25", "B9 (44 x 62 mm)"),                             
		Messages.get("PageSizes.name26", "B10 (31 x 44 mm)"),                            
		Messages.get("PageSizes.name27", "C0 (917 x 1297 mm)"),                          
		Messages.get("PageSizes.name28", "C1 (648 x 917 mm)"),                           
		Messages.get("PageSizes.name29", "C2 (458 x 648 mm)"),                           
		Messages.get("PageSizes.name30", "C3 (324 x 458 mm)"),                           
		Messages.get("PageSizes.name31", "C4 (229 x 324 mm)"),                           
		Messages.get("PageSizes.name32", "C5 (162 x 229 mm)"),                           
		Messages.get("PageSizes.name33", "C6 (114 x 162 mm)"),                           
		Messages.get("PageSizes.name34", "C7 (81 x 114 mm)"),                            
		Messages.get("PageSizes.name35", "C8 (57 x 81 mm)"),                             
		Messages.get("PageSizes.name36", "C9 (40 x 57 mm)"),                             
		Messages.get("PageSizes.name37", "C10 (28 x 40 mm)"),                            
		Messages.get("PageSizes.name38", "Executive (7 1/4 x 10 1/2 in)"),               
		Messages.get("PageSizes.name39", "Folio (8 1/2 13 in)"),                         
		Messages.get("PageSizes.name40", "Invoice (5 1/2 x 8 1/2 in)"),                  
		Messages.get("PageSizes.name41", "Ledger (11 x 17 in)"),                         
		Messages.get("PageSizes.name42", "Quarto (215 x 275 mm)"),                       
		Messages.get("PageSizes.name43", "Engineering A (8 1/2 x 11 in)"),               
		Messages.get("PageSizes.name44", "Engineering B (11 x 17 in)"),                  
		Messages.get("PageSizes.name45", "Engineering C (17 x 22 in)"),                  
		Messages.get("PageSizes.name46", "Engineering D (22 x 34 in)"),                  
		Messages.get("PageSizes.name47", "Engineering E (34 x 44 in)"),                  
		Messages.get("PageSizes.name48", "Envelope 10X15 (10 x 15 in)"),                 
		Messages.get("PageSizes.name49", "Envelope 10X14 (10 x 14 in)"),                 
		Messages.get("PageSizes.name50", "Envelope 10X13 (10 x 13 in)"),                 
		Messages.get("PageSizes.name51", "Envelope 9X12 (9 x 12 in)"),                   
		Messages.get("PageSizes.name52", "Envelope 9X11 (9 x 11 in)"),                   
		Messages.get("PageSizes.name53", "Envelope 7x9 (7 x 9 in)"),                     
		Messages.get("PageSizes.name54", "Envelope 6x9 (6 x 9 in)"),                     
		Messages.get("PageSizes.name55", "Business Envelope #9 (3 7/8 x 8 7/8 in)"),     
		Messages.get("PageSizes.name56", "Business Envelope #10 (4 1/8 x 9 1/2 in)"),    
		Messages.get("PageSizes.name57", "Business Envelope #11 (4 1/2 x 10 3/8 in)"),   
		Messages.get("PageSizes.name58", "Business Envelope #12 (4 3/4 x 11 in)"),       
		Messages.get("PageSizes.name59", "Business Envelope #14 (5 x 11 1/2 in)"),       
		Messages.get("PageSizes.name60", "Invitation Envelope (220 x 220 mm)"),          
		Messages.get("PageSizes.name61", "Italy Envelope (110 x 230 mm)"),               
		Messages.get("PageSizes.name62", "Monarch Envelope (3 7/8 x 7 1/2 in)"),         
		Messages.get("PageSizes.name63", "Personal Envelope (3 5/8 x 6 1/2 in)")        
	};
	
	/**
	 * AWT media type for the entry of names at the same index; mediaTypeForName reads this array
	 * at the index it found in names. For example, index 2 pairs the A4 text with MediaType.A4.
	 * Each type listed here is also put into the dimensions map, so getDimension finds a stored
	 * size for any value taken from this array.
	 */
	public static PageAttributes.MediaType[] mediaTypes = {                            
		PageAttributes.MediaType.LETTER                     ,                   
		PageAttributes.MediaType.LEGAL                      ,                   
		PageAttributes.MediaType.A4                         ,                   
		PageAttributes.MediaType.ISO_4A0                    ,                   
		PageAttributes.MediaType.ISO_2A0                    ,                   
		PageAttributes.MediaType.A0                         ,                   
		PageAttributes.MediaType.A1                         ,                   
		PageAttributes.MediaType.A2                         ,                   
		PageAttributes.MediaType.A3                         ,                   
		PageAttributes.MediaType.A5                         ,                   
		PageAttributes.MediaType.A6                         ,                   
		PageAttributes.MediaType.A7                         ,                   
		PageAttributes.MediaType.A8                         ,                   
		PageAttributes.MediaType.A9                         ,                   
		PageAttributes.MediaType.A10                        ,                   
		PageAttributes.MediaType.B0                         ,                   
		PageAttributes.MediaType.B1                         ,                   
		PageAttributes.MediaType.B2                         ,                   
		PageAttributes.MediaType.B3                         ,                   
		PageAttributes.MediaType.B4                         ,                   
		PageAttributes.MediaType.B5                         ,                   
		PageAttributes.MediaType.B6                         ,                   
		PageAttributes.MediaType.B7                         ,                   
		PageAttributes.MediaType.B8                         ,                   
		PageAttributes.MediaType.B9                         ,                   
		PageAttributes.MediaType.B10                        ,                   
		PageAttributes.MediaType.C0                         ,                   
		PageAttributes.MediaType.C1                         ,                   
		PageAttributes.MediaType.C2                         ,                   
		PageAttributes.MediaType.C3                         ,                   
		PageAttributes.MediaType.C4                         ,                   
		PageAttributes.MediaType.C5                         ,                   
		PageAttributes.MediaType.C6                         ,                   
		PageAttributes.MediaType.C7                         ,                   
		PageAttributes.MediaType.C8                         ,                   
		PageAttributes.MediaType.C9                         ,                   
		PageAttributes.MediaType.C10                        ,                   
		PageAttributes.MediaType.EXECUTIVE                  ,                   
		PageAttributes.MediaType.FOLIO                      ,                   
		PageAttributes.MediaType.INVOICE                    ,                   
		PageAttributes.MediaType.LEDGER                     ,                   
		PageAttributes.MediaType.QUARTO                     ,                   
		PageAttributes.MediaType.A            ,                   
		PageAttributes.MediaType.B            ,                   
		PageAttributes.MediaType.C            ,                   
		PageAttributes.MediaType.D            ,                   
		PageAttributes.MediaType.E            ,                   
		PageAttributes.MediaType.ENV_10X15                  ,                   
		PageAttributes.MediaType.ENV_10X14                  ,                   
		PageAttributes.MediaType.ENV_10X13                  ,                   
		PageAttributes.MediaType.ENV_9X12                   ,                   
		PageAttributes.MediaType.ENV_9X11                   ,                   
		PageAttributes.MediaType.ENV_7X9                    ,                   
		PageAttributes.MediaType.ENV_6X9                    ,                   
		PageAttributes.MediaType.NA_NUMBER_9_ENVELOPE       ,                   
		PageAttributes.MediaType.NA_NUMBER_10_ENVELOPE      ,                   
		PageAttributes.MediaType.NA_NUMBER_11_ENVELOPE      ,                   
		PageAttributes.MediaType.NA_NUMBER_12_ENVELOPE      ,                   
		PageAttributes.MediaType.NA_NUMBER_14_ENVELOPE      ,                   
		PageAttributes.MediaType.INVITE_ENVELOPE            ,                   
		PageAttributes.MediaType.ITALY_ENVELOPE             ,                   
		PageAttributes.MediaType.MONARCH_ENVELOPE           ,                   
		PageAttributes.MediaType.PERSONAL_ENVELOPE                              
	};

	/**
	 * javax.print size name for the entry of names at the same index. Some slots hold null because
	 * the row has no MediaSizeName in this table: 4A0 and 2A0 at indexes 3 and 4, C7 through C10
	 * at indexes 33 to 36, and the invitation envelope at index 59. A reader must check for null
	 * before using a slot. The nulls keep every later entry on the same index as names and
	 * mediaTypes.
	 */
	public static MediaSizeName[] mediaSizeNames = {                        
		MediaSizeName.NA_LETTER                  ,                  
		MediaSizeName.NA_LEGAL                   ,                  
		MediaSizeName.ISO_A4                     ,                  
		null                 ,                  
		null                 ,                  
		MediaSizeName.ISO_A0                     ,                  
		MediaSizeName.ISO_A1                     ,                  
		MediaSizeName.ISO_A2                     ,                  
		MediaSizeName.ISO_A3                     ,                  
		MediaSizeName.ISO_A5                     ,                  
		MediaSizeName.ISO_A6                     ,                  
		MediaSizeName.ISO_A7                     ,                  
		MediaSizeName.ISO_A8                     ,                  
		MediaSizeName.ISO_A9                     ,                  
		MediaSizeName.ISO_A10                    ,                  
		MediaSizeName.ISO_B0                     ,                  
		MediaSizeName.ISO_B1                     ,                  
		MediaSizeName.ISO_B2                     ,                  
		MediaSizeName.ISO_B3                     ,                  
		MediaSizeName.ISO_B4                     ,                  
		MediaSizeName.ISO_B5                     ,                  
		MediaSizeName.ISO_B6                     ,                  
		MediaSizeName.ISO_B7                     ,                  
		MediaSizeName.ISO_B8                     ,                  
		MediaSizeName.ISO_B9                     ,                  
		MediaSizeName.ISO_B10                    ,                  
		MediaSizeName.ISO_C0                     ,                  
		MediaSizeName.ISO_C1                     ,                  
		MediaSizeName.ISO_C2                     ,                  
		MediaSizeName.ISO_C3                     ,                  
		MediaSizeName.ISO_C4                     ,                  
		MediaSizeName.ISO_C5                     ,                  
		MediaSizeName.ISO_C6                     ,                  
		null                 ,                  
		null                 ,                  
		null                 ,                  
		null                 ,                  
		MediaSizeName.EXECUTIVE                  ,                  
		MediaSizeName.FOLIO                      ,                  
		MediaSizeName.INVOICE                    ,                  
		MediaSizeName.LEDGER                     ,                  
		MediaSizeName.QUARTO                     ,                  
		MediaSizeName.A          ,                  
		MediaSizeName.B          ,                  
		MediaSizeName.C          ,                  
		MediaSizeName.D          ,                  
		MediaSizeName.E          ,                  
		MediaSizeName.NA_10X15_ENVELOPE          ,                  
		MediaSizeName.NA_10X14_ENVELOPE          ,                  
		MediaSizeName.NA_10X13_ENVELOPE          ,                  
		MediaSizeName.NA_9X12_ENVELOPE           ,                  
		MediaSizeName.NA_9X11_ENVELOPE           ,                  
		MediaSizeName.NA_7X9_ENVELOPE            ,                  
		MediaSizeName.NA_6X9_ENVELOPE            ,                  
		MediaSizeName.NA_NUMBER_9_ENVELOPE       ,                  
		MediaSizeName.NA_NUMBER_10_ENVELOPE      ,                  
		MediaSizeName.NA_NUMBER_11_ENVELOPE      ,                  
		MediaSizeName.NA_NUMBER_12_ENVELOPE      ,                  
		MediaSizeName.NA_NUMBER_14_ENVELOPE      ,                  
		null             ,                  
		MediaSizeName.ITALY_ENVELOPE             ,                  
		MediaSizeName.MONARCH_ENVELOPE           ,                  
		MediaSizeName.PERSONAL_ENVELOPE           
	};
	
	/**
	 * Size of each AWT media type in points. The map is private and is filled only by the static
	 * block below, so the shown code never changes it after the class loads. Its keys are the
	 * values of mediaTypes; get returns null for a type that was never put, and getDimension turns
	 * that null into Letter.
	 */
	private static HashMap<PageAttributes.MediaType,Dimension> dimensions = new HashMap<PageAttributes.MediaType,Dimension>();
	
	static {
			
		// Sizes are points at 72 per inch. Letter is 8 1/2 x 11 in, so 8.5 x 72 = 612 and 11 x 72
		// = 792. Width comes first and is never larger than height in any entry.
		dimensions.put(PageAttributes.MediaType.LETTER			          ,  new Dimension(612,792));             
		dimensions.put(PageAttributes.MediaType.LEGAL			          , new Dimension(612,1008));          
		// Metric sizes are converted as mm / 25.4 x 72. A4 is 210 x 297 mm, which gives 595.3 and
		// 841.9, stored as 595 and 842.
		dimensions.put(PageAttributes.MediaType.A4			              , new Dimension(595,842));      
		// 4A0 and 2A0 have a size here even though their mediaSizeNames slots are null, so size
		// lookups still work for them through the AWT type.
		dimensions.put(PageAttributes.MediaType.ISO_4A0			          , new Dimension(4768,6741));         
		dimensions.put(PageAttributes.MediaType.ISO_2A0			          , new Dimension(3370,4768));         
		// Each step down the A series uses the previous size's width as its height, so A1's 2384
		// matches A0's width. The other side comes from the millimetre size: 594 mm gives 1683.8,
		// stored as 1684.
		dimensions.put(PageAttributes.MediaType.A0			              , new Dimension(2384,3370));      
		dimensions.put(PageAttributes.MediaType.A1			              , new Dimension(1684,2384));      
		dimensions.put(PageAttributes.MediaType.A2			              , new Dimension(1191,1684));      
		dimensions.put(PageAttributes.MediaType.A3			              , new Dimension(842,1191));      
		dimensions.put(PageAttributes.MediaType.A5			              , new Dimension(420,595));      
		dimensions.put(PageAttributes.MediaType.A6			              , new Dimension(297,420));      
		dimensions.put(PageAttributes.MediaType.A7			              , new Dimension(210,297));      
		dimensions.put(PageAttributes.MediaType.A8			              , new Dimension(148,210));      
		dimensions.put(PageAttributes.MediaType.A9			              , new Dimension(105,148));      
		dimensions.put(PageAttributes.MediaType.A10			              , new Dimension(73,105));      
		// B0 is 1000 x 1414 mm, which gives 2834.6 and 4008.2, stored as 2835 and 4008.
		dimensions.put(PageAttributes.MediaType.B0			              , new Dimension(2835,4008));      
		dimensions.put(PageAttributes.MediaType.B1			              , new Dimension(2004,2835));      
		dimensions.put(PageAttributes.MediaType.B2			              , new Dimension(1417,2004));      
		dimensions.put(PageAttributes.MediaType.B3			              , new Dimension(1001,1417));      
		dimensions.put(PageAttributes.MediaType.B4			              , new Dimension(709,1001));      
		dimensions.put(PageAttributes.MediaType.B5			              , new Dimension(499,709));      
		dimensions.put(PageAttributes.MediaType.B6			              , new Dimension(354,499));      
		dimensions.put(PageAttributes.MediaType.B7			              , new Dimension(249,354));      
		dimensions.put(PageAttributes.MediaType.B8			              , new Dimension(176,249));      
		dimensions.put(PageAttributes.MediaType.B9			              , new Dimension(125,176));      
		dimensions.put(PageAttributes.MediaType.B10			              , new Dimension(88,125));      
		dimensions.put(PageAttributes.MediaType.C0			              , new Dimension(2599,3676));      
		dimensions.put(PageAttributes.MediaType.C1			              , new Dimension(1837,2599));      
		dimensions.put(PageAttributes.MediaType.C2			              , new Dimension(1298,1837));      
		dimensions.put(PageAttributes.MediaType.C3			              , new Dimension(918,1298));      
		dimensions.put(PageAttributes.MediaType.C4			              , new Dimension(649,918));      
		dimensions.put(PageAttributes.MediaType.C5			              , new Dimension(459,649));      
		dimensions.put(PageAttributes.MediaType.C6			              , new Dimension(323,459));      
		// C7 through C10 have sizes here, but their mediaSizeNames slots are null.
		dimensions.put(PageAttributes.MediaType.C7			              , new Dimension(230,323));      
		dimensions.put(PageAttributes.MediaType.C8			              , new Dimension(162,230));      
		dimensions.put(PageAttributes.MediaType.C9			              , new Dimension(113,162));      
		dimensions.put(PageAttributes.MediaType.C10			              , new Dimension(79,113));      
		// Executive is 7 1/4 x 10 1/2 in, so 7.25 x 72 = 522 and 10.5 x 72 = 756.
		dimensions.put(PageAttributes.MediaType.EXECUTIVE		          , new Dimension(522,756));           
		dimensions.put(PageAttributes.MediaType.FOLIO			          , new Dimension(595,935));          
		dimensions.put(PageAttributes.MediaType.INVOICE			          , new Dimension(396,612));              
		dimensions.put(PageAttributes.MediaType.LEDGER			          , new Dimension(792,1224));          
		// Quarto is 215 x 275 mm, which gives 609.4 and 779.5, stored as 610 and 780.
		dimensions.put(PageAttributes.MediaType.QUARTO			          , new Dimension(610,780));          
		// The engineering sizes A to E start at the same 612 x 792 as Letter. Each next size takes
		// the previous height as its width and twice the previous width as its height. So B is 792
		// x 1224, the same as Ledger, and C is 1224 x 1584.
		dimensions.put(PageAttributes.MediaType.A	        , new Dimension(612,792));               
		dimensions.put(PageAttributes.MediaType.B	        , new Dimension(792,1224));               
		dimensions.put(PageAttributes.MediaType.C	        , new Dimension(1224,1584));               
		dimensions.put(PageAttributes.MediaType.D	        , new Dimension(1584,2448));               
		dimensions.put(PageAttributes.MediaType.E			          , new Dimension(2448,3168));          
		// Envelopes given in whole inches multiply directly, so 10 x 15 in gives 720 x 1080.
		dimensions.put(PageAttributes.MediaType.ENV_10X15		          , new Dimension(720,1080));                       
		dimensions.put(PageAttributes.MediaType.ENV_10X14		          , new Dimension(720,1008));                       
		dimensions.put(PageAttributes.MediaType.ENV_10X13		          , new Dimension(720,936));                       
		dimensions.put(PageAttributes.MediaType.ENV_9X12			          , new Dimension(648,864));                       
		dimensions.put(PageAttributes.MediaType.ENV_9X11			          , new Dimension(648,792));                       
		dimensions.put(PageAttributes.MediaType.ENV_7X9			              , new Dimension(504,648));                       
		dimensions.put(PageAttributes.MediaType.ENV_6X9			              , new Dimension(432,648));                       
		// The #9 envelope is 3 7/8 x 8 7/8 in, so 3.875 x 72 = 279 and 8.875 x 72 = 639.
		dimensions.put(PageAttributes.MediaType.NA_NUMBER_9_ENVELOPE	      , new Dimension(279,639));                           
		dimensions.put(PageAttributes.MediaType.NA_NUMBER_10_ENVELOPE       , new Dimension(297,684));                           
		dimensions.put(PageAttributes.MediaType.NA_NUMBER_11_ENVELOPE       , new Dimension(324,747));                           
		dimensions.put(PageAttributes.MediaType.NA_NUMBER_12_ENVELOPE       , new Dimension(342,792));                           
		dimensions.put(PageAttributes.MediaType.NA_NUMBER_14_ENVELOPE       , new Dimension(360,828));                           
		// The invitation envelope is a 220 mm square, which gives 623.6, stored as 624 for both
		// sides. Its mediaSizeNames slot is null.
		dimensions.put(PageAttributes.MediaType.INVITE_ENVELOPE            , new Dimension(624,624));                       
		dimensions.put(PageAttributes.MediaType.ITALY_ENVELOPE             , new Dimension(312,652));                       
		dimensions.put(PageAttributes.MediaType.MONARCH_ENVELOPE            , new Dimension(279,540));                           
		// Personal is 3 5/8 x 6 1/2 in, which gives 261 x 468. This is the last of 63 puts, one
		// for each entry of mediaTypes.
		dimensions.put(PageAttributes.MediaType.PERSONAL_ENVELOPE           , new Dimension(261,468));                           
			
	}
	
	// Page size in points; unknown types fall back to Letter
	public static Dimension getDimension(PageAttributes.MediaType mediaType) {
		// Looks up the key by equality; a null argument finds nothing, because no null key is put,
		// so it also reaches the fallback below.
		Dimension d = dimensions.get(mediaType);
		if (d==null) {
			// A new Dimension is built on every fallback, while a found size is the map's own
			// object. Changing a Dimension returned from the map therefore changes what later
			// calls return for that type.
			d = new Dimension(612,792);
		}
		return d;
	}
	
	/**
	 * Turns a display text back into its AWT type by finding the text's index in names and reading
	 * mediaTypes at that same index. A text that matches no entry gives Letter.
	 */
	public static PageAttributes.MediaType mediaTypeForName(String name) {
		// Scans all 63 entries in order, and the first equal entry wins. If two names were
		// identical, only the earlier index could ever be returned.
		for (int i=0; i<names.length; i++) {
			// Matching is exact and case-sensitive because it uses equals on the stored entry. A
			// null argument makes equals return false for every entry, so the loop ends without a
			// match.
			if (names[i].equals(name)) return mediaTypes[i];
		}
		// This is the same fallback as getDimension, so an unknown name and an unknown type both
		// end up at 612 x 792.
		return PageAttributes.MediaType.LETTER;
		
	}
	
	/**
	 * Returns the size in points for a display text. For example, if name equals names[2], the
	 * scan stops at index 2, mediaTypes[2] is A4, and the result is 595 x 842; any text not in
	 * names gives the Letter size.
	 */
	public static Dimension dimensionForName(String name) {
		PageAttributes.MediaType mt = mediaTypeForName(name);
		// mediaTypeForName returns only values from mediaTypes or LETTER, and all of them have map
		// entries. The lookup here therefore always finds a stored size, and the returned object
		// is the one held in the map.
		return getDimension(mt);
		
	}
	
}
