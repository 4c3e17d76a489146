/*
 * Draws one step of a progress indicator per StepViewBean, all in a single layout: a numbered
 * badge, a tip text and connector lines on either side. convertStep sets the number and tip, hides
 * the outer connector of the first and last rows, then picks the badge background, check mark or
 * number, connector color and tip color from the isCurrentStep and isDone flags.
 */
package report.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.res2.ColorRes
import app.res2.DrawableIds
import app.res2.IdRes
import app.res2.LayoutIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldarex.batterytesting.basecommuilib.bean.StepViewBean

class StepViewAdapter : BaseQuickAdapter<StepViewBean, BaseViewHolder>(
    LayoutIds.item_stepview_layout
) {


    override fun convert(holder: BaseViewHolder, item: StepViewBean) {
        convertStep(holder, item)
    }

    fun convertStep(holder: BaseViewHolder, item: StepViewBean) {
        var prevLine = holder.getView<View>(IdRes.prevLine)
        var nextLine = holder.getView<View>(IdRes.nextLine)
        var stepNumTv = holder.getView<TextView>(IdRes.stepNumTv)
        var setpDone = holder.getView<ImageView>(IdRes.setpDone)
        var stepTipTv = holder.getView<TextView>(IdRes.stepTipTv)
        var stepNumCl = holder.getView<ConstraintLayout>(IdRes.stepNumCl)

        stepNumTv.setText(item.stepNum.toString())
        stepTipTv.setText(item.stepTip)

        // adapterPosition is compared with 0 and data.size - 1 so the first row has no leading
        // line and the last no trailing one; a one-item list hides both. Both outcomes are set
        // explicitly because a reused holder keeps what its previous position set.
        if (holder.adapterPosition == 0) {
            prevLine.visibility = View.INVISIBLE
        } else {
            prevLine.visibility = View.VISIBLE
        }
        if (holder.adapterPosition == data.size - 1) {
            nextLine.visibility = View.INVISIBLE
        } else {
            nextLine.visibility = View.VISIBLE
        }
        // Four states: current and done, current and not done, done, and pending. Each branch sets
        // the number and check-mark visibility for the same reuse reason.
        if (item.isCurrentStep) {
            if (item.isDone) {
                stepNumCl.setBackgroundResource(DrawableIds.shape_stepper_indicator_done_bg)
                stepNumTv.visibility = View.GONE
                setpDone.visibility = View.VISIBLE
                stepTipTv.setTextColor(ContextCompat.getColor(context, ColorRes.color_110f0f))

                prevLine.setBackgroundResource(ColorRes.color_theme_colors)
                nextLine.setBackgroundResource(ColorRes.color_theme_colors)
            } else {
                // A current, unfinished step shows its number in white on the done background; the
                // theme-colored connectors set last override the grey set just above.
                stepNumCl.setBackgroundResource(DrawableIds.shape_stepper_indicator_done_bg)
                stepNumTv.visibility = View.VISIBLE
                setpDone.visibility = View.GONE
                prevLine.setBackgroundResource(ColorRes.color_808080)
                nextLine.setBackgroundResource(ColorRes.color_808080)
                stepNumTv.setTextColor(ContextCompat.getColor(context, ColorRes.white))
                stepNumTv.visibility = View.VISIBLE
                setpDone.visibility = View.GONE
                prevLine.setBackgroundResource(ColorRes.color_theme_colors)
                nextLine.setBackgroundResource(ColorRes.color_theme_colors)
                stepTipTv.setTextColor(ContextCompat.getColor(context, ColorRes.color_110f0f))
            }
        } else {
            if (item.isDone) {
                stepTipTv.setTextColor(ContextCompat.getColor(context, ColorRes.color_110f0f))
                stepNumCl.setBackgroundResource(DrawableIds.shape_stepper_indicator_done_bg)
                stepNumTv.visibility = View.GONE
                setpDone.visibility = View.VISIBLE
                prevLine.setBackgroundResource(ColorRes.color_theme_colors)
                nextLine.setBackgroundResource(ColorRes.color_theme_colors)
            } else {
                // A pending step gets the plain indicator background, its visible number and grey
                // connectors.
                stepNumCl.setBackgroundResource(DrawableIds.shape_stepper_indicator_bg)
                stepNumTv.visibility = View.VISIBLE
                setpDone.visibility = View.GONE
                prevLine.setBackgroundResource(ColorRes.color_808080)
                nextLine.setBackgroundResource(ColorRes.color_808080)
            }
        }
    }

}
