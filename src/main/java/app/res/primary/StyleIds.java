/*
 * Holds one mutable static int set to a literal.
 */
package app.res.primary;

public final class StyleIds {

  public static int styleId1 = 2132018004;

}
