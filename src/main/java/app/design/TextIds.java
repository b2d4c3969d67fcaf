/*
 * Holds eight fixed numbers, A to H in rising order, and named fields that read string entries of
 * the app R class for the gift panel's labels and toasts. All fields are static and not final.
 */
package app.design;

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

	// The gift panel's member row labels (gift.panel.adapter.GiftMemberAdapter).
	public static int label_presenter = com.melnetia.jalralio.R.string.giftMemberLabelPresenter;

	/**
	 * Each label field reads a giftMemberLabel string whose last word matches the field's last
	 * word.
	 */
	public static int label_video = com.melnetia.jalralio.R.string.giftMemberLabelVideo;

	public static int label_audio = com.melnetia.jalralio.R.string.giftMemberLabelAudio;

	// The gift panel's toasts (SendGiftPanelFragmentB, CommonGiftListFragmentB).
	public static int giftFreeTip = com.melnetia.jalralio.R.string.giftFreeTip;

	public static int freeGiftNotObtained = com.melnetia.jalralio.R.string.giftFreeNotObtained;

	/**
	 * defaultToastText and alternateToastText are named by role, not by text: they read
	 * giftChooseReceiver and giftNoReceiverOnSeat, so search by those names to find the strings.
	 */
	public static int defaultToastText = com.melnetia.jalralio.R.string.giftChooseReceiver;

	public static int alternateToastText = com.melnetia.jalralio.R.string.giftNoReceiverOnSeat;

	public static int priceFallback = com.melnetia.jalralio.R.string.giftBagPriceFallback;

	public static int selfRole = com.melnetia.jalralio.R.string.giftReceiverSelf;
}
