/*
 * Models whether there are no live banners or a loaded list of them.
 */
package live.banner

sealed class BannerState {
    class Empty : BannerState()

    class Loaded(val chargeBanners: List<LiveBannerBean>) : BannerState()
}
