/*
 * Holds two mutable static ints, each set to a literal.
 */
package app.res.tertiary;

public final class DrawableIds2 {

  public static int drawableId1 = 2131232188;

  public static int drawableId2 = 2131232189;

}
