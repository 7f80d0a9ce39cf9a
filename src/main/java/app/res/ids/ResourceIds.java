/*
 * Holds four compile-time int constants, so callers embed these values when compiled.
 */
package app.res.ids;

public final class ResourceIds {
  public static final int keypadTitleId = 0x7f100004;
  public static final int keypadHintId = 0x7f10017f;
  public static final int keypadButtonId = 0x7f10018b;
  public static final int keypadIconId = 0x7f10018c;

}
