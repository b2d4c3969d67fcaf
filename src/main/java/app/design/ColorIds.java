package app.design;

/**
 * Mutable static ids. idColorB shares its value with BoolIds.idBoolA.
 */
public final class ColorIds
{

	public static int idColorA = 2131099832;

	/**
	 * Equal to BoolIds.idBoolA (2131100033), so comparing ids alone cannot tell the two apart.
	 */
	public static int idColorB = 2131100033;

	// The gift panel's selected bag tab text (SendGiftPanelFragmentB).
	public static int tabSelected = com.melnetia.jalralio.R.color.giftPanelTabSelected;

	public static int panel_background = com.melnetia.jalralio.R.color.giftPanelBackground;
}
