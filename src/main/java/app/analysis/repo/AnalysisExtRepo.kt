/*
 * Suspending contract for uploading one exposure event with its title and properties.
 */
package app.analysis.repo

interface AnalysisExtRepo {
    /**
     * 上传曝光事件
     */
    suspend fun uploadEvents(event: String, title: String, properties: List<String>)
}
