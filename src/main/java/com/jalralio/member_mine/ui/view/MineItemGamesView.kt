/*
 * Shows a collapsible list of games. setGameList stores the full list and, when preview_display is
 * 1, shows its first four games at once. Each tap on contentLayout then flips the expanded flag,
 * switching between the full list and the preview (or an empty list) and swapping the icon.
 */
package com.jalralio.member_mine.ui.view

import member.mine.ui.GameAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalralio.member_mine.repo.bean.Game
import com.jalralio.member_mine.repo.bean.Games
import app.mine.databinding.RecyclerContentBinding
import live.evaluate.DrawableIds

class MineItemGamesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding = RecyclerContentBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter: GameAdapter by lazy {
        GameAdapter()
    }
    /**
     * Starts collapsed, so the first tap shows the full list.
     */
    private var expanded = false
    private var showPreview = false
    private var gameList: List<Game> = listOf()
    private var previewList: List<Game> = listOf()

    init {
        binding.listView.adapter = adapter
        // Toggles between the full list and the preview (or nothing when no preview is shown)
        binding.contentLayout.setOnClickListener {
            expanded = !expanded
            if (expanded) {
                adapter.submitList(gameList)
                binding.secondImage.setImageResource(DrawableIds.expandedIcon)
            } else {
                if (showPreview) {
                    adapter.submitList(previewList)
                } else {
                    adapter.submitList(emptyList())
                }
                binding.secondImage.setImageResource(DrawableIds.collapsedIcon)
            }
        }
    }

    fun setGameList(games: Games?) {
        // A null argument leaves the current lists and visibility untouched.
        if (games == null) return
        this.gameList = games.list ?: listOf()
        showPreview = games.preview_display == 1
        if (showPreview) {
            // With seven games only the first four go to the preview; with three, all three do.
            this.previewList = games.list?.take(4) ?: listOf()
            adapter.submitList(this.previewList)
        }
        // Only ever makes the view visible; any other status leaves its visibility as it was.
        if (games.open_status == 1) {
            this.visibility = VISIBLE
        }
    }
}
