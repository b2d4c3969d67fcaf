package effectresources

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through AmLayoutRes (layouts in res/layout). */
object AmLayoutRes {
    @JvmField val effectContainer: Int = R.layout.am_layout_res_effect_container
    @JvmField val enterObviRia: Int = R.layout.am_layout_res_enter_obvi_ria
    @JvmField val liveEffect: Int = R.layout.am_layout_res_live_effect
}
