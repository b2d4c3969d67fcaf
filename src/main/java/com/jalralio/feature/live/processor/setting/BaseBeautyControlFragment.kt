/*
 * Base fragment that shows a horizontal list of BeautyEffectModel items and keeps the one last
 * picked. onCreateView runs initData, initAdapter and initView in that order, so subclasses fill
 * list, then build an adapter over it, then attach it to the RecyclerView. setBeautyController
 * stores the controller and calls setDefaultBeauty, and setListeners stores the callback. The
 * empty open hooks let subclasses decide how the controller, callback and level updates are used.
 */
package com.jalralio.feature.live.processor.setting

import app.binding4.RecyclerViewBinding
import beauty.adapter.BeautyEffectAdapter
import app.liveroom.callback.DataCallback
import beauty.BeautyController
import com.jalralio.feature.live.processor.setting.bean.BeautyEffectModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

// 美颜操作视图
open class BaseBeautyControlFragment : Fragment() {

    companion object {
        private const val TAG = "BeautyChangeFragment"
    }
    var listener: DataCallback? = null
    var adapter: BeautyEffectAdapter? = null
    var list: ArrayList<BeautyEffectModel> = arrayListOf()
    private var _binding: RecyclerViewBinding? = null

    var mBeautyController: BeautyController? = null

    var currBeautyMode: BeautyEffectModel? = null


    open fun initData() {

    }

    open fun initAdapter() {
        // Each click goes through onClickItem, so subclasses can override selection handling
        // without replacing the adapter.
        adapter = BeautyEffectAdapter(list) {
            onClickItem(it)
        }

    }

    private fun initView() {
        _binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        _binding?.recyclerView?.adapter = adapter
    }

    open fun onClickItem(beautyEffectModel: BeautyEffectModel) {
        currBeautyMode = beautyEffectModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the binding from an earlier onCreateView instead of inflating again.
        _binding = _binding ?: RecyclerViewBinding.inflate(inflater, container, false)
        // Tags the root with the fragment_type argument; Bundle.getInt gives 0 when the key is
        // missing, and the tag is null when there are no arguments.
        _binding?.root?.tag = arguments?.getInt("fragment_type")

        initData()
        initAdapter()
        // initView must come after initAdapter, otherwise the RecyclerView receives a null
        // adapter.
        initView()
        return _binding?.root
    }

    fun setBeautyController(beautyController: BeautyController) {
        this.mBeautyController = beautyController
        // This can run before onCreateView, so setDefaultBeauty overrides must cope with a null
        // adapter.
        setDefaultBeauty()
    }

    open fun setDefaultBeauty() {

    }

    fun setListeners(listener: DataCallback) {
        this.listener = listener
    }

    open fun updateBeautyLevel(d: Double, type: String = "") {

    }
}
