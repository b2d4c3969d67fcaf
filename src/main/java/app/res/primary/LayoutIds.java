/*
 * Collects layout identifiers as mutable public static ints: eight literals named layoutId1 to
 * layoutId8, then copies of R.layout references grouped by screen. MessageListBinding inflates
 * through layoutId1 and UserAvatarBinding through item_message_follow_list. Many layouts can be
 * reached under two names, one named after the resource and one after a role, and both hold the
 * same value once the class is initialised. Several pairs that differ only in spelling, such as
 * fragment_container and fragmentContainer, hold different layouts. Because no field is final,
 * assigning one name of a pair leaves its partner unchanged.
 */
package app.res.primary;

import com.melnetia.jalralio.R;

public final class LayoutIds {

  /**
   * The literals rise with their numbers but are not contiguous, e.g. layoutId1 = 2131558454 and
   * layoutId2 = 2131558459; layoutId1 is the value MessageListBinding passes to inflateInternal.
   */
  public static int layoutId1 = 2131558454;
  public static int layoutId2 = 2131558459;
  public static int layoutId3 = 2131558471;
  public static int layoutId4 = 2131558536;
  public static int layoutId5 = 2131558537;
  public static int layoutId6 = 2131558689;
  public static int layoutId7 = 2131558751;
  public static int layoutId8 = 2131558752;

    // Named ids callers read; their resources are in res/values/shared-base.xml and res/layout.
    public static int USER_MARKER_ITEM = R.layout.user_marker_item;
    // home tabs (hometabs part)
    public static int recommendTabs = R.layout.recommend_tabs;
    /**
     * viewPager2Tabs and recommendTabs are separate layouts. placeholder_recycler is also read as
     * placeholder_refresh below, so a change to that layout reaches readers of both names.
     */
    public static int viewPager2Tabs = R.layout.view_pager2_tabs;
    public static int placeholder_recycler = R.layout.placeholder_recycler;
    /**
     * bannerPager, iconRow and cardItem drop the home_ or notification_ prefix of the layouts they
     * hold.
     */
    public static int bannerPager = R.layout.home_banner_pager;
    public static int iconRow = R.layout.home_icon_row;
    public static int cardItem = R.layout.notification_tip_card;

    // Named ids bindings read; their layouts are in res/layout.
    public static int avatar_upload = R.layout.dialog_edit_upload_avatar;
    public static int list_fragment = R.layout.dialog_edit_social_goals;
    /**
     * These fields take the part of the layout_ids_ resource name after the prefix, written in
     * camel case where the resource uses underscores, e.g. singleTeamEffect holds
     * layout_ids_single_team_effect; float_layout keeps its underscore.
     */
    public static int frame = R.layout.layout_ids_frame;
    public static int placeholder = R.layout.layout_ids_placeholder;
    public static int singleTeamEffect = R.layout.layout_ids_single_team_effect;
    public static int singleTeamMain = R.layout.layout_ids_single_team_main;
    public static int teamStatus = R.layout.layout_ids_team_status;
    public static int float_layout = R.layout.layout_ids_float_layout;
    // The member search screen and its rows (res/layout/layout_ids_list_item.xml, layout_ids_member_search.xml).
    public static int list_item = R.layout.layout_ids_list_item;
    public static int member_search = R.layout.layout_ids_member_search;
    /**
     * image_text_row and image_text_item are two layouts, and neither is image_text, which holds
     * item_dialog_unfriended.
     */
    public static int image_text_row = R.layout.layout_ids_image_text_row;
    public static int image_text_item = R.layout.layout_ids_image_text_item;
    // The full-screen photo (res/layout/layout_ids_photo.xml).
    public static int photo = R.layout.layout_ids_photo;
    /**
     * stateText holds layout_ids_state_text, a different layout from state_text below, which holds
     * subscribe_dialog.
     */
    public static int stateText = R.layout.layout_ids_state_text;

    // Named ids bindings read; their layouts are in res/layout.
    public static int b = R.layout.layout_ids_b;
    public static int d = R.layout.layout_ids_d;
    public static int a = R.layout.layout_ids_a;
    /**
     * image holds layout_ids_image and has no link to StringIds.image, which is a string.
     */
    public static int image = R.layout.layout_ids_image;
    public static int twoText = R.layout.layout_ids_two_text;
  // Register character tags (res/layout/item_character_tag.xml).
  public static int item_character_tag = R.layout.item_character_tag;
  // The register social-goals step.
  public static int registerRecycler = R.layout.register_fragment_social_goals;
  // Module permission rows.
  public static int permissionListItem = R.layout.permission_list_item;
  // The conversation list module's layouts (com.jalralio.feature.message.conversation.DataBinderMapperImpl).
  public static int fragment_banner = R.layout.fragment_banner;
  /**
   * Each field in this block copies the R.layout field with exactly the same name.
   */
  public static int fragment_conversation = R.layout.fragment_conversation;
  public static int fragment_message_notify_open = R.layout.fragment_message_notify_open;
  public static int fragment_tab_conversation = R.layout.fragment_tab_conversation;
  public static int item_banner = R.layout.item_banner;
  public static int item_conversaion_friend_footprint = R.layout.item_conversaion_friend_footprint;
  public static int item_conversation_activity_notice = R.layout.item_conversation_activity_notice;
  public static int item_conversation_default = R.layout.item_conversation_default;
  public static int item_conversation_family_square = R.layout.item_conversation_family_square;
  public static int item_conversation_follows_fans = R.layout.item_conversation_follows_fans;
  public static int item_conversation_normal = R.layout.item_conversation_normal;
  public static int item_conversation_notification = R.layout.item_conversation_notification;
  public static int item_conversation_recent_visitor = R.layout.item_conversation_recent_visitor;
  public static int item_conversation_say_hi = R.layout.item_conversation_say_hi;
  public static int item_conversation_system = R.layout.item_conversation_system;
  // Create a family (EditProfileBinding).
  public static int editProfile = R.layout.family_create;
  // The nickname edit screen (res/layout/layout_ids_extended_title_edit.xml).
  public static int extendedTitleEdit = R.layout.layout_ids_extended_title_edit;
  // The two-button confirm dialog (res/layout/layout_ids_state_buttons.xml).
  public static int state_buttons = R.layout.layout_ids_state_buttons;
    // The profile module's data-binding layouts, under the names its DataBinderMapperImpl and bindings read.
    public static int activity_report = R.layout.activity_report;
    /**
     * Pairs in this block share one layout: activity_report and content_layout,
     * item_report_category and text_item, dialog_no_album_tip and two_icon, dialog_unfriended and
     * page_content, item_dialog_unfriended and image_text. Inflating either name of a pair gives
     * the same view tree, so a change to that layout affects readers of both names.
     */
    public static int content_layout = R.layout.activity_report;
    public static int item_report_category = R.layout.item_report_category;
    public static int text_item = R.layout.item_report_category;
    /**
     * dialog_edit_social_goals and dialog_edit_upload_avatar repeat list_fragment and
     * avatar_upload above; dialog_social_goals is a separate layout.
     */
    public static int dialog_edit_social_goals = R.layout.dialog_edit_social_goals;
    public static int dialog_edit_upload_avatar = R.layout.dialog_edit_upload_avatar;
    public static int dialog_no_album_tip = R.layout.dialog_no_album_tip;
    public static int two_icon = R.layout.dialog_no_album_tip;
    public static int dialog_social_goals = R.layout.dialog_social_goals;
    public static int dialog_unfriended = R.layout.dialog_unfriended;
    public static int page_content = R.layout.dialog_unfriended;
    public static int item_dialog_unfriended = R.layout.item_dialog_unfriended;
    public static int image_text = R.layout.item_dialog_unfriended;
    /**
     * item_edit_user_info_content and card_images have no second name in this class.
     */
    public static int item_edit_user_info_content = R.layout.item_edit_user_info_content;
    public static int card_images = R.layout.card_images;
  // A family's applications (RecyclerPlaceholderBinding) and an applicant's row (UserCardBinding).
  public static int recyclerPlaceholder = R.layout.family_apply_list;
  public static int userCard = R.layout.family_apply_item;
  // The 1v1 call match and invite screens.
  public static int profile = R.layout.live_1v1_match_video_fragment_layout;
  public static int live_1v1_match_video_fragment_layout = R.layout.live_1v1_match_video_fragment_layout;
  public static int content = R.layout.live_1v1_match_fragment_layout;
  public static int live_1v1_match_fragment_layout = R.layout.live_1v1_match_fragment_layout;
  /**
   * itemUserCard (call_invite_card) differs from userCard above (family_apply_item). texture holds
   * call_camera_texture and is not textureView, which holds moment_empty_control_video_view.
   */
  public static int itemUserCard = R.layout.call_invite_card;
  public static int texture = R.layout.call_camera_texture;
    /**
     * stateEdit copies R.layout.state_edit directly. stateLayout below holds live_call_voice, and
     * state_layout further down holds yet another layout.
     */
    public static int stateEdit = R.layout.state_edit;
  // The 1v1 voice call room (StateLayoutBinding).
  public static int stateLayout = R.layout.live_call_voice;
  // The 1:1 chat screen's data-binding layouts (message detail module).
  public static int ACTIVITY_MESSAGE = R.layout.message_empty;
  public static int DIALOG_MESSAGE_MORE = R.layout.dialog_message_more;
  public static int FRAGMENT_MESSAGE_BOTTOM = R.layout.fragment_message_bottom;
  public static int FRAGMENT_MESSAGE_EFFECT_PLAY_LAYOUT = R.layout.fragment_message_effect_play_layout;
  public static int FRAGMENT_MESSAGE_LIST = R.layout.fragment_message_list;
  public static int FRAGMENT_MESSAGE_MAIN = R.layout.fragment_message_main;
  public static int FRAGMENT_MESSAGE_TOP = R.layout.fragment_message_top;
  public static int ITEM_INPUT_EXTEND = R.layout.item_input_extend;
  public static int ITEM_MESSAGE_COMMON_TIME = R.layout.item_message_common_time;
  public static int ITEM_MESSAGE_HELLO_BUBBLE = R.layout.item_message_hello_bubble;
  public static int ITEM_MESSAGE_INVITE_2_FAMILY = R.layout.item_message_invite_2_family;
  public static int ITEM_MESSAGE_INVITE_2_LIVE_ROOM = R.layout.item_message_invite_2_live_room;
  public static int ITEM_MESSAGE_LIGAR_REWARD = R.layout.item_message_ligar_reward;
  public static int ITEM_MESSAGE_MEDAL = R.layout.item_message_medal;
  public static int ITEM_MESSAGE_TYPE_AUDIO = R.layout.item_message_type_audio;
  public static int ITEM_MESSAGE_TYPE_DEFAULT = R.layout.item_message_type_default;
  public static int ITEM_MESSAGE_TYPE_FRIEND = R.layout.item_message_type_friend;
  public static int ITEM_MESSAGE_TYPE_GIFT = R.layout.item_message_type_gift;
  public static int ITEM_MESSAGE_TYPE_GIFT_LIGHT_CARD = R.layout.item_message_type_gift_light_card;
  /**
   * The field message_detail further down holds item_message_type_welcome_new_member_card;
   * R.layout.message_detail itself is read through ITEM_MESSAGE_TYPE_GOLD_BEAN_TRANSFER.
   */
  public static int ITEM_MESSAGE_TYPE_GOLD_BEAN_TRANSFER = R.layout.message_detail;
  public static int ITEM_MESSAGE_TYPE_HEART_GUARD_INVITE = R.layout.message_bar;
  public static int ITEM_MESSAGE_TYPE_HEART_GUARD_REMOVE = R.layout.message_header;
  public static int ITEM_MESSAGE_TYPE_HINT = R.layout.item_message_type_hint;
  public static int ITEM_MESSAGE_TYPE_HOST_INVITE = R.layout.item_message_type_host_invite;
  public static int ITEM_MESSAGE_TYPE_IMAGE = R.layout.item_message_type_image;
  public static int ITEM_MESSAGE_TYPE_MEMBER_CARD = R.layout.item_message_type_member_card;
  public static int ITEM_MESSAGE_TYPE_POST_SHARE_CARD = R.layout.item_message_type_post_share_card;
  public static int ITEM_MESSAGE_TYPE_RECALL = R.layout.item_message_type_recall;
  public static int ITEM_MESSAGE_TYPE_SYSTEM_TEMPLATE_TEXT = R.layout.item_message_type_system_template_text;
  public static int ITEM_MESSAGE_TYPE_TEXT = R.layout.item_message_type_text;
  public static int ITEM_MESSAGE_TYPE_VIDEO = R.layout.item_message_type_video;
  public static int ITEM_MESSAGE_TYPE_WELCOME_NEW_MEMBER_CARD = R.layout.item_message_type_welcome_new_member_card;
  public static int VIEW_AUDIO_MESSAGE = R.layout.view_audio_message;
  public static int VIEW_MESSAGE_INPUT = R.layout.view_message_input;
  /**
   * Every field from chatFooter to user_profile is a second name for one of the upper-case fields
   * above, e.g. chatFooter equals ITEM_MESSAGE_TYPE_VIDEO and stickerGrid equals
   * FRAGMENT_MESSAGE_MAIN. ACTIVITY_MESSAGE, ITEM_MESSAGE_COMMON_TIME, ITEM_MESSAGE_MEDAL, the
   * three fields holding message_* layouts and VIEW_MESSAGE_INPUT have no second name.
   */
  public static int chatFooter = R.layout.item_message_type_video;
  public static int chatInput = R.layout.fragment_message_bottom;
  public static int chatMessage = R.layout.item_message_type_text;
  public static int commonItem = R.layout.item_message_invite_2_family;
  public static int commonItemWithImage = R.layout.item_message_invite_2_live_room;
  public static int giftPlayer = R.layout.fragment_message_effect_play_layout;
  public static int item_info = R.layout.view_audio_message;
  public static int listPage = R.layout.fragment_message_list;
  public static int messageAudio = R.layout.item_message_type_audio;
  public static int messageCard = R.layout.item_message_type_friend;
  public static int messageDetail = R.layout.item_message_type_post_share_card;
  public static int messageFooter = R.layout.item_message_type_gift_light_card;
  public static int messageInput = R.layout.item_message_type_system_template_text;
  public static int messageSimple = R.layout.item_message_ligar_reward;
  public static int messageText = R.layout.item_message_type_default;
  public static int messageTime = R.layout.item_message_type_gift;
  public static int messageTip = R.layout.item_message_type_recall;
  /**
   * message_card and messageCard hold different layouts (dialog_message_more and
   * item_message_type_friend), as do message_detail and messageDetail, so choose by exact
   * spelling.
   */
  public static int message_card = R.layout.dialog_message_more;
  public static int message_detail = R.layout.item_message_type_welcome_new_member_card;
  public static int message_gift = R.layout.item_message_type_host_invite;
  public static int message_profile = R.layout.item_message_type_image;
  public static int message_text = R.layout.item_message_type_hint;
  public static int simpleItem = R.layout.item_input_extend;
  public static int stickerGrid = R.layout.fragment_message_main;
  public static int textItem = R.layout.item_message_hello_bubble;
  public static int toggleSetting = R.layout.fragment_message_top;
  public static int user_profile = R.layout.item_message_type_member_card;
  // A profile's "more" menu (CardBinding).
  public static int card = R.layout.member_detail_more_menu;
  /**
   * albumItem holds member_detail_album_item. The layout svip_card is held by item_effect, not by
   * card above.
   */
  public static int albumItem = R.layout.member_detail_album_item;
    // The live room screen.
    public static int constraintRoot = R.layout.live_room_root;
  /**
   * triangleItem, profile_info and recycler_content sit in the live room group but hold
   * item_message_popup, mine_profile_info and mine_recycler_content.
   */
  public static int triangleItem = R.layout.item_message_popup;
  public static int profile_info = R.layout.mine_profile_info;
  public static int recycler_content = R.layout.mine_recycler_content;
  // The live invite pop-ups.
  public static int liveInviteCard = R.layout.live_invite_card;
  /**
   * avatarList holds live_invite_top_card and actionItem holds live_invite_tag; avatar_list
   * further down holds layout_ids_avatar_list, a different layout.
   */
  public static int avatarList = R.layout.live_invite_top_card;
  public static int actionItem = R.layout.live_invite_tag;
  // The member card (app.binding5.RoomMainBinding).
  public static int dialog_live_member_detail = R.layout.dialog_live_member_detail;
  // The single team's avatar choice dialog (SingleTeamItemBinding).
  public static int singleTeamItem = R.layout.layout_ids_single_team_item;
  // The chat screen's 1v1 video call tips (ItemRecordBinding).
  public static int item_record = R.layout.item_record;
  /**
   * item_input holds R.layout.item_input, not item_input_extend, which ITEM_INPUT_EXTEND holds.
   * item_user_marker repeats USER_MARKER_ITEM.
   */
  public static int item_input = R.layout.item_input;
  public static int item_user_marker = R.layout.user_marker_item;
  public static int square_image_item = R.layout.square_image_item;
  // The family screens: home page, its screen, rows and option sheet, the edit screen, the live list, a group's page.
  public static int liveRoom = R.layout.family_home_page;
  public static int fragmentContainer = R.layout.family_home_page_screen;
  public static int stateTextPair = R.layout.family_activity_item;
  public static int singleText = R.layout.family_group_msg_item;
  public static int sexAgeList = R.layout.family_member_item;
  public static int emptyState = R.layout.family_option_dialog;
  public static int editSettings = R.layout.family_edit;
  public static int fragmentTitle = R.layout.family_live;
  public static int loadingList = R.layout.family_group_home_page;
  // The group chat screen, its drawer, rows and notice dialog.
  public static int fragment_container = R.layout.family_group_chat;
  /**
   * drawer_screen copies the resource of the same name. avatar holds family_member_avatar and is
   * neither avatarList nor avatar_list.
   */
  public static int drawer_screen = R.layout.drawer_screen;
  public static int avatar = R.layout.family_member_avatar;
  public static int inputDialog = R.layout.family_notification_dialog;
  public static int banMemberItem = R.layout.family_ban_member_item;
  // The member edit hub, its birthday and wheel pickers.
  public static int profileEdit = R.layout.profile_edit;
  /**
   * birthdayPicker and wheelPicker drop the member_edit_ prefix; item_option copies its resource
   * directly.
   */
  public static int birthdayPicker = R.layout.member_edit_birthday_picker;
  public static int wheelPicker = R.layout.member_edit_wheel_picker;
  public static int item_option = R.layout.item_option;
  // The room members' lists (app/ui/binding5/PlaceholderRefreshBinding): the same views as placeholder_recycler.
  public static int placeholder_refresh = R.layout.placeholder_recycler;
  // The host recommendation screen, its invite dialog and rows (member_mine's binder mapper and bindings).
  public static int layoutActivityHostRecommend = R.layout.activity_host_recommend;
  /**
   * Two of these layouts also have role names: searchList equals layoutActivityHostRecommend and
   * stateImageText equals layoutDialogHostRecommendInvite.
   */
  public static int searchList = R.layout.activity_host_recommend;
  public static int layoutDialogHostRecommendInvite = R.layout.dialog_host_recommend_invite;
  public static int stateImageText = R.layout.dialog_host_recommend_invite;
  public static int layoutItemHostRecommendMember = R.layout.item_host_recommend_member;
  // The feedback screen.
  public static int coordinatorEmoji = R.layout.feedback_coordinator_emoji;
  /**
   * buttonPair and coordinatorEmoji drop the feedback_ prefix; item_feedback_image keeps its
   * resource name.
   */
  public static int buttonPair = R.layout.feedback_button_pair;
  public static int item_feedback_image = R.layout.item_feedback_image;
  // The SVIP centre (app.databinding2: MainPageBinding, EffectBinding, ItemEffectBinding, PagerBinding, ListBinding,
  // SimpleCardBinding, ItemListBinding).
  public static int main_page = R.layout.svip_center;
  /**
   * The SVIP fields do not follow their layouts' names: list holds svip_privilege_group,
   * simple_card holds svip_privilege_item and item_list holds svip_mall_prop.
   */
  public static int effect = R.layout.svip_privilege_detail;
  public static int item_effect = R.layout.svip_card;
  public static int pager = R.layout.svip_privilege_pager;
  public static int list = R.layout.svip_privilege_group;
  public static int simple_card = R.layout.svip_privilege_item;
  public static int item_list = R.layout.svip_mall_prop;
  // moments display screens
  public static int moment_detail = R.layout.moment_detail;
  /**
   * The four postImage* fields hold one layout for each image-count name (single, double, triple,
   * grid). The exclusive space block below reuses menuPopup and menuItem as popupMenu and
   * popupMenuItem.
   */
  public static int postImageSingle = R.layout.moment_post_images_single;
  public static int postImageDouble = R.layout.moment_post_images_double;
  public static int postImageTriple = R.layout.moment_post_images_triple;
  public static int postImageGrid = R.layout.moment_post_images_grid;
  public static int menuPopup = R.layout.moment_menu_popup;
  public static int menuItem = R.layout.moment_menu_item;
    // The home page's go-live entry and the create-a-live-room dialog (res/layout/state_card.xml, create_live_room.xml).
    public static int state_card = R.layout.state_card;
    public static int createLiveRoom = R.layout.create_live_room;
    public static int svg_text = R.layout.svg_text;
  // The honor and exclusive-space screens' data-binding layouts (app.databinding2; privileges' DataBinderMapperImpl).
  public static int refresh_list = R.layout.dorvelio_customer_list;
  /**
   * Names here follow roles, not resources: list_page holds gift_wall, grid_page holds
   * photo_gallery_detail and state_text holds subscribe_dialog. list_page differs from listPage
   * and state_text from stateText, which hold other layouts.
   */
  public static int subscribe_list = R.layout.dorvelio_subscribe_list;
  public static int subscribe_item = R.layout.dorvelio_subscribe_item;
  public static int item_simple = R.layout.honor_title_item;
  public static int item_image = R.layout.honor_gift_item;
  public static int item_title = R.layout.gift_wall_item;
  public static int item_header = R.layout.photo_gallery_item;
  public static int item_row = R.layout.title_wall_item;
  public static int list_page = R.layout.gift_wall;
  public static int grid_page = R.layout.photo_gallery_detail;
  public static int scroll_detail = R.layout.title_wall;
  public static int three_text = R.layout.title_detail;
  public static int state_text = R.layout.subscribe_dialog;
  public static int J = R.layout.privileges_upload_image;
  public static int emoji_input = R.layout.exclusive_post_publish;
  public static int item_buttons = R.layout.privileges_confirm_dialog;
  // The relation part: the follows and fans screen (message/follow's binder mapper; the screen is the pinned layoutId1).
  public static int activity_message_follow = R.layout.res_7f0d0036;
  /**
   * item_message_follow_list is the layout UserAvatarBinding.inflate passes to inflateInternal.
   */
  public static int item_message_follow_list = R.layout.item_message_follow_list;
  // The family square and tab, their rows and banner, the @members sheet and its rows.
  public static int homeBanner = R.layout.family_square;
  /**
   * Each field here holds a family_ layout under a role name, e.g. homeBanner holds family_square
   * and banner holds family_square_banner. state_layout differs from stateLayout, which holds
   * live_call_voice.
   */
  public static int recyclerPlaceholder2 = R.layout.family_recommend_list;
  public static int recyclerLayout = R.layout.family_mine_list;
  public static int mediaInfo = R.layout.family_mine_item;
  public static int roomDetail = R.layout.family_square_item;
  public static int state_layout = R.layout.family_square_activity_item;
  public static int fragment_host = R.layout.family_tab;
  public static int list_screen = R.layout.family_square_tab;
  public static int banner = R.layout.family_square_banner;
  public static int refresh_list_at_members = R.layout.family_at_members;
  public static int avatarSexAge = R.layout.family_at_member_item;
  // The Mine side's face check, gold bean records and cash-out dialog (member_mine's binder mapper).
  public static int layoutActivityAliveDetected = R.layout.activity_alive_detected;
  /**
   * Three layouts each have a layout*-prefixed name and a role name: camera_verify, refreshList
   * and stateTextConstraint share their layouts with the layout* field next to each of them.
   */
  public static int camera_verify = R.layout.activity_alive_detected;
  public static int layoutActivityGoldBeanRecord = R.layout.activity_gold_bean_record;
  public static int refreshList = R.layout.activity_gold_bean_record;
  public static int item_gold_bean = R.layout.item_gold_bean;
  public static int layoutDialogCashOut = R.layout.dialog_cash_out;
  public static int stateTextConstraint = R.layout.dialog_cash_out;
  // The coin seller (member_mine's binder mapper for the two data-binding layouts).
  public static int layoutActivityCoinsSeller = R.layout.activity_coins_seller;
  /**
   * Four of these layouts can be reached twice, e.g. tabPager equals layoutActivityCoinsSeller.
   * dialogEditText, state_detail, transfer_page and edit_text_state have one name each;
   * edit_text_state holds welcome_edit_dialog.
   */
  public static int tabPager = R.layout.activity_coins_seller;
  public static int layoutCoinsSellerTabItem = R.layout.coins_seller_tab_item;
  public static int spaceTextView = R.layout.coins_seller_tab_item;
  public static int layoutDialogTransferDetail = R.layout.dialog_transfer_detail;
  public static int stateImageGrid = R.layout.dialog_transfer_detail;
  public static int layoutDialogTransferResult = R.layout.dialog_transfer_result;
  public static int stateConstraintGrid = R.layout.dialog_transfer_result;
  public static int dialogEditText = R.layout.dialog_initiate_transfer;
  public static int state_detail = R.layout.transfer_order_item;
  public static int transfer_page = R.layout.transfer_page;
  public static int edit_text_state = R.layout.welcome_edit_dialog;
  // The exclusive space, its post list, a post and the post's menu (the moments' popup).
  public static int content_page = R.layout.exclusive_space;
  public static int image_list = R.layout.exclusive_space_posts;
  public static int exclusivePostItem = R.layout.exclusive_post_item;
  /**
   * popupMenu and popupMenuItem equal menuPopup and menuItem in the moments block, so both screens
   * inflate the same two layouts.
   */
  public static int popupMenu = R.layout.moment_menu_popup;
  public static int popupMenuItem = R.layout.moment_menu_item;
  // The invite screen (member_mine's binder mapper and the invite rows).
  public static int layoutActivityInviteUser = R.layout.activity_invite_user;
  /**
   * appBarPager, stateTextRecycler and fragment_layout repeat layoutActivityInviteUser,
   * layoutFragmentMonthInvite and layoutItemMyInviteSeparator; card_detail holds invite_sort_menu.
   */
  public static int appBarPager = R.layout.activity_invite_user;
  public static int layoutFragmentMonthInvite = R.layout.fragment_month_invite;
  public static int stateTextRecycler = R.layout.fragment_month_invite;
  public static int layoutFragmentMyInvite = R.layout.fragment_my_invite;
  public static int layoutItemMyInvite = R.layout.item_my_invite;
  public static int layoutItemMyInviteSeparator = R.layout.item_my_invite_separator;
  public static int fragment_layout = R.layout.item_my_invite_separator;
  public static int layoutItemInviteUserTab = R.layout.item_invite_user_tab;
  public static int layoutItemMonthTask = R.layout.item_month_task;
  public static int card_detail = R.layout.invite_sort_menu;
  // The chat's video-call button (app.databinding.ItemImageBinding).
  public static int call_video_status = R.layout.call_video_status;
  // The chat's "became friends" effect (app.databinding.ChatRoomItemBinding).
  public static int chatRoomItem = R.layout.be_friend_effect;
  /**
   * layoutViewFloatingItem holds view_floating_item, separate from the be_friend_effect entry
   * above it.
   */
  public static int layoutViewFloatingItem = R.layout.view_floating_item;
  // the moments display module's bound layouts (com.jalralio.feature.moment.display.DataBinderMapperImpl) and the
  // views that inflate them
  public static int moment_activity_input_edit_text = R.layout.activity_post_input_text;
  public static int moment_empty_control_video_view = R.layout.moment_empty_control_video_view;
  public static int moment_fragment_preview = R.layout.moment_fragment_preview;
  public static int moment_video_full_screen_activity = R.layout.moment_video_full_screen_activity;
  public static int moment_view_comment_input = R.layout.moment_view_comment_input;
  public static int moment_view_img_indicator = R.layout.moment_view_img_indicator;
  public static int moment_view_input_theme = R.layout.moment_view_input_theme;
  /**
   * moment_view_like_stat and moment_view_video_play hold moment_like_stat and post_video_view,
   * whose names differ from the field names.
   */
  public static int moment_view_like_stat = R.layout.moment_like_stat;
  public static int moment_view_video_play = R.layout.post_video_view;
  /**
   * textureView, post_item and videoFullScreen repeat moment_empty_control_video_view,
   * moment_fragment_preview and moment_video_full_screen_activity. The earlier field texture holds
   * a different layout.
   */
  public static int textureView = R.layout.moment_empty_control_video_view;
  public static int post_item = R.layout.moment_fragment_preview;
  public static int videoFullScreen = R.layout.moment_video_full_screen_activity;
  public static int imagePreviewItem = R.layout.moment_image_preview_item;
  public static int swipe_cards = R.layout.swipe_cards;
  // The swipe card page's host (TabRecomFragment, ui.binding2.RecommendHomeBindingImpl).
  public static int recommendFragment = R.layout.recommend_fragment;
  // The chat's friend seat and its tip dialog.
  public static int giftEffect = R.layout.message_cp_seat;
  /**
   * giftEffect and effect_player hold message_cp_seat and message_cp_tip_dialog; effect_player is
   * not effect_player_layout further down.
   */
  public static int effect_player = R.layout.message_cp_tip_dialog;
  // The short-video screens (com.jalralio.feature.moment.shorts.video; bound layouts in
  // com.jalralio.feature.moment.shorts.DataBinderMapperImpl).
  public static int constraintPager = R.layout.moment_short_video_activity;
  /**
   * viewPager holds moment_short_video_list and is neither viewPagerTab nor viewPager2Tabs. The
   * moment* fields here hold short-video layouts and are separate from moment_detail.
   */
  public static int viewPager = R.layout.moment_short_video_list;
  public static int controlVideoView = R.layout.moment_short_video_view;
  public static int momentDetail = R.layout.moment_short_video_page;
  public static int momentPostContent = R.layout.moment_short_video_user;
  public static int momentPostAction = R.layout.moment_short_video_engagement;
  // The share-app sheet (ShareAppDialog) and its targets.
  public static int layoutDialogShareApp = R.layout.dialog_share_app;
  public static int layoutItemShareApp = R.layout.item_share_app;
  /**
   * svgaEffect and singleTeamLiveBtnFragment both hold single_team_live_btn_fragment.
   */
  public static int svgaEffect = R.layout.single_team_live_btn_fragment;
  public static int singleTeamLiveBtnFragment = R.layout.single_team_live_btn_fragment;
  // A swipe card's photo (footprint.PhotoAdapter).
  public static int itemPhoto = R.layout.recommend_card_photo;
  // the beauty preview and settings (app.binding4, com.setta.feature.live.processor.setting.DataBinderMapperImpl)
  public static int viewPagerTab = R.layout.beauty_setting;
  /**
   * recyclerView, relativeState and frameLayout are role names for beauty_ layouts. frameLayout
   * holds beauty_preview_activity, while beautyPreview holds beauty_preview.
   */
  public static int recyclerView = R.layout.beauty_effect_list;
  public static int relativeState = R.layout.beauty_effect_item;
  public static int frameLayout = R.layout.beauty_preview_activity;
  public static int beautyPreview = R.layout.beauty_preview;
  // The member card's title wall and relation gift rows (app.binding5.IconTextBinding, StateTextBinding2).
  public static int item_live_member_dialog_title_wall = R.layout.item_live_member_dialog_title_wall;
  public static int live_member_card_relation_gift_item = R.layout.live_member_card_relation_gift_item;
  // Layouts of the item bindings (res/layout/layout_ids_*.xml, im_message_common_*.xml).
  public static int e = R.layout.layout_ids_e;
  /**
   * frame_card and text_card differ from frame, card and card_detail elsewhere; roomList,
   * titleEdit and state_panel hold layout_ids_ layouts named after them.
   */
  public static int frame_card = R.layout.layout_ids_frame_card;
  public static int text_card = R.layout.layout_ids_text_card;
  public static int roomList = R.layout.layout_ids_room_list;
  public static int titleEdit = R.layout.layout_ids_title_edit;
  public static int state_panel = R.layout.layout_ids_state_panel;
  // app.ui.binding5.EffectPanelBinding (res/layout/layout_ids_effect_panel.xml).
  public static int effect_panel = R.layout.layout_ids_effect_panel;
  // app.ui.binding5.EffectPlayerLayoutBinding (res/layout/layout_ids_effect_player_layout.xml).
  public static int effect_player_layout = R.layout.layout_ids_effect_player_layout;
  // app.binding7.AvatarListBinding (res/layout/layout_ids_avatar_list.xml).
  public static int avatar_list = R.layout.layout_ids_avatar_list;
  // LoadingListBindingImpl (res/layout/layout_ids_loading_list.xml)
  public static int loading_list = R.layout.layout_ids_loading_list;
  // MessageItemBinding (res/layout/layout_ids_message_item.xml)
  public static int messageItem = R.layout.layout_ids_message_item;
  // app.binding5.LiveCardContentBinding (res/layout/live_item_side_room.xml).
  public static int live_item_side_room = R.layout.live_item_side_room;
}
