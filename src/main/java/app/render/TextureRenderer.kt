package app.render

import android.graphics.Point
import android.opengl.GLES20
import android.opengl.GLES20.*
import com.obrovan.base.camera.camera.render.texture.Drawable2d
import java.nio.Buffer
import media.camera.CameraLogger

/**
 * Draws a 2D texture as a full-screen rectangle onto the default framebuffer. Attribute and
 * uniform locations are looked up once, in init, so a GL context must be current when this is
 * constructed.
 */
internal class TextureRenderer : BaseRenderer(
    /**
     * A simple vertex shader that multiplies the input vertices by a model matrix to position them. It also passes
     * through the texture coordinates of the input vertices.
     */
    """
uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec2 aTextureCoord;
varying vec2 vTextureCoord;
void main() {
    gl_Position = uMVPMatrix * aPosition;
    vTextureCoord = aTextureCoord;
}
""",
    /**
     * A fragment shader that samples a 2D texture at the interpolated texture coordinates.
     */
    """
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
void main() {
    gl_FragColor = texture2D(sTexture, vTextureCoord);
}
"""
) {
  private val tag = TextureRenderer::class.java.simpleName

  private var mvpMatrixLoc = 0
  private var positionLoc = 0
  private var textureCoordLoc = 0
  private val rectangle = Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE)
  private val initialized: Int
  private var size: Point

  init {
    initLocations()

    CameraLogger.getLogger().d(tag, "constructor :: program = ${getProgram()}")
    initialized = 1
    size = Point()
  }

  private fun initLocations() {
    positionLoc = glGetAttribLocation(getProgram(), "aPosition")
    GlUtil.checkLocation(positionLoc, "$tag.aPosition")
    textureCoordLoc = glGetAttribLocation(getProgram(), "aTextureCoord")
    GlUtil.checkLocation(textureCoordLoc, "$tag.aTextureCoord")
    mvpMatrixLoc = glGetUniformLocation(getProgram(), "uMVPMatrix")
    GlUtil.checkLocation(mvpMatrixLoc, "$tag.uMVPMatrix")
  }

  override fun draw(
      width: Int,
      height: Int,
      rotation: Int,
      buffer: Buffer,
      texId: Int,
      mvpMatrix: FloatArray
  ) {
    val logger = CameraLogger.getLogger()
    logger.trace(
        tag,
        "draw :: width = $width, height = $height, rotation = $rotation, texId = $texId, mvpMat = ${mvpMatrix.contentToString()}\n"
    )
    // Binding framebuffer 0 makes the output always go to the window surface, even if an offscreen
    // target was left bound. The surface is then cleared to dark grey.
    glBindFramebuffer(GL_FRAMEBUFFER, 0)
    glClearColor(0.2f, 0.2f, 0.2f, 1.0f)
    glClear(GL_COLOR_BUFFER_BIT or GL_DEPTH_BUFFER_BIT or GL_STENCIL_BUFFER_BIT)

    GlUtil.checkGlError("draw Start")
    GlUtil.checkGlError("glBindFramebuffer")
    glUseProgram(getProgram())
    GlUtil.checkGlError("glUseProgram")
    glActiveTexture(GLES20.GL_TEXTURE0)
    GlUtil.checkGlError("glActiveTexture")
    glBindTexture(GL_TEXTURE_2D, texId)
    GlUtil.checkGlError("glBindTexture")
    // Copy the model / view / projection matrix over.
    glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0)
    GlUtil.checkGlError("glUniformMatrix4fv : $mvpMatrixLoc")
    // Enable the "aPosition" vertex attribute.
    glEnableVertexAttribArray(positionLoc)
    GlUtil.checkGlError("glEnableVertexAttribArray maPositionLoc")
    // Connect vertexBuffer to "aPosition".
    glVertexAttribPointer(positionLoc, 2, GL_FLOAT, false, 8, rectangle.vertexArray)
    GlUtil.checkGlError("glVertexAttribPointer")

    // Enable the "aTextureCoord" vertex attribute.
    glEnableVertexAttribArray(textureCoordLoc)
    GlUtil.checkGlError("glEnableVertexAttribArray maTextureCoordLoc")
    // Connect texBuffer to "aTextureCoord".
    glVertexAttribPointer(textureCoordLoc, 2, GL_FLOAT, false, 8, rectangle.texCoordArray)
    GlUtil.checkGlError("glVertexAttribPointer")
    // Draw the rect.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, rectangle.vertexCount)
    GlUtil.checkGlError("glDrawArrays")
    // Done -- disable vertex array, texture, and program.
    glDisableVertexAttribArray(positionLoc)
    glDisableVertexAttribArray(textureCoordLoc)
    glBindTexture(GL_TEXTURE_2D, 0)
    glUseProgram(0)
  }
}
