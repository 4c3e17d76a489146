/*
 * Defines the integer codes used to describe a battery and its tests, and turns test status codes
 * into display text. The enums pair each constant with an explicit code, and those codes do not
 * always match the ordinal. StatusTextProvider needs a Context to look up string resources and
 * quietly falls back when it has none. batteryModels is process-wide mutable state on this
 * singleton: it stays empty until initBatteryModels fills it with 72 model strings keyed 1 to 72.
 */
package com.raldarex.batterytesting.basecommuilib

import android.content.Context
import app.res2.StringResources
import java.util.HashMap

object BatteryProperty {

    /**电池标准枚举
     */
    enum class BatteryStandard(val value: Int) {
        /**
         * Codes run from 1 to 8, so 0 matches no standard. The companion declares no lookup,
         * unlike PropertyCategory.
         */
        CCA(1),
        JIS(2),
        SAE(3),
        DIN(4),
        EN(5),
        CA(6),
        MCA(7),
        IEC(8);

        companion object
    }

    /**各测试的电池状态文本**/
    object StatusTextProvider{
        /**
         * A null context gives "" rather than throwing. Codes 0 and 1 share the first text, 2 and
         * 3 share the second, and 4 to 7 map to the third through sixth. Any other code, such as
         * -1 or 8, shows the same text as 0.
         */
        fun getStandStatusText(status: Int, context: Context?): String {
            if (context == null) {
                return ""
            }
            return when (status) {
                0, 1 -> context.getString(StringResources.stand_test_battery_status_1)
                2, 3 -> context.getString(StringResources.stand_test_battery_status_2)
                4 -> context.getString(StringResources.stand_test_battery_status_3)
                5 -> context.getString(StringResources.stand_test_battery_status_4)
                6 -> context.getString(StringResources.stand_test_battery_status_5)
                7 -> context.getString(StringResources.stand_test_battery_status_6)
                else -> context.getString(StringResources.stand_test_battery_status_1) // 默认文本
            }
        }

        /**
         * Codes 0 to 6 each get their own text. An unknown code such as 9 reuses the code-0 text,
         * so a caller cannot tell bad input from status 0.
         */
        fun getChargeStatusText(status: Int, context: Context?): String {
            if(context == null){
                return ""
            }
            return when(status){
                0 -> context.getString(StringResources.charge_test_battery_status_1)
                1 -> context.getString(StringResources.charge_test_battery_status_2)
                2 -> context.getString(StringResources.charge_test_battery_status_3)
                3 -> context.getString(StringResources.charge_test_battery_status_4)
                4 -> context.getString(StringResources.charge_test_battery_status_5)
                5 -> context.getString(StringResources.charge_test_battery_status_6)
                6 -> context.getString(StringResources.charge_test_battery_status_7)
                else -> context.getString(StringResources.charge_test_battery_status_1)
            }
        }

        /**
         * Codes 0 to 5 each map to one text. Any other code falls back to the code-0 text, and a
         * null context gives "".
         */
        fun getStartStatusText(status: Int, context: Context?): String {
            if(context == null){
                return ""
            }
            return  when(status){
                0 -> context.getString(StringResources.start_test_battery_status_1)
                1 -> context.getString(StringResources.start_test_battery_status_2)
                2 -> context.getString(StringResources.start_test_battery_status_3)
                3 -> context.getString(StringResources.start_test_battery_status_4)
                4 -> context.getString(StringResources.start_test_battery_status_5)
                5 -> context.getString(StringResources.start_test_battery_status_6)
                else -> context.getString(StringResources.start_test_battery_status_1)
            }
        }

    }

    /** 电池属性类别 */
    enum class PropertyCategory(val value: Int) {
        IN_CAR_OR_OUT_SIDE_CAR(0), // 车内/车外
        TOP_COLUMN_OR_SIDE_COLUMN(1), // 上柱/侧柱
        BATTERY_TYPE(2),    // 电池类型
        BATTERY_STANDARD(3), // 电池标准
        BATTERY_MODEL(4); // 电池型号

        companion object {
            /**
             * Searches the constants in order and returns the first whose value matches. An
             * unknown value such as 7 gives IN_CAR_OR_OUT_SIDE_CAR instead of null, so it cannot
             * be told apart from a real 0.
             */
            fun fromValue(value: Int) = PropertyCategory.values().find { it.value == value } ?: IN_CAR_OR_OUT_SIDE_CAR
        }
    }

    /**车内车外测试*/
    enum class InCarOrOutsideCar(val value: Int) {
        /**
         * These codes start at 1, while PropertyCategory and TopColumnOrSideColumn start at 0. Use
         * value, not ordinal, when converting.
         */
        OutsideCar(1),
        InCar(2);

        companion object
    }

    /**上柱侧柱类型**/
    enum class TopColumnOrSideColumn(val value: Int) {
        /**
         * Here each code happens to equal the ordinal: TopColumn is 0 and SideColumn is 1.
         */
        TopColumn(0),
        SideColumn(1);

        companion object
    }

    /**电池类型*/
    enum class BatteryType(val value: Int) {
        /**
         * Each code is ordinal + 1, for example Agm has ordinal 2 and code 3.
         */
        REGULAR(1),
        EFB(2),
        Agm(3),
        Gel(4);

        companion object
    }

    /**电池型号缓存*/
    val batteryModels:MutableMap<Int,String> = HashMap()
    /**
     * Clearing first means that repeated calls leave exactly the 72 keys 1 to 72, and any entries
     * other code added are dropped. HashMap iteration order is not key order, so walk the keys 1
     * to 72 to list the models in sequence.
     */
    fun initBatteryModels() {
        batteryModels.clear()
        batteryModels[1]="26A17"
        batteryModels[2]="26A19"
        batteryModels[3]="26B17"
        batteryModels[4]="28A19"
        batteryModels[5]="28B17"
        batteryModels[6]="28B19"
        batteryModels[7]="30A19"
        batteryModels[8]="32A19"
        batteryModels[9]="32C24"
        batteryModels[10]="34A19"
        batteryModels[11]="34B17"
        batteryModels[12]="34B19"
        batteryModels[13]="36B20"
        batteryModels[14]="38B19"
        batteryModels[15]="38B20"
        batteryModels[16]="40B19"
        batteryModels[17]="40B20"
        batteryModels[18]="42B19"
        batteryModels[19]="42B20"
        batteryModels[20]="44B19"
        batteryModels[21]="44B20"
        batteryModels[22]="46B19"
        batteryModels[23]="46B24"
        batteryModels[24]="48D26"
        batteryModels[25]="50B24"
        batteryModels[26]="50D20"
        batteryModels[27]="55B24"
        batteryModels[28]="55D23"
        batteryModels[29]="55D26"
        batteryModels[30]="60B24"
        batteryModels[31]="60D23"
        batteryModels[32]="65B24"
        batteryModels[33]="65D23"
        batteryModels[34]="65D26"
        batteryModels[35]="65D31"
        batteryModels[36]="70D23"
        batteryModels[37]="75D23"
        batteryModels[38]="75D26"
        batteryModels[39]="75D31"
        batteryModels[40]="80D23"
        batteryModels[41]="80D26"
        batteryModels[42]="85D23"
        batteryModels[43]="85D26"
        batteryModels[44]="85D31"
        batteryModels[45]="90D26"
        batteryModels[46]="95D31"
        batteryModels[47]="95E41"
        batteryModels[48]="100E41"
        batteryModels[49]="105D31"
        batteryModels[50]="105E41"
        batteryModels[51]="110D26"
        batteryModels[52]="110E41"
        batteryModels[53]="115D31"
        batteryModels[54]="115E41"
        batteryModels[55]="115F51"
        batteryModels[56]="120E41"
        batteryModels[57]="130E41"
        batteryModels[58]="130F51"
        batteryModels[59]="140E41"
        batteryModels[60]="145F51"
        batteryModels[61]="145G51"
        batteryModels[62]="150F51"
        batteryModels[63]="155G51"
        batteryModels[64]="160F51"
        batteryModels[65]="165G51"
        batteryModels[66]="170F51"
        batteryModels[67]="180G51"
        batteryModels[68]="190H52"
        batteryModels[69]="195G51"
        batteryModels[70]="210H52"
        batteryModels[71]="225H52"
        batteryModels[72]="245H52"
    }

}
