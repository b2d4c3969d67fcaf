/*
 * Draws an external OES texture to the default framebuffer as a blended quad. The shader reads
 * color from the frame's right half and alpha from the red channel of its left half. Locations are
 * looked up once at construction against the program from BaseDrawer. After that, draw binds the
 * texture, feeds the matrix and quad arrays, draws, and then unbinds.
 */
package app.gl

import android.graphics.Point
import android.opengl.GLES11Ext
import android.opengl.GLES20
import com.obrovan.core.effect.view.UikitEffectModule
import com.obrovan.core.effect.view.view.mp4.videoview.render.texture.Drawable2d
import app.glutil.GlHelper
import java.nio.Buffer

class ExternalOesDrawer : BaseDrawer(VERTEX_SHADER, FRAGMENT_SHADER) {

    companion object {
        /**
         * Only x and y of the transformed position are kept, with z fixed at 0 and w at 1, so
         * depth and perspective division play no part.
         */
        private const val VERTEX_SHADER = "\n" +
                "uniform mat4 uMVPMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec2 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_Position = vec4((uMVPMatrix * aPosition).xy, 0, 1.0);\n" +
                "    vTextureCoord = aTextureCoord;\n" +
                "}\n"

        /**
         * For texture x in 0..1, color is sampled at (x-0.5)/2+0.75, which gives 0.5..1.0. Alpha
         * is sampled at (x-0.5)/2+0.25, which gives 0..0.5. For example, at x=0 the two sample
         * points are 0.5 and 0.0.
         */
        private const val FRAGMENT_SHADER = "\n" +
                "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    float x = (vTextureCoord.x - 0.5) / 2.0 + 0.75;\n" +
                "    float y = vTextureCoord.y;\n" +
                "    float ax = (vTextureCoord.x - 0.5) / 2.0 + 0.25;\n" +
                "    gl_FragColor = vec4(texture2D(sTexture, vec2(x, y)).rgb, texture2D(sTexture, vec2(ax, y)).r); \n" +
                "}\n"
    }

    var mvpMatrixLoc: Int = 0
    var positionLoc: Int = 0
    var texCoordLoc: Int = 0
    val TAG = ExternalOesDrawer::class.java.simpleName
    var drawable = Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE)
    val flag = 1
    var point = Point();

    /**
     * The program comes from BaseDrawer, whose constructor runs first, so it already exists when
     * the locations are queried.
     */
    init {
        getLocations()
        UikitEffectModule.logger.d(TAG, "constructor :: program = $program")
    }

    override fun draw(
        posX: Int,
        posY: Int,
        viewWidth: Int,
        buffer: Buffer,
        textureId: Int,
        mvpMatrix: FloatArray
    ) {
        // Draws straight to the window surface after clearing it, and blending lets the shader's
        // alpha make pixels translucent.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_STENCIL_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f) // transparent
        // sTexture is never assigned, so it samples texture unit 0, the default, which is the unit
        // activated below.
        GLES20.glUseProgram(program)
        GlHelper.checkGlError("glUseProgram")
        // 将当前纹理单元设置为纹理单元0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GlHelper.checkGlError("glActiveTexture")
        // 绑定一个命名的纹理到一个纹理目标
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GlHelper.checkGlError("glBindTexture")

        // 把顶点变换矩阵喂给顶点着色器
        GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0)
        GlHelper.checkGlError("glUniformMatrix4fv : $mvpMatrixLoc")

        // 将用于赋值顶点着色器属性的顶点数组，启用，使其起作用
        GLES20.glEnableVertexAttribArray(positionLoc)
        GlHelper.checkGlError("glEnableVertexAttribArray maPositionLoc")
        // 加载顶点数据到顶点着色器的属性中
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, drawable.vertexArray())
        GlHelper.checkGlError("glVertexAttribPointer")
        // 将属性数组启用，使其起作用
        GLES20.glEnableVertexAttribArray(texCoordLoc)
        GlHelper.checkGlError("glEnableVertexAttribArray maTextureCoordLoc")
        // 加载纹理数据到顶点着色器的属性中
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, drawable.texCoordArray())
        GlHelper.checkGlError("glVertexAttribPointer")

        // 真正发送绘图命令，由gl的底层绘图管道处理。
        // 参数意思：基本图元类型，顶点数组开始位置，绘制的总顶点个数。
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, drawable.vertexCount())
        GlHelper.checkGlError("glDrawArrays")
        // 禁止顶点数组的句柄
        GLES20.glDisableVertexAttribArray(positionLoc)
        GLES20.glDisableVertexAttribArray(texCoordLoc)
        // 取消 纹理目标下的绑定
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        GLES20.glUseProgram(0)
    }

    /**
     * Needs a current GL context and a linked program, as init provides; draw relies on the
     * handles stored here.
     */
    fun getLocations() {
        GlHelper.checkGlError("$TAG.createProgram")
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition")
        GlHelper.checkLocation(program, "aPosition")
        texCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord")
        GlHelper.checkLocation(texCoordLoc, "aTextureCoord")
        mvpMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        GlHelper.checkLocation(mvpMatrixLoc, "uMVPMatrix")
    }


}
