package homeresources

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through AnLayoutRes (layouts in res/layout). */
object AnLayoutRes {
    @JvmField val home: Int = R.layout.an_layout_res_home
    @JvmField val userProfile: Int = R.layout.an_layout_res_user_profile
}
