/*
 * Shows a list of phone configs, each row with an icon, name and country code, and reports row
 * clicks to an optional callback. A null list shows no rows, and each bind fills a row from the
 * item at that position.
 */
package phone.config

import app.image.ImageLoader
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import app.setting.databinding.ItemPhoneConfigBinding
import com.pelvinix.jalralio.config.setting.bean.member.PhoneConfigBean

class PhoneConfigAdapter(
    mContext: Context,
    private val items: List<PhoneConfigBean>?
) : RecyclerView.Adapter<PhoneConfigAdapter.PhoneConfigViewHolder>() {
    var itemClickListener: ((PhoneConfigBean?) -> Unit)? = null

    private val inflater = LayoutInflater.from(mContext)

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: PhoneConfigViewHolder, position: Int) {
        holder.binding.apply {
            // getOrNull stops an out-of-range position from throwing, and that row's click then
            // passes null.
            val config = items?.getOrNull(position)
            ImageLoader.load(img, config?.icon)
            tvName.text = config?.name
            tvNumber.text = config?.countryCode
            root.setSafeClickListener {
                // The listener is read at click time, so one set after binding still takes effect.
                itemClickListener?.invoke(config)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneConfigViewHolder {
        return PhoneConfigViewHolder(ItemPhoneConfigBinding.inflate(inflater, parent, false))
    }

    class PhoneConfigViewHolder(val binding: ItemPhoneConfigBinding) : RecyclerView.ViewHolder(binding.root)
}
