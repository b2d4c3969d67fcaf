package app.audio

import live.evaluate.DrawableIds

/**
 * Maps keys 1 to 4 to drawable resource ids, with a separate table for the state variant.
 */
object ResourceMapper {
    private val iconsByIndex: Map<Int, Int> = mapOf(
        1 to DrawableIds.frame_body,
        2 to DrawableIds.frame_message,
        3 to DrawableIds.frame_question_,
        4 to DrawableIds.frame_a
    )
    private val iconsByState: Map<Int, Int> = mapOf(
        1 to DrawableIds.frame_t,
        2 to DrawableIds.frame_u,
        3 to DrawableIds.frame_v,
        4 to DrawableIds.frame_w
    )

    /**
     * Keys outside 1 to 4 fall back to the key-1 entry of the chosen table. For example,
     * resolveResId(true, 7) returns frame_t.
     */
    fun resolveResId(byState: Boolean, key: Int): Int {
        return if (byState) {
            iconsByState[key] ?: DrawableIds.frame_t
        } else {
            iconsByIndex[key] ?: DrawableIds.frame_body
        }
    }

}
