/*
 * Maps readable field names onto R.id values so that bindings can find views by these names. A
 * field's name need not match its id: fragmentContainer holds nav_host_fragment.
 */
package homeresources;

import com.melnetia.jalralio.R;

/**
 * View ids read by HomeBinding and UserProfileBinding.
 */
public final class AnIdRes {

  public static int divider = R.id.divider;
  public static int bottomNavigationView = R.id.bottom_navigation_view;
  /**
   * Uses the nav_host_fragment id, not an id named after the field.
   */
  public static int fragmentContainer = R.id.nav_host_fragment;
  public static int friendFootFloatFl = R.id.friend_foot_float_fl;

  public static int nameText = R.id.name_text;
  public static int subtitleText = R.id.subtitle_text;
  public static int profileDivider = R.id.profile_divider;
  public static int avatarCard = R.id.avatar_card;
  public static int infoLayout = R.id.info_layout;
  public static int badgeImage = R.id.badge_image;
  public static int avatarView = R.id.avatar_view;
  public static int vipIcon = R.id.vip_icon;
  public static int tagList = R.id.tag_list;
  public static int spacer = R.id.spacer;
  /**
   * A separate id from spacer, so the two find different views.
   */
  public static int spacerLegacy = R.id.spacer_legacy;
  public static int sexAgeView = R.id.sex_age_view;
  public static int ageText = R.id.age_text;
  public static int levelText = R.id.level_text;
  public static int locationText = R.id.location_text;
  public static int cardBackground = R.id.card_background;
  public static int btnNewUserChat = R.id.btn_new_user_chat;
  public static int btnView = R.id.btn_view;
}
