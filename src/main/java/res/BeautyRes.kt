/*
 * Publishes R ids of the beauty feature's filter titles and icons as @JvmField ints, so Java reads
 * them as static fields. BeautyStrings and FilterIcons name their filters alike, so a filter's
 * title and icon are found under matching names.
 */
package res

import com.melnetia.jalralio.R

/** The beauty filters' titles and the two level types (app.beauty.BeautyFilterHelper); res/values/live-beauty.xml. */
object BeautyStrings {
    /**
     * Each filterX string pairs with the icon field of the same name without the prefix in
     * FilterIcons, such as filterOriginal with original.
     */
    @JvmField val filterOriginal: Int = R.string.beauty_filter_original
    @JvmField val filterBaicha: Int = R.string.beauty_filter_baicha
    @JvmField val filterHanxi: Int = R.string.beauty_filter_hanxi
    @JvmField val filterNuannan: Int = R.string.beauty_filter_nuannan
    @JvmField val filterZiran: Int = R.string.beauty_filter_ziran
    @JvmField val filterZhiganhui: Int = R.string.beauty_filter_zhiganhui
    @JvmField val filterMitao: Int = R.string.beauty_filter_mitao
    @JvmField val filterBailiang: Int = R.string.beauty_filter_bailiang
    @JvmField val filterFennen: Int = R.string.beauty_filter_fennen
    @JvmField val filterLengsediao: Int = R.string.beauty_filter_lengsediao
    @JvmField val filterNuansediao: Int = R.string.beauty_filter_nuansediao
    @JvmField val filterXiaoqingxin: Int = R.string.beauty_filter_xiaoqingxin
    /**
     * These two are the titles of the level types, not filters, and have no icon in FilterIcons.
     */
    @JvmField val filterType: Int = R.string.beauty_filter_type
    @JvmField val makeupType: Int = R.string.beauty_makeup_type
}

/** The beauty filters' icons (app.beauty.BeautyFilterHelper). */
object FilterIcons {
    /**
     * The icons follow the same order as the filter titles in BeautyStrings.
     */
    @JvmField val original: Int = R.drawable.beauty_filter_original
    @JvmField val baicha: Int = R.drawable.beauty_filter_baicha
    @JvmField val hanxi: Int = R.drawable.beauty_filter_hanxi
    @JvmField val nuannan: Int = R.drawable.beauty_filter_nuannan
    @JvmField val ziran: Int = R.drawable.beauty_filter_ziran
    @JvmField val zhiganhui: Int = R.drawable.beauty_filter_zhiganhui
    @JvmField val mitao: Int = R.drawable.beauty_filter_mitao
    @JvmField val bailiang: Int = R.drawable.beauty_filter_bailiang
    @JvmField val fennen: Int = R.drawable.beauty_filter_fennen
    @JvmField val lengsediao: Int = R.drawable.beauty_filter_lengsediao
    @JvmField val nuansediao: Int = R.drawable.beauty_filter_nuansediao
    @JvmField val xiaoqingxin: Int = R.drawable.beauty_filter_xiaoqingxin
}
