package com.sensorsdata.analytics.android.thirdparty;

public final class R {
  private R() {}

  public static final class id {
    public static int sensors_analytics_debug_mode_title = 2131364544;

    public static int sensors_analytics_debug_mode_message = 2131364542;

    public static int sensors_analytics_debug_mode_only = 2131364543;

    public static int sensors_analytics_debug_mode_track = 2131364545;

    public static int sensors_analytics_debug_mode_cancel = 2131364541;

    public static int sensors_analytics_pairing_code = 2131364547;

    public static int sensors_analytics_loading = 2131364546;

    public static int sensorsdata_analytics_loading_image1 = 2131364565;

    public static int sensorsdata_analytics_loading_image2 = 2131364566;

    public static int sensorsdata_analytics_loading_image3 = 2131364567;

    public static int sensorsdata_analytics_loading_image4 = 2131364568;

    public static int sensors_analytics_tag_view_fragment_name = 2131364553;

    public static int sensors_analytics_tag_view_activity = 2131364551;

    public static int sensors_analytics_tag_view_fragment_name2 = 2131364554;

    public static int sensors_analytics_tag_view_id = 2131364555;

    public static int sensors_analytics_tag_view_properties = 2131364559;

    public static int sensors_analytics_tag_view_keyboard = 2131364557;

    public static int sensors_analytics_tag_view_value = 2131364561;

    public static int sensors_analytics_tag_view_rn_key = 2131364560;

    public static int sensors_analytics_tag_view_onclick_timestamp = 2131364558;

    public static int sensors_analytics_tag_view_webview = 2131364562;

    public static int sensors_analytics_tag_view_ignored = 2131364556;

    public static int sensors_analytics_tag_view_webview_visual = 2131364563;

    public static int sensors_analytics_rotate_layout = 2131364548;

    public static int sensors_analytics_verification_code_title = 2131364564;

    private id() {}
  }

  public static final class layout {
    public static int sensors_analytics_debug_mode_dialog_content = 2131559157;

    public static int sensors_analytics_dialog_loading = 2131559158;

    public static int sensors_analytics_verification_code = 2131559159;

    private layout() {}
  }

  public static final class string {
    public static int sensors_analytics_ad_channel = 2131953127;

    public static int sensors_analytics_ad_create_link_callback_missing = 2131953128;

    public static int sensors_analytics_ad_create_link_channel_name_missing = 2131953129;

    public static int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131953130;

    public static int sensors_analytics_ad_create_link_custom_url_error = 2131953131;

    public static int sensors_analytics_ad_create_link_no_network = 2131953132;

    public static int sensors_analytics_ad_create_link_response_data_error = 2131953133;

    public static int sensors_analytics_ad_create_link_success = 2131953134;

    public static int sensors_analytics_ad_create_link_template_id_missing = 2131953135;

    public static int sensors_analytics_ad_create_link_token_missing = 2131953136;

    public static int sensors_analytics_ad_dialog_activate = 2131953137;

    public static int sensors_analytics_ad_dialog_cancel = 2131953138;

    public static int sensors_analytics_ad_dialog_content = 2131953139;

    public static int sensors_analytics_ad_dialog_ok = 2131953140;

    public static int sensors_analytics_ad_dialog_starting = 2131953141;

    public static int sensors_analytics_ad_dialog_title = 2131953142;

    public static int sensors_analytics_ad_error_debug_fail_content = 2131953143;

    public static int sensors_analytics_ad_error_debug_fail_title = 2131953144;

    public static int sensors_analytics_ad_error_network = 2131953145;

    public static int sensors_analytics_ad_error_project = 2131953146;

    public static int sensors_analytics_ad_error_request = 2131953147;

    public static int sensors_analytics_ad_error_retry = 2131953148;

    public static int sensors_analytics_ad_error_url = 2131953149;

    public static int sensors_analytics_ad_error_whitelist = 2131953150;

    public static int sensors_analytics_ad_listener = 2131953151;

    public static int sensors_analytics_ad_whitelist_platform_error = 2131953152;

    public static int sensors_analytics_ad_whitelist_project_error = 2131953153;

    public static int sensors_analytics_ad_whitelist_request_falied = 2131953154;

    public static int sensors_analytics_ad_whitelist_request_success = 2131953155;

    public static int sensors_analytics_common_cancel = 2131953156;

    public static int sensors_analytics_common_continue = 2131953157;

    public static int sensors_analytics_common_no = 2131953158;

    public static int sensors_analytics_common_ok = 2131953159;

    public static int sensors_analytics_common_title = 2131953160;

    public static int sensors_analytics_debug_and_track = 2131953161;

    public static int sensors_analytics_debug_name_default = 2131953162;

    public static int sensors_analytics_debug_name_only = 2131953163;

    public static int sensors_analytics_debug_name_track = 2131953164;

    public static int sensors_analytics_debug_only = 2131953165;

    public static int sensors_analytics_debug_tip_off = 2131953166;

    public static int sensors_analytics_debug_tip_only = 2131953167;

    public static int sensors_analytics_debug_tip_track = 2131953168;

    public static int sensors_analytics_debug_view_title = 2131953169;

    public static int sensors_analytics_encrypt_disable = 2131953170;

    public static int sensors_analytics_encrypt_fail = 2131953171;

    public static int sensors_analytics_encrypt_key_null = 2131953172;

    public static int sensors_analytics_encrypt_pass = 2131953173;

    public static int sensors_analytics_encrypt_verify_fail_type = 2131953175;

    public static int sensors_analytics_encrypt_verify_fail_version = 2131953176;

    public static int sensors_analytics_heatmap = 2131953177;

    public static int sensors_analytics_heatmap_dialog_error = 2131953178;

    public static int sensors_analytics_heatmap_mobile_name = 2131953179;

    public static int sensors_analytics_heatmap_network_fail = 2131953180;

    public static int sensors_analytics_heatmap_sdk_fail = 2131953181;

    public static int sensors_analytics_heatmap_wifi_name = 2131953182;

    public static int sensors_analytics_popwindow_fail = 2131953183;

    public static int sensors_analytics_remote_config = 2131953184;

    public static int sensors_analytics_remote_fail = 2131953185;

    public static int sensors_analytics_remote_other_error = 2131953186;

    public static int sensors_analytics_remote_succeed = 2131953187;

    public static int sensors_analytics_remote_tip_error_appid = 2131953188;

    public static int sensors_analytics_remote_tip_error_disable_network = 2131953189;

    public static int sensors_analytics_remote_tip_error_disable_remote = 2131953190;

    public static int sensors_analytics_remote_tip_error_network = 2131953191;

    public static int sensors_analytics_remote_tip_error_os = 2131953192;

    public static int sensors_analytics_remote_tip_error_project = 2131953193;

    public static int sensors_analytics_remote_tip_error_qrcode = 2131953194;

    public static int sensors_analytics_remote_version_error = 2131953195;

    public static int sensors_analytics_remote_version_tip = 2131953196;

    public static int sensors_analytics_visual = 2131953197;

    public static int sensors_analytics_visual_appid_error = 2131953198;

    public static int sensors_analytics_visual_cache_error = 2131953199;

    public static int sensors_analytics_visual_cache_no_property_error = 2131953200;

    public static int sensors_analytics_visual_code_loading = 2131953201;

    public static int sensors_analytics_visual_code_title = 2131953202;

    public static int sensors_analytics_visual_config_error = 2131953203;

    public static int sensors_analytics_visual_dialog_error = 2131953204;

    public static int sensors_analytics_visual_event_error = 2131953205;

    public static int sensors_analytics_visual_getProperty_error = 2131953206;

    public static int sensors_analytics_visual_mobile_name = 2131953208;

    public static int sensors_analytics_visual_network_fail = 2131953209;

    public static int sensors_analytics_visual_other_error = 2131953210;

    public static int sensors_analytics_visual_parseProperty_error = 2131953211;

    public static int sensors_analytics_visual_property_error = 2131953212;

    public static int sensors_analytics_visual_property_switch_error = 2131953213;

    public static int sensors_analytics_visual_regex_error = 2131953214;

    public static int sensors_analytics_visual_sa_flutter_error = 2131953215;

    public static int sensors_analytics_visual_sa_h5 = 2131953216;

    public static int sensors_analytics_visual_sa_h5_error = 2131953217;

    public static int sensors_analytics_visual_sa_h5_error_link = 2131953218;

    public static int sensors_analytics_visual_sdk_fail = 2131953219;

    public static int sensors_analytics_visual_switch_error = 2131953220;

    public static int sensors_analytics_visual_wifi_name = 2131953221;

    private string() {}
  }
}
