// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer), which no registry serves here:
// a decoded animation. The stand-in decodes nothing, so an entity has no frames.
package com.opensource.svgaplayer

class SVGAVideoEntity {
    val frames: Int = 0
}
