/*
 * Holds two fixed numbers, rising from A to B, in static, non-final int fields.
 */
package app.resources3;

public final class ShortcutIds
{
	public static int idShortcutA = 2131231640;

	public static int idShortcutB = 2131231977;
}
