/*
 * Turns version tags into integer lists and checks whether the current tag is at least a target
 * tag. parseCodeTag extracts the first numeric version from a tag and splits it on dots.
 * isVersionCompatible parses both tags and compares them element by element, counting a null or
 * empty tag as [0].
 */
package app.version

import app.util2.StringParser
import game.GameEvents
import game.GameLogger
import java.util.regex.Pattern
import text.isNullOrEmpty

/**
 * 版本号检测
 *
 */
object VersionChecker {
    private val TAG = VersionChecker::class.java.simpleName

    /**
     * 当前版本号是否不低于目标版本号
     */
    fun isVersionCompatible(currCodeTag: String? = GameEvents.config.codeTag, targetCodeTag: String? = null): Boolean {
        GameLogger.getLogger().i(TAG, "compareToTargetCodeTag :: currCodeTag = $currCodeTag, targetCodeTag = $targetCodeTag")
        val currCodeTagListInt = parseCodeTag(currCodeTag)
        val targetCodeTagListInt = parseCodeTag(targetCodeTag)
        GameLogger.getLogger().i(
            TAG,
            "compareToTargetCodeTag :: currCodeTagListInt = $currCodeTagListInt, targetCodeTagListInt = $targetCodeTagListInt"
        )
        // Only the shorter list's length is compared. With current "1.2" and target "1.2.5", [1,2]
        // matches the prefix and the result is true.
        val refList = if (currCodeTagListInt.size >= targetCodeTagListInt.size) {
            targetCodeTagListInt
        } else {
            currCodeTagListInt
        }

        // The first differing element decides: greater gives true, smaller gives false. Equal
        // elements up to refList's last index give true.
        refList.indices.forEach { index ->
            val curr = currCodeTagListInt[index]
            val target = targetCodeTagListInt[index]
            if (curr > target) {
                return true
            } else if (curr == target) {
                if (index == refList.lastIndex) {
                    return true
                }
            } else {
                return false
            }
        }
        // Reached only when refList has no indices.
        return true
    }

    fun parseCodeTag(codeTag: String?): List<Int> {
        GameLogger.getLogger().i(TAG, "parseCodeTagToInt :: codeTag = $codeTag")
        // An absent or empty tag parses as [0], so a null targetCodeTag compares only the first
        // element.
        if (codeTag.isNullOrEmpty()) {
            return listOf(0)
        }
        // The first alternative matches a version with a preview suffix only right after the fixed
        // prefix. Elsewhere, the second alternative matches a bare run of digits and dots. The
        // first match found is used.
        val pattern = Pattern.compile("(?<=yidui-)[0-9.]+-preview[0-9]*|[0-9.]+")
        val matcher = pattern.matcher(codeTag!!)
        val find = matcher.find()
        GameLogger.getLogger().i(TAG, "parseCodeTagToInt :: find = $find")
        return if (find) {
            val group = matcher.group()
            GameLogger.getLogger().i(TAG, "parseCodeTagToInt :: group = $group")
            when {
                group.isNullOrEmpty() -> listOf(0)
                else -> {
                    // Cutting at the first '-' drops the preview suffix and keeps only the dotted
                    // numbers.
                    val listStr = if (group.contains("-")) {
                        // "1.11.1-preview3" 这样处理
                        val refList = group.substring(
                            0,
                            group.indexOfFirst {
                                it == '-'
                            })
                        refList.split(".")
                    } else {
                        group.split(".")
                    }
                    GameLogger.getLogger().i(TAG, "parseCodeTagToInt :: listStr = $listStr")
                    // Each dotted segment becomes one integer through StringParser.parseInt.
                    listStr.map {
                        StringParser.parseInt(it)
                    }
                }
            }
        } else {
            listOf(0)
        }
    }
}
