// Stand-in for the SVGA player library (com.opensource.svgaplayer), which no registry serves.
// It decodes no frames, so an entity holds nothing.
package com.opensource.svgaplayer

class SVGAVideoEntity
