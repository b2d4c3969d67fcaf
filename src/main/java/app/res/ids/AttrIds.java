/*
 * Holds two integer attribute ids as mutable public static fields.
 */
package app.res.ids;

public final class AttrIds {
    public static int primaryAttr = 0x7f010029;
    public static int secondaryAttr = 0x7f01002a;
}
