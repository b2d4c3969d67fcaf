/*
 * Contract for objects that supply, refresh and release a SurfaceTexture.
 */
package texture

import android.graphics.SurfaceTexture

/**
 * TextureHost 接口
 *
 */
interface TextureHost {

    fun getSurfaceTexture(): SurfaceTexture

    fun isReady(): Boolean

    fun updateTexture()

    fun release()

}
