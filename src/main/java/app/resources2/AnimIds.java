/*
 * Holds one public static int that is not final, so its value is read at run time rather than
 * inlined.
 */
package app.resources2;

public final class AnimIds {
    public static int res_7f0e0001 = 2131623937;
}
