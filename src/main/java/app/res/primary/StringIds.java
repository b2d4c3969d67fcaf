/*
 * Gathers string identifiers as mutable public static ints: fifty-two literals named stringId1 to
 * stringId52, then copies of R.string references grouped by screen. Many field names differ from
 * the R names they copy, e.g. GENDER holds R.string.registerStepGender, so to find a resource
 * follow the right-hand side. Two pairs of fields share one reference each, and several names that
 * look alike hold different strings. Values are read when the class is initialised; because no
 * field is final, an assignment anywhere changes what later readers see.
 */
package app.res.primary;

import com.melnetia.jalralio.R;

public final class StringIds {

  /**
   * The literals rise with the field numbers but skip values: stringId23 = 2131952786 and
   * stringId24 = 2131952790, and stringId35 to stringId36 skips one. A value can't be worked out
   * from its name or position.
   */
  public static int stringId1 = 2131952764;
  public static int stringId2 = 2131952765;
  public static int stringId3 = 2131952766;
  public static int stringId4 = 2131952767;
  public static int stringId5 = 2131952768;
  public static int stringId6 = 2131952769;
  public static int stringId7 = 2131952770;
  public static int stringId8 = 2131952771;
  public static int stringId9 = 2131952772;
  public static int stringId10 = 2131952773;
  public static int stringId11 = 2131952774;
  public static int stringId12 = 2131952775;
  public static int stringId13 = 2131952776;
  public static int stringId14 = 2131952777;
  public static int stringId15 = 2131952778;
  public static int stringId16 = 2131952779;
  public static int stringId17 = 2131952780;
  public static int stringId18 = 2131952781;
  public static int stringId19 = 2131952782;
  public static int stringId20 = 2131952783;
  public static int stringId21 = 2131952784;
  public static int stringId22 = 2131952785;
  public static int stringId23 = 2131952786;
  public static int stringId24 = 2131952790;
  public static int stringId25 = 2131952791;
  public static int stringId26 = 2131952801;
  public static int stringId27 = 2131952802;
  public static int stringId28 = 2131952803;
  public static int stringId29 = 2131952804;
  public static int stringId30 = 2131952805;
  public static int stringId31 = 2131952806;
  public static int stringId32 = 2131952807;
  public static int stringId33 = 2131952808;
  public static int stringId34 = 2131952809;
  public static int stringId35 = 2131952810;
  public static int stringId36 = 2131952812;
  public static int stringId37 = 2131952813;
  public static int stringId38 = 2131952814;
  public static int stringId39 = 2131952815;
  public static int stringId40 = 2131952816;
  public static int stringId41 = 2131952817;
  public static int stringId42 = 2131952818;
  public static int stringId43 = 2131952821;
  public static int stringId44 = 2131952822;
  public static int stringId45 = 2131952823;
  public static int stringId46 = 2131952824;
  public static int stringId47 = 2131952825;
  public static int stringId48 = 2131952827;
  public static int stringId49 = 2131952828;
  public static int stringId50 = 2131952829;
  public static int stringId51 = 2131952830;
  public static int stringId52 = 2131952831;

    // Named ids callers read; their resources are in res/values/shared-base.xml and res/layout.
    public static int permissionMediaTitle = R.string.permissionMediaTitle;
    public static int permissionMediaDesc = R.string.permissionMediaDesc;
    public static int permissionNotificationTitle = R.string.permissionNotificationTitle;
    public static int permissionNotificationDesc = R.string.permissionNotificationDesc;
    public static int permissionLocationTitle = R.string.permissionLocationTitle;
    public static int permissionLocationDesc = R.string.permissionLocationDesc;
    public static int permissionRecordAudioTitle = R.string.permissionRecordAudioTitle;
    public static int permissionRecordAudioDesc = R.string.permissionRecordAudioDesc;
    public static int permissionCameraTitle = R.string.permissionCameraTitle;
    public static int permissionCameraDesc = R.string.permissionCameraDesc;
    public static int permissionStorageTitle = R.string.permissionStorageTitle;
    public static int permissionStorageDesc = R.string.permissionStorageDesc;
    /**
     * From comma to cancel, each field copies the R.string field with the same name.
     */
    public static int comma = R.string.comma;
    public static int wo = R.string.wo;
    public static int influenceFunctionShort = R.string.influenceFunctionShort;
    public static int prompt = R.string.prompt;
    public static int strDialogSettings = R.string.strDialogSettings;
    public static int cancel = R.string.cancel;
    /**
     * The camera strings are a general pair (usage and usage_desc) plus variants for verification,
     * chat, live, publish and information; permission_type_camera is separate from all of them.
     */
    public static int permission_camera_usage_verification = R.string.permission_camera_usage_verification;
    public static int permission_type_camera = R.string.permission_type_camera;
    public static int permission_camera_usage = R.string.permission_camera_usage;
    public static int permission_camera_usage_desc = R.string.permission_camera_usage_desc;
    public static int permission_camera_usage_chat = R.string.permission_camera_usage_chat;
    public static int permission_camera_usage_live = R.string.permission_camera_usage_live;
    public static int permission_camera_usage_publish = R.string.permission_camera_usage_publish;
    public static int permission_camera_usage_information = R.string.permission_camera_usage_information;
    /**
     * Storage variants have a for_ infix, e.g. permission_storage_usage_for_chat, while the camera
     * variants have none (permission_camera_usage_chat), so the names can't be built from one
     * pattern.
     */
    public static int permission_storage_usage_for_information = R.string.permission_storage_usage_for_information;
    public static int permission_storage_usage_for_chat = R.string.permission_storage_usage_for_chat;
    public static int permission_type_storage = R.string.permission_type_storage;
    public static int permission_storage_usage = R.string.permission_storage_usage;
    public static int permission_storage_usage_desc = R.string.permission_storage_usage_desc;
    public static int permission_storage_usage_for_publish = R.string.permission_storage_usage_for_publish;
    public static int permission_type_location = R.string.permission_type_location;
    // home tabs (hometabs part)
    public static int home_tab_recommend = R.string.home_tab_recommend;
    /**
     * homeHiButton and SAY_HI_BUTTON copy the same R.string.home_hi_button, and homeChatButton and
     * CHAT_BUTTON copy home_chat_button, so both names in a pair read the same string. SAY_HI and
     * CHAT further down copy other resources and can't be swapped for these.
     */
    public static int homeHiButton = R.string.home_hi_button;
    public static int homeChatButton = R.string.home_chat_button;
    public static int SAY_HI_BUTTON = R.string.home_hi_button;
    public static int CHAT_BUTTON = R.string.home_chat_button;
    public static int home_tab_moments = R.string.home_tab_moments;
    public static int home_tab_shorts = R.string.home_tab_shorts;
    /**
     * The four location_permission_* fields, named title, content, positive and negative, are
     * separate resources from the permission_location_usage strings below.
     */
    public static int location_permission_title = R.string.location_permission_title;
    public static int location_permission_content = R.string.location_permission_content;
    public static int location_permission_positive = R.string.location_permission_positive;
    public static int location_permission_negative = R.string.location_permission_negative;
    public static int permission_location_usage = R.string.permission_location_usage;
    public static int permission_location_usage_desc = R.string.permission_location_usage_desc;
    public static int permission_location_usage_moments = R.string.permission_location_usage_moments;
    public static int permission_record_audio_usage_live = R.string.permission_record_audio_usage_live;
    /**
     * permission_type_record_audio matches permission_type_camera, _storage and _location above;
     * each type string is its own resource.
     */
    public static int permission_type_record_audio = R.string.permission_type_record_audio;
    public static int permission_record_audio_usage = R.string.permission_record_audio_usage;
    public static int permission_record_audio_usage_desc = R.string.permission_record_audio_usage_desc;
    public static int permission_record_audio_usage_chat = R.string.permission_record_audio_usage_chat;
    public static int permission_record_audio_usage_publish = R.string.permission_record_audio_usage_publish;
    /**
     * live_room_invalid and live_room_closed are two separate resources; liveRoomBusy further down
     * copies a third one, live_room_busy.
     */
    public static int live_room_invalid = R.string.live_room_invalid;
    public static int live_room_closed = R.string.live_room_closed;
    public static int inviteInPipToast = R.string.inviteInPipToast;
    /**
     * LOOK, SAY_HI, ENTER_ROOM and CHAT copy upper-case R.string names directly.
     */
    public static int LOOK = R.string.LOOK;
    public static int SAY_HI = R.string.SAY_HI;
    public static int ENTER_ROOM = R.string.ENTER_ROOM;
    public static int CHAT = R.string.CHAT;
    /**
     * tabFriend, tabRecent, systemFootLabel and friendFootLabel each copy the resource with the
     * same name.
     */
    public static int tabFriend = R.string.tabFriend;
    public static int tabRecent = R.string.tabRecent;
    public static int systemFootLabel = R.string.systemFootLabel;
    public static int friendFootLabel = R.string.friendFootLabel;
    /**
     * These four copy resources with the same names; aliveDetectedContent is a separate resource
     * from the alive_ strings of the face check further down.
     */
    public static int permissionPhoneStateDesc = R.string.permissionPhoneStateDesc;
    public static int bannedTitle = R.string.bannedTitle;
    public static int bannedConfirm = R.string.bannedConfirm;
    public static int aliveDetectedContent = R.string.aliveDetectedContent;
  // Read by the footprint list (resource: res/values/r2-home-member.xml).
  public static int timeAgo = R.string.timeAgo;
  // Register step titles (resources: res/values/r2-home-member.xml).
  public static int GENDER = R.string.registerStepGender;
  public static int GENDER_MEET = R.string.registerStepGenderMeet;
  public static int BIRTHDAY = R.string.registerStepBirthday;
  public static int HEIGHT = R.string.registerStepHeight;
  public static int WEIGHT = R.string.registerStepWeight;
  public static int EDUCATION = R.string.registerStepEducation;
  public static int WORK = R.string.registerStepWork;
  public static int HOBBY = R.string.registerStepHobby;
  public static int CHARACTER = R.string.registerStepCharacter;
  public static int NICKNAME = R.string.registerStepNickname;
  public static int HEADER = R.string.registerStepHeader;
  // Register character step (resources: res/values/r2-home-member.xml).
  public static int pick_character_title = R.string.pick_character_title;
  /**
   * pick_character_max_count and pick_character_max_count_toast are separate resources.
   */
  public static int pick_character_max_count = R.string.pick_character_max_count;
  public static int pick_character_max_count_toast = R.string.pick_character_max_count_toast;
  // Coin package bonus (resource: res/values/platform.xml).
  public static int bonusFormat = R.string.recharge_bonus_format;
  // The conversation list's entry row (resource: res/values/conversation.xml).
  public static int toastHint = R.string.conversation_entry_hint;
  /**
   * toastHint and actionText carry the conversation_ prefix only on the resource side.
   */
  public static int actionText = R.string.conversation_group_action;
  // The busy toast when a live room is opened during a call (resource: res/values/startup-router.xml).
  public static int callBusyTip = R.string.call_busy_tip;
  // The 1:1 chat screen (resources: res/values/messaging.xml).
  public static int goPurchaseGold = R.string.message_go_purchase_gold;
  public static int goAliveDetect = R.string.message_go_alive_detect;
  public static int removeHeartGuardSuccess = R.string.message_heart_guard_removed;
  public static int chatTopSuccess = R.string.message_chat_top_success;
  public static int chatTopCancelled = R.string.message_chat_top_cancelled;
  public static int followSuccess = R.string.message_follow_success;
  public static int unfollowSuccess = R.string.message_unfollow_success;
  public static int blockSuccess = R.string.message_block_success;
  public static int unblockSuccess = R.string.message_unblock_success;
  public static int unfriendDialogTitle = R.string.message_unfriend_dialog_title;
  public static int unfriendDialogButton = R.string.message_unfriend_dialog_button;
  /**
   * The more-menu fields come in pairs named X and cancelX (top, block, follow), with report on
   * its own; each copies a message_more_ resource.
   */
  public static int top = R.string.message_more_top;
  public static int cancelTop = R.string.message_more_cancel_top;
  public static int report = R.string.message_more_report;
  public static int block = R.string.message_more_block;
  public static int cancelBlock = R.string.message_more_cancel_block;
  public static int follow = R.string.message_more_follow;
  public static int cancelFollow = R.string.message_more_cancel_follow;
  // The live room screen (resource: res/values/liveroom.xml).
  public static int liveRoomBusy = R.string.live_room_busy;
  /**
   * The popup fields and recallTimeout in this group copy message_popup_* and
   * message_recall_timeout resources.
   */
  public static int in_1v1_call_tip = R.string.in_1v1_call_tip;
  public static int popupCopy = R.string.message_popup_copy;
  public static int popupRecall = R.string.message_popup_recall;
  public static int popupReply = R.string.message_popup_reply;
  public static int recallTimeout = R.string.message_recall_timeout;
  // The Mine tab (res/values/profile.xml).
  public static int svipTitle = R.string.mine_svip;
  public static int userTaskTitle = R.string.mine_user_task;
  public static int userTaskDesc = R.string.mine_user_task_desc;
  public static int serviceTitle = R.string.mine_settings;
  public static int taskCenterTitle = R.string.mine_task_center;
  public static int proxyTitle = R.string.mine_proxy;
  public static int devConfigTitle = R.string.mine_dev_config;
  public static int copySuccess = R.string.mine_copy_success;
  public static int memberIdFormat = R.string.mine_id_format;
  public static int faceAuthVerified = R.string.mine_face_verified;
  public static int faceAuthUnverified = R.string.mine_face_unverified;
  public static int coinMerchantTitle = R.string.mine_coin_merchant;
  public static int completeRateSuffix = R.string.mine_complete_suffix;
  // The chat screen's input bar and 1v1 call tips (chat3).
  public static int picture = R.string.picture;
  public static int image = R.string.image;
  /**
   * The video-call strings have currency words in their names (invite_video_diamonds,
   * video_charge_coins, video_charge_diamonds), and video_tips_male and video_tips_female differ
   * by sex.
   */
  public static int call_video = R.string.call_video;
  public static int invite_video = R.string.invite_video;
  public static int invite_video_diamonds = R.string.invite_video_diamonds;
  public static int video_charge_coins = R.string.video_charge_coins;
  public static int video_charge_diamonds = R.string.video_charge_diamonds;
  public static int video_tips_male = R.string.video_tips_male;
  public static int video_tips_female = R.string.video_tips_female;
  public static int live_room_pip = R.string.live_room_pip;
  /**
   * call_busy and call_in_progress differ from callBusyTip and in_1v1_call_tip above; each is a
   * separate resource.
   */
  public static int call_busy = R.string.call_busy;
  public static int call_in_progress = R.string.call_in_progress;
  public static int message1v1TipsButton = R.string.message_1v1_tips_button;
  public static int message1v1TipsFemaleButton = R.string.message_1v1_tips_female_button;
  public static int noticeMessageContent = R.string.message_notice_content;
  public static int messageRecalledByMe = R.string.message_recalled_by_me;
  public static int messageRecalledByOther = R.string.message_recalled_by_other;
  public static int playErrorMessage = R.string.message_play_error;
  /**
   * gift_send_to and the hint_host_* fields keep their resource names. kickMsg holds
   * R.string.message_host_invite_sent, so its name does not follow the resource.
   */
  public static int gift_send_to = R.string.gift_send_to;
  public static int hint_host_invite = R.string.hint_host_invite;
  public static int hint_host_invited = R.string.hint_host_invited;
  public static int kickMsg = R.string.message_host_invite_sent;
  /**
   * The transfer_* fields copy resources with the same names: a note prefix and four texts named
   * accept, accepted, expired and returned.
   */
  public static int transfer_note_prefix = R.string.transfer_note_prefix;
  public static int transfer_accept = R.string.transfer_accept;
  public static int transfer_accepted = R.string.transfer_accepted;
  public static int transfer_expired = R.string.transfer_expired;
  public static int transfer_returned = R.string.transfer_returned;
  // The family group's notice dialog.
  public static int notificationEditSuccess = R.string.family_notification_saved;
  public static int notificationLengthFormat = R.string.family_notification_length;
  public static int notificationEmpty = R.string.family_notification_empty;
  // The game room's video seat title during a PK (TitleTextCollector); in res/values/games.xml.
  public static int videoFrameTitle = R.string.gameVideoFrameTitle;
  // The feedback screen.
  public static int feedbackSuccess = R.string.feedback_success;
  /**
   * videoPathInvalid and maxLengthTip leave out the feedback_ part of their resource names, which
   * the first three fields keep.
   */
  public static int feedbackExitConfirm = R.string.feedback_exit_confirm;
  public static int feedbackEmpty = R.string.feedback_empty;
  public static int videoPathInvalid = R.string.feedback_video_path_invalid;
  public static int maxLengthTip = R.string.feedback_max_length_tip;
  // The create-a-live-room dialog (res/values/recommend.xml).
  public static int liveRoomSevenUnavailable = R.string.home_live_room_seven_unavailable;
  // The out-of-swipes sheet of the recommendation cards.
  public static int firstHintLabel = R.string.home_swipe_block_today;
  public static int secondHintLabel = R.string.home_swipe_block_next;
  // The Mine side's face liveness check.
  public static int alive_detect_tip = R.string.alive_detect_tip;
  public static int alive_detect_failed = R.string.alive_detect_failed;
  public static int alive_detect_success = R.string.alive_detect_success;
  public static int alive_detect_error = R.string.alive_detect_error;
  public static int straightAhead = R.string.alive_straight_ahead;
  public static int turnHeadRight = R.string.alive_turn_head_right;
  public static int turnHeadLeft = R.string.alive_turn_head_left;
  public static int blinkEyes = R.string.alive_blink_eyes;
  public static int openMouth = R.string.alive_open_mouth;
  public static int indexPrompt0 = R.string.alive_index_prompt_0;
  public static int indexPrompt1 = R.string.alive_index_prompt_1;
  public static int indexPrompt2 = R.string.alive_index_prompt_2;
  public static int indexPrompt3 = R.string.alive_index_prompt_3;
  public static int indexPrompt4 = R.string.alive_index_prompt_4;
  // The coin seller.
  public static int firstTabTitle = R.string.coins_seller_in_progress;
  public static int secondTabTitle = R.string.coins_seller_completed;
  public static int toastEmptyMemberId = R.string.coins_seller_empty_member_id;
  public static int toastInvalidTransferCount = R.string.coins_seller_invalid_count;
  public static int nicknameFormat = R.string.coins_seller_nickname;
  public static int noteLabel = R.string.coins_seller_note_label;
  // The invite screen.
  public static int monthInviteTitle = R.string.invite_month_title;
  /**
   * The invite fields rename invite_* resources; sortByTime and sortByReward are the two sort
   * strings.
   */
  public static int myInviteTitle = R.string.invite_my_title;
  public static int sortByTime = R.string.invite_sort_by_time;
  public static int sortByReward = R.string.invite_sort_by_reward;
  public static int inviteLabel = R.string.invite_label;
  // The chat's video-call button.
  public static int text_call_video_call = R.string.text_call_video_call;
  /**
   * The text_call_video_* fields copy resources with the same names: call and receive labels plus
   * per-minute texts for diamonds, coins and received diamonds.
   */
  public static int text_call_video_receive = R.string.text_call_video_receive;
  public static int text_call_video_diamond_per_minute = R.string.text_call_video_diamond_per_minute;
  public static int text_call_video_coin_per_minute = R.string.text_call_video_coin_per_minute;
  public static int text_call_video_receive_diamond_per_minute = R.string.text_call_video_receive_diamond_per_minute;
  public static int call_1v1_video_room_tips = R.string.call_1v1_video_room_tips;
  // a moment's comment rows (PostCommentView)
  public static int delete = R.string.moment_delete;
  /**
   * delete, like, expand and collapse leave out the moment_ prefix (expand and collapse also the
   * text_ part); startChat comes from swipe_match_start_chat.
   */
  public static int invalidComment = R.string.moment_comment_invalid;
  public static int deleteSuccess = R.string.moment_comment_deleted;
  public static int like = R.string.moment_like;
  public static int expand = R.string.moment_text_expand;
  public static int collapse = R.string.moment_text_collapse;
  public static int startChat = R.string.swipe_match_start_chat;
  // The room share screen (LiveRoomShareActivity).
  public static int SELECTED_ROOM = R.string.share_selected_room;
  /**
   * The share fields are upper-case names for share_* resources, e.g. INVITATION_SENT holds
   * share_invitation_sent.
   */
  public static int SHARED_SUCCESSFULLY = R.string.share_shared_successfully;
  public static int INVITATION_SENT = R.string.share_invitation_sent;
  public static int YOU_ALREADY_HAVE_THIS = R.string.share_you_already_have_this;
  // The swipe card (CardItemView).
  public static int tabHonor = R.string.member_detail_tab_honor;
  /**
   * tabHonor and tabMoment copy member_detail_ resources. hometownFormat copies
   * R.string.homeTownFormat, whose capital T the field name does not have.
   */
  public static int tabMoment = R.string.member_detail_tab_moment;
  public static int receiveHelloMale = R.string.recommend_card_receive_hello_male;
  public static int receiveHelloFemale = R.string.recommend_card_receive_hello_female;
  public static int locationFormat = R.string.locationFormat;
  public static int hometownFormat = R.string.homeTownFormat;
}
