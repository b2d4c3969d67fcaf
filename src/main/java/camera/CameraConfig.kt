/*
 * Holds camera settings for width, height and lens facing, with value equality. They default to
 * 720 by 1280 front-facing and have no setters.
 */
package camera

import com.obrovan.base.camera.camera.constant.MlCameraFacing

class CameraConfig(
    private var width: Int = 720,
    private var height: Int = 1280,
    private var facing: MlCameraFacing = MlCameraFacing.FRONT
) {

    fun getWidth(): Int {
        return width
    }

    fun getHeight(): Int {
        return height
    }

    fun getFacing(): MlCameraFacing {
        return facing
    }

    /**
     * Two configs are equal only when width, height and facing all match, which keeps this
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraConfig) return false

        if (width != other.width) return false
        if (height != other.height) return false
        if (facing != other.facing) return false

        return true
    }

    /**
     * Folds the fields in with multiplier 31, so equal configs hash alike: the defaults give
     * 31*720+1280=23600, then 31*23600 plus the facing hash.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + facing.hashCode()
        return result
    }

    override fun toString(): String {
        return "CameraConfig(width=$width, height=$height, facing=$facing)"
    }
}
