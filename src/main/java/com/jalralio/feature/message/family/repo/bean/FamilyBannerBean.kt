/*
 * Wraps a list of live banners in a JsonBean.
 */
package com.jalralio.feature.message.family.repo.bean

import json.JsonBean
import live.banner.LiveBannerBean

class FamilyBannerBean (
        val bannerList: List<LiveBannerBean>
) : JsonBean()
