package com.obrovan.base.analysis.event

import androidx.annotation.Keep
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject
import utils.StringUtils

@Keep
interface AlsScreen : ScreenAutoTracker{

    /**
     * Title
     */
    val screenName : String

    /**
     * Defaults to the class name
     */
    override fun getScreenUrl(): String {
        // The fully qualified class name, so it changes if the class is renamed or moved.
        return this::class.java.name
    }

    /**
     * This information is collected automatically when the page is set to load
     *
     * @return Associated attributes
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        val properties = JSONObject()
        // 填充界面上一些静态控件的属性
        if (!StringUtils.isEmpty(screenName)) {
            // The key is the literal "$title". With an empty screenName the properties object is
            // returned empty, never null.
            properties.put("\$title", screenName) //标题
        }
        return properties
    }

}
