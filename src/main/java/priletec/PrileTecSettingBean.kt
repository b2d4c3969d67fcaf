package priletec

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

data class PrileTecSettingBean(
    val id: String = "",
    val durationDes: String? = null,
    val defaultChecked: Boolean = false,
    val duration: Long = 0,
    val onItemClickListener: ((PrileTecSettingBean) -> Unit)? = null
) {
    companion object {

        val itemCallback = object : DiffUtil.ItemCallback<PrileTecSettingBean>(){
            override fun areItemsTheSame(
                oldItem: PrileTecSettingBean,
                newItem: PrileTecSettingBean
            ): Boolean {
                // Items with the same id are the same item, even when other fields change.
                return oldItem.id == newItem.id
            }

            // Any changed field, the checked state included, rebinds the row in place.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: PrileTecSettingBean,
                newItem: PrileTecSettingBean
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
