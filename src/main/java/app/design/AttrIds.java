/*
 * Holds three fixed numbers in static int fields, rising from A to C.
 */
package app.design;

public final class AttrIds
{

	public static int idAttrA = 2130772022;

	public static int idAttrB = 2130772025;

	public static int idAttrC = 2130772109;
}
