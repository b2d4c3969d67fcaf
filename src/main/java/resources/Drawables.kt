/*
 * Holds the drawable id of a login background, plus three live PK member status backgrounds:
 * active, active_other and default.
 */
package resources

import com.melnetia.jalralio.R

/** Drawable ids read through Drawables (their resources: res/values/r2-home-member.xml). */
object Drawables {
    @JvmField val background: Int = R.drawable.loginBackground
    @JvmField val bg_live_pk_member_status_active: Int = R.drawable.bg_live_pk_member_status_active
    @JvmField val bg_live_pk_member_status_active_other: Int = R.drawable.bg_live_pk_member_status_active_other
    @JvmField val bg_live_pk_member_status_default: Int = R.drawable.bg_live_pk_member_status_default
}
