/*
 * Every callback rebuilds the page list from the stored current battery through pages(), so the
 * adapter holds no state of its own. A position maps to a page kind, and that kind is the item id.
 * containsItem tells FragmentStateAdapter which saved fragments still belong, so a page keeps its
 * fragment across a change while pages whose kinds have gone are discarded.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting_bt.fragment.BatteryTestingFragment
import com.raldarex.batterytesting_chargingtest.fragment.ChargingTestFragment
import com.raldarex.batterytesting_home.fragment.BatteryTestingHomeFragment
import com.raldarex.batterytesting_mine.fragment.MineFragment
import com.raldarex.batterytesting_sas.fragment.CrankingTestFragment

/**
 * The main screen's pages: home, battery test, cranking test, charging test and settings; a battery outside a car
 * has no cranking or charging test, so its pages are home, battery test and settings (the tabs the main screen
 * builds from the same rule). notifyDataSetChanged() after the current battery changes drops the pages that left.
 */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private fun pages(): IntArray {
        val currentBattery = DataSourceHelper.BatterySource.getCurrentBattery()
        // Having no current battery counts as being in a car, so all five pages show; only an
        // outside-car battery gives three.
        return if (currentBattery != null &&
            currentBattery.inCarOrOutsideCar == BatteryProperty.InCarOrOutsideCar.OutsideCar.value
        ) intArrayOf(HOME, BATTERY_TEST, SETTINGS) else intArrayOf(HOME, BATTERY_TEST, CRANKING_TEST, CHARGING_TEST, SETTINGS)
    }

    override fun getItemCount(): Int = pages().size

    /** A page's id is its kind, so a page keeps its fragment when the tabs around it change. */
    override fun getItemId(position: Int): Long = pages()[position].toLong()

    /**
     * Required because getItemId is overridden, since otherwise saved ids could not be checked.
     * For example, id 2 is present for a car battery but absent outside a car.
     */
    override fun containsItem(itemId: Long): Boolean = pages().any { it.toLong() == itemId }

    /**
     * Position 2 is CRANKING_TEST for a car battery but SETTINGS outside a car, so the kind is
     * looked up in the current list and never taken from the position itself.
     */
    override fun createFragment(position: Int): Fragment = when (pages()[position]) {
        HOME -> BatteryTestingHomeFragment()
        BATTERY_TEST -> BatteryTestingFragment()
        CRANKING_TEST -> CrankingTestFragment()
        CHARGING_TEST -> ChargingTestFragment()
        else -> MineFragment()
    }

    companion object {
        /**
         * These values also serve as item ids, so they must stay distinct; the else branch turns
         * any unknown kind into the settings page.
         */
        private const val HOME = 0
        private const val BATTERY_TEST = 1
        private const val CRANKING_TEST = 2
        private const val CHARGING_TEST = 3
        private const val SETTINGS = 4
    }
}
