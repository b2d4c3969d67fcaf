package com.jalralio.feature.member.privileges.ui.honor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.community.GiftWallItemData
import app.image.ImageLoader
import com.melnetia.jalralio.R

/**
 * A gift of a gift wall or photo gallery, opened from its cell (arguments gift_data, target_id, and gift_x/gift_y,
 * where the cell sits on screen): the gift rises from there, and the wall's owner can be sent it or asked for it.
 */
class GiftWallEffectFragment : DialogFragment() {
    var sendGift: ((GiftWallItemData?) -> Unit)? = null
    var askForGift: ((GiftWallItemData?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gift_wall_effect, container, false)
        val args = requireArguments()
        val gift = BundleCompat.getParcelable(args, "gift_data", GiftWallItemData::class.java)
        val icon = view.findViewById<ImageView>(R.id.gift_effect_icon)
        ImageLoader.loadUrl(icon, gift?.icon)
        icon.post {
            val location = IntArray(2)
            icon.getLocationOnScreen(location)
            icon.translationX = args.getFloat("gift_x") - location[0]
            icon.translationY = args.getFloat("gift_y") - location[1]
            icon.animate().translationX(0f).translationY(0f).start()
        }
        view.findViewById<TextView>(R.id.gift_effect_name).text = gift?.name
        view.findViewById<TextView>(R.id.gift_effect_price).text = gift?.price?.toString()
        view.findViewById<View>(R.id.gift_effect_send).setOnClickListener {
            sendGift?.invoke(gift)
            dismiss()
        }
        view.findViewById<View>(R.id.gift_effect_ask).setOnClickListener {
            askForGift?.invoke(gift)
            dismiss()
        }
        return view
    }
}
