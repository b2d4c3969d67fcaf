package app.beauty.faceunity

/**
 * The FaceUnity processor's own form: an item is loaded by id and bundle path with the gift's uuid, which is what
 * [processFrame] hands on.
 */
internal interface EffectProcessor : FaceunityStrategy {
    fun loadItem(itemId: Int, path: String, md5: String?): Pair<Int, String>

    override fun processFrame(textureId: Int, path: String, itemId: String): Pair<Int, String> =
        loadItem(textureId, path, itemId)
}
