/*
 * Builds a CropRequest by applying the init block to a fresh CropRequestBuilder.
 */
package media.editor

fun cropMedia(input: String, output: String, init: CropRequestBuilder.() -> Unit): CropRequest {
    val builder = CropRequestBuilder(input, output)
    builder.init()
    return builder.build()
}
