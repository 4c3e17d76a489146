/*
 * Provides the screen for creating a battery record or editing an existing one. initView first
 * injects the routed record and edit flag, then copies any record values into state fields, then
 * sets up each row of the form by its child position. Name and CCA are typed into text fields. The
 * other properties are picked in BatteryInfoSelectFragment dialogs, whose callbacks turn the
 * chosen display text back into an integer key and store it, with -1 meaning nothing chosen.
 * saveBatteryInfo re-reads the text fields and validates in a fixed order, stopping at the first
 * failure. It then stores the record, makes it the current battery and closes the screen. Choosing
 * the JIS standard swaps the CCA row for a model row, and picking a model fills in the CCA.
 */
package com.raldarex.batterytesting_home.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.BatteryPropertyMaps
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting_home.R
import com.raldarex.batterytesting_home.fragment.BatteryInfoSelectFragment
import com.raldarex.businesslib.AppToast
import com.raldarex.businesslib.activity.BasePhoneActivity
import com.raldarex.common.utils.InputMethodUtil
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/BatteryTesting_Home/AddEditBatteryActivity")
class AddEditBatteryActivity : BasePhoneActivity() {

    /**
     * Holds the form rows. initView matches them only by position, handling children 0, 2, 4, 6,
     * 8, 10 and 11.
     */
    private var batteryInfoLayout: LinearLayout? = null

    private var addButton: Button? = null

    private var batteryNameEdit: EditText? = null
    private var ccaEdit: EditText? = null
    private var inCarValue: TextView? = null
    private var topColumnValue: TextView? = null
    private var batteryTypeValue: TextView? = null
    private var standardValue: TextView? = null
    private var modelValue: TextView? = null
    /**
     * These two rows are toggled together: under JIS the CCA row is gone and the model row
     * visible, and any other standard picked in the dialog reverses that.
     */
    private var ccaRow: View? = null
    private var modelRow: View? = null

    private var batteryName = ""

    /**
     * Each holds a key from the BatteryPropertyMaps tables, or -1 while unchosen. saveBatteryInfo
     * rejects -1 for all of these except topColumnOrSideColumn, which is saved as is.
     */
    private var inCarOrOutsideCar = -1
    private var topColumnOrSideColumn = -1
    private var batteryType = -1
    private var batteryStandard = -1
    /**
     * Besides holding a loaded or model-derived value, this is overwritten on save from the CCA
     * edit text, so that text is what finally counts.
     */
    private var batteryCca = -1
    /**
     * Stays empty until a JIS model is picked or a JIS record is loaded. It is only required when
     * the standard is JIS.
     */
    private var batteryModel = ""

    /**
     * Filled by ARouter injection in initView. When non-null, its values seed the form.
     */
    @JvmField
    @Autowired(name = BATTERY_INFO)
    var batteryInfo: BatteryInfo? = null

    /**
     * Chooses the create or edit button and toast wording. When true, saving also copies identity
     * fields from batteryInfo.
     */
    @JvmField
    @Autowired(name = IS_EDIT)
    var isEdit: Boolean = false



    /**
     * Runs from the add button. Name and CCA come from their edit texts here, while the selector
     * values were already stored by the dialog callbacks.
     */
    private fun saveBatteryInfo(view: View) {
        batteryName = batteryNameEdit?.text.toString()
        // Empty text, non-digits or a number outside Int range all fall to -1, so the check below
        // reports the CCA as missing. For example, "abc" becomes -1.
        batteryCca = try {
            ccaEdit?.text.toString().toInt()
        } catch (e: Exception) {
            -1
        }
        if (batteryName.isEmpty()) {
            AppToast.showToast(getString(R.string.pls_enter_bt_name))
            return
        }
        if (inCarOrOutsideCar == -1) {
            AppToast.showToast(getString(R.string.pls_enter_bt_location))
            return
        }
        if (batteryType == -1) {
            AppToast.showToast(getString(R.string.pls_enter_bt_type))
            return
        }
        if (batteryStandard == -1) {
            AppToast.showToast(getString(R.string.pls_enter_bt_standard))
            return
        }
        // This check also applies under JIS, where the CCA row is hidden. A JIS save therefore
        // relies on the model pick or the loaded record having written digits into the hidden edit
        // text.
        if (batteryCca == -1) {
            AppToast.showToast(getString(R.string.pls_enter_bt_cca))
            return
        }
        // For any standard but JIS the CCA must lie in 100..3000 inclusive. For example, 99 and
        // 3001 are rejected, while 100 and 3000 pass.
        if (batteryStandard != BatteryProperty.BatteryStandard.JIS.value && !(batteryCca in 100..3000)
        ) {
            AppToast.showToast(getString(R.string.pls_enter_bt_cca_))
            return
        }
        if (batteryStandard == BatteryProperty.BatteryStandard.JIS.value && batteryModel.isEmpty()) {
            AppToast.showToast(getString(R.string.pls_enter_bt_model))
            return
        }
        // A new record is built on every save. In edit mode the key, language, Bluetooth MAC and
        // id are carried over from the original, so the saved record keeps its identity.
        val info = BatteryInfo()
        if (isEdit) {
            batteryInfo?.let {
                info.batteryKey = it.batteryKey
                info.language = it.language
                info.bluetoothMac = it.bluetoothMac
                info.id = it.id
            }
        }
        info.batteryCCA = batteryCca
        info.batteryName = batteryName
        info.batteryType = batteryType
        info.batteryStandard = batteryStandard
        info.topColumnOrSideColumn = topColumnOrSideColumn
        info.inCarOrOutsideCar = inCarOrOutsideCar
        // Every saved record is flagged default and then made the current battery.
        info.isDefault = true
        info.batteryModel = (batteryModel)
        // The record is stored first and then made current. finish runs only after both calls
        // return.
        DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(info)
        DataSourceHelper.BatterySource.changeCurrentBattery(info)
        if (isEdit) {
            AppToast.showToast(getString(R.string.successfully_edit))
        } else {
            AppToast.showToast(getString(R.string.successfully_created))
        }
        finish()
    }

    /**
     * Opens the selector for the BATTERY_MODEL category, passing the row label as the title under
     * the TYPE and TITLE bundle keys.
     */
    private fun showBatteryModelDialog(view: TextView, view1: View) {
        val fragment = BatteryInfoSelectFragment(object : BatteryInfoSelectFragment.ItemSelectListener {
            override fun onItemSelected(i: Int, content: String) {
                modelValue?.text = content
                batteryModel = content
                println("key----content : $content")
                // Picking a JIS model fills in the CCA value that belongs to it
                for (key in BatteryProperty.batteryModels.keys) {
                    println("key----: " + BatteryProperty.batteryModels[key])

                    // Reverse lookup: batteryModels is keyed by the CCA number, so a name match
                    // sets both the field and the edit text that saveBatteryInfo re-reads. If
                    // several keys share a name, the last one iterated wins.
                    if ((BatteryProperty.batteryModels.get(key)) == content) {
                        batteryCca = key
                        ccaEdit?.setText(key.toString())

                    }
                }


            }
        })
        val model = Bundle()
        model.putInt(
            "TYPE",
            BatteryProperty.PropertyCategory.BATTERY_MODEL.value
        )
        model.putString("TITLE", view.text.toString())
        fragment.arguments = model
        fragment.show(supportFragmentManager, "BatteryInfoSelectDialogFragment")
    }

    /**
     * Follows the same pattern as the other selectors. A key is chosen only if its resolved string
     * equals the picked text exactly. If none matches, the label still shows the new text but the
     * field keeps its earlier key.
     */
    private fun showInCarDialog(view: TextView, view1: View) {
        val fragment = BatteryInfoSelectFragment(object : BatteryInfoSelectFragment.ItemSelectListener {
            override fun onItemSelected(i: Int, content: String) {
                inCarValue?.text = content
                for (key in BatteryPropertyMaps.inCarMap.keys) {
                    if (getString(BatteryPropertyMaps.inCarMap[key]!!) == content) {
                        inCarOrOutsideCar = key
                    }
                }
            }
        })
        val incar = Bundle()
        incar.putInt(
            "TYPE",
            BatteryProperty.PropertyCategory.IN_CAR_OR_OUT_SIDE_CAR.value
        )
        incar.putString("TITLE", view.text.toString())
        fragment.arguments = incar
        fragment.show(supportFragmentManager, "BatteryInfoSelectDialogFragment")
    }

    private fun showTopColumnDialog(view: TextView, view1: View) {
        val fragment = BatteryInfoSelectFragment(object : BatteryInfoSelectFragment.ItemSelectListener {
            override fun onItemSelected(i: Int, content: String) {
                topColumnValue?.text = content
                for (key in BatteryPropertyMaps.topColumnMap.keys) {
                    if (getString(BatteryPropertyMaps.topColumnMap[key]!!) == content) {
                        topColumnOrSideColumn = key
                    }
                }
            }
        })
        val top = Bundle()
        top.putInt(
            "TYPE",
            BatteryProperty.PropertyCategory.TOP_COLUMN_OR_SIDE_COLUMN.value
        )
        top.putString("TITLE", view.text.toString())
        fragment.arguments = top
        fragment.show(supportFragmentManager, "BatteryInfoSelectDialogFragment")
    }

    private fun showBatteryTypeDialog(view: TextView, view1: View) {
        val fragment = BatteryInfoSelectFragment(object : BatteryInfoSelectFragment.ItemSelectListener {
            override fun onItemSelected(i: Int, content: String) {
                batteryTypeValue?.text = content
                for (key in BatteryPropertyMaps.batteryTypeMap.keys) {
                    if (getString(BatteryPropertyMaps.batteryTypeMap[key]!!) == content) {
                        batteryType = key
                    }
                }
            }
        })
        val type = Bundle()
        type.putInt(
            "TYPE",
            BatteryProperty.PropertyCategory.BATTERY_TYPE.value
        )
        type.putString("TITLE", view.text.toString())
        fragment.arguments = type
        fragment.show(supportFragmentManager, "BatteryInfoSelectDialogFragment")
    }

    private fun showStandardDialog(view: TextView, view1: View) {
        val fragment = BatteryInfoSelectFragment(object : BatteryInfoSelectFragment.ItemSelectListener {
            override fun onItemSelected(i: Int, content: String) {
                standardValue?.text = content
                // This runs before the field changes, so the CCA text is cleared whenever the
                // previous standard was JIS, which drops the value a model pick had filled in.
                if (batteryStandard == BatteryProperty.BatteryStandard.JIS.value) {
                    ccaEdit?.setText(null)
                }
                for (key in BatteryPropertyMaps.batteryStandardMap.keys) {
                    if (getString(BatteryPropertyMaps.batteryStandardMap[key]!!) == content) {
                        batteryStandard = key
                    }
                }
                // JIS batteries are chosen by model instead of a typed CCA value
                if (batteryStandard == BatteryProperty.BatteryStandard.JIS.value) {
                    ccaRow?.visibility = View.GONE
                    modelRow?.visibility = View.VISIBLE
                    ccaEdit?.setText(null)
                } else {
                    ccaRow?.visibility = View.VISIBLE
                    modelRow?.visibility = View.GONE
                }
            }
        })
        val standard = Bundle()
        standard.putInt(
            "TYPE",
            BatteryProperty.PropertyCategory.BATTERY_STANDARD.value
        )
        standard.putString(
            "TITLE",
            view.text.toString()
        )
        fragment.arguments = standard
        fragment.show(supportFragmentManager, "BatteryInfoSelectDialogFragment")
    }

    /**
     * Order matters here: injection must come first, because the seeding and button wording below
     * read batteryInfo and isEdit.
     */
    @SuppressLint("CutPasteId")
    override fun initView(view: View) {

        ARouter.getInstance().inject(this)
        setBBTitle(getString(R.string.battery_information))

        batteryInfoLayout = findViewById(R.id.addBatteryInfoLL)
        addButton = findViewById(R.id.addBatteryBtn)
        ccaRow = findViewById(R.id.layout10)
        modelRow = findViewById(R.id.layout11)

        // Record values go into the state fields before the rows are built, so each row case can
        // display them. The model is only taken from JIS records.
        if (batteryInfo != null) {
            batteryName = batteryInfo!!.batteryName
            inCarOrOutsideCar = batteryInfo!!.inCarOrOutsideCar
            topColumnOrSideColumn = batteryInfo!!.topColumnOrSideColumn
            batteryType = batteryInfo!!.batteryType
            batteryStandard = batteryInfo!!.batteryStandard
            batteryCca = batteryInfo!!.batteryCCA

            if (batteryInfo!!.batteryStandard == BatteryProperty.BatteryStandard.JIS.value) {
                batteryModel = batteryInfo!!.batteryModel
            }
        }
        // Handles records loaded as JIS. For any other standard the two rows keep their layout
        // visibility.
        if (batteryStandard == BatteryProperty.BatteryStandard.JIS.value) {
            ccaRow?.visibility = View.GONE
            modelRow?.visibility = View.VISIBLE
        }
        if (isEdit) {
            addButton?.setText(R.string.edit_batter_info)
        } else {
            addButton?.setText(R.string.created_batter_info)
        }
        addButton?.setOnClickListener { view -> saveBatteryInfo(view) }

        // Setup is chosen by child index, not id, so reordering the layout's children changes
        // which setup each row gets. Indices without a case get no setup.
        batteryInfoLayout?.children?.forEachIndexed { index, view1 ->
            when (index) {
                // Battery name
                0 -> {
                    view1.findViewById<TextView>(R.id.nameLableTv).text =
                        (getString(R.string.battery_name))
                    batteryNameEdit = view1.findViewById(R.id.nameValueEv)
                    // The name field gets focus and the soft keyboard as soon as the screen opens.
                    batteryNameEdit?.requestFocus()
                    batteryNameEdit?.imeOptions = (EditorInfo.IME_ACTION_NEXT)
                    InputMethodUtil.showSoftInput(this, this.batteryNameEdit)
                    if (batteryName.isNotEmpty()) {
                        batteryNameEdit?.setText(batteryName)
                        batteryNameEdit?.setSelection(batteryName.length)
                    }
                }
                // In car or outside car
                2 -> {
                    val battery_content = view1.findViewById<TextView>(R.id.nameLableTv)
                    battery_content.text = (getString(R.string.in_car_or_out_side_car))
                    view1.findViewById<LinearLayout>(R.id.selectLL).setOnClickListener { view ->
                        showInCarDialog(battery_content, view)
                    }
                    inCarValue = view1.findViewById(R.id.nameValueTv)
                    // Only the InCar and OutsideCar values are shown. Any other stored number
                    // leaves the value text as laid out.
                    if (inCarOrOutsideCar != -1 && (inCarOrOutsideCar == BatteryProperty.InCarOrOutsideCar.InCar.value
                                || inCarOrOutsideCar == BatteryProperty.InCarOrOutsideCar.OutsideCar.value)
                    ) {
                        inCarValue?.text = (getString(
                            BatteryPropertyMaps.inCarMap.get(
                                inCarOrOutsideCar
                            )!!.toInt()
                        ))
                    }
                }
                // Top column or side column
                4 -> {
                    val top_content = view1.findViewById<TextView>(R.id.nameLableTv)
                    top_content.text = (getString(R.string.top_column_or_side_column))
                    view1.findViewById<LinearLayout>(R.id.selectLL).setOnClickListener { top_column ->
                        showTopColumnDialog(top_content, top_column)
                    }
                    topColumnValue = view1.findViewById(R.id.nameValueTv)
                    // The !! lookup throws if the stored key has no entry in topColumnMap. The
                    // same holds for the type and standard rows below.
                    if (topColumnOrSideColumn != -1 && topColumnValue != null) {
                        topColumnValue?.text = (getString(
                            BatteryPropertyMaps.topColumnMap[topColumnOrSideColumn]!!
                        ))
                    }
                }
                // Battery type
                6 -> {
                    val battery_type = view1.findViewById<TextView>(R.id.nameLableTv)
                    battery_type.text = (getString(R.string.battery_type))
                    view1.findViewById<LinearLayout>(R.id.selectLL).setOnClickListener {
                        showBatteryTypeDialog(battery_type, it)
                    }
                    batteryTypeValue = view1.findViewById(R.id.nameValueTv)
                    if (batteryType != -1 && batteryTypeValue != null) {
                        batteryTypeValue?.text =
                            (getString(BatteryPropertyMaps.batteryTypeMap[batteryType]!!))
                    }
                }
                // Battery Standard
                8 -> {
                    val battery_Standard = view1.findViewById<TextView>(R.id.nameLableTv)
                    battery_Standard.text = (getString(R.string.battery_standard))
                    view1.findViewById<LinearLayout>(R.id.selectLL).setOnClickListener {
                        showStandardDialog(battery_Standard, it)
                    }
                    standardValue = view1.findViewById(R.id.nameValueTv)
                    if (batteryStandard != -1 && standardValue != null) {
                        standardValue?.text = (getString(
                            BatteryPropertyMaps.batteryStandardMap[batteryStandard]!!
                        ))
                    }
                }
                // Battery CCA
                10 -> {
                    val battery_cca = view1.findViewById<TextView>(R.id.nameLableTv)
                    battery_cca.text = (getString(R.string.rated_capacity_cca))
                    ccaEdit = view1.findViewById(R.id.nameValueEv)
                    // The hint shows the same 100..3000 range that saveBatteryInfo enforces for
                    // standards other than JIS.
                    ccaEdit?.hint = ("100~3000")
                    ccaEdit?.inputType = InputType.TYPE_CLASS_NUMBER
                    ccaEdit?.imeOptions = (EditorInfo.IME_ACTION_DONE)
                    // For a loaded JIS record this writes its CCA into the hidden field too, which
                    // lets an unchanged JIS record pass the CCA check on save.
                    if (batteryCca != -1) {
                        ccaEdit?.setText(batteryCca.toString())
                    }
                }
                // JIS Model
                11 -> {
                    val battery_model = view1.findViewById<TextView>(R.id.nameLableTv)
                    battery_model.text = (getString(R.string.jis_model))
                    view1.findViewById<LinearLayout>(R.id.selectLL).setOnClickListener {
                        showBatteryModelDialog(battery_model, it)
                    }
                    modelValue = view1.findViewById(R.id.nameValueTv)
                    // The model text is set only when a JIS record supplied one. Otherwise the row
                    // keeps its layout text.
                    if (batteryModel.isNotEmpty()) {
                        modelValue?.text = (batteryModel)
                    }
                }
            }
        }
    }



    /**
     * The child order of addBatteryInfoLL in this layout must line up with the index cases in
     * initView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_add_battery_layout
    }


    /**
     * These extra names are shared with the generated injector, and callers put the record and the
     * flag under them.
     */
    companion object {
        const val IS_EDIT = "isEdit"

        const val BATTERY_INFO = "BATTERY_INFO"
    }



}
