package app.message.cache

import android.text.TextUtils
import app.chat.model.Member2
import app.message2.MessageSession

object MentionParser {

    val TAG = javaClass.simpleName


    fun highlightMentions(content: String?, members: List<Member2>, color: String?): Pair<Boolean, String?> {
        if (content.isNullOrBlank())
            return Pair(false, content)

        // When no token matches, the content is returned as it came, not encoded, with false.
        var newContent = "" + content

        // @\u003c7\u003e 或 @<7>
        val matchResults = "@(\\\\u003c|<)[0-9a-z]+(\\\\u003e|>)"
            .toRegex()
            .findAll(content)
            .toList()
        // These strings serve only the emptiness check and the log line.
        val atmatches = matchResults.map { it.value }

        MessageSession.logger.v(TAG, "atMatches :: content = $content")

        var highlight = false
        if (atmatches.isNotEmpty()) {
            MessageSession.logger.v(TAG, "atMatches = $atmatches")
            val builder = StringBuilder()
            var lastIndex = 0
            matchResults.forEach { matchResult ->
                val atMatch = matchResult.value
                // Text between the previous token's end and this token's start is encoded first,
                // e.g. "hi @<7> ok" appends "hi ", the span, then " ok".
                builder.append(TextUtils.htmlEncode(content.substring(lastIndex, matchResult.range.first)))
                val atId = atMatch.replace("@", "").replace("<", "").replace(">", "").replace("\\u003c", "").replace("\\u003e", "")
                MessageSession.logger.v(TAG, "atMatches :: atId = $atId, members = ${members.joinToString { it.memberId }}")
                val theMember = members.find { it.memberId == atId }
                // Nicknames over 8 characters keep their first 7, so 9 characters become 7, while
                // exactly 8 stay whole.
                val nickName = if ((theMember?.nickName?.length ?: 0) > 8) theMember?.nickName?.substring(0, 7) else theMember?.nickName
                val encodedNickName = TextUtils.htmlEncode(nickName ?: atId)
                if (color.isNullOrBlank())
                    builder.append("<b>@${encodedNickName}</b>")
                else
                    builder.append("<b><font color=\"${TextUtils.htmlEncode(color)}\">@${encodedNickName}</font></b>")
                // range.last is inclusive, so adding 1 points just past the token.
                lastIndex = matchResult.range.last + 1
            }
            builder.append(TextUtils.htmlEncode(content.substring(lastIndex)))
            newContent = builder.toString()
            highlight = true
        }

        return Pair(highlight, newContent)
    }


    // content为空，或者name为空，直接返回false
    fun containsMention(content: String?, name: String?): Boolean {
        if (content.isNullOrBlank() || name.isNullOrBlank())
            return false

        // @\u003c7\u003e 或 @<7>
        val nickNamePattern = "@(\\\\u003c|<)$name(\\\\u003e|>)".toRegex()
        // The token may appear anywhere in the content; the whole string need not match.
        return nickNamePattern.containsMatchIn(content)
    }
}
