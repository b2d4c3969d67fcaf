/*
 * Keeps nineteen fixed numbers in public static int fields, named A to S in rising numeric order.
 * The fields are not final, so they are not constant expressions: none can be a switch case label,
 * and an assignment anywhere changes the value every later reader sees.
 */
package app.design;

public final class DrawableIds
{

	public static int idDrawableA = 2131231100;

	/**
	 * idDrawableB to idDrawableE are the four consecutive numbers 2131231368 to 2131231371.
	 */
	public static int idDrawableB = 2131231368;

	public static int idDrawableC = 2131231369;

	public static int idDrawableD = 2131231370;

	public static int idDrawableE = 2131231371;

	public static int idDrawableF = 2131231373;

	public static int idDrawableG = 2131231378;

	public static int idDrawableH = 2131231379;

	public static int idDrawableI = 2131231380;

	public static int idDrawableJ = 2131231383;

	public static int idDrawableK = 2131231384;

	public static int idDrawableL = 2131231388;

	public static int idDrawableM = 2131231389;

	public static int idDrawableN = 2131231393;

	public static int idDrawableO = 2131231395;

	public static int idDrawableP = 2131231703;

	public static int idDrawableQ = 2131231706;

	public static int idDrawableR = 2131233140;

	public static int idDrawableS = 2131233170;
}
