/*
 * Builds an HState that carries only the given media type.
 */
package media2

import contract.MediaContract.MediaType

fun newRequestBody(mediaType: MediaType): HState = HState.Builder().mediaType(mediaType).build()
