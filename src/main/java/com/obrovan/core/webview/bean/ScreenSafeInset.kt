package com.obrovan.core.webview.bean

import androidx.annotation.Keep

/** The screen's safe insets in dp, as the JS bridge's getSafeInsets hands them to the page. */
@Keep
class ScreenSafeInset {
    var left = 0f
    var top = 0f
    var right = 0f
    var bottom = 0f
}
