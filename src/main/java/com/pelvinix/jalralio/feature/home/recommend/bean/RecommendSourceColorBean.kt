/*
 * Holds nullable start and end color strings.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep

@Keep
class RecommendSourceColorBean {

    var start: String? = null
    var end: String? = null
}
