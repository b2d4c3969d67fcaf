package app.design;

/**
 * Values ascend in declaration order. idTextH jumps from 2131952087 to 2131953122.
 */
public final class TextIds
{

	public static int idTextA = 2131952069;

	public static int idTextB = 2131952072;

	public static int idTextC = 2131952074;

	public static int idTextD = 2131952075;

	public static int idTextE = 2131952078;

	public static int idTextF = 2131952083;

	public static int idTextG = 2131952087;

	public static int idTextH = 2131953122;
}
