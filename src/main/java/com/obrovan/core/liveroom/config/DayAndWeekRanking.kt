package com.obrovan.core.liveroom.config

import json.JsonBean

class DayAndWeekRanking : JsonBean() {
    /**
     *{
     *   "day_week_open":0,//日周榜是否开启
     *   "day_ranking_url":"", //日榜h5地址
     *   "week_ranking_url":"", // 周榜h5地址
     *    "month_ranking_url":""//月榜h5地址
     * }
     */

    var day_week_open //日周榜是否开启
            = 0
    /**
     * The URLs stay null when absent; day_week_open defaults to 0.
     */
    var day_ranking_url //日榜h5地址
            : String? = null
    var week_ranking_url // 周榜h5地址
            : String? = null
    var month_ranking_url//月榜h5地址
            : String? = null

}
