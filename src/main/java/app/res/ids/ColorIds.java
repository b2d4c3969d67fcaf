/*
 * Holds a single integer color id as a mutable public static field.
 */
package app.res.ids;

public final class ColorIds {
    public static int primaryColor = 0x7f0d00d0;
}
