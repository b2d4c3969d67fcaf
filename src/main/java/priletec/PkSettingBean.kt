package priletec

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

data class PkSettingBean(
    val id: String = "",
    val durationDes: String? = null,
    val defaultChecked: Boolean = false,
    val duration: Long = 0,
    val onItemClickListener: ((PkSettingBean) -> Unit)? = null
) {
    companion object {

        val itemCallback = object : DiffUtil.ItemCallback<PkSettingBean>(){
            override fun areItemsTheSame(
                oldItem: PkSettingBean,
                newItem: PkSettingBean
            ): Boolean {
                // Items with the same id are the same item, even when other fields change.
                return oldItem.id == newItem.id
            }

            // Any changed field, the checked state included, rebinds the row in place.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: PkSettingBean,
                newItem: PkSettingBean
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
