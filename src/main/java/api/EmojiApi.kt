package api

import com.obrovan.core.uikit.emoji.bean.EmojiGifModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The GIF-emoji endpoints of the app's backend: hot GIFs (three variants by A/B group) and keyword search,
 * paged by offset and limit, filtered by the member's age.
 */
interface EmojiApi {
    @GET("emoji/v1/gif/hot")
    fun getHotEmojiGif(@Query("offset") offset: Int, @Query("limit") limit: Int, @Query("age") age: Int): Call<EmojiGifModel>

    @GET("emoji/v1/gif/hot_a")
    fun getHotEmojiGifFirstVariant(@Query("offset") offset: Int, @Query("limit") limit: Int, @Query("age") age: Int): Call<EmojiGifModel>

    @GET("emoji/v1/gif/hot_b")
    fun getHotEmojiGifSecondVariant(@Query("offset") offset: Int, @Query("limit") limit: Int, @Query("age") age: Int): Call<EmojiGifModel>

    @GET("emoji/v1/gif/search")
    fun searchEmojiGif(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String?,
        @Query("age") age: Int
    ): Call<EmojiGifModel>
}
