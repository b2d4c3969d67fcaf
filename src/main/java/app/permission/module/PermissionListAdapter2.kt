/*
 * Binds a list of ModulePermission entries into RecyclerView rows that show an icon, a name and a
 * short description read from each entry's moduleSettings. Tapping a row opens
 * ModulePermissionPageActivity for that entry. The list arrives through updatePermissions, which
 * replaces it wholesale and rebinds every row. Every row is inflated from one layout, with no view
 * types.
 */
package app.permission.module

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.LayoutIds
import app.res.primary.ViewIds
import com.obrovan.core.permission.moduleSetting.ModulePermissionPageActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PermissionListAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This stays uninitialized until updatePermissions runs, because lateinit gives no empty
     * default. Calling getItemCount or binding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var systemPermissionList: List<ModulePermission>


    override fun getItemCount() = systemPermissionList.size


    // 列表项的ViewHolder
    class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * createIntent takes an AppCompatActivity, so the context must be one; any other Context fails
     * the cast with ClassCastException.
     */
    fun startPermissionPage(context: Context, modulePermission: ModulePermission) {
        context.startActivity(
            ModulePermissionPageActivity.createIntent(
                context as AppCompatActivity, modulePermission
            )
        )
    }

    fun updatePermissions(list: List<ModulePermission>) {
        systemPermissionList = list
        // There is no diffing: the whole list counts as changed, so every visible row is rebound
        // even when only one entry differs.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.apply {

            // systemPmsIcon is used as a drawable resource id and is resolved against the row's
            // context.
            findViewById<ImageView>(ViewIds.permissionIcon).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        systemPermissionList[position].moduleSettings.systemPmsIcon
                    )
                )
            }

            findViewById<TextView>(ViewIds.permissionName).apply {
                // The name and description are lambdas evaluated on every bind, so their text can
                // change between binds without a new list.
                text = systemPermissionList[position].moduleSettings.systemPmsName.invoke()
            }

            findViewById<TextView>(ViewIds.permissionDescription).apply {
                text =
                    systemPermissionList[position].moduleSettings.systemPmsDescriptionShort.invoke()
            }
        }

        // Each bind sets a fresh listener, replacing the one left from an earlier bind of a
        // recycled row.
        holder.itemView.setOnClickListener {
            startPermissionPage(it.context, systemPermissionList[position])

            // 上报该点击事件，用于自动埋点
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }


    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PermissionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.permissionListItem,
                parent, false
            )
        )

}
