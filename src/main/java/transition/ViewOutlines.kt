/*
 * Builds an Android Path that outlines the union of a set of views or rectangles, using JTS
 * geometry to merge overlaps. Views become rectangles relative to a root view, and each rectangle
 * becomes a polygon. The polygons are unioned one by one, and the resulting polygons and their
 * holes are traced as closed subpaths.
 */
package transition

import android.graphics.Path
import android.graphics.RectF
import android.view.View
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Polygon

object ViewOutlines {

    private val tag = ViewOutlines::class.java.simpleName

    private val geometryFactory = GeometryFactory()

    @JvmStatic
    fun viewsToPath(views: List<View>, root: View): Path {
        val location = IntArray(2)
        root.getLocationOnScreen(location)
        val rectFList = views.map { view ->
            // bounds relative to root, grown by 1 on each side
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            // Subtracting the root's screen position puts the rectangle in root coordinates.
            // Example: a 20x10 view at screen (50, 120) under a root at (0, 100) gives (49, 19,
            // 71, 31) after the growth.
            val left = viewLocation[0].toFloat() - location[0]
            val top = viewLocation[1].toFloat() - location[1]
            val right = view.width + left
            val bottom = view.height + top
            // Growing each side by 1 makes views up to 2 apart overlap, so the union merges them
            // into a single outline.
            val constraint = 1f
            RectF(
                left - constraint,
                top - constraint,
                right + constraint,
                bottom + constraint
            )
        }
        return rectsToPath(rectFList)
    }

    @JvmStatic
    fun rectsToPath(rects: List<RectF>): Path {
        // A non-empty list always leaves result non-null after the loop, which the !! depends on.
        if (rects.isEmpty()) return Path()

        var result: Geometry? = null

        rects.forEach { rectF ->
            val polygon = rectToPolygon(rectF)
            result = result?.union(polygon) ?: polygon
        }

        val reversed = result!!.reverse()
        return polygonToPath(reversed)
    }

    fun rectToPolygon(rectF: RectF): Polygon {
        val coordinates = arrayOf(
            Coordinate(rectF.left.toDouble(), rectF.top.toDouble()),
            Coordinate(rectF.right.toDouble(), rectF.top.toDouble()),
            Coordinate(rectF.right.toDouble(), rectF.bottom.toDouble()),
            Coordinate(rectF.left.toDouble(), rectF.bottom.toDouble()),
            Coordinate(rectF.left.toDouble(), rectF.top.toDouble())
        )
        val linearRing = geometryFactory.createLinearRing(coordinates)
        // The ring runs left-top, right-top, right-bottom, left-bottom and back to the start.
        // reverse flips that winding, and the cast restores the Polygon type.
        return geometryFactory.createPolygon(linearRing).reverse() as Polygon
    }

    fun polygonToPath(polygon: Geometry): Path {
        val path = Path()
        if (polygon.isEmpty) return path

        val numGeometries = polygon.numGeometries
        for (i in 0 until numGeometries) {
            val p = polygon.getGeometryN(i) as Polygon
            val exteriorRing = p.exteriorRing
            val exteriorCoordinates = exteriorRing.coordinates
            val startX = exteriorCoordinates[0].x
            val startY = exteriorCoordinates[0].y
            path.moveTo(startX.toFloat(), startY.toFloat())

            for (j in 1 until exteriorCoordinates.size) {
                val x = exteriorCoordinates[j].x
                val y = exteriorCoordinates[j].y
                path.lineTo(x.toFloat(), y.toFloat())
            }
            path.close()

            // Holes, such as the space enclosed by views arranged in a ring, are added as extra
            // closed subpaths. Whether they render as gaps depends on the path's fill type.
            val numHoles = p.numInteriorRing
            for (k in 0 until numHoles) {
                val interiorRing = p.getInteriorRingN(k)
                val interiorCoordinates = interiorRing.coordinates
                val holeStartX = interiorCoordinates[0].x
                val holeStartY = interiorCoordinates[0].y
                path.moveTo(holeStartX.toFloat(), holeStartY.toFloat())

                for (j in 1 until interiorCoordinates.size) {
                    val x = interiorCoordinates[j].x
                    val y = interiorCoordinates[j].y
                    path.lineTo(x.toFloat(), y.toFloat())
                }
                path.close()
            }
        }
        return path
    }

}
