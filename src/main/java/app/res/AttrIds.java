/*
 * Two int values held in public static fields that are not final.
 */
package app.res;

public final class AttrIds {

    public static int attr7f010073 = 2130772083;
    public static int attr7f010074 = 2130772084;
}
