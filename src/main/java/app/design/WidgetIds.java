/*
 * Names view ids for the gift panel and its related layouts. One hundred letter-named fields hold
 * fixed numbers; the rest read R.id entries of the app R class and are grouped by the layout or
 * binding that looks them up. Every field is static but not final, so it gets its value when the
 * class initializes and then holds whatever was last assigned; none can be a switch case label.
 */
package app.design;

public final class WidgetIds
{

	/**
	 * The fixed numbers form four series: lowercase, uppercase, lowercase with 0, and uppercase
	 * with 0. Each series rises with the letter, and each lies wholly above the one before it,
	 * e.g. idWidgetLowerZ 2131362821 < idWidgetA 2131362917 and idWidgetZ 2131363539 <
	 * idWidgetLowerA0 2131363761. A letter records only a place in this order.
	 */
	public static int idWidgetA = 2131362917;

	/**
	 * The uppercase 0 series stops at V0: there is no idWidgetW0 to idWidgetZ0, unlike the other
	 * three series, which run from A to Z.
	 */
	public static int idWidgetA0 = 2131364890;

	public static int idWidgetB = 2131362929;

	public static int idWidgetB0 = 2131364930;

	/**
	 * idWidgetB and idWidgetC are consecutive (2131362929, 2131362930), as are D and E
	 * (2131362958, 2131362959) and X and Y (2131363434, 2131363435).
	 */
	public static int idWidgetC = 2131362930;

	public static int idWidgetC0 = 2131364942;

	public static int idWidgetD = 2131362958;

	public static int idWidgetD0 = 2131364962;

	public static int idWidgetE = 2131362959;

	public static int idWidgetE0 = 2131365006;

	public static int idWidgetF = 2131363055;

	public static int idWidgetF0 = 2131365021;

	public static int idWidgetG = 2131363069;

	/**
	 * idWidgetG0 to idWidgetI0 are the consecutive numbers 2131365052 to 2131365054.
	 */
	public static int idWidgetG0 = 2131365052;

	public static int idWidgetH = 2131363086;

	public static int idWidgetH0 = 2131365053;

	public static int idWidgetI = 2131363104;

	public static int idWidgetI0 = 2131365054;

	public static int idWidgetJ = 2131363108;

	public static int idWidgetJ0 = 2131365100;

	/**
	 * idWidgetK to idWidgetO are the five consecutive numbers 2131363145 to 2131363149.
	 */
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

	/**
	 * idWidgetR0 to idWidgetV0 are the consecutive numbers 2131365518 to 2131365522; V0 is the
	 * highest fixed number in the class.
	 */
	public static int idWidgetR0 = 2131365518;

	public static int idWidgetS = 2131363291;

	public static int idWidgetS0 = 2131365519;

	public static int idWidgetT = 2131363351;

	public static int idWidgetT0 = 2131365520;

	public static int idWidgetU = 2131363356;

	public static int idWidgetU0 = 2131365521;

	public static int idWidgetV = 2131363359;

	public static int idWidgetV0 = 2131365522;

	public static int idWidgetW = 2131363419;

	public static int idWidgetX = 2131363434;

	public static int idWidgetY = 2131363435;

	public static int idWidgetZ = 2131363539;

	/**
	 * idWidgetLowerA, 2131361939, is the lowest fixed number in the class; the lowercase series
	 * ends at idWidgetLowerZ, 2131362821, below idWidgetA.
	 */
	public static int idWidgetLowerA = 2131361939;

	public static int idWidgetLowerA0 = 2131363761;

	public static int idWidgetLowerB = 2131361984;

	public static int idWidgetLowerB0 = 2131363794;

	public static int idWidgetLowerC = 2131362089;

	/**
	 * idWidgetLowerC0 to idWidgetLowerF0 are the consecutive numbers 2131363797 to 2131363800.
	 */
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

	/**
	 * idWidgetLowerK0 to idWidgetLowerM0 are the consecutive numbers 2131364286 to 2131364288.
	 */
	public static int idWidgetLowerK0 = 2131364286;

	public static int idWidgetLowerL = 2131362386;

	public static int idWidgetLowerL0 = 2131364287;

	public static int idWidgetLowerM = 2131362689;

	public static int idWidgetLowerM0 = 2131364288;

	public static int idWidgetLowerN = 2131362778;

	public static int idWidgetLowerN0 = 2131364425;

	/**
	 * idWidgetLowerO to idWidgetLowerW are the nine consecutive numbers 2131362787 to 2131362795.
	 */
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

	/**
	 * idWidgetLowerZ0, 2131364842, ends the lowercase 0 series just below idWidgetA0, 2131364890.
	 */
	public static int idWidgetLowerZ0 = 2131364842;

	// The gift panel's tab strip (garvovel.ui, layout gift_tab_item).
	public static int tabItemLayout = com.melnetia.jalralio.R.id.gift_tab_item_layout;

	/**
	 * tabRedDot and tabDot read two different ids, gift_tab_red_dot and gift_tab_dot, so each
	 * field finds its own view.
	 */
	public static int tabTitleText = com.melnetia.jalralio.R.id.gift_tab_title;

	public static int tabRedDot = com.melnetia.jalralio.R.id.gift_tab_red_dot;

	public static int tabDot = com.melnetia.jalralio.R.id.gift_tab_dot;

	// The gift panel (app.gift.databinding.GiftPanelBindingImpl, layout send_gift_panel_fragment_b) and its containers.
	public static int panelStateLayout = com.melnetia.jalralio.R.id.gift_panel_state_layout;
	/**
	 * Each panel field reads the id spelled gift_panel_ plus the rest of the field name in snake
	 * case, e.g. panelComboFrame reads gift_panel_combo_frame and panelGarvoVel reads
	 * gift_panel_garvo_vel.
	 */
	public static int panelComboFrame = com.melnetia.jalralio.R.id.gift_panel_combo_frame;
	public static int panelGiftInfoLayout = com.melnetia.jalralio.R.id.gift_panel_gift_info_layout;
	public static int panelGiftRecycler = com.melnetia.jalralio.R.id.gift_panel_gift_recycler;
	public static int panelLeftDivider = com.melnetia.jalralio.R.id.gift_panel_left_divider;
	public static int panelIconImage = com.melnetia.jalralio.R.id.gift_panel_icon_image;
	public static int panelShadowView = com.melnetia.jalralio.R.id.gift_panel_shadow_view;
	public static int panelPrimaryGroup = com.melnetia.jalralio.R.id.gift_panel_primary_group;
	public static int panelRightDivider = com.melnetia.jalralio.R.id.gift_panel_right_divider;
	public static int panelAvatarImage = com.melnetia.jalralio.R.id.gift_panel_avatar_image;
	public static int panelCountText = com.melnetia.jalralio.R.id.gift_panel_count_text;
	public static int panelSecondaryGroup = com.melnetia.jalralio.R.id.gift_panel_secondary_group;
	public static int panelHeaderLayout = com.melnetia.jalralio.R.id.gift_panel_header_layout;
	public static int panelGarvoVel = com.melnetia.jalralio.R.id.gift_panel_garvo_vel;
	public static int panelContentLayout = com.melnetia.jalralio.R.id.gift_panel_content_layout;
	public static int panelSendText = com.melnetia.jalralio.R.id.gift_panel_send_text;
	public static int panelMaskView = com.melnetia.jalralio.R.id.gift_panel_mask_view;
	public static int panelTouchView = com.melnetia.jalralio.R.id.gift_panel_touch_view;
	public static int panelGiftPager = com.melnetia.jalralio.R.id.gift_panel_gift_pager;
	public static int panelFragmentContainer = com.melnetia.jalralio.R.id.gift_panel_fragment_container;
	public static int panelBackgroundView = com.melnetia.jalralio.R.id.gift_panel_background_view;
	public static int panelBottomLayout = com.melnetia.jalralio.R.id.gift_panel_bottom_layout;
	public static int panelBadgeImage = com.melnetia.jalralio.R.id.gift_panel_badge_image;
	public static int panelBalanceText = com.melnetia.jalralio.R.id.gift_panel_balance_text;
	public static int panelArrowImage = com.melnetia.jalralio.R.id.gift_panel_arrow_image;
	public static int panelTabLayout = com.melnetia.jalralio.R.id.gift_panel_tab_layout;
	public static int panelFooterLayout = com.melnetia.jalralio.R.id.gift_panel_footer_layout;
	public static int panelTitleText = com.melnetia.jalralio.R.id.gift_panel_title_text;
	public static int panelCloseButton = com.melnetia.jalralio.R.id.gift_panel_close_button;
	public static int panelNameText = com.melnetia.jalralio.R.id.gift_panel_name_text;
	public static int panelLuckyNumberView = com.melnetia.jalralio.R.id.gift_panel_lucky_number_view;
	public static int panelFrame = com.melnetia.jalralio.R.id.gift_panel_frame;
	public static int panelSendFrame = com.melnetia.jalralio.R.id.gift_panel_send_frame;
	public static int panelSendButton = com.melnetia.jalralio.R.id.gift_panel_send_button;
	public static int panelBottomPanel = com.melnetia.jalralio.R.id.gift_panel_bottom_panel;
	public static int panelCoinIcon = com.melnetia.jalralio.R.id.gift_panel_coin_icon;
	public static int panelPriceText = com.melnetia.jalralio.R.id.gift_panel_price_text;
	public static int panelContentBarrier = com.melnetia.jalralio.R.id.gift_panel_content_barrier;
	public static int panelBottomFrame = com.melnetia.jalralio.R.id.gift_panel_bottom_frame;
	public static int panelDividerView = com.melnetia.jalralio.R.id.gift_panel_divider_view;
	public static int panelGiftImage = com.melnetia.jalralio.R.id.gift_panel_gift_image;
	public static int panelSideLayout = com.melnetia.jalralio.R.id.gift_panel_side_layout;
	public static int panelCountdownText = com.melnetia.jalralio.R.id.gift_panel_countdown_text;
	public static int panelSendIcon = com.melnetia.jalralio.R.id.gift_panel_send_icon;
	public static int panelTopFrame = com.melnetia.jalralio.R.id.gift_panel_top_frame;
	/**
	 * These five drop the panel prefix from the field name but still read gift_panel_ ids, e.g.
	 * h5RuleContainer reads gift_panel_h5_rule_container.
	 */
	public static int relationGiftPopContainer = com.melnetia.jalralio.R.id.gift_panel_relation_gift_pop_container;
	public static int fensaRiaContainer = com.melnetia.jalralio.R.id.gift_panel_fensa_ria_container;
	public static int relationGiftListContainer = com.melnetia.jalralio.R.id.gift_panel_relation_gift_list_container;
	public static int giftBagContainer = com.melnetia.jalralio.R.id.gift_panel_gift_bag_container;
	public static int h5RuleContainer = com.melnetia.jalralio.R.id.gift_panel_h5_rule_container;

	/**
	 * These three break the naming rule above: giftPanelImgRule reads gift_panel_rule_image,
	 * rlRuleH5TopLine reads gift_panel_rule_h5_top_line, and giftPanelH5RulePlaceHolder reads
	 * gift_panel_rule_h5_placeholder.
	 */
	public static int giftPanelImgRule = com.melnetia.jalralio.R.id.gift_panel_rule_image;
	public static int rlRuleH5TopLine = com.melnetia.jalralio.R.id.gift_panel_rule_h5_top_line;
	public static int giftPanelH5RulePlaceHolder = com.melnetia.jalralio.R.id.gift_panel_rule_h5_placeholder;

	// The gift send button (app.gift.databinding.ProgressBarBinding, layout gift_progress_bar).
	public static int progressView = com.melnetia.jalralio.R.id.gift_progress_view;
	/**
	 * The field name does not always match the id: progressContainerFrame reads
	 * gift_progress_container and progressLabelText reads gift_progress_label.
	 */
	public static int progressContainerFrame = com.melnetia.jalralio.R.id.gift_progress_container;
	public static int progressLeftImage = com.melnetia.jalralio.R.id.gift_progress_left_image;
	public static int progressRightImage = com.melnetia.jalralio.R.id.gift_progress_right_image;
	public static int progressLabelText = com.melnetia.jalralio.R.id.gift_progress_label;

	// A gift in the gift panel's grid (app.gift.databinding.ItemGiftBinding, layout gift_item_view_b_layout).
	public static int itemGiftContent = com.melnetia.jalralio.R.id.gift_item_content;
	/**
	 * Each item field reads gift_item_ plus its name without the itemGift prefix, in snake case,
	 * e.g. itemGiftPriceIcon reads gift_item_price_icon.
	 */
	public static int itemGiftIcon = com.melnetia.jalralio.R.id.gift_item_icon;
	public static int itemGiftTagIcon = com.melnetia.jalralio.R.id.gift_item_tag_icon;
	public static int itemGiftName = com.melnetia.jalralio.R.id.gift_item_name;
	public static int itemGiftPriceLayout = com.melnetia.jalralio.R.id.gift_item_price_layout;
	public static int itemGiftPriceIcon = com.melnetia.jalralio.R.id.gift_item_price_icon;
	public static int itemGiftPrice = com.melnetia.jalralio.R.id.gift_item_price;
	public static int itemGiftCountdownLayout = com.melnetia.jalralio.R.id.gift_item_countdown_layout;
	public static int itemGiftCountdown = com.melnetia.jalralio.R.id.gift_item_countdown;
	public static int itemGiftRepeatClick = com.melnetia.jalralio.R.id.gift_item_repeat_click;

	// The gift receiver picker (app.gift.databinding.RecyclerStateBinding, ConstraintItemBinding).
	public static int stateTitleText = com.melnetia.jalralio.R.id.gift_members_confirm;
	/**
	 * These field names do not follow their ids: stateListRecycler reads gift_members_list,
	 * stateIconImage reads gift_members_select_all, and stateEmptyText reads gift_members_empty.
	 */
	public static int stateListRecycler = com.melnetia.jalralio.R.id.gift_members_list;
	public static int stateIconImage = com.melnetia.jalralio.R.id.gift_members_select_all;
	public static int stateEmptyText = com.melnetia.jalralio.R.id.gift_members_empty;
	/**
	 * The item fields read gift_member_select_ ids: itemFirstImage reads the avatar, itemTitleText
	 * the label, itemSeparatorView the separator and itemSecondImage the check. Search by id name,
	 * because First and Second do not appear in the ids.
	 */
	public static int itemFirstImage = com.melnetia.jalralio.R.id.gift_member_select_avatar;
	public static int itemTitleText = com.melnetia.jalralio.R.id.gift_member_select_label;
	public static int itemSeparatorView = com.melnetia.jalralio.R.id.gift_member_select_separator;
	public static int itemSecondImage = com.melnetia.jalralio.R.id.gift_member_select_check;
	// RepeatClickBindingImpl (res/values/binding-ids.xml)
	public static int repeatBottomLayout = com.melnetia.jalralio.R.id.repeatBottomLayout;
	/**
	 * Unlike the other groups, each repeat field reads the R.id entry with exactly its own name,
	 * e.g. repeatBodyLayout reads R.id.repeatBodyLayout.
	 */
	public static int repeatBodyLayout = com.melnetia.jalralio.R.id.repeatBodyLayout;
	public static int repeatGiftImage = com.melnetia.jalralio.R.id.repeatGiftImage;
	public static int repeatBackImage = com.melnetia.jalralio.R.id.repeatBackImage;
	public static int repeatMoreImage = com.melnetia.jalralio.R.id.repeatMoreImage;
	public static int repeatStateText = com.melnetia.jalralio.R.id.repeatStateText;
	public static int repeatShareImage = com.melnetia.jalralio.R.id.repeatShareImage;
	public static int repeatCountText = com.melnetia.jalralio.R.id.repeatCountText;
	public static int repeatFooterLayout = com.melnetia.jalralio.R.id.repeatFooterLayout;
	public static int repeatPriceText = com.melnetia.jalralio.R.id.repeatPriceText;
	public static int repeatCloseImage = com.melnetia.jalralio.R.id.repeatCloseImage;
	public static int repeatActionLayout = com.melnetia.jalralio.R.id.repeatActionLayout;
	public static int repeatTitleText = com.melnetia.jalralio.R.id.repeatTitleText;
	/**
	 * repeatClickView is a different id from itemGiftRepeatClick, which reads
	 * gift_item_repeat_click.
	 */
	public static int repeatClickView = com.melnetia.jalralio.R.id.repeatClickView;
}
