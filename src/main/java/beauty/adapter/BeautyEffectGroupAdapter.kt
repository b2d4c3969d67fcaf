/*
 * Binds the beauty group list, where a model of type BEAUTY_NONE acts as an on/off switch that
 * changes how every row is drawn. While the switch is the selection, no row is highlighted and all
 * text uses the unselected colour. The switch's own icon depends on whether its current title
 * equals BeautyEffectConfig.enableTitle. Tapping the switch swaps its title and second_title, so
 * one model alternates between two labels, and then selects it. Tapping another item while the
 * selected switch is titled disableTitle shows a tip and changes nothing; any other tap selects
 * the item and reports it through the inherited onClick.
 */
package beauty.adapter

import android.graphics.Color
import app.beauty.BeautyEffectConfig
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.i18n.I18nResources
import app.res.R
import com.jalralio.feature.live.processor.setting.bean.BeautyEffectModel

class BeautyEffectGroupAdapter(private val groupModels: ArrayList<BeautyEffectModel>?, private val cb: (BeautyEffectModel) -> Unit) : BeautyEffectAdapter(groupModels, cb) {

    override fun bindItem(holder: ViewHolder, position: Int) {
        val model = models?.get(position)
        holder.binding.subtitleText?.text = model?.title ?: ""
        if (model?.type == BeautyEffectModel.BEAUTY_NONE && selectedModel?.type == BeautyEffectModel.BEAUTY_NONE) {

            // A switch titled enableTitle shows its normal icon; any other title, such as the one
            // a tap swapped in from second_title, shows the checked icon.
            if (selectedModel?.title == BeautyEffectConfig.enableTitle) {
                //当前选中的关闭
                model?.normal_resId?.let { holder.binding.imageView?.setImageResource(it) }
            } else {
                //当前没有选中关闭
                model?.checked_resId?.let { holder.binding.imageView?.setImageResource(it) }
            }

            holder.binding.subtitleText?.setTextColor(Color.parseColor("#99ffffff"))
            holder.binding.titleText?.setBackgroundResource(0)

        }
        // Whenever the switch is selected, every row gets the unselected text colour and no
        // background, and only the switch's icon varies.
        if (selectedModel?.type == BeautyEffectModel.BEAUTY_NONE) {
            //当前选中的是关闭元素
            if (model?.type == BeautyEffectModel.BEAUTY_NONE) {
                //关闭
                if (selectedModel?.title == BeautyEffectConfig.enableTitle) {
                    model.normal_resId?.let { holder.binding.imageView?.setImageResource(it) }
                } else {
                    model?.checked_resId?.let { holder.binding.imageView?.setImageResource(it) }
                }

            } else {
                //默认元素
                model?.normal_resId?.let { holder.binding.imageView?.setImageResource(it) }
            }
            holder.binding.subtitleText?.setTextColor(Color.parseColor("#99ffffff"))
            holder.binding.titleText?.setBackgroundResource(0)
        } else if (selectedModel?.title == model?.title) {
            //当前选中的元素
            holder.binding.titleText?.setBackgroundResource(R.drawable.beauty_item_selected_bg)
            holder.binding.subtitleText?.setTextColor(Color.parseColor("#FEDB43"))
            model?.checked_resId?.let { holder.binding.imageView?.setImageResource(it) }
        } else {
            //未选中的滤镜
            holder.binding.titleText?.setBackgroundResource(0)
            holder.binding.subtitleText?.setTextColor(Color.parseColor("#99ffffff"))
            model?.normal_resId?.let { holder.binding.imageView?.setImageResource(it) }
        }

        holder.binding.imageView?.setOnClickListener {

            // Suppose the switch has title A and second_title B. After this tap it has title B and
            // second_title A, and the next bind picks its icon from B.
            if (BeautyEffectModel.BEAUTY_NONE == model?.type) {
                //单击option
                val title = model.title
                val secondTitle = model.second_title
                //设置标题和二级标题互换
                if (secondTitle != null) {
                    model.title = secondTitle
                    model.second_title = title
                }

            } else if (selectedModel?.type == BeautyEffectModel.BEAUTY_NONE && selectedModel?.title == BeautyEffectConfig.disableTitle) {
                // Only taps on other items reach this branch. It returns before selectedModel or
                // onClick change, so the current selection and the callback are left untouched.
                ToastUtils.showToastText(I18nResources.getString(ActivityUtils.getAppContext(), R.string.beauty_disabled_tip))
                return@setOnClickListener
            }

            // The switch also reaches this point, so the callback receives it with its titles
            // already swapped.
            this.selectedModel = model
            notifyDataSetChanged()
            //单击了选项
            if (model != null) {
                onClick.invoke(model)
            }
        }
    }

}
