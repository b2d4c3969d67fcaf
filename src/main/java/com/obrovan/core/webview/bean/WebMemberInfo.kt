package com.obrovan.core.webview.bean

import androidx.annotation.Keep

/** The signed-in member as H5 pages receive it in ClientInfo.current_member; parsed from the JSON the app hands in. */
@Keep
class WebMemberInfo
