/*
 * Callback contract that receives the outcome of one image load.
 */
package callback2

import image.load.ImageLoadResult

interface Listener{
    fun onEvent(result: ImageLoadResult)
}
