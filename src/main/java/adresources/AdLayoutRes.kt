package adresources

import com.melnetia.jalralio.R

/** The layout of ui.ad.AdItemBinding. */
object AdLayoutRes {
    @JvmField val adItem: Int = R.layout.ad_item
}
