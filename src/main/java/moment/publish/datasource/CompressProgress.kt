/*
 * Singleton compression progress callback whose invoke passes each value to onProgress, which
 * ignores it.
 */
package moment.publish.datasource

object CompressProgress : (Float) -> Unit {
    override fun invoke(progress: Float) {
        this.onProgress(progress)
    }

    fun onProgress(progress: Float) {
        // 压缩进度不做处理
    }

}
