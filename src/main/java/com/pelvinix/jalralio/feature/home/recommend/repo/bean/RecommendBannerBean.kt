/*
 * JSON-mapped holder for a list of live banner items.
 */
package com.pelvinix.jalralio.feature.home.recommend.repo.bean

import json.JsonBean
import live.banner.LiveBannerBean

class RecommendBannerBean (
    val bannerList: List<LiveBannerBean>
) :JsonBean()
