package app.audio

import tags.TagResources

object VideoTagMapper {

    private val tagMap: Map<String, Int> = mapOf(
        "[videoLeft]" to TagResources.videoLeft,
        "[videoRight]" to TagResources.videoRight,
        "[voice]" to TagResources.voice
    )


    /**
     * mapOf keeps insertion order, so "[videoLeft]" is checked first. For "[voice] [videoRight]",
     * this returns "[videoRight]".
     */
    fun findTag(content: CharSequence): Pair<String, Int>? {
        // Returns the first known tag contained in the text with its mapped value
        for (tag in tagMap.keys) {
            if (content.contains(tag)) {
                return tag to (tagMap[tag] ?: 0)
            }
        }
        return null
    }
}
