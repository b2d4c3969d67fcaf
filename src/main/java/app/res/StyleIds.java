/*
 * One int value held in a public static field that is not final.
 */
package app.res;

public final class StyleIds {

    public static int style7f1401ff = 2132017663;
}
