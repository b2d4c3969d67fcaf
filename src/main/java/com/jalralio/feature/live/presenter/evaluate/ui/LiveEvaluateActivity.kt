/*
 * Builds the rating screen from fields that are read only after Router.inject in onCreate, and
 * parses the rating types from commentJson. The member's choice is kept in two pieces of state:
 * the checked flag on one EvaluateBean, and the picked text in content. Picking a type rebuilds
 * the options grid for that type and clears content. The button reads both values, posts them
 * through CommentApi and finishes only on success.
 */
package com.jalralio.feature.live.presenter.evaluate.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.ViewClickUtils
import app.router.Router
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalralio.feature.live.presenter.evaluate.bean.EvaluateBean
import com.obrovan.base.network.legacy.ApiService
import evaluate.EvaluateTypeAdapter
import evaluate.SpacingItemDecoration
import evaluate.TextOptionAdapter
import kotlinx.coroutines.launch
import live.comment.api.CommentApi
import live.evaluate.LayoutIds
import live.evaluate.LivePresenterEvaluateConfig
import live.evaluate.ViewIds

/**
 * Rates the presenter after a mic session (the LIVE_COMMENT notice, route /live/live_presenter_evaluate): the
 * notice's titles and texts, its rating types (one checked), the checked type's text options, and the button that
 * sends the comment (CommentApi) and closes. The title is the Activity's own, which the route's "title" sets.
 */
class LiveEvaluateActivity : AppCompatActivity() {

    private val tag = LiveEvaluateActivity::class.java.simpleName

    /**
     * These route fields are read only after Router.inject(this); nothing else in this class
     * assigns them.
     */
    var liveId: String? = null
    var micRecordId: String? = null
    var topTitle: String? = null
    var bottomText: String? = null
    var buttonText: String? = null
    var commentJson: String? = null

    private var types: List<EvaluateBean> = emptyList()
    /**
     * The text option picked for the checked type; it is sent as an empty string while none is
     * picked.
     */
    private var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        setContentView(LayoutIds.layoutFirst)
        findViewById<TextView>(ViewIds.idSeventh).text = topTitle
        findViewById<TextView>(ViewIds.idSixth).text = title
        findViewById<TextView>(ViewIds.idSecond).text = bottomText
        // A null commentJson, or JSON that Gson reads as null, leaves an empty list, so the grid
        // is empty and the button never sends.
        types = commentJson?.let { Gson().fromJson<List<EvaluateBean>>(it, object : TypeToken<List<EvaluateBean>>() {}.type) }
            ?: emptyList()
        LivePresenterEvaluateConfig.featureTag.i(tag, "onCreate :: liveId = $liveId, micRecordId = $micRecordId, types = ${types.size}")

        val options = findViewById<RecyclerView>(ViewIds.idFifth)
        options.layoutManager = GridLayoutManager(this, 3)
        val grid = findViewById<RecyclerView>(ViewIds.idFourth)
        grid.layoutManager = GridLayoutManager(this, 3)
        // The spacing is 8dp in pixels, truncated: at density 2.75 that is 22 px.
        grid.addItemDecoration(SpacingItemDecoration(resources.displayMetrics.density.times(8).toInt(), 3))
        grid.adapter = EvaluateTypeAdapter(types).apply {
            // The identity check keeps exactly one type checked; for example, picking the second
            // of three clears the first. Content is cleared so that an option of the previous type
            // is not sent.
            listener = { picked, _ ->
                types.forEach { it.checked = it === picked }
                notifyDataSetChanged()
                content = null
                options.adapter = TextOptionAdapter(picked?.options).apply { listener = { content = it } }
            }
        }

        val button = findViewById<TextView>(ViewIds.idFirst)
        button.text = buttonText
        ViewClickUtils.setSafeClickListener(button) {
            // Without a checked type, the click does nothing.
            val picked = types.firstOrNull { it.checked } ?: return@setSafeClickListener
            lifecycleScope.launch {
                val result = ApiService.createService(CommentApi::class.java)
                    .sendComment(liveId.orEmpty(), micRecordId.orEmpty(), picked.type.orEmpty(), content.orEmpty())
                    .await()
                // A failed or null result leaves the screen open for another send.
                if (result?.isSuccess == true) {
                    finish()
                }
            }
        }
    }
}
