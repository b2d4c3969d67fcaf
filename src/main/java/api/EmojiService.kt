package api

import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The custom-emoji sets of a tab (sub_tab_id), one endpoint per host app package and a default one.
 */
interface EmojiService {
    @GET("emoji/v1/custom/primary")
    fun primaryAppEmojis(@Query("sub_tab_id") subTabId: String?): Call<ArrayList<EmojiCustom>>

    @GET("emoji/v1/custom/secondary")
    fun secondaryAppEmojis(@Query("sub_tab_id") subTabId: String?): Call<ArrayList<EmojiCustom>>

    @GET("emoji/v1/custom")
    fun defaultEmojis(@Query("sub_tab_id") subTabId: String?): Call<ArrayList<EmojiCustom>>
}
