/*
 * Plays an SVGA animation from a named asset while the view is attached and visible, and stops it
 * otherwise. The attach and visibility callbacks both go through shouldPlay, which also checks
 * that the asset opens. Decoding uses a parser created on first use and then kept.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core2.RouteUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.InputStream
import uikit.getLogger

/**
 * 直播中或者已关闭状态
 * */
class UikitLivingStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SVGAImageView(context, attrs, defStyleAttr) {
	private val tag: String = UikitLivingStatusView::class.java.simpleName

	private var assetsName: String = ""

	private var parser: SVGAParser? = null

	/**
	 * Opens the asset only to test that it exists, closing the stream either way; this runs on
	 * every play check.
	 */
	private val assetExists: Boolean get() {

		var inputStream: InputStream? = null
		try {
			inputStream = context.assets.open(assetsName)
		} catch (e: Exception) {
			return false
		} finally {
			RouteUtils.closeQuietly(inputStream)
		}
		return true
	}

	private fun getParser(): SVGAParser {
		if (parser == null) {
			parser = SVGAParser(this)
		}
		return parser!!
	}

	private fun loadAnimation() {
		if (!assetExists) {
			getLogger().warn(tag, "assets $assetsName not exit")
			return
		}
		// The asset is decoded again each time playback restarts. A parse error is ignored and
		// leaves the current drawable in place.
		getParser().decodeFromAssets(assetsName, object : SVGAParser.ParseCompletion {
			override fun onComplete(videoItem: SVGAVideoEntity) {
				val drawable = SVGADrawable(videoItem)
				setImageDrawable(drawable)
				startAnimation()
			}

			override fun onError(msg: String) {
			}
		})
	}

	fun stopLiving() {
		stopAnimation(true)
	}

	private fun shouldPlay(): Boolean {
		return assetExists && visibility == View.VISIBLE && isAttachedToWindow
	}

	private fun loadIfVisible() {
		if (shouldPlay()) {
			loadAnimation()
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		loadIfVisible()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		stopLiving()
	}

	/**
	 * Decides from this view's own visibility rather than from the arguments, so a change on an
	 * ancestor alone does not stop playback.
	 */
	override fun onVisibilityChanged(changedView: View, visibility: Int) {
		if (shouldPlay()) {
			loadIfVisible()
		} else {
			stopLiving()
		}
	}

	/**
	 * Only stores the name; playback uses it on the next attach or visibility change.
	 */
	fun setAssets(newAssetsName:  String){
		if(newAssetsName == assetsName){
			return
		}
		assetsName = newAssetsName
	}

	init {
		loops = 0
		clearsAfterDetached = true
	}
}
