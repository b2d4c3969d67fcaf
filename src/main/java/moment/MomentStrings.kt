/*
 * Each key holds an R.string id; @JvmField makes them plain static fields for Java callers.
 */
package moment

import com.melnetia.jalralio.R

/** String ids the moments screens read (res/values/moments.xml). */
object MomentStrings {
    @JvmField val NETWORK_ERROR_TIPS: Int = R.string.moment_network_error
    @JvmField val MOMENT_DELETE_SUCCESS: Int = R.string.moment_delete_success
    @JvmField val placeholderTitle: Int = R.string.moment_list_empty
    @JvmField val moment_delete: Int = R.string.moment_delete
    @JvmField val moment_report: Int = R.string.moment_report
    @JvmField val moment_delete_confirm: Int = R.string.moment_delete_confirm
    /**
     * Same resource as MOMENT_DELETE_SUCCESS, so either key shows the one text.
     */
    @JvmField val moment_delete_success: Int = R.string.moment_delete_success
}
