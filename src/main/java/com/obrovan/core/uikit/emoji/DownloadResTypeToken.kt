/*
 * Gives Gson the nullable EmojiDownloadRes type, used to parse stored download records.
 */
package com.obrovan.core.uikit.emoji

import com.google.gson.reflect.TypeToken
import com.obrovan.core.uikit.emoji.bean.EmojiDownloadRes

internal class DownloadResTypeToken : TypeToken<EmojiDownloadRes?>()
