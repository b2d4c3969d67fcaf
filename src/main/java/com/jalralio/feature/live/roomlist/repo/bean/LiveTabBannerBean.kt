/*
 * Wraps a list of live banner entries as a JsonBean subclass.
 */
package com.jalralio.feature.live.roomlist.repo.bean

import json.JsonBean
import live.banner.LiveBannerBean

class LiveTabBannerBean(val bannerList: List<LiveBannerBean>) : JsonBean()
