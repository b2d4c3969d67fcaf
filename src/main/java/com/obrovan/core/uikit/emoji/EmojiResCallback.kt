/*
 * Handles the asynchronous result of fetching one scene's emoji list. A successful, non-empty
 * response is routed by the scene_id of its first entry. For the current
 * UiKitEmojiResManager.sceneId, it merges the remote gif and png values into emojis built from
 * local files and persists them. For any other scene, it caches the list in sceneEmojiMap for
 * later tabs. Errors and failures are only logged.
 */
package com.obrovan.core.uikit.emoji

import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import emoji.EmojiSdk
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import storage.StorageManager

class EmojiResCallback : Callback<ArrayList<EmojiCustom>> {
    override fun onResponse(call: Call<java.util.ArrayList<EmojiCustom>>, response: Response<java.util.ArrayList<EmojiCustom>>) {
        if (response?.isSuccessful == true) {
            EmojiSdk.logger.info(UiKitEmojiResManager.TAG, " downSingleEmoticonRes:: isSuccessful :: ")
            response.body()?.let {
                if (it.isNotEmpty()) {
                    val emojiList = it
                    val scene_id = it[0].scene_id
                    if (UiKitEmojiResManager.sceneId == scene_id) {
                        // 1. 加载本地该类别表情相关资源
                        val locals = UiKitEmojiResManager.loadLocalEmojis(scene_id)
                        if (locals.isNotEmpty()) { // 2. 补充原有本地表情数据
                            val array = JSONArray()
                            // Remote and local entries are paired by position, only up to the
                            // shorter list; e.g. 5 remote and 3 local entries update locals 0 to 2
                            // and drop remote 3 and 4.
                            for (i in emojiList.indices) {
                                if (i < locals.size) {
                                    locals[i].gif = emojiList[i].gif
                                    locals[i].png = emojiList[i].png
                                    // An emoji whose key is null is filed under the empty string.
                                    UiKitEmojiResManager.emojiMap[locals[i].getKey() ?: ""] = locals[i]
                                    array.put(locals[i].toString())
                                }
                            }
                            // emojiList is replaced even when some locals had no remote match;
                            // those keep their previous gif and png values.
                            UiKitEmojiResManager.emojiList = locals
                            // 3. 存储所有 gif/png 到本地 sp 里面去
                            StorageManager.getSecondaryStore().putString("pref_emoji_list", array.toString())
                        }
                    } else {
                        // 存储其它窗口的表情包数据
                        UiKitEmojiResManager.sceneEmojiMap[scene_id ?: ""] = emojiList
                    }
                }
            }
        } else {
            EmojiSdk.logger.info(UiKitEmojiResManager.TAG, " downSingleEmoticonRes :: onResponse :: error = ${response.errorBody()}")
        }
    }

    override fun onFailure(call: Call<java.util.ArrayList<EmojiCustom>>, t: Throwable) {
        EmojiSdk.logger.info(UiKitEmojiResManager.TAG, " downSingleEmoticonRes:: onFailure :: message = ${t.message}")
    }

}
