/*
 * Exposes the ad row's view ids as @JvmField constants, so Java binding code reads them as static
 * fields.
 */
package adresources

import com.melnetia.jalralio.R

/** The view ids of ui.ad.AdItemBinding's row (res/layout/ad_item.xml). */
object AdIdRes {
    @JvmField val imageIcon: Int = R.id.imageIcon
    @JvmField val imageBadge: Int = R.id.imageBadge
    @JvmField val titleView: Int = R.id.titleView
    @JvmField val statusText: Int = R.id.statusText
    @JvmField val subtitleText: Int = R.id.subtitleText
}
