package res

import com.melnetia.jalralio.R

/** Popup background ids read through PopupBackgrounds (their resources: res/values/r2-home-member.xml). */
object PopupBackgrounds {
    @JvmField val uikit_im_new_user_push: Int = R.drawable.uikit_im_new_user_push
    @JvmField val uikit_im_swipe_card_push: Int = R.drawable.uikit_im_swipe_card_push
}
