/*
 * Loads emoji GIF data from three sources and passes results to an EmojiListener: a saved
 * collection read from local files, a hot list fetched from a remote API, and keyword searches.
 * Each network call builds a Retrofit service and runs asynchronously with enqueue. The listener
 * is called only when a successful response carries a non-empty list; failures are only logged.
 * fetchEmojiGifIfAllowed checks a stored string before it delegates to searchEmojiGif. Requests
 * take memberAge from EmojiSdk.config, so EmojiSdk.init must run first for any age other than the
 * default.
 */
package emoji

import android.content.Context
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import api.EmojiApi
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.uikit.emoji.bean.EmojiGif
import com.obrovan.core.uikit.emoji.bean.EmojiGifModel
import com.obrovan.core.uikit.emoji.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import storage.StorageManager

class EmojiManager {

    /**
     * The callbacks have empty default bodies, so a listener overrides only the ones it needs.
     */
    interface EmojiListener {
        fun onEmojiCollectionLoaded(emojiCollection: ArrayList<String>) {}
        fun onHotEmojiGifLoaded(hotEmojiGif: ArrayList<EmojiGif>) {}
        fun onSearchResult(searchResult: ArrayList<EmojiGif>, keyword: String?) {}
    }

    /**
     * A null or empty URL returns false, and any URL containing ".gif" returns true before the
     * host is checked.
     */
    fun isEmojiGifUrl(url: String?): Boolean {
        if (url.isNullOrEmpty())
            return false
        if (url.contains(".gif"))
            return true


        val arr = url.split("/")
        return if (arr.size > 3) arr[2].contains("weshineapp.com") else false // http:// au.weshineapp.com/..
    }

    fun fetchEmojiCollectionGif(context: Context, listener: EmojiListener?) {
        // Any context other than an AppCompatActivity does nothing, and the listener is never
        // called; the job is tied to the activity's lifecycleScope, so it is cancelled with that
        // lifecycle.
        if (context is AppCompatActivity) {
            context.lifecycleScope.launch(Dispatchers.IO) {
                val emojiCollection = FileUtils.getCollectEmoji()
                withContext(Dispatchers.Main) {
                    // An empty collection produces no callback.
                    if (emojiCollection.isNotEmpty())
                        listener?.onEmojiCollectionLoaded(emojiCollection)
                }
            }
        }
    }

    fun fetchHotEmojiGif(context: Context, listener: EmojiListener?) {
        val emojiApi = ApiService.createService(EmojiApi::class.java)
        // The endpoint variant is chosen by the app's package name; all three variants request
        // offset 0 and 100 items.
        val call =
                if (context.packageName == "com.laifeiyu") {
                    emojiApi.getHotEmojiGifFirstVariant(0, 100, EmojiSdk.config.memberAge)
                } else if (context.packageName == "com.tie520") {
                    emojiApi.getHotEmojiGifSecondVariant(0, 100, EmojiSdk.config.memberAge)
                } else {
                    emojiApi.getHotEmojiGif(0, 100, EmojiSdk.config.memberAge)
                }
        call.enqueue(object : Callback<EmojiGifModel> {
            override fun onResponse(
                call: Call<EmojiGifModel>,
                response: Response<EmojiGifModel>
            ) {
                EmojiSdk.logger.info(
                    TAG,
                    "getHotEmojiGif:: code=${response.code()}\n body=${response.body()}\nerrorbody=${response.errorBody()}"
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    // A non-2xx response, a null body or an empty list is logged and then dropped,
                    // and the listener is not told.
                    if (body?.data != null && body.data?.isNotEmpty() == true)
                        listener?.onHotEmojiGifLoaded(body.data!!)
                }
            }

            override fun onFailure(call: Call<EmojiGifModel>, e: Throwable) {
                EmojiSdk.logger.error(TAG, "getHotEmojiGif:: ${e}.message")
            }
        })
    }

    fun fetchEmojiGifIfAllowed(context: Context, keyword: String?, listener: EmojiListener?) {
        val allowedEmojiGif = StorageManager.primaryStore.getString("emoji")
        // The keyword must appear wrapped in double quotes, so for keyword hi a stored value of
        // ["hi","ok"] allows the search while ["high"] does not; a null keyword is matched as
        // "null".
        if (allowedEmojiGif == null || !allowedEmojiGif.contains("\"${keyword}\""))
            return

        searchEmojiGif(context, keyword, listener)
    }

    fun searchEmojiGif(context: Context, keyword: String?, listener: EmojiListener?) {
        val emojiApi = ApiService.createService(EmojiApi::class.java)
        // The search requests the first 40 results, and the keyword is passed back so the caller
        // can tell which query the results belong to.
        emojiApi.searchEmojiGif(0, 40, keyword, EmojiSdk.config.memberAge)
            .enqueue(object : Callback<EmojiGifModel> {
                override fun onResponse(
                    call: Call<EmojiGifModel>,
                    response: Response<EmojiGifModel>
                ) {
                    EmojiSdk.logger.info(
                        TAG,
                        "getHotEmojiGif:: code=${response.code()}\n body=${response.body()}\nerrorbody=${response.errorBody()}"
                    )
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body?.data != null && body.data?.isNotEmpty() == true)
                            listener?.onSearchResult(body.data!!, keyword)
                    }
                }
                override fun onFailure(call: Call<EmojiGifModel>?, t: Throwable?) {
                    EmojiSdk.logger.error(TAG, "getHotEmojiGif:: ${t}.message")
                }
            })

    }

    companion object {
        /**
         * The synchronized lazy creates one shared instance on first access; JvmName renames the
         * generated getter so it does not clash with getInstance().
         */
        @get:JvmName("instanceValue")
        private val instance: EmojiManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EmojiManager()
        }

        val TAG = EmojiManager::class.java.simpleName
        val externalStoragePath: String = Environment.getExternalStorageDirectory().absolutePath
        fun getInstance() = instance
    }
}
