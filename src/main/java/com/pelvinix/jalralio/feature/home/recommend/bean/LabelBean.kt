package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep

/** One profile label of a recommended member: its kind (age, intro, …) and the text shown. */
@Keep
class LabelBean {
    var type: String? = null
    var value: String = ""
}
