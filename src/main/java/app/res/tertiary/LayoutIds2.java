/*
 * Holds one mutable static int set to a literal.
 */
package app.res.tertiary;

public final class LayoutIds2 {

  public static int layoutId1 = 2131558842;

}
