/*
 * The constructor picks one of three fixed coordinate sets. It copies each array into a direct
 * float buffer in native byte order, rewound to position 0. The getters expose the buffers and the
 * vertex count, and nothing changes after construction.
 */
package com.obrovan.core.effect.view.view.mp4.videoview.render.texture

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A 2D shape for GL drawing: its vertex and texture coordinates (two floats per vertex), drawn
 * as a triangle strip.
 */
class Drawable2d(prefab: Prefab) {

    enum class Prefab {
        TRIANGLE, RECTANGLE, FULL_RECTANGLE
    }

    private val vertexArray: FloatBuffer
    private val texCoordArray: FloatBuffer
    private val vertexCount: Int

    init {
        val (vertices, texCoords) = when (prefab) {
            Prefab.TRIANGLE -> TRIANGLE_COORDS to TRIANGLE_TEX_COORDS
            Prefab.RECTANGLE -> RECTANGLE_COORDS to RECTANGLE_TEX_COORDS
            Prefab.FULL_RECTANGLE -> FULL_RECTANGLE_COORDS to FULL_RECTANGLE_TEX_COORDS
        }
        vertexArray = floatBuffer(vertices)
        texCoordArray = floatBuffer(texCoords)
        // There are two floats per vertex, so the triangle's 6 floats give 3 vertices and each
        // rectangle's 8 floats give 4.
        vertexCount = vertices.size / COORDS_PER_VERTEX
    }

    fun vertexArray(): FloatBuffer = vertexArray

    fun texCoordArray(): FloatBuffer = texCoordArray

    fun vertexCount(): Int = vertexCount

    private companion object {
        const val COORDS_PER_VERTEX = 2

        val TRIANGLE_COORDS = floatArrayOf(0f, 0.57735026f, -0.5f, -0.28867513f, 0.5f, -0.28867513f)
        val TRIANGLE_TEX_COORDS = floatArrayOf(0.5f, 0f, 0f, 1f, 1f, 1f)
        /**
         * Rectangle vertices run bottom-left, bottom-right, top-left, top-right, the order a
         * triangle strip needs to form two triangles. RECTANGLE's texture y values are flipped
         * against FULL_RECTANGLE's.
         */
        val RECTANGLE_COORDS = floatArrayOf(-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f)
        val RECTANGLE_TEX_COORDS = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
        val FULL_RECTANGLE_COORDS = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        val FULL_RECTANGLE_TEX_COORDS = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

        fun floatBuffer(values: FloatArray): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }
    }
}
