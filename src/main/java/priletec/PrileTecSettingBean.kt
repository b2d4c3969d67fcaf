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
                // Full equality makes any changed field, including a new listener instance, count
                // as a different item, so DiffUtil removes and re-inserts it.
                return oldItem == newItem
            }

            // DiffUtil only asks this for items already found equal, so it returns true.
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
