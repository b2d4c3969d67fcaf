/*
 * A label and value pair for one session goal entry.
 */
package com.jalralio.feature.live.presenter.task.bean

import androidx.annotation.Keep

@Keep
class LivePresenterTaskMatchmaker {
    var label: String? = null

    var value: String? = null
}
