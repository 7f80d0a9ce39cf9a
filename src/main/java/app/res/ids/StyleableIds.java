/*
 * Maps int arrays to named positions within them, so code can fetch an entry with an array and one
 * of its index constants instead of a bare number. Every array here is in strictly ascending
 * numeric order. The same value often appears in several arrays at different positions, so an
 * index constant is only valid with the array its name points to. All fields are static final: the
 * int constants are compile-time constants inlined into callers, while for the arrays only the
 * reference is fixed, not the elements.
 */
package app.res.ids;

// Attribute arrays and the indices into them. In the array names, "Fw<n>" counts the
// framework (android) attributes and "App<n>" the application attributes held; each
// index constant is named after its array and the position it points at.
public final class StyleableIds {
  /**
   * switchAttrs[3] is 0x7f030140, the value keypadAttrs holds at 13 (keypadAttrsIndex13), so using
   * switchAttrsIndex3 on keypadAttrs would read 0x7f0300c6 instead.
   */
  public static final int switchAttrsIndex3 = 3;
  /**
   * The attrsFw2App123 indices run up to 124, the last slot of its 2 + 123 = 125 entries; any
   * index of 125 or more throws ArrayIndexOutOfBoundsException when used on that array.
   */
  public static final int attrsFw2App123Index116 = 116;
  /**
   * Constants from different arrays can share a number, as attrsFw13App10Index12 and
   * attrsFw3App11Index12 both equal 12, yet they name unrelated slots: 0x0101026f in
   * attrsFw13App10 and 0x7f03028f in attrsFw3App11.
   */
  public static final int attrsFw13App10Index12 = 12;
  public static final int attrsFw3App11Index5 = 5;
  public static final int switchAttrsIndex4 = 4;
  public static final int attrsFw2App123Index117 = 117;
  public static final int attrsFw13App10Index13 = 13;
  public static final int attrsFw3App11Index6 = 6;
  /**
   * attrsFw2App3 has five entries; the constants here cover positions 0 and 4 (see
   * attrsFw2App3Index4), which read 0x01010000 and 0x7f030272.
   */
  public static final int attrsFw2App3Index0 = 0;
  public static final int switchAttrsIndex5 = 5;
  public static final int attrsFw2App123Index118 = 118;
  public static final int attrsFw13App10Index14 = 14;
  public static final int attrsFw3App11Index7 = 7;
  public static final int attrsFw2App3Index4 = 4;
  public static final int attrsFw2App123Index119 = 119;
  public static final int attrsFw13App10Index15 = 15;
  public static final int attrsFw3App11Index8 = 8;
  /**
   * compoundButtonAttrsIndex0 to compoundButtonAttrsIndex7 give one constant per position, so all
   * eight values of compoundButtonAttrs are addressable by name.
   */
  public static final int compoundButtonAttrsIndex0 = 0;
  public static final int attrsFw2App123Index120 = 120;
  public static final int attrsFw13App10Index16 = 16;
  public static final int attrsFw3App11Index9 = 9;
  /**
   * The counts in the name give the length directly: 1 + 2 = 3 entries in attrsFw1App2, so
   * attrsFw1App2Index2 is its last valid position.
   */
  public static final int attrsFw1App2Index0 = 0;
  public static final int compoundButtonAttrsIndex1 = 1;
  public static final int attrsFw2App123Index121 = 121;
  public static final int attrsFw13App10Index17 = 17;
  public static final int attrsFw3App11Index10 = 10;
  public static final int attrsFw1App2Index1 = 1;
  public static final int compoundButtonAttrsIndex2 = 2;
  public static final int attrsFw2App123Index122 = 122;
  public static final int attrsFw13App10Index18 = 18;
  public static final int attrsFw3App11Index11 = 11;
  public static final int attrsFw1App2Index2 = 2;
  public static final int compoundButtonAttrsIndex3 = 3;
  public static final int attrsFw2App123Index123 = 123;
  public static final int attrsFw13App10Index19 = 19;
  public static final int attrsFw3App11Index12 = 12;
  public static final int compoundButtonAttrsIndex4 = 4;
  public static final int attrsFw2App123Index124 = 124;
  public static final int attrsFw13App10Index20 = 20;
  public static final int attrsFw3App11Index13 = 13;
  public static final int attrsFw3Index0 = 0;
  public static final int compoundButtonAttrsIndex5 = 5;
  public static final int attrsFw13App10Index21 = 21;
  public static final int attrsFw3Index1 = 1;
  public static final int compoundButtonAttrsIndex6 = 6;
  public static final int attrsApp1Index0 = 0;
  public static final int attrsFw13App10Index22 = 22;
  /**
   * attrsFw12App4 holds sixteen values with constants for 0 to 5 and 10 to 15; its last four
   * values also sit in attrsFw1App20, e.g. 0x7f030131 is attrsFw12App4[12] but attrsFw1App20[15].
   */
  public static final int attrsFw12App4Index0 = 0;
  public static final int attrsFw3Index2 = 2;
  public static final int compoundButtonAttrsIndex7 = 7;
  public static final int attrsFw12App4Index1 = 1;
  public static final int attrsFw1App3Index0 = 0;
  /**
   * attrsFw7App2[1] reads 0x0101012c; the array's first value, 0x010100ae, is the same one
   * attrsFw2App123 keeps at position 1.
   */
  public static final int attrsFw7App2Index1 = 1;
  public static final int attrsFw12App4Index2 = 2;
  public static final int checkBoxAttrsIndex1 = 1;
  public static final int attrsFw1App3Index1 = 1;
  public static final int attrsFw7App2Index5 = 5;
  public static final int attrsFw12App4Index3 = 3;
  public static final int checkBoxAttrsIndex2 = 2;
  public static final int attrsFw1App3Index2 = 2;
  public static final int attrsFw7App2Index7 = 7;
  public static final int attrsFw12App4Index4 = 4;
  public static final int checkBoxAttrsIndex3 = 3;
  public static final int attrsFw1App3Index3 = 3;
  public static final int attrsFw7App2Index8 = 8;
  public static final int attrsFw12App4Index5 = 5;
  public static final int attrsFw12App4Index10 = 10;
  /**
   * fontFamilyAttrs[0] is 0x01010142, which attrsFw3App11 holds at 2 (attrsFw3App11Index2); the
   * other three fontFamilyAttrs values, 0x7f030278 to 0x7f03027a, are consecutive numbers.
   */
  public static final int fontFamilyAttrsIndex0 = 0;
  public static final int attrsFw5App4Index0 = 0;
  public static final int attrsFw2App1Index0 = 0;
  public static final int attrsFw12App4Index11 = 11;
  public static final int fontFamilyAttrsIndex1 = 1;
  public static final int attrsFw5App4Index1 = 1;
  public static final int attrsFw2App1Index2 = 2;
  public static final int attrsFw12App4Index12 = 12;
  public static final int fontFamilyAttrsIndex2 = 2;
  public static final int attrsFw5App4Index2 = 2;
  public static final int attrsFw12App4Index13 = 13;
  public static final int fontFamilyAttrsIndex3 = 3;
  public static final int attrsFw5App4Index3 = 3;
  public static final int attrsApp2Index0 = 0;
  public static final int attrsFw12App4Index14 = 14;
  public static final int attrsFw5App4Index4 = 4;
  public static final int attrsApp2Index1 = 1;
  public static final int attrsFw12App4Index15 = 15;
  public static final int textAppearanceAttrsIndex0 = 0;
  public static final int attrsFw5App4Index5 = 5;
  public static final int textAppearanceAttrsIndex1 = 1;
  public static final int attrsFw5App4Index6 = 6;
  /**
   * attrsFw4App13 has seventeen entries and a constant for every position from 0 to 16; its first
   * value, 0x010100da, is attrsFw2App3[1].
   */
  public static final int attrsFw4App13Index0 = 0;
  public static final int attrsFw2App28Index0 = 0;
  public static final int textAppearanceAttrsIndex2 = 2;
  public static final int attrsFw5App4Index7 = 7;
  public static final int attrsFw4App13Index1 = 1;
  public static final int attrsFw2App28Index2 = 2;
  public static final int textAppearanceAttrsIndex3 = 3;
  public static final int attrsFw5App4Index8 = 8;
  public static final int attrsFw4App13Index2 = 2;
  public static final int attrsFw2App28Index3 = 3;
  public static final int textAppearanceAttrsIndex4 = 4;
  public static final int attrsFw4App13Index3 = 3;
  public static final int attrsFw2App28Index4 = 4;
  /**
   * keypadAttrs has 29 entries, so keypadAttrsIndex28 addresses its last one. Values recur
   * elsewhere at other positions: 0x7f0300c6 to 0x7f0300cb sit at 3 to 8 here but at 5 to 10 in
   * attrsFw2App28.
   */
  public static final int keypadAttrsIndex0 = 0;
  public static final int textAppearanceAttrsIndex5 = 5;
  public static final int attrsFw4Index0 = 0;
  public static final int attrsFw4App13Index4 = 4;
  public static final int attrsFw2App28Index5 = 5;
  public static final int keypadAttrsIndex1 = 1;
  public static final int textAppearanceAttrsIndex6 = 6;
  public static final int attrsFw4Index3 = 3;
  public static final int attrsFw4App13Index5 = 5;
  public static final int attrsFw2App28Index6 = 6;
  public static final int keypadAttrsIndex2 = 2;
  public static final int attrsFw4App13Index6 = 6;
  public static final int attrsFw2App28Index7 = 7;
  public static final int keypadAttrsIndex3 = 3;
  public static final int attrsFw1App20Index1 = 1;
  public static final int attrsFw2Index0 = 0;
  public static final int attrsFw4App13Index7 = 7;
  public static final int attrsFw2App28Index8 = 8;
  public static final int keypadAttrsIndex7 = 7;
  public static final int attrsFw1App20Index2 = 2;
  public static final int attrsFw2Index1 = 1;
  public static final int attrsFw4App13Index8 = 8;
  public static final int attrsFw2App28Index9 = 9;
  public static final int keypadAttrsIndex9 = 9;
  public static final int attrsFw1App20Index3 = 3;
  public static final int attrsFw4App13Index9 = 9;
  public static final int attrsFw2App28Index10 = 10;
  public static final int keypadAttrsIndex10 = 10;
  public static final int attrsFw1App20Index4 = 4;
  /**
   * attrsFw6 holds five values that also appear in attrsFw13App10, plus 0x010101e0, which that
   * array lacks; attrsFw6Index3 and attrsFw13App10Index5 both reach 0x010101de.
   */
  public static final int attrsFw6Index0 = 0;
  public static final int attrsFw4App13Index10 = 10;
  public static final int attrsFw2App28Index11 = 11;
  public static final int keypadAttrsIndex12 = 12;
  public static final int attrsFw1App20Index5 = 5;
  public static final int attrsFw6Index1 = 1;
  public static final int attrsFw4App13Index11 = 11;
  public static final int attrsFw2App28Index12 = 12;
  public static final int keypadAttrsIndex13 = 13;
  public static final int attrsFw1App20Index6 = 6;
  public static final int attrsFw6Index2 = 2;
  public static final int attrsFw4App13Index12 = 12;
  public static final int attrsFw2App28Index13 = 13;
  public static final int keypadAttrsIndex14 = 14;
  public static final int attrsFw1App20Index7 = 7;
  public static final int attrsFw6Index3 = 3;
  public static final int attrsFw4App13Index13 = 13;
  public static final int attrsFw2App28Index14 = 14;
  public static final int keypadAttrsIndex15 = 15;
  public static final int attrsFw1App20Index8 = 8;
  public static final int attrsFw6Index4 = 4;
  public static final int attrsFw4App13Index14 = 14;
  public static final int attrsFw2App28Index15 = 15;
  public static final int keypadAttrsIndex17 = 17;
  public static final int attrsFw1App20Index9 = 9;
  public static final int attrsFw6Index5 = 5;
  public static final int attrsFw4App13Index15 = 15;
  public static final int attrsFw2App28Index16 = 16;
  public static final int keypadAttrsIndex20 = 20;
  public static final int attrsFw1App20Index10 = 10;
  public static final int attrsFw4App13Index16 = 16;
  public static final int attrsFw2App28Index17 = 17;
  public static final int keypadAttrsIndex22 = 22;
  public static final int attrsFw1App20Index11 = 11;
  public static final int attrsFw13App10Index0 = 0;
  public static final int attrsFw2App28Index18 = 18;
  public static final int keypadAttrsIndex25 = 25;
  public static final int attrsFw1App20Index12 = 12;
  public static final int attrsFw13App10Index1 = 1;
  /**
   * attrsFw4App1[4], 0x7f0301d9, appears in keypadAttrs at 22 and in attrsFw2App28 at 17, so three
   * arrays place one value at three different positions.
   */
  public static final int attrsFw4App1Index0 = 0;
  public static final int attrsFw2App28Index19 = 19;
  public static final int keypadAttrsIndex26 = 26;
  public static final int attrsFw1App20Index13 = 13;
  public static final int attrsFw13App10Index2 = 2;
  public static final int attrsFw4App1Index1 = 1;
  public static final int attrsFw2App28Index20 = 20;
  public static final int keypadAttrsIndex27 = 27;
  public static final int attrsFw1App20Index14 = 14;
  public static final int attrsFw13App10Index3 = 3;
  public static final int attrsFw4App1Index2 = 2;
  public static final int attrsFw2App28Index21 = 21;
  public static final int keypadAttrsIndex28 = 28;
  public static final int attrsFw1App20Index17 = 17;
  public static final int attrsFw13App10Index4 = 4;
  public static final int attrsFw4App1Index3 = 3;
  public static final int attrsFw2App28Index22 = 22;
  public static final int attrsFw1App20Index18 = 18;
  public static final int attrsFw13App10Index5 = 5;
  public static final int attrsFw4App1Index4 = 4;
  public static final int attrsFw2App28Index23 = 23;
  /**
   * windowBackgroundAttrs and windowAnimationAttrs each hold a single value, so index 0 is their
   * only valid position; windowBackgroundAttrs[0] equals attrsFw4[0], 0x010100b3.
   */
  public static final int windowBackgroundAttrsIndex0 = 0;
  public static final int attrsFw13App10Index6 = 6;
  public static final int attrsFw2App28Index24 = 24;
  public static final int attrsFw2App123Index0 = 0;
  public static final int attrsFw13App10Index7 = 7;
  public static final int attrsFw3App11Index0 = 0;
  public static final int attrsFw2App28Index25 = 25;
  public static final int windowAnimationAttrsIndex0 = 0;
  public static final int attrsFw2App123Index1 = 1;
  public static final int attrsFw13App10Index8 = 8;
  public static final int attrsFw3App11Index1 = 1;
  public static final int attrsFw2App28Index26 = 26;
  /**
   * attrsFw2App123Index84 reads 0x7f0301cd, the 85th of that array's 125 values.
   */
  public static final int attrsFw2App123Index84 = 84;
  public static final int attrsFw13App10Index9 = 9;
  public static final int attrsFw3App11Index2 = 2;
  public static final int attrsFw2App28Index27 = 27;
  public static final int switchAttrsIndex0 = 0;
  /**
   * attrsFw2App123Index114 through attrsFw2App123Index124 cover the last eleven entries:
   * 0x7f03029e, then the ten consecutive values 0x7f0302a0 to 0x7f0302a9.
   */
  public static final int attrsFw2App123Index114 = 114;
  public static final int attrsFw13App10Index10 = 10;
  public static final int attrsFw3App11Index3 = 3;
  public static final int attrsFw2App28Index28 = 28;
  public static final int switchAttrsIndex2 = 2;
  public static final int attrsFw2App123Index115 = 115;
  public static final int attrsFw13App10Index11 = 11;
  public static final int attrsFw3App11Index4 = 4;
  /**
   * attrsFw2App28 has thirty entries; its constants cover 0 and 2 to 29, so attrsFw2App28Index29
   * is its last position.
   */
  public static final int attrsFw2App28Index29 = 29;

  /**
   * Inserting a value into this or any array at its sorted spot shifts every later entry by one,
   * so each index constant for a later position of that array has to rise by one too; e.g. a new
   * value between 0x7f030045 and 0x7f030046 would move keypadAttrsIndex2 from 2 to 3.
   */
  public static final int[] keypadAttrs = new int[] { 0x7f03003d, 0x7f030045, 0x7f030046, 0x7f0300c6, 0x7f0300c7, 0x7f0300c8, 0x7f0300c9, 0x7f0300ca, 0x7f0300cb, 0x7f0300e5, 0x7f0300ee, 0x7f0300ef, 0x7f030102, 0x7f030140, 0x7f030146, 0x7f03014c, 0x7f03014d, 0x7f03014f, 0x7f03015b, 0x7f030169, 0x7f0301a0, 0x7f0301c2, 0x7f0301d9, 0x7f0301e1, 0x7f0301e2, 0x7f030232, 0x7f030235, 0x7f03027d, 0x7f030287 };
  public static final int[] windowBackgroundAttrs = new int[] { 0x010100b3 };
  public static final int[] windowAnimationAttrs = new int[] { 0x0101013f };
  /**
   * switchAttrs shares five of its six values with keypadAttrs; only 0x7f0300a8, at position 2, is
   * absent from keypadAttrs.
   */
  public static final int[] switchAttrs = new int[] { 0x7f03003d, 0x7f030045, 0x7f0300a8, 0x7f030140, 0x7f030235, 0x7f030287 };
  public static final int[] compoundButtonAttrs = new int[] { 0x010100f2, 0x7f03006e, 0x7f03006f, 0x7f030194, 0x7f030195, 0x7f0301bf, 0x7f030212, 0x7f030214 };
  public static final int[] checkBoxAttrs = new int[] { 0x01010119, 0x7f03021e, 0x7f03027b, 0x7f03027c };
  public static final int[] fontFamilyAttrs = new int[] { 0x01010142, 0x7f030278, 0x7f030279, 0x7f03027a };
  /**
   * textAppearanceAttrs holds seven values, all below 0x7f000000, with textAppearanceAttrsIndex0
   * to textAppearanceAttrsIndex6 covering each; its first, 0x01010034, is also attrsFw1App20[0].
   */
  public static final int[] textAppearanceAttrs = new int[] { 0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393 };

  /**
   * attrsFw1App20 holds 1 + 20 = 21 values; its highest constant, attrsFw1App20Index18, reads
   * 0x7f03018e, two short of the last slot.
   */
  public static final int[] attrsFw1App20 = new int[] { 0x01010034, 0x7f030033, 0x7f030034, 0x7f030035, 0x7f030036, 0x7f030037, 0x7f0300f3, 0x7f0300f4, 0x7f0300f5, 0x7f0300f6, 0x7f0300f8, 0x7f0300f9, 0x7f0300fa, 0x7f0300fb, 0x7f03012e, 0x7f030131, 0x7f03013a, 0x7f03017b, 0x7f03018e, 0x7f030255, 0x7f030270 };
  /**
   * The largest array, with 125 values; keypadAttrs[15], 0x7f03014c, sits here at 69, another case
   * where one value needs a different index per array.
   */
  public static final int[] attrsFw2App123 = new int[] { 0x01010057, 0x010100ae, 0x7f030000, 0x7f030001, 0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005, 0x7f030006, 0x7f030007, 0x7f030008, 0x7f030009, 0x7f03000a, 0x7f03000b, 0x7f03000c, 0x7f03000e, 0x7f03000f, 0x7f030010, 0x7f030011, 0x7f030012, 0x7f030013, 0x7f030014, 0x7f030015, 0x7f030016, 0x7f030017, 0x7f030018, 0x7f030019, 0x7f03001a, 0x7f03001b, 0x7f03001c, 0x7f03001d, 0x7f03001e, 0x7f030022, 0x7f030026, 0x7f030027, 0x7f030028, 0x7f030029, 0x7f030032, 0x7f030058, 0x7f030067, 0x7f030068, 0x7f030069, 0x7f03006a, 0x7f03006b, 0x7f030071, 0x7f030072, 0x7f030084, 0x7f03008b, 0x7f0300ae, 0x7f0300af, 0x7f0300b0, 0x7f0300b1, 0x7f0300b2, 0x7f0300b3, 0x7f0300b4, 0x7f0300bb, 0x7f0300bc, 0x7f0300c3, 0x7f0300d2, 0x7f0300eb, 0x7f0300ec, 0x7f0300ed, 0x7f0300f0, 0x7f0300f2, 0x7f0300fd, 0x7f0300fe, 0x7f0300ff, 0x7f030100, 0x7f030101, 0x7f03014c, 0x7f03015a, 0x7f030190, 0x7f030191, 0x7f030192, 0x7f030193, 0x7f030196, 0x7f030197, 0x7f030198, 0x7f030199, 0x7f03019a, 0x7f03019b, 0x7f03019c, 0x7f03019d, 0x7f03019e, 0x7f0301cd, 0x7f0301ce, 0x7f0301cf, 0x7f0301d8, 0x7f0301da, 0x7f0301e6, 0x7f0301e8, 0x7f0301e9, 0x7f0301ea, 0x7f030204, 0x7f030205, 0x7f030206, 0x7f030207, 0x7f03021b, 0x7f03021c, 0x7f030239, 0x7f030260, 0x7f030262, 0x7f030263, 0x7f030264, 0x7f030266, 0x7f030267, 0x7f030268, 0x7f030269, 0x7f03026c, 0x7f03026d, 0x7f030289, 0x7f03028a, 0x7f03028b, 0x7f03028c, 0x7f03029e, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302a9 };
  public static final int[] attrsApp1 = new int[] { 0x7f03002a };
  public static final int[] attrsFw1App3 = new int[] { 0x01010107, 0x7f03006c, 0x7f030073, 0x7f030074 };
  public static final int[] attrsFw5App4 = new int[] { 0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f0300ef, 0x7f0300f1, 0x7f0301bc, 0x7f03020f };
  public static final int[] attrsFw4 = new int[] { 0x010100b3, 0x010100f4, 0x010100f5, 0x01010181 };
  public static final int[] attrsFw2 = new int[] { 0x010102ac, 0x010102ad };
  public static final int[] attrsFw6 = new int[] { 0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0 };
  public static final int[] attrsFw13App10 = new int[] { 0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f03000d, 0x7f03001f, 0x7f030021, 0x7f03002c, 0x7f0300c5, 0x7f030155, 0x7f030156, 0x7f0301c6, 0x7f03020e, 0x7f03028d };
  public static final int[] attrsFw7App2 = new int[] { 0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f0301db, 0x7f030230 };
  public static final int[] attrsFw2App1 = new int[] { 0x01010176, 0x010102c9, 0x7f0301c7 };
  public static final int[] attrsApp2 = new int[] { 0x7f0301c9, 0x7f0301cc };
  public static final int[] attrsFw4App13 = new int[] { 0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f0300a1, 0x7f0300c4, 0x7f0300ea, 0x7f03013e, 0x7f030157, 0x7f030180, 0x7f0301e3, 0x7f0301e4, 0x7f030202, 0x7f030203, 0x7f030231, 0x7f030236, 0x7f03029f };
  public static final int[] attrsFw4App1 = new int[] { 0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0301d9 };
  public static final int[] attrsFw3App11 = new int[] { 0x01010124, 0x01010125, 0x01010142, 0x7f030211, 0x7f03021d, 0x7f030237, 0x7f030238, 0x7f03023a, 0x7f030275, 0x7f030276, 0x7f030277, 0x7f03028e, 0x7f03028f, 0x7f030290 };
  public static final int[] attrsFw12App4 = new int[] { 0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f030131, 0x7f03013a, 0x7f030255, 0x7f030270 };
  public static final int[] attrsFw2App28 = new int[] { 0x010100af, 0x01010140, 0x7f03006d, 0x7f0300a9, 0x7f0300aa, 0x7f0300c6, 0x7f0300c7, 0x7f0300c8, 0x7f0300c9, 0x7f0300ca, 0x7f0300cb, 0x7f0301a0, 0x7f0301a1, 0x7f0301b9, 0x7f0301bd, 0x7f0301c0, 0x7f0301c1, 0x7f0301d9, 0x7f030232, 0x7f030233, 0x7f030234, 0x7f03027d, 0x7f03027f, 0x7f030280, 0x7f030281, 0x7f030282, 0x7f030283, 0x7f030284, 0x7f030285, 0x7f030286 };
  public static final int[] attrsFw2App3 = new int[] { 0x01010000, 0x010100da, 0x7f0301ca, 0x7f0301cb, 0x7f030272 };
  public static final int[] attrsFw1App2 = new int[] { 0x010100d4, 0x7f030047, 0x7f030048 };
  /**
   * attrsFw3[1], 0x010100f2, is the first value of compoundButtonAttrs, and attrsFw3[0],
   * 0x010100d0, also appears in attrsFw6 at 1 and in attrsFw13App10 at 2.
   */
  public static final int[] attrsFw3 = new int[] { 0x010100d0, 0x010100f2, 0x010100f3 };
}
