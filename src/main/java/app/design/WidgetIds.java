package app.design;

/**
 * Fields come in pairs, a letter and the same letter with a 0 suffix. The suffixed one always
 * holds the larger value, for example idWidgetA 2131362917 and idWidgetA0 2131364890. Declaration
 * order is therefore not value order.
 */
public final class WidgetIds
{

	public static int idWidgetA = 2131362917;

	public static int idWidgetA0 = 2131364890;

	public static int idWidgetB = 2131362929;

	public static int idWidgetB0 = 2131364930;

	public static int idWidgetC = 2131362930;

	public static int idWidgetC0 = 2131364942;

	public static int idWidgetD = 2131362958;

	public static int idWidgetD0 = 2131364962;

	public static int idWidgetE = 2131362959;

	public static int idWidgetE0 = 2131365006;

	public static int idWidgetF = 2131363055;

	public static int idWidgetF0 = 2131365021;

	public static int idWidgetG = 2131363069;

	public static int idWidgetG0 = 2131365052;

	public static int idWidgetH = 2131363086;

	public static int idWidgetH0 = 2131365053;

	public static int idWidgetI = 2131363104;

	public static int idWidgetI0 = 2131365054;

	public static int idWidgetJ = 2131363108;

	public static int idWidgetJ0 = 2131365100;

	public static int idWidgetK = 2131363145;

	public static int idWidgetK0 = 2131365163;

	public static int idWidgetL = 2131363146;

	public static int idWidgetL0 = 2131365190;

	public static int idWidgetM = 2131363147;

	public static int idWidgetM0 = 2131365210;

	public static int idWidgetN = 2131363148;

	public static int idWidgetN0 = 2131365233;

	public static int idWidgetO = 2131363149;

	public static int idWidgetO0 = 2131365400;

	public static int idWidgetP = 2131363204;

	public static int idWidgetP0 = 2131365436;

	public static int idWidgetQ = 2131363241;

	public static int idWidgetQ0 = 2131365453;

	public static int idWidgetR = 2131363279;

	public static int idWidgetR0 = 2131365518;

	public static int idWidgetS = 2131363291;

	public static int idWidgetS0 = 2131365519;

	public static int idWidgetT = 2131363351;

	public static int idWidgetT0 = 2131365520;

	public static int idWidgetU = 2131363356;

	public static int idWidgetU0 = 2131365521;

	public static int idWidgetV = 2131363359;

	public static int idWidgetV0 = 2131365522;

	/**
	 * From here to idWidgetZ the uppercase fields have no 0 partner. The pairing resumes with the
	 * Lower series.
	 */
	public static int idWidgetW = 2131363419;

	public static int idWidgetX = 2131363434;

	public static int idWidgetY = 2131363435;

	public static int idWidgetZ = 2131363539;

	/**
	 * The Lower series starts below every uppercase value: idWidgetLowerA is 2131361939, while
	 * idWidgetA is 2131362917.
	 */
	public static int idWidgetLowerA = 2131361939;

	public static int idWidgetLowerA0 = 2131363761;

	public static int idWidgetLowerB = 2131361984;

	public static int idWidgetLowerB0 = 2131363794;

	public static int idWidgetLowerC = 2131362089;

	public static int idWidgetLowerC0 = 2131363797;

	public static int idWidgetLowerD = 2131362251;

	public static int idWidgetLowerD0 = 2131363798;

	public static int idWidgetLowerE = 2131362303;

	public static int idWidgetLowerE0 = 2131363799;

	public static int idWidgetLowerF = 2131362309;

	public static int idWidgetLowerF0 = 2131363800;

	public static int idWidgetLowerG = 2131362314;

	public static int idWidgetLowerG0 = 2131363885;

	public static int idWidgetLowerH = 2131362327;

	public static int idWidgetLowerH0 = 2131363936;

	public static int idWidgetLowerI = 2131362341;

	public static int idWidgetLowerI0 = 2131364053;

	public static int idWidgetLowerJ = 2131362353;

	public static int idWidgetLowerJ0 = 2131364103;

	public static int idWidgetLowerK = 2131362358;

	public static int idWidgetLowerK0 = 2131364286;

	public static int idWidgetLowerL = 2131362386;

	public static int idWidgetLowerL0 = 2131364287;

	public static int idWidgetLowerM = 2131362689;

	public static int idWidgetLowerM0 = 2131364288;

	public static int idWidgetLowerN = 2131362778;

	public static int idWidgetLowerN0 = 2131364425;

	public static int idWidgetLowerO = 2131362787;

	public static int idWidgetLowerO0 = 2131364456;

	public static int idWidgetLowerP = 2131362788;

	public static int idWidgetLowerP0 = 2131364470;

	public static int idWidgetLowerQ = 2131362789;

	public static int idWidgetLowerQ0 = 2131364495;

	public static int idWidgetLowerR = 2131362790;

	public static int idWidgetLowerR0 = 2131364521;

	public static int idWidgetLowerS = 2131362791;

	public static int idWidgetLowerS0 = 2131364522;

	public static int idWidgetLowerT = 2131362792;

	public static int idWidgetLowerT0 = 2131364524;

	public static int idWidgetLowerU = 2131362793;

	public static int idWidgetLowerU0 = 2131364527;

	public static int idWidgetLowerV = 2131362794;

	public static int idWidgetLowerV0 = 2131364529;

	public static int idWidgetLowerW = 2131362795;

	public static int idWidgetLowerW0 = 2131364629;

	public static int idWidgetLowerX = 2131362800;

	public static int idWidgetLowerX0 = 2131364738;

	public static int idWidgetLowerY = 2131362819;

	public static int idWidgetLowerY0 = 2131364786;

	public static int idWidgetLowerZ = 2131362821;

	public static int idWidgetLowerZ0 = 2131364842;
}
