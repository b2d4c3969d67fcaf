package app.i18n

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Properties
import java.util.regex.Pattern

object I18nResources {
    private val tag = I18nResources::class.java.simpleName
    /**
     * Maps resource entry names to dictionary keys. Loaded once, on first use, and read as UTF-8
     * instead of the ISO-8859-1 that Properties uses for byte streams.
     */
    private val aliasProperties: Properties by lazy {

        //创建输入字节流
        val stream = javaClass.getResourceAsStream("/alias.properties")
        val inputStreamReader =
            stream?.let {
                BufferedReader(InputStreamReader(it, Charset.forName("UTF-8")), 8192)
            }

        Properties().apply {
            load(inputStreamReader)
            inputStreamReader?.close()
            stream?.close()
        }
    }

    /**
     * resources 国际化
     */
    @JvmStatic
    fun getFormattedString(context: Context, resId: Int, vararg formatArgs: Any): String = with(context.resources) {
        formatResourceString(this, resId, *formatArgs)
    }

    @JvmStatic
    fun formatResourceString(
        resources: Resources,
        resId: Int,
        vararg formatArgs: Any
    ): String {
        // Falls back to the formatted platform string when the entry has no alias, the provider
        // returns null or empty, or anything here throws.
        try {
            val resIdName = resources.getResourceEntryName(resId)
            val scrKey = getAlias(resIdName)
            if (scrKey.isNullOrEmpty()) {
                return resources.getString(resId, *formatArgs)
            }
            val content = AliasManager.lookup(scrKey)
            if (content.isNullOrEmpty()) {
                return resources.getString(resId, *formatArgs)
            }

            //正则匹配{xxx}的规则数据
            val pattern = Pattern.compile("\\{([^{}]*)\\}")
            val matcher = pattern.matcher(content)
            var text: String = content
            LoggerHolder.logger.v(tag, "getFormatStringResources :: template = $content, formatArgs = ${formatArgs.joinToString()}")

            // The matcher scans the original template, so substituted values are never rescanned
            // for braces.
            while (matcher.find()) {
                val group = matcher.group() //{0} {1}
                val variableIndex = parseVariableIndex(group)
                // Indexes are 1-based: {count_2} takes formatArgs[1]. A placeholder past the end
                // is logged and left in the text; index 0 throws and reaches the fallback.
                if (variableIndex <= formatArgs.size) {
                    val arg = formatArgs[variableIndex - 1].toString()
                    LoggerHolder.logger.v(tag, "getFormatStringResources :: #loop group = $group, arg = $arg")
                    // Replaces every occurrence of the same placeholder at once.
                    text = text.replace(group, arg)
                } else {
                    LoggerHolder.logger.e(tag, "getFormatStringResources :: #loop content = $content ,variableIndex = $variableIndex ,formatArgsSize = ${formatArgs.size}")
                }
            }
            LoggerHolder.logger.d(tag, "getFormatStringResources result = $text")
            return text
        } catch (e: Exception) {
            e.printStackTrace()
            val content = resources.getString(resId, *formatArgs)
            LoggerHolder.logger.logThrowable(tag, e, "getFormatStringResources text = $content")
            return content
        }
    }

    /**
     * resources 国际化
     */
    @JvmStatic
    fun getFormattedString(fragment: Fragment, resId: Int, vararg formatArgs: Any): String = with(fragment.resources) {
        formatResourceString(this, resId, *formatArgs)
    }

    /**
     * resources 国际化
     */
    @JvmStatic
    fun getString(context: Context, resId: Int): String = with(context.resources) {
        getStringResource(this, resId)
    }

    /**
     * resources 国际化
     */
    @JvmStatic
    fun getStringResource(resources: Resources, resId: Int): String {
        var content: String
        try {
            // Read first so it can serve as the fallback when there is no alias or dictionary
            // text.
            content = resources.getString(resId)
            val resIdName = resources.getResourceEntryName(resId)
            val dictKey = getAlias(resIdName)
            if (dictKey.isNullOrEmpty()) {
                LoggerHolder.logger.e(
                    tag,
                    "getStringResources :: no alias, resId = $resIdName"
                )
                return content
            }
            val text = AliasManager.lookup(dictKey)
            if (text.isNullOrEmpty()) {
                LoggerHolder.logger.e(
                    tag,
                    "getStringResources :: no content, resId = $resIdName, use default $content"
                )
                return content
            }

            LoggerHolder.logger.v(
                tag,
                "getStringResources :: resId = $resIdName, content = $text"
            )

            return text
        } catch (e: Exception) {
            e.printStackTrace()
            content = resources.getString(resId)
            LoggerHolder.logger.logThrowable(tag, e, "getStringResources text = $content")
            return content
        }
    }

    @JvmStatic
    fun getString(fragment: Fragment, resId: Int): String = with(fragment.resources) { getStringResource(this, resId) }

    /** [getString] for a fragment, in the name some callers use. */
    @JvmStatic
    fun getFragmentString(fragment: Fragment, resId: Int): String = getString(fragment, resId)

    /**
     * Takes the part after the last underscore, minus "}": "{count_2}" gives 2, "{a_b_3}" gives 3.
     * With no underscore, or a non-number, returns 1.
     */
    @JvmStatic
    fun parseVariableIndex(brackets: String): Int {
        val array = brackets.split("_")
        if (array.size <= 1)
            return 1

        val variableIndex = array.last().replace("}", "")
        return try {
            variableIndex.toInt()
        } catch (e: Exception) {
            1
        }
    }

    /**
     * Null when the entry name has no alias.
     */
    private fun getAlias(key: String): String? {
        return aliasProperties.getProperty(key)
    }

    @JvmStatic
    fun setText(textView: TextView, resId: Int) {
        textView.text = getStringResource(textView.resources, resId)
    }
}
