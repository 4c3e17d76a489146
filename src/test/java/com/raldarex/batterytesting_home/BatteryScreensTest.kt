/*
 * Works the battery screens the way a user does: it types into and picks from the add/edit form,
 * then taps, long-presses and adds from the battery list, and checks each result in the stored
 * rows and in which battery is current. Form rows are reached by their index among the children of
 * the form's layout: 0 name, 2 location, 4 post, 6 type, 8 standard, 10 CCA, 11 model, as the
 * tests use them. Pickers are bottom sheets whose lists are laid out by hand, so that their rows
 * get view holders that can be clicked. Messages are read from the last toast, and stored rows are
 * read fresh from the DAO.
 */
package com.raldarex.batterytesting_home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.BT50DataBaseManager
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting_home.activity.AddEditBatteryActivity
import com.raldarex.batterytesting_home.activity.BatteryManagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Adding, editing, choosing and removing batteries as a user does it, checked in the database. */
@RunWith(RobolectricTestRunner::class)
class BatteryScreensTest {

    @Before
    fun setUp() = DbTestSupport.restart()

    @After
    fun tearDown() = BatteryInfoManager.getInstance().clearBatteryInfoListener()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The text of the last toast (AppToast draws its own text view in the toast). */
    private fun lastToast(): String? {
        // Runs pending main-looper work first, so a toast posted by the save is already shown when
        // it is read.
        idle()
        // Falls back to the toast's plain text only when it has no custom view.
        val view = ShadowToast.getLatestToast()?.view ?: return ShadowToast.getTextOfLatestToast()
        // A depth-first search that returns the first TextView it meets, walking each ViewGroup's
        // children in order.
        fun find(v: View): TextView? = when (v) {
            is TextView -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(view)?.text?.toString()
    }

    /**
     * Rows are indexed by their place in the form's layout, so a row added above the others would
     * shift every index used here.
     */
    private fun row(screen: AddEditBatteryActivity, index: Int) =
        screen.findViewById<LinearLayout>(R.id.addBatteryInfoLL).getChildAt(index)

    private fun type(screen: AddEditBatteryActivity, index: Int, text: String) =
        row(screen, index).findViewById<EditText>(R.id.nameValueEv).setText(text)

    /** Opens the picker of a form row and taps the entry at the position, as in the bottom sheet. */
    private fun pick(screen: AddEditBatteryActivity, index: Int, position: Int) {
        // The tap opens the bottom sheet, and idle lets its fragment transaction finish before it
        // is looked up by tag.
        row(screen, index).findViewById<View>(R.id.selectLL).performClick()
        idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("BatteryInfoSelectDialogFragment") as DialogFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The sheet is not laid out under the test, so the list is measured at an exact width and
        // an unbounded height, which leaves room for every entry; without a layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun save(screen: AddEditBatteryActivity) {
        // The button validates the form; it either shows a message toast and stays, or saves and
        // shows a success toast.
        screen.findViewById<Button>(R.id.addBatteryBtn).performClick()
        idle()
    }

    /** The rows of the battery table, read anew from the database. */
    private fun stored(): List<BatteryInfo> =
        BT50DataBaseManager.getInstance().daoSession.batteryInfoDao.run { detachAll(); loadAll() }

    /**
     * Builds an unsaved, complete battery with the given name and CCA, for tests that need rows
     * without going through the form.
     */
    private fun battery(name: String, cca: Int) = BatteryInfo().apply {
        batteryName = name
        inCarOrOutsideCar = BatteryProperty.InCarOrOutsideCar.InCar.value
        topColumnOrSideColumn = BatteryProperty.TopColumnOrSideColumn.TopColumn.value
        batteryType = BatteryProperty.BatteryType.Agm.value
        batteryStandard = BatteryProperty.BatteryStandard.EN.value
        batteryCCA = cca
    }

    @Test
    fun addsABatteryAfterRefusingACcaOf99() {
        val screen = Robolectric.buildActivity(AddEditBatteryActivity::class.java).setup().get()
        idle()
        type(screen, 0, "Car")
        pick(screen, 2, 1) // in vehicle
        pick(screen, 4, 1) // side post
        pick(screen, 6, 2) // AGM
        pick(screen, 8, 6) // EN
        type(screen, 10, "99")
        save(screen)
        // A CCA of 99 brings a message of its own, not the one for an empty CCA, and nothing is
        // written.
        assertEquals(string(R.string.pls_enter_bt_cca_), lastToast())
        assertFalse(screen.isFinishing)
        assertTrue(stored().isEmpty())

        type(screen, 10, "600")
        save(screen)
        assertEquals(string(R.string.successfully_created), lastToast())
        // A successful save finishes the screen.
        assertTrue(screen.isFinishing)
        val saved = stored().single()
        assertEquals("Car", saved.batteryName)
        assertEquals(BatteryProperty.InCarOrOutsideCar.InCar.value, saved.inCarOrOutsideCar)
        assertEquals(BatteryProperty.TopColumnOrSideColumn.SideColumn.value, saved.topColumnOrSideColumn)
        assertEquals(BatteryProperty.BatteryType.Agm.value, saved.batteryType)
        assertEquals(BatteryProperty.BatteryStandard.EN.value, saved.batteryStandard)
        assertEquals(600, saved.batteryCCA)
        // The first battery saved becomes the default, and the current battery too, without being
        // chosen.
        assertTrue(saved.isDefault)
        assertEquals(saved.batteryKey, DataSourceHelper.BatterySource.getCurrentBattery()!!.batteryKey)
    }

    @Test
    fun missingInputIsNamedInTheOrderOfTheForm() {
        val screen = Robolectric.buildActivity(AddEditBatteryActivity::class.java).setup().get()
        // Each save below fills in only the field the previous message asked for, so every message
        // names the first missing field in form order: name, location, type, standard, CCA.
        idle()
        save(screen)
        assertEquals(string(R.string.pls_enter_bt_name), lastToast())
        type(screen, 0, "Boat")
        save(screen)
        assertEquals(string(R.string.pls_enter_bt_location), lastToast())
        // The post row at index 4 is never picked, and no message asks for it.
        pick(screen, 2, 0)
        save(screen)
        assertEquals(string(R.string.pls_enter_bt_type), lastToast())
        pick(screen, 6, 0)
        save(screen)
        assertEquals(string(R.string.pls_enter_bt_standard), lastToast())
        pick(screen, 8, 0)
        save(screen)
        assertEquals(string(R.string.pls_enter_bt_cca), lastToast())
        assertFalse(screen.isFinishing)
        assertTrue(stored().isEmpty())
    }

    @Test
    fun jisTakesAModelInsteadOfACca() {
        // choosing JIS empties the hidden CCA field, so without a model the CCA check is the one that speaks
        val screen = Robolectric.buildActivity(AddEditBatteryActivity::class.java).setup().get()
        idle()
        type(screen, 0, "Kei car")
        pick(screen, 2, 1)
        pick(screen, 6, 0)
        pick(screen, 8, 3) // JIS
        // Choosing JIS hides the CCA row and shows the model row in its place.
        assertEquals(View.GONE, row(screen, 10).visibility)
        assertEquals(View.VISIBLE, row(screen, 11).visibility)
        save(screen)
        assertEquals(string(R.string.pls_enter_bt_cca), lastToast())
        assertTrue(stored().isEmpty())

        pick(screen, 11, 0)
        save(screen)
        assertEquals(string(R.string.successfully_created), lastToast())
        val saved = stored().single()
        assertEquals(BatteryProperty.BatteryStandard.JIS.value, saved.batteryStandard)
        assertEquals(BatteryProperty.batteryModels[1], saved.batteryModel)
        // The stored CCA is taken from the chosen model rather than typed.
        assertEquals(1, saved.batteryCCA)
    }

    @Test
    fun editsTheCurrentBattery() {
        // The first saved battery becomes current, so getCurrentBattery returns it for the edit
        // intent.
        DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(battery("Car", 600))
        val current = DataSourceHelper.BatterySource.getCurrentBattery()!!
        val intent = Intent(RuntimeEnvironment.getApplication(), AddEditBatteryActivity::class.java)
            .putExtra("isEdit", true).putExtra("BATTERY_INFO", current)
        val screen = Robolectric.buildActivity(AddEditBatteryActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Car", row(screen, 0).findViewById<EditText>(R.id.nameValueEv).text.toString())
        assertEquals("600", row(screen, 10).findViewById<EditText>(R.id.nameValueEv).text.toString())
        // In edit mode the save button carries the edit label.
        assertEquals(string(R.string.edit_batter_info), screen.findViewById<Button>(R.id.addBatteryBtn).text.toString())

        type(screen, 0, "Work van")
        type(screen, 10, "750")
        save(screen)
        assertEquals(string(R.string.successfully_edit), lastToast())
        assertTrue(screen.isFinishing)
        val saved = stored().single()
        // Editing updates the existing row under the same key rather than adding one, so there is
        // still exactly one row.
        assertEquals(current.batteryKey, saved.batteryKey)
        assertEquals("Work van", saved.batteryName)
        assertEquals(750, saved.batteryCCA)
        // The current battery reflects the edit as well.
        assertEquals("Work van", DataSourceHelper.BatterySource.getCurrentBattery()!!.batteryName)
    }

    private fun laidOutList(screen: FragmentActivity): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        // An exact 1080 x 1920 layout gives the visible rows view holders, which the position
        // lookups below need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun nameAt(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.batteryModel).text.toString()

    private fun markedAt(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.currentStateIv).visibility == View.VISIBLE

    @Test
    fun aTapMakesAnotherBatteryCurrent() {
        // Car is saved as the default, so it starts out current; Boat is added without the flag.
        DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(battery("Car", 600).apply { isDefault = true })
        DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(battery("Boat", 800))
        val screen = Robolectric.buildActivity(BatteryManagerActivity::class.java).setup().get()
        idle()
        // The counter shows how many batteries are stored.
        assertEquals("2", screen.findViewById<TextView>(R.id.batteryNumTv).text.toString())
        val list = laidOutList(screen)
        assertEquals("Car", nameAt(list, 0))
        assertTrue(markedAt(list, 0))
        assertFalse(markedAt(list, 1))

        // A plain tap makes that battery current and closes the list.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertTrue(screen.isFinishing)
        assertEquals("Boat", DataSourceHelper.BatterySource.getCurrentBattery()!!.batteryName)
        // Exactly one battery keeps the default flag after the switch.
        assertEquals(listOf("Car" to false, "Boat" to true), stored().map { it.batteryName to it.isDefault })
    }

    @Test
    fun aLongPressRemovesTheBatteryAndTheFirstLeftBecomesCurrent() {
        DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(battery("Car", 600).apply { isDefault = true })
        DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(battery("Boat", 800))
        // getBatteryInfos lists in insertion order here, so index 1 is Boat; the flag is set on
        // the object passed to changeCurrentBattery.
        val boat = DataSourceHelper.BatterySource.getBatteryInfos()[1].apply { isDefault = true }
        DataSourceHelper.BatterySource.changeCurrentBattery(boat)
        val screen = Robolectric.buildActivity(BatteryManagerActivity::class.java).setup().get()
        idle()
        var list = laidOutList(screen)
        // Boat was added second but is listed first, because it is now the current battery.
        assertEquals("Boat", nameAt(list, 0))

        // A long press asks before it removes anything.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("dialogFragmentDel") as DialogFragment
        val view = dialog.requireView()
        // The dialog names the battery it is about to remove.
        assertEquals(screen.getString(R.string.battery_name_s, "Boat"), view.findViewById<TextView>(R.id.batteryNameTv).text.toString())
        view.findViewById<Button>(1).performClick() // ok
        idle()

        // With the current battery gone, the one remaining becomes both the default and the
        // current battery.
        assertEquals(listOf("Car" to true), stored().map { it.batteryName to it.isDefault })
        assertEquals("Car", DataSourceHelper.BatterySource.getCurrentBattery()!!.batteryName)
        assertEquals("1", screen.findViewById<TextView>(R.id.batteryNumTv).text.toString())
        // The list is laid out again, because its rows changed after the removal.
        list = laidOutList(screen)
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(markedAt(list, 0))
    }

    @Test
    fun addOpensTheAddScreen() {
        val screen = Robolectric.buildActivity(BatteryManagerActivity::class.java).setup().get()
        idle()
        // With no batteries the counter reads 0.
        assertEquals("0", screen.findViewById<TextView>(R.id.batteryNumTv).text.toString())
        screen.findViewById<Button>(R.id.addBatteryBtn).performClick()
        idle()
        // nextStartedActivity returns the intent the tap started, without launching that activity.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AddEditBatteryActivity::class.java.name, next.component?.className)
    }
}
