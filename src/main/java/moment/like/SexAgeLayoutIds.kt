package moment.like

import com.melnetia.jalralio.R

/** Layouts of the moment share sheet's bindings (app.databinding.sexage), under the names the bindings use. */
object SexAgeLayoutIds {
    @JvmField val loading_list: Int = R.layout.moment_share
    @JvmField val sex_age: Int = R.layout.moment_share_friend
}
