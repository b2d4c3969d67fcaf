/*
 * Keeps drawable resource ids in public static int fields that screens read by name. The first
 * three hold integer literals; every other field copies an R.drawable id when the class
 * initializes. Many fields share one drawable, so equal ids say nothing about a shared role, and a
 * comparison of ids cannot tell such fields apart. No field is final, so an assignment anywhere
 * changes what every later reader gets, and none can serve as a switch case label.
 */
package live.evaluate;

import com.melnetia.jalralio.R;

/**
 * Holds only static fields. Nothing prevents creating an instance, but an instance carries no
 * state of its own.
 */
public final class DrawableIds {

    /**
     * An integer literal rather than an R.drawable reference, so changes to the generated R class
     * leave it as written.
     */
    public static int drawableFirst = 2131232108;

    /**
     * Same literal form as drawableFirst.
     */
    public static int drawableSecond = 2131232111;

    /**
     * The last literal field; every field below reads R.drawable.
     */
    public static int drawableThird = 2131232112;

    // Named ids callers read; their resources are in res/values/shared-base.xml and res/layout.
    public static int iconSexOne = R.drawable.iconSexOne;
    /**
     * The female and male guide images are separate drawables.
     */
    public static int guideImageFemale = R.drawable.guide_image_female;
    public static int guideImageMale = R.drawable.guide_image_male;
    public static int labelBackground = R.drawable.home_label_background;
    public static int liveActionBackground = R.drawable.home_live_action_background;
    public static int sayHiActionBackground = R.drawable.home_say_hi_action_background;
    public static int chatActionBackground = R.drawable.home_chat_action_background;
    public static int chatIcon = R.drawable.home_chat_icon;
    public static int momentPlaceholder = R.drawable.home_moment_placeholder;
    /**
     * Same drawable as momentPlaceholder. Reassigning either field leaves the other unchanged.
     */
    public static int PLACEHOLDER = R.drawable.home_moment_placeholder;
    public static int LIVE_BG = R.drawable.home_live_card_background;
    /**
     * Same drawable as liveActionBackground, under a second name.
     */
    public static int LIVE_INDICATOR_BG = R.drawable.home_live_action_background;
    public static int LIVE_ICON = R.drawable.home_live_icon;
    public static int SAY_HI_BG = R.drawable.home_card_background;
    /**
     * CHAT_BG and SAY_HI_BG hold the same home_card_background id, so an equality check cannot
     * tell them apart.
     */
    public static int CHAT_BG = R.drawable.home_card_background;
    public static int iconSexOther = R.drawable.iconSexOther;
    public static int iconFriendTag = R.drawable.iconFriendTag;
    public static int dialogBackground = R.drawable.dialogBackground;
    public static int tagSelectedBackground = R.drawable.tagSelectedBackground;
    public static int tagNormalBackground = R.drawable.tagNormalBackground;
    public static int bottomSheetBackground = R.drawable.bottomSheetBackground;
    public static int pageBackground = R.drawable.pageBackground;
    // Read by the footprint list (resources: res/values/r2-home-member.xml).
    public static int livingBackground = R.drawable.livingBackground;
    /**
     * The living, say-hi and default groups each pair a background with an icon, and all six are
     * separate drawables.
     */
    public static int livingIcon = R.drawable.livingIcon;
    public static int sayHiBackground = R.drawable.sayHiBackground;
    public static int sayHiIcon = R.drawable.sayHiIcon;
    public static int defaultBackground = R.drawable.defaultBackground;
    public static int defaultIcon = R.drawable.defaultIcon;
    /**
     * maleBadge and femaleBadge read two distinct drawables.
     */
    public static int maleBadge = R.drawable.maleBadge;
    public static int femaleBadge = R.drawable.femaleBadge;
    public static int femaleIcon = R.drawable.femaleIcon;
    /**
     * maleIcon and femaleIcon are different drawables from iconMale and iconFemale further down,
     * which read ic_role_male and ic_role_female.
     */
    public static int maleIcon = R.drawable.maleIcon;
    // Read by the register gender selectors (resources: res/values/r2-home-member.xml).
    public static int SelectedBackground = R.drawable.genderSelectedBackground;
    public static int UnselectedBackground = R.drawable.genderUnselectedBackground;
    public static int BadgeSelected = R.drawable.genderBadgeSelected;
    /**
     * The badge pair and the background pair each switch between two drawables. The A variants
     * below are separate drawables as well.
     */
    public static int BadgeUnselected = R.drawable.genderBadgeUnselected;
    public static int SelectedBackgroundA = R.drawable.genderSelectedBackgroundA;
    public static int UnselectedBackgroundA = R.drawable.genderUnselectedBackgroundA;
    // Register character tags (res/drawable).
    public static int bg_character_tag_checked = R.drawable.bg_character_tag_checked;
    public static int bg_character_tag_normal = R.drawable.bg_character_tag_normal;
    public static int bg_tag_selected = R.drawable.bg_tag_selected;
    public static int bg_tag_unselected = R.drawable.bg_tag_unselected;
    /**
     * Reads tagUnselectedBackground, a different drawable from bg_tag_unselected above despite the
     * similar name.
     */
    public static int tagUnselectedBackground = R.drawable.tagUnselectedBackground;
    // Read by the register wizard's progress bar (resources: res/values/signin.xml).
    public static int ProgressDone = R.drawable.ProgressDone;
    public static int ProgressTodo = R.drawable.ProgressTodo;
    // The 1v1 voice call room's background.
    public static int call_live_room_bg = R.drawable.call_background;
    // The 1:1 chat screen (res/drawable).
    public static int ic_def_avatar = R.drawable.ic_def_avatar;
    /**
     * A guard avatar placeholder that is separate from ic_def_avatar and from guardAvatarDefault
     * below.
     */
    public static int guardAvatarPlaceholder = R.drawable.guard_avatar_placeholder;
    public static int bgSentMessage = R.drawable.bg_message_sent;
    public static int bgSentAiMessage = R.drawable.bg_message_sent_ai;
    public static int bgReceivedMessage = R.drawable.bg_message_received;
    // A member's profile: the no-album tip, the guard avatar, the unfriend confirm (res/drawable).
    public static int femaleNoAlbum = R.drawable.member_detail_no_album;
    /**
     * maleNoAlbum, femaleNoAlbum and albumPlaceholder all hold member_detail_no_album, so choosing
     * among them by gender yields the same id.
     */
    public static int maleNoAlbum = R.drawable.member_detail_no_album;
    public static int guardAvatarBackground = R.drawable.member_detail_bg_guard_avatar;
    public static int guardAvatarDefault = R.drawable.member_detail_ic_guard_default;
    public static int confirm_enabled_background = R.drawable.member_detail_bg_bottom_btn;
    public static int albumPlaceholder = R.drawable.member_detail_no_album;
    // The live invite card (res/drawable/live_invite_*.xml).
    public static int ic_close_mic = R.drawable.live_invite_mic_off;
    public static int bg_select_avatar_border = R.drawable.live_invite_avatar_border;
    // The Mine tab's entries (res/drawable).
    public static int icSvip = R.drawable.mine_ic_svip;
    public static int icUserTaskTag = R.drawable.mine_ic_user_task_tag;
    public static int icUserTask = R.drawable.mine_ic_user_task;
    public static int icService = R.drawable.mine_ic_service;
    public static int icSetting = R.drawable.mine_ic_setting;
    public static int icTaskCenter = R.drawable.mine_ic_task_center;
    public static int icProxy = R.drawable.mine_ic_proxy;
    public static int icDevConfig = R.drawable.mine_ic_dev_config;
    public static int icBackpack = R.drawable.mine_ic_backpack;
    public static int icFensaRia = R.drawable.mine_ic_fensa_ria;
    public static int icCoinMerchant = R.drawable.mine_ic_coin_merchant;
    public static int icCoinMerchantArrow = R.drawable.mine_ic_coin_merchant_arrow;
    public static int expandedIcon = R.drawable.mine_expanded_icon;
    public static int collapsedIcon = R.drawable.mine_collapsed_icon;
    /**
     * Listed with the Mine entries, but reads live_invite_image_border, the same prefix as the
     * live invite card's drawables.
     */
    public static int imageBorder = R.drawable.live_invite_image_border;
    // The chat screen's rows, input bar and gold-bean transfer card (chat3).
    public static int ICON_PICTURE = R.drawable.chat_input_picture;
    public static int ICON_EMOJI = R.drawable.chat_input_emoji;
    public static int ICON_KEYBOARD = R.drawable.chat_input_keyboard;
    /**
     * The AI hello bubble reuses the ordinary message bubbles: its plain background equals
     * bgReceivedMessage and its AI background equals bgSentAiMessage.
     */
    public static int aiHelloBubbleBg = R.drawable.bg_message_received;
    public static int aiHelloBubbleAiBg = R.drawable.bg_message_sent_ai;
    /**
     * Same id as ic_def_avatar.
     */
    public static int avatarPlaceholder = R.drawable.ic_def_avatar;
    public static int bg_transfer_accept = R.drawable.bg_transfer_button;
    public static int bg_transfer_accepted = R.drawable.bg_transfer_button_disabled;
    /**
     * The three transfer states read three different button drawables: plain, disabled and
     * warning.
     */
    public static int bg_transfer_returned = R.drawable.bg_transfer_button_warning;
    public static int call_video_lock = R.drawable.chat_call_lock;
    public static int call_video_unlock = R.drawable.chat_call_unlock;
    public static int containerBackground = R.drawable.bg_message_received;
    public static int friendCardEnvelope = R.drawable.chat_envelope;
    public static int friendCardEnvelopeOvertime = R.drawable.chat_envelope_overtime;
    /**
     * The three envelope fields read three different drawables.
     */
    public static int friendCardEnvelopeRejected = R.drawable.chat_envelope_rejected;
    public static int hobbyTagBackground = R.drawable.bg_tag_unselected;
    public static int ic_transfer = R.drawable.chat_transfer_icon;
    public static int ic_transfer_returned = R.drawable.chat_transfer_returned;
    /**
     * ic_transfer_status repeats ic_transfer, and the expired status repeats ic_transfer_returned.
     */
    public static int ic_transfer_status = R.drawable.chat_transfer_icon;
    public static int ic_transfer_status_expired = R.drawable.chat_transfer_returned;
    public static int iconFemale = R.drawable.ic_role_female;
    /**
     * iconMale and iconFemale equal uisdk_male_icon and uisdk_female_icon below.
     */
    public static int iconMale = R.drawable.ic_role_male;
    public static int image_placeholder = R.drawable.chat_media_placeholder;
    /**
     * The image and video placeholders share chat_media_placeholder.
     */
    public static int videoPlaceholder = R.drawable.chat_media_placeholder;
    public static int leftAudioItemIcon = R.drawable.chat_audio_wave;
    /**
     * All six audio icon fields, left and right, hold the same drawable. chat_audio_wave here is a
     * drawable, a separate resource from the R.anim entry of that name.
     */
    public static int leftAudioItemSecondIcon = R.drawable.chat_audio_wave;
    public static int leftIconOne = R.drawable.chat_audio_wave;
    public static int rightAudioItemIcon = R.drawable.chat_audio_wave;
    public static int rightAudioItemSecondIcon = R.drawable.chat_audio_wave;
    public static int rightIconOne = R.drawable.chat_audio_wave;
    public static int msgBubbleSelf = R.drawable.bg_message_sent;
    /**
     * msgBubbleOther equals bgReceivedMessage, containerBackground and shareCardBackgroundOther.
     * msgBubbleSelf equals bgSentMessage and shareCardBackgroundMine.
     */
    public static int msgBubbleOther = R.drawable.bg_message_received;
    public static int shareCardBackgroundMine = R.drawable.bg_message_sent;
    public static int shareCardBackgroundOther = R.drawable.bg_message_received;
    public static int uisdk_female_icon = R.drawable.ic_role_female;
    public static int uisdk_male_icon = R.drawable.ic_role_male;
    public static int frame_body = R.drawable.chat_medal_debris;
    public static int frame_message = R.drawable.chat_medal_debris;
    public static int frame_question_ = R.drawable.chat_medal_debris;
    public static int frame_a = R.drawable.chat_medal_debris;
    /**
     * From frame_t on, the four frame fields read chat_medal_debris_received, while the four
     * before them share chat_medal_debris.
     */
    public static int frame_t = R.drawable.chat_medal_debris_received;
    public static int frame_u = R.drawable.chat_medal_debris_received;
    public static int frame_v = R.drawable.chat_medal_debris_received;
    public static int frame_w = R.drawable.chat_medal_debris_received;
    // The member edit hub's rows and tags.
    public static int itemBackgroundLocation1 = R.drawable.member_edit_item_background;
    public static int itemBackgroundLocation2 = R.drawable.member_edit_item_background;
    public static int itemBackgroundLocation3 = R.drawable.member_edit_item_background;
    /**
     * All four item backgrounds, whether numbered or default, hold one drawable, so picking among
     * them by location yields the same id.
     */
    public static int itemBackgroundDefault = R.drawable.member_edit_item_background;
    public static int tagBackground = R.drawable.bg_tag_unselected;
    public static int bg_one_select = R.drawable.bg_tag_selected;
    /**
     * tagBackground and bg_one_unselect equal bg_tag_unselected, and bg_one_select equals
     * bg_tag_selected.
     */
    public static int bg_one_unselect = R.drawable.bg_tag_unselected;
    /**
     * Filed with the member edit rows, but reads feedback_add_image.
     */
    public static int ic_add_image = R.drawable.feedback_add_image;
    // The out-of-swipes sheet's background (SwipeCardBlockDialog).
    public static int sheetBackground = R.drawable.bg_dialog;
    // The coin seller's order tabs.
    public static int tabSelectedBackground = R.drawable.bg_coins_seller_tab_selected;
    public static int tabUnselectedBackground = R.drawable.bg_coins_seller_tab_unselected;

    // The gift panel's member row label backgrounds (gift.panel.adapter.GiftMemberAdapter).
    public static int bg_gift_member_label_select = R.drawable.bgGiftMemberLabelSelect;
    public static int bg_gift_member_label_unselect = R.drawable.bgGiftMemberLabelUnselect;

    // The gift panel's white (profile, chat) and black (live room) themes and its count menu arrow (SendGiftPanelFragmentB).
    public static int giftListBgWhite = R.drawable.giftPanelListBgWhite;
    public static int arrowWhite = R.drawable.giftPanelArrowWhite;
    /**
     * The white theme has four fields (list background, arrow, panel and button), while the black
     * theme has two (panel and button).
     */
    public static int panelBgWhite = R.drawable.giftPanelBgWhite;
    public static int buttonBgWhite = R.drawable.giftPanelButtonBgWhite;
    public static int panelBgBlack = R.drawable.giftPanelBgBlack;
    public static int buttonBgBlack = R.drawable.giftPanelButtonBgBlack;
    public static int arrowDown = R.drawable.giftPanelArrowDown;
    /**
     * arrowDown and arrowUp are distinct from arrowWhite and from each other.
     */
    public static int arrowUp = R.drawable.giftPanelArrowUp;
    // A gift in the grid (gift.panel.adapter.GiftAdapter): selected, its two themes' backgrounds, price and free icons.
    public static int giftSelectedBackground = R.drawable.giftItemSelectedBg;
    public static int giftItemBackground = R.drawable.giftItemBg;
    public static int giftItemBackgroundAlt = R.drawable.giftItemBgAlt;
    public static int priceIcon = R.drawable.giftPriceIcon;
    public static int freeGiftIcon = R.drawable.giftFreeIcon;
    // The gift receiver picker (SendGiftMembersSelectDialogFragment, MultiSelectGiftAdapter).
    public static int ic_selected = R.drawable.giftMemberSelected;
    public static int ic_unselected = R.drawable.giftMemberUnselected;
    public static int bg_member_selected = R.drawable.bgGiftMemberLabelSelect;
    /**
     * Equal to the gift member label backgrounds above, so the member row and the receiver picker
     * read the same drawables.
     */
    public static int bg_member_unselected = R.drawable.bgGiftMemberLabelUnselect;
    // The invite screen's tab indicators (InviteUserActivity).
    public static int tabIndicatorSelected = R.drawable.invite_tab_indicator_selected;
    public static int tabIndicatorUnselected = R.drawable.invite_tab_indicator_unselected;
    // The room share screen's window (LiveRoomShareActivity).
    public static int NGC_BG = R.drawable.share_room_background;
    // The swipe card's profile rows (CardItemView).
    public static int icHeight = R.drawable.member_detail_ic_height;
    public static int icWeight = R.drawable.member_detail_ic_weight;
    public static int icOccupation = R.drawable.member_detail_ic_occupation;
    public static int icSalary = R.drawable.member_detail_ic_salary;
    /**
     * Reads moment_image_placeholder, unlike the member_detail icons above it.
     */
    public static int photoPlaceholder = R.drawable.moment_image_placeholder;
    // The Mine page's sign-in banner day boxes (member.mine.ui.GiftAdapter: 1 opens today, 2 opened) and invite row.
    public static int giftItemBgType1 = R.drawable.sign_day_today;
    public static int giftItemBgType2 = R.drawable.sign_day_opened;
    public static int giftItemBgNormal = R.drawable.sign_day_normal;
    public static int inviteIcon = R.drawable.mine_invite_icon;
}
