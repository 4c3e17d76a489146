/*
 * Shows one numbered step of a charging-test guide. A layout has three images and a tips text.
 * newInstance puts the step into the fragment's arguments, and onViewCreated reads it back. It
 * then makes two passes over the same step value: the first hides views, and the second gives
 * drawables to the images still shown. Steps 1, 4 and 7 show the first two images, while steps 2,
 * 3, 5 and 6 show only the third. Any other value leaves the inflated layout as it is.
 */
package com.raldarex.batterytesting_chargingtest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.res.ChargingIdRes
import app.res.ChargingLayoutRes
import app.res.DrawableIds

class ChargingStepFragment : Fragment() {
    /**
     * Stays 1 when there are no arguments, but becomes 0 (the else branches) if arguments exist
     * without a "step" key, since Bundle.getInt defaults to 0.
     */
    private var step = 1
    private var firstImage: ImageView? = null
    private var secondImage: ImageView? = null
    private var thirdImage: ImageView? = null
    private var tipsText: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are the Bundle built by newInstance, so the key here must match the one
        // written there.
        arguments?.let {
            step = it.getInt("step")
        }
        firstImage = view.findViewById(ChargingIdRes.pic1Iv)
        secondImage = view.findViewById(ChargingIdRes.pic2Iv)
        thirdImage = view.findViewById(ChargingIdRes.pic3Iv)
        tipsText = view.findViewById(ChargingIdRes.tipsTv)

        // Unused images are set to GONE so they take no room, while the tips text is INVISIBLE and
        // keeps its space. For example, step 2 leaves only the third image and a blank tips area.
        when (step) {
            1 -> {
                tipsText?.visibility = View.INVISIBLE
                thirdImage?.visibility = View.GONE
            }

            2 -> {
                tipsText?.visibility = View.INVISIBLE
                firstImage?.visibility = View.GONE
                secondImage?.visibility = View.GONE
            }

            3 -> {
                tipsText?.visibility = View.INVISIBLE
                firstImage?.visibility = View.GONE
                secondImage?.visibility = View.GONE
            }

            4 -> {
                tipsText?.visibility = View.INVISIBLE
                thirdImage?.visibility = View.GONE
            }

            5 -> {
                tipsText?.visibility = View.INVISIBLE
                firstImage?.visibility = View.GONE
                secondImage?.visibility = View.GONE
            }

            6 -> {
                tipsText?.visibility = View.INVISIBLE
                firstImage?.visibility = View.GONE
                secondImage?.visibility = View.GONE
            }

            7 -> {
                // Step 7 is the only step that shows the tips text, and it sets VISIBLE explicitly
                // instead of relying on the layout default.
                tipsText?.visibility = View.VISIBLE
                thirdImage?.visibility = View.GONE
            }

            else -> {
            }
        }

        // Only the images left visible by the first pass get a drawable. For example, step 4 sets
        // the first two images to the "turn on" pictures, the counterpart of step 1.
        when (step) {
            1 -> {
                firstImage?.setBackgroundResource(DrawableIds.ic_turn_off_headlights)
                secondImage?.setBackgroundResource(DrawableIds.ic_turn_off_ac)
            }

            2 -> {
                thirdImage?.setBackgroundResource(DrawableIds.ic_maintain_rotational_speed)
            }

            3 -> {
                thirdImage?.setBackgroundResource(DrawableIds.icr_elease_the_throttle)
            }

            4 -> {
                firstImage?.setBackgroundResource(DrawableIds.ic_turn_on_headlights)
                secondImage?.setBackgroundResource(DrawableIds.ic_turn_on_ac)
            }

            5 -> {
                thirdImage?.setBackgroundResource(DrawableIds.ic_maintain_rotational_speed)
            }

            6 -> {
                thirdImage?.setBackgroundResource(DrawableIds.icr_elease_the_throttle)
            }

            7 -> {
                firstImage?.setBackgroundResource(DrawableIds.ic_car_keyhole_shut_off)
                secondImage?.setBackgroundResource(DrawableIds.ic_button_start_and_close)
            }

            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing null as the parent means the root element's layout_* attributes from the XML are
        // not applied.
        return inflater.inflate(ChargingLayoutRes.fragment_comm_page_layout, null)
    }

    companion object {
        /**
         * The step is stored in the arguments Bundle under "step", so it is still there when the
         * framework recreates the fragment.
         */
        fun newInstance(step: Int): ChargingStepFragment {
            val args = Bundle()
            args.putInt("step", step)
            val fragment = ChargingStepFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
