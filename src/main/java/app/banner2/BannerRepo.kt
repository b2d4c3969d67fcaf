/*
 * Declares a suspending source of banner entries for a given position number.
 */
package app.banner2

import com.jalralio.data.operation.bean.BannerBean

interface BannerRepo {
    suspend fun getBanners(position: Int): List<BannerBean>
}
