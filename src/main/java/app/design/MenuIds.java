/*
 * Maps sixteen letter-named fields to fixed numbers, rising from A to P, and five named fields to
 * layout entries of the imported app R class; gift panel code reads the named fields. No field is
 * final, so reassigning one changes the value for every later reader.
 */
package app.design;

public final class MenuIds
{

	public static int idMenuA = 2131558493;

	public static int idMenuB = 2131558637;

	public static int idMenuC = 2131558638;

	public static int idMenuD = 2131558648;

	public static int idMenuE = 2131558649;

	public static int idMenuF = 2131558651;

	public static int idMenuG = 2131558653;

	public static int idMenuH = 2131558654;

	public static int idMenuI = 2131558655;

	public static int idMenuJ = 2131558656;

	public static int idMenuK = 2131558657;

	public static int idMenuL = 2131559153;

	public static int idMenuM = 2131559154;

	public static int idMenuN = 2131559155;

	public static int idMenuO = 2131559255;

	public static int idMenuP = 2131559268;

	// The gift panel's layouts (app.gift.databinding.GiftPanelBinding, ProgressBarBinding).
	public static int giftPanel = com.melnetia.jalralio.R.layout.send_gift_panel_fragment_b;

	/**
	 * Field and layout names differ here and below: progressBar reads gift_progress_bar and
	 * recyclerState reads gift_members_select, so search by the layout name when tracing one.
	 */
	public static int progressBar = com.melnetia.jalralio.R.layout.gift_progress_bar;

	public static int itemGift = com.melnetia.jalralio.R.layout.gift_item_view_b_layout;

	public static int recyclerState = com.melnetia.jalralio.R.layout.gift_members_select;

	public static int constraintItem = com.melnetia.jalralio.R.layout.gift_member_select_item;
}
