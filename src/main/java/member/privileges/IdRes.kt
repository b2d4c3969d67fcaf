package member.privileges

import com.melnetia.jalralio.R

/** View ids the SVIP centre's bindings (app.databinding2) look up (their layouts: res/layout/svip_*.xml). */
object IdRes {
    @JvmField val avatar_image: Int = R.id.avatar_image
    @JvmField val back_image: Int = R.id.back_image
    @JvmField val close_image: Int = R.id.close_image
    @JvmField val count_text: Int = R.id.count_text
    @JvmField val divider_view: Int = R.id.divider_view
    @JvmField val effect_player: Int = R.id.effect_player
    @JvmField val gift_image: Int = R.id.gift_image
    @JvmField val icon_image: Int = R.id.icon_image
    @JvmField val iv_bottom: Int = R.id.iv_bottom
    @JvmField val iv_list_icon: Int = R.id.iv_list_icon
    @JvmField val iv_top: Int = R.id.iv_top
    @JvmField val list_view: Int = R.id.list_view
    @JvmField val ll_container: Int = R.id.ll_container
    @JvmField val main_avatar_image: Int = R.id.main_avatar_image
    @JvmField val main_back_image: Int = R.id.main_back_image
    @JvmField val main_banner_image: Int = R.id.main_banner_image
    @JvmField val main_banner_layout: Int = R.id.main_banner_layout
    @JvmField val main_banner_pager: Int = R.id.main_banner_pager
    @JvmField val main_banner_text: Int = R.id.main_banner_text
    @JvmField val main_bottom_layout: Int = R.id.main_bottom_layout
    @JvmField val main_close_image: Int = R.id.main_close_image
    @JvmField val main_content_layout: Int = R.id.main_content_layout
    @JvmField val main_content_pager: Int = R.id.main_content_pager
    @JvmField val main_count_text: Int = R.id.main_count_text
    @JvmField val main_cover_image: Int = R.id.main_cover_image
    @JvmField val main_desc_text: Int = R.id.main_desc_text
    @JvmField val main_empty_placeholder: Int = R.id.main_empty_placeholder
    @JvmField val main_gift_text: Int = R.id.main_gift_text
    @JvmField val main_header_layout: Int = R.id.main_header_layout
    @JvmField val main_indicator_layout: Int = R.id.main_indicator_layout
    @JvmField val main_info_layout: Int = R.id.main_info_layout
    @JvmField val main_like_image: Int = R.id.main_like_image
    @JvmField val main_loading_view: Int = R.id.main_loading_view
    @JvmField val main_mic_image: Int = R.id.main_mic_image
    @JvmField val main_more_image: Int = R.id.main_more_image
    @JvmField val main_name_text: Int = R.id.main_name_text
    @JvmField val main_notice_text: Int = R.id.main_notice_text
    @JvmField val main_pager_placeholder: Int = R.id.main_pager_placeholder
    @JvmField val main_recycler_list: Int = R.id.main_recycler_list
    @JvmField val main_share_image: Int = R.id.main_share_image
    @JvmField val main_subtitle_text: Int = R.id.main_subtitle_text
    @JvmField val main_time_text: Int = R.id.main_time_text
    @JvmField val main_title_text: Int = R.id.main_title_text
    @JvmField val name_text: Int = R.id.name_text
    @JvmField val pager: Int = R.id.pager
    @JvmField val title_text: Int = R.id.title_text
    @JvmField val tv_caption: Int = R.id.tv_caption
    @JvmField val tv_effect_subtitle: Int = R.id.tv_effect_subtitle
    @JvmField val tv_effect_title: Int = R.id.tv_effect_title
    @JvmField val tv_list_subtitle: Int = R.id.tv_list_subtitle
    @JvmField val tv_list_title: Int = R.id.tv_list_title
}
