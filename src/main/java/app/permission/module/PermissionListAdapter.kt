/*
 * Shows module permissions in a RecyclerView; each row gives the module name and a marker that is
 * visible while its stored choice is denied. Tapping a row opens ModulePermissionDialog for that
 * module, and dismissing the dialog refreshes the whole list so the markers follow any change.
 * setData must be called before the adapter is used, because getItemCount reads the lateinit list.
 */
package app.permission.module

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.LayoutIds
import app.res.primary.ViewIds
import com.obrovan.core.permission.moduleSetting.ModulePermissionDialog

class PermissionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var modulePermissionList: List<ModulePermission>
    lateinit var modulePermissionDialog: ModulePermissionDialog
    fun setData(list: List<ModulePermission>) {
        this.modulePermissionList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.layoutId7,
                parent,
                false
            )
        )
    }

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(ViewIds.viewId16).text =
            modulePermissionList[position].moduleSettings.modulePmsName.invoke()
        itemView.findViewById<TextView>(ViewIds.viewId13).visibility =
            if (modulePermissionList[position].grantOrDeny()) View.GONE else View.VISIBLE
        itemView.setOnClickListener {
            run {
                // Holds only the most recent dialog. position is captured when the row is bound
                // and is used to index modulePermissionList when the row is tapped.
                modulePermissionDialog =
                    ModulePermissionDialog(
                        itemView.context,
                        modulePermissionList[position]
                    ).apply {
                        setOnDismissListener {
                            onDialogDismissed(it)
                        }
                    }
                modulePermissionDialog.show()
            }
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        // Rebinds every row so that the marker reflects any choice made in the dialog.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return modulePermissionList.size
    }
}
