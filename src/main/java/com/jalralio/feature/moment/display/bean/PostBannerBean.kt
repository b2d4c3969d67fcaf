/*
 * Wraps a read-only list of LiveBannerBean entries as one JsonBean.
 */
package com.jalralio.feature.moment.display.bean

import json.JsonBean
import live.banner.LiveBannerBean

class PostBannerBean(
    val bannerList: List<LiveBannerBean>
) : JsonBean()
