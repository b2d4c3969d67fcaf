/*
 * Holds two fixed numbers in static, non-final int fields.
 */
package app.resources3;

public final class LayoutIds
{
	public static int idLayoutA = 2131558466;

	public static int idLayoutB = 2131558766;
}
