/*
 * Holds a single mutable static int set to a literal.
 */
package app.res.secondary;

public final class DrawableIds {

  public static int drawableId1 = 2131233023;

}
