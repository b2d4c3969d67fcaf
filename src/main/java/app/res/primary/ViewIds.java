package app.res.primary;

import com.melnetia.jalralio.R;

/**
 * Int holders read by field. None is final, so each caller fetches the value at run time instead
 * of compiling in a copy.
 */
public final class ViewIds {

  public static int viewId1 = 2131362111;
  public static int viewId2 = 2131362112;
  public static int viewId3 = 2131362115;
  public static int viewId4 = 2131362449;
  public static int viewId5 = 2131362450;
  public static int viewId6 = 2131362878;
  public static int viewId7 = 2131363049;
  public static int viewId8 = 2131363059;
  public static int viewId9 = 2131363060;
  public static int viewId10 = 2131364440;
  public static int viewId11 = 2131364879;
  public static int viewId12 = 2131364928;
  public static int viewId13 = 2131364929;
  public static int viewId14 = 2131364933;
  public static int viewId15 = 2131364934;
  public static int viewId16 = 2131364935;
  public static int viewId17 = 2131364936;
  public static int viewId18 = 2131364937;
  public static int viewId19 = 2131364938;
  public static int viewId20 = 2131364939;
  public static int viewId21 = 2131364940;

    // Named ids callers read; their resources are in res/values/shared-base.xml and res/layout.
    public static int guestContainer3 = R.id.guestContainer3;
    public static int guestContainer4 = R.id.guestContainer4;
    public static int guestContainer5 = R.id.guestContainer5;
    public static int guestContainer6 = R.id.guestContainer6;
    public static int guestContainer7 = R.id.guestContainer7;
    public static int weldaRiaContainer = R.id.weldaRiaContainer;
    public static int presenterContainer = R.id.presenterContainer;
    public static int guestContainer2 = R.id.guestContainer2;
    public static int pipFrameContainer = R.id.pipFrameContainer;
    public static int matchContainer = R.id.matchContainer;
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int bottomSheet = R.id.bottomSheet;
    public static int tabIndicator = R.id.tabIndicator;
    public static int tabTitle = R.id.tabTitle;

    // Named ids bindings read; their layouts are in res/layout.
    public static int divider_view = R.id.divider_view;

    // Named ids bindings read; their layouts are in res/layout.
    public static int frameLayout = R.id.frameLayout;
    // home tabs (hometabs part)
    public static int tabLayout = R.id.tabLayout;
    public static int topSpace = R.id.topSpace;
    public static int barrier = R.id.barrier;
    public static int startImage = R.id.startImage;
    public static int tipView = R.id.tipView;
    public static int viewPager = R.id.viewPager;
    public static int endImage = R.id.endImage;
    public static int refresh_layout = R.id.refresh_layout;
    public static int recycler_view = R.id.recycler_view;
    public static int placeholder_view = R.id.placeholder_view;
    public static int loading_view = R.id.loading_view;
    public static int bannerPager = R.id.bannerPager;
    public static int iconRowIconOne = R.id.iconRowIconOne;
    public static int iconRowIconTwo = R.id.iconRowIconTwo;
    public static int iconRowIconThree = R.id.iconRowIconThree;
    public static int iconRowLabel = R.id.iconRowLabel;
    public static int actionButton = R.id.actionButton;
    public static int iconImage = R.id.iconImage;
    public static int badgeImage = R.id.badgeImage;
    public static int spacerStart = R.id.spacerStart;
    public static int spacerEnd = R.id.spacerEnd;
    public static int titleText = R.id.titleText;
    public static int subtitleText = R.id.subtitleText;
    public static int placeholderContainer = R.id.placeholderContainer;
    public static int twoTextTitle = R.id.twoTextTitle;
    public static int twoTextSubtitle = R.id.twoTextSubtitle;
  // The register screens' fragment container (res/layout/register_activity.xml).
  public static int FRAGMENT_CONTAINER = R.id.frameContainer;
  public static int tv_tag = R.id.tv_tag;
  // The register social-goals step (res/layout/register_fragment_social_goals.xml).
  public static int content = R.id.content;
  public static int progressView = R.id.progressView;
  public static int caption = R.id.caption;
  public static int recyclerView = R.id.recyclerView;
  // The member search screen and its rows (res/layout/layout_ids_list_item.xml, layout_ids_member_search.xml).
  public static int item_linear_layout = R.id.item_linear_layout;
  public static int included_empty = R.id.included_empty;
  public static int item_recycler = R.id.item_recycler;
  public static int iv_left = R.id.iv_left;
  public static int item_title = R.id.item_title;
  public static int iv_right = R.id.iv_right;
  public static int item_input = R.id.item_input;
  public static int item_content_layout = R.id.item_content_layout;
  public static int cell_icon_image = R.id.cell_icon_image;
  public static int cell_label_text = R.id.cell_label_text;
  public static int empty_view = R.id.empty_view;
  public static int name_text = R.id.name_text;
  public static int frame_container = R.id.frame_container;
  public static int content_root = R.id.content_root;
  public static int member_avatar = R.id.member_avatar;
  public static int say_hi_button = R.id.say_hi_button;
  public static int message_button = R.id.message_button;
  public static int member_age_text = R.id.member_age_text;
  public static int count_text = R.id.count_text;
  public static int spacer = R.id.spacer;
  public static int btn_follow = R.id.btn_follow;
  public static int icon_image = R.id.icon_image;
  public static int row_label_text = R.id.row_label_text;
  public static int item_label_text = R.id.item_label_text;
  // The full-screen photo (res/layout/layout_ids_photo.xml).
  public static int main = R.id.main;
  public static int photoView = R.id.photoView;
  // Module permission rows (res/layout/permission_list_item.xml).
  public static int permissionIcon = R.id.permission_icon;
  public static int permissionName = R.id.permission_name;
  public static int permissionDescription = R.id.permission_description;
  // The nickname edit screen (res/layout/layout_ids_extended_title_edit.xml).
  public static int counterText = R.id.counterText;
  public static int etInput = R.id.etInput;
  public static int clearIcon = R.id.clearIcon;
  public static int labelText = R.id.labelText;
  public static int titleBar = R.id.titleBar;
  public static int hintText = R.id.hintText;
  public static int extraTitle = R.id.extraTitle;
  public static int divider = R.id.divider;
  public static int btnNext = R.id.btnNext;
  // The two-button confirm dialog (res/layout/layout_ids_state_buttons.xml).
  public static int first_button = R.id.first_button;
  public static int second_button = R.id.second_button;
  public static int state_title_text = R.id.state_title_text;
  // The profile module's data-binding layouts (res/layout/activity_report.xml, dialog_no_album_tip.xml, item_*.xml).
  public static int content_layout = R.id.content_layout;
  public static int content_image = R.id.content_image;
  public static int content_title = R.id.content_title;
  public static int content_recycler = R.id.content_recycler;
  public static int content_subtitle = R.id.content_subtitle;
  public static int content_status = R.id.content_status;
  public static int content_state_layout = R.id.content_state_layout;
  public static int content_input = R.id.content_input;
  public static int content_footer = R.id.content_footer;
  public static int content_empty = R.id.content_empty;
  public static int content_list = R.id.content_list;
  public static int content_button = R.id.content_button;
  public static int content_loading = R.id.content_loading;
  public static int title_text = R.id.title_text;
  public static int right_icon = R.id.right_icon;
  public static int icon_title = R.id.icon_title;
  public static int left_icon = R.id.left_icon;
  public static int icon_state_text = R.id.icon_state_text;
  public static int item_image = R.id.item_image;
  public static int root_layout = R.id.root_layout;
  public static int subtitle_text = R.id.subtitle_text;
  public static int avatar_image = R.id.avatar_image;
  public static int tag_text = R.id.tag_text;
  public static int bottom_line = R.id.bottom_line;
  public static int age_text = R.id.age_text;
  public static int scroll_view = R.id.scroll_view;
  public static int detail_flow_layout = R.id.detail_flow_layout;
  public static int bottom_divider = R.id.bottom_divider;
  public static int top_divider = R.id.top_divider;
  // A report picture slot (res/layout/card_images.xml).
  public static int card_avatar_image = R.id.card_avatar_image;
  public static int card_view = R.id.card_view;
  public static int card_first_image = R.id.card_first_image;
  public static int card_second_image = R.id.card_second_image;
  // The 1v1 call match and invite screens (res/layout/live_1v1_match_*.xml, call_invite_card.xml, call_camera_texture.xml).
  public static int avatar = R.id.avatar;
  public static int avatarView = R.id.avatarView;
  public static int bottomDivider = R.id.bottomDivider;
  public static int cardView = R.id.cardView;
  public static int contentLayout = R.id.contentLayout;
  public static int dividerView = R.id.dividerView;
  public static int flContainer = R.id.flContainer;
  public static int flOverlay = R.id.flOverlay;
  public static int footerLayout = R.id.footerLayout;
  public static int frameContainer = R.id.frameContainer;
  public static int ivArrow = R.id.ivArrow;
  public static int ivBadge = R.id.ivBadge;
  public static int ivCorner = R.id.ivCorner;
  public static int ivCover = R.id.ivCover;
  public static int ivGender = R.id.ivGender;
  public static int ivIcon = R.id.ivIcon;
  public static int ivLeft = R.id.ivLeft;
  public static int ivLike = R.id.ivLike;
  public static int ivPhoto = R.id.ivPhoto;
  public static int ivProfileAvatar = R.id.ivProfileAvatar;
  public static int ivRight = R.id.ivRight;
  public static int ivVerified = R.id.ivVerified;
  public static int llFooter = R.id.llFooter;
  public static int llTags = R.id.llTags;
  public static int sexAgeView = R.id.sexAgeView;
  public static int textureView = R.id.textureView;
  public static int tvAge = R.id.tvAge;
  public static int tvCount = R.id.tvCount;
  public static int tvDesc = R.id.tvDesc;
  public static int tvFooter = R.id.tvFooter;
  public static int tvName = R.id.tvName;
  public static int tvProfileAge = R.id.tvProfileAge;
  public static int tvProfileFooter = R.id.tvProfileFooter;
  public static int tvProfileName = R.id.tvProfileName;
  public static int tvSubtitle = R.id.tvSubtitle;
  public static int tvTag = R.id.tvTag;
  public static int tvTitle = R.id.tvTitle;
  public static int minIcon = R.id.minIcon;
  public static int flipCameraIv = R.id.flipCameraIv;
  public static int closeCameraIv = R.id.closeCameraIv;
  public static int liveMatchIvHangUp = R.id.liveMatchIvHangUp;
  public static int liveMatchIvAnswer = R.id.liveMatchIvAnswer;
  public static int camera_full_container = R.id.camera_full_container;
  public static int camera_pip_container = R.id.camera_pip_container;
  // The intro edit screen (res/layout/state_edit.xml).
  public static int submitText = R.id.submitText;
  public static int editLabel = R.id.editLabel;
  public static int lengthText = R.id.lengthText;
  public static int nameEdit = R.id.nameEdit;
  public static int stateLayout = R.id.stateLayout;
  // A profile's "more" menu (CardBinding, res/layout/member_detail_more_menu.xml).
  public static int first_item_image = R.id.first_item_image;
  public static int first_item_layout = R.id.first_item_layout;
  public static int first_item_title = R.id.first_item_title;
  public static int first_item_divider = R.id.first_item_divider;
  public static int second_item_image = R.id.second_item_image;
  public static int second_item_layout = R.id.second_item_layout;
  public static int second_item_title = R.id.second_item_title;
  public static int second_item_divider = R.id.second_item_divider;
  public static int third_item_image = R.id.third_item_image;
  public static int third_item_layout = R.id.third_item_layout;
  public static int third_item_title = R.id.third_item_title;
  public static int albumImage = R.id.albumImage;
  // The Mine tab's entry rows and games (res/layout/mine_profile_info.xml, mine_recycler_content.xml).
  public static int profile_first_image = R.id.profile_first_image;
  public static int profile_second_image = R.id.profile_second_image;
  public static int profile_third_image = R.id.profile_third_image;
  public static int profile_first_text = R.id.profile_first_text;
  public static int profile_second_text = R.id.profile_second_text;
  public static int profile_third_text = R.id.profile_third_text;
  public static int profile_divider = R.id.profile_divider;
  public static int profile_fourth_text = R.id.profile_fourth_text;
  public static int profile_fifth_text = R.id.profile_fifth_text;
  public static int recycler_first_image = R.id.recycler_first_image;
  public static int recycler_second_image = R.id.recycler_second_image;
  public static int recycler_content_layout = R.id.recycler_content_layout;
  public static int recycler_list = R.id.recycler_list;
}
