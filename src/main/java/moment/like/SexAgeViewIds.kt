package moment.like

import com.melnetia.jalralio.R

/** View ids of the moment share sheet's bindings (app.databinding.sexage), under the names the bindings use. */
object SexAgeViewIds {
    @JvmField val left_icon: Int = R.id.share_close
    @JvmField val right_icon: Int = R.id.share_empty
    @JvmField val recycler_view: Int = R.id.share_friends
    @JvmField val loading_view: Int = R.id.share_loading
    @JvmField val avatar_view: Int = R.id.share_friend_avatar
    @JvmField val title_text: Int = R.id.share_friend_name
    @JvmField val age_text: Int = R.id.share_friend_send
    @JvmField val sex_age_view: Int = R.id.share_friend_sex_age

    /** The bottom sheet's container in the material library's dialog. */
    @JvmField val bottomSheet: Int = com.google.android.material.R.id.design_bottom_sheet
}
