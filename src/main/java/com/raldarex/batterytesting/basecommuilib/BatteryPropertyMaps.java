/*
 * Maps the integer values of four battery property enums to string resource ids, so a stored or
 * received property value can be turned into display text. A static initializer fills all four
 * maps once, when the class loads: in or outside car, top or side column, four battery types and
 * eight battery standards. The getters on INSTANCE return the same shared static maps rather than
 * copies, so any change a caller makes to a map is seen by every other caller.
 */
package com.raldarex.batterytesting.basecommuilib;

import java.util.HashMap;

import app.res2.StringResources;

public final class BatteryPropertyMaps {
   public static final BatteryPropertyMaps INSTANCE = new BatteryPropertyMaps();
   /**
    * A value that was never put here gives null from get rather than a resource id, so lookups of
    * unmapped values must handle null.
    */
   public static final HashMap<Integer, Integer> batteryStandardMap;
   public static final HashMap<Integer, Integer> batteryTypeMap;
   public static final int defaultSize = 8;
   public static final HashMap<Integer, Integer> inCarMap;
   public static final HashMap<Integer, Integer> topColumnMap;

   static {
      inCarMap = new HashMap();
      topColumnMap = new HashMap();
      batteryTypeMap = new HashMap();
      batteryStandardMap = new HashMap();
      // Keys come from each entry's getValue. If two entries of one enum shared a value, the later
      // put would replace the earlier string id.
      inCarMap.put(BatteryProperty.InCarOrOutsideCar.InCar.getValue(), StringResources.in_car);
      inCarMap.put(BatteryProperty.InCarOrOutsideCar.OutsideCar.getValue(), StringResources.out_side_car);
      topColumnMap.put(BatteryProperty.TopColumnOrSideColumn.TopColumn.getValue(), StringResources.top_column);
      topColumnMap.put(BatteryProperty.TopColumnOrSideColumn.SideColumn.getValue(), StringResources.side_column);
      batteryTypeMap.put(BatteryProperty.BatteryType.REGULAR.getValue(), StringResources.batter_type_regular);
      batteryTypeMap.put(BatteryProperty.BatteryType.EFB.getValue(), StringResources.batter_type_efb);
      batteryTypeMap.put(BatteryProperty.BatteryType.Agm.getValue(), StringResources.batter_type_agm);
      batteryTypeMap.put(BatteryProperty.BatteryType.Gel.getValue(), StringResources.batter_type_gel);
      batteryStandardMap.put(BatteryProperty.BatteryStandard.CCA.getValue(), StringResources.battery_standard_cca);
      batteryStandardMap.put(BatteryProperty.BatteryStandard.CA.getValue(), StringResources.battery_standard_ca);
      batteryStandardMap.put(BatteryProperty.BatteryStandard.MCA.getValue(), StringResources.battery_standard_mca);
      batteryStandardMap.put(BatteryProperty.BatteryStandard.JIS.getValue(), StringResources.battery_standard_jis);
      batteryStandardMap.put(BatteryProperty.BatteryStandard.DIN.getValue(), StringResources.battery_standard_din);
      batteryStandardMap.put(BatteryProperty.BatteryStandard.IEC.getValue(), StringResources.battery_standard_iec);
      batteryStandardMap.put(BatteryProperty.BatteryStandard.EN.getValue(), StringResources.battery_standard_en);
      batteryStandardMap.put(BatteryProperty.BatteryStandard.SAE.getValue(), StringResources.battery_standard_sae);
   }

   public final HashMap<Integer, Integer> getBatteryStandardMap() {
      return batteryStandardMap;
   }

   public final HashMap<Integer, Integer> getBatteryTypeMap() {
      return batteryTypeMap;
   }

   public final HashMap<Integer, Integer> getInCarMap() {
      return inCarMap;
   }

   public final HashMap<Integer, Integer> getTopColumnMap() {
      return topColumnMap;
   }
}
