/*
 * Shows album items in a three-column grid that starts with six empty cells. A boolean styled
 * attribute is read and passed to AlbumAdapter. submitAlbumData keeps the first cell empty when
 * the first item is not an avatar, then pads the list with nulls up to six.
 */
package com.jalralio.feature.foundation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.AlbumBean
import app.ui.adapter2.AlbumAdapter
import foundation.IdRes
import foundation.LayoutRes
import foundation.StyleableAttrIds

class AlbumUploadView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	
	private val recyclerView: RecyclerView
	private val adapter: AlbumAdapter
	
	init {
		LayoutInflater.from(context).inflate(LayoutRes.viewAlbumUpload, this, true)
		// 初始化 RecyclerView
		recyclerView = findViewById<RecyclerView>(IdRes.albumRecyclerView).apply {
			layoutManager = GridLayoutManager(context, 3)
		}
		// 获取自定义属性
		var hasAvatar = false
		attrs?.let {
			val typedArray = context.obtainStyledAttributes(
				attrs,
				StyleableAttrIds.albumUploadView
			)
			hasAvatar = typedArray.getBoolean(StyleableAttrIds.spareCounter, false)
			typedArray.recycle()
		}
		// 创建适配器
		adapter = AlbumAdapter(hasAvatar)
		recyclerView.adapter = adapter
		// 设置默认空数据以显示六个空视图
		val emptyItems = List(6) { null }
		adapter.setItems(emptyItems)
	}
	
	fun submitAlbumData(albumData: List<AlbumBean>) {
		val items = mutableListOf<AlbumBean?>()
		// Two non-avatar items become [null, a, b, null, null, null]. An avatar first item takes
		// the first cell itself.
		if (albumData.isNotEmpty() && !(albumData.first()).isAvatar) {
			items.add(null)
		}
		albumData.forEach { items.add(it) }
		// This is negative when there are more than six items. In that case repeat adds nothing
		// and the list is not trimmed.
		val remaining = 6 - items.size
		repeat(remaining) { items.add(null) }
		adapter.setItems(items)
	}
	
	fun setOnAlbumClickListener(listener: AlbumAdapter.AlbumClickListener) {
		adapter.setListener(listener)
	}
}
