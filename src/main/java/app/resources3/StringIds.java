/*
 * Holds three consecutive fixed numbers, 2131952489 to 2131952491, in static int fields.
 */
package app.resources3;

public final class StringIds
{
	public static int idStringA = 2131952489;

	public static int idStringB = 2131952490;

	public static int idStringC = 2131952491;
}
