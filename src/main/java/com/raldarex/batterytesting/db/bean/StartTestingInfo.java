/*
 * Holds one saved test record that greenDAO persists through StartTestingInfoDao, and derives
 * readings from its stored voltage text. That text is a comma-separated list, optionally
 * bracketed, whose pieces are a voltage or a voltage and a time joined by "&&".
 * getStartAverageVoltageFloats and setStartVoltage both parse it and set startVoltage to the
 * lowest voltage, falling back to startAverageVoltage when nothing parses; the first also reshapes
 * the samples into the list it returns. startVoltage, selfCalculatedStartupTime and
 * minVolIndexOffset live only in memory, and getStartVoltage fills startVoltage lazily while it is
 * 0. Battery details are kept as Gson JSON text.
 */
package com.raldarex.batterytesting.db.bean;

import android.text.TextUtils;

import com.raldarex.common.utils.CollectionUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StartTestingInfo implements Serializable {
    private static final long serialVersionUID = -11115L;
    //自增主键
    private Long id;
    //蓄电池唯一标识
    private String batteryKey;
    // 启动前的蓄电池电压
    private float startAverageVoltage;
    //计算出来的最小电压
    private float startVoltage;
    //计算所得时间
    private Long selfCalculatedStartupTime = 0L;
    // 启动的电压
    private String startAverageVoltages;
    private List<Float> startAverageVoltageFloats;
    // 启动时长
    private float startTime;
    private int startTestResult;
    private int language;
    private String bluetoothMac;
    private long saveTime;
    private String saveName;

    /**
     * BatteryInfo serialized by Gson; an empty string stands for none, and getBatteryInfo builds a
     * new object from the text on every call.
     */
    private String batteryInfoJson;

    private String command;
    /**
     * How many positions after the lowest sample voltUpPos begins; with 2 the first pair it
     * compares is minimum+1 and minimum+2, so the step right out of the minimum is never tested.
     */
    int minVolIndexOffset =2 ;

    public StartTestingInfo() {
    }


    /**
     * StartTestingInfoDao.readEntity calls this with the twelve persisted columns in table order;
     * startVoltage and selfCalculatedStartupTime are not among them and keep their defaults, so
     * startVoltage is 0 until derived.
     */
    public StartTestingInfo(Long id, String batteryKey, float startAverageVoltage,
                            String startAverageVoltages, float startTime, int startTestResult,
                            int language, String bluetoothMac, long saveTime, String saveName,
                            String batteryInfoJson, String command) {
        this.id = id;
        this.batteryKey = batteryKey;
        this.startAverageVoltage = startAverageVoltage;
        this.startAverageVoltages = startAverageVoltages;
        this.startTime = startTime;
        this.startTestResult = startTestResult;
        this.language = language;
        this.bluetoothMac = bluetoothMac;
        this.saveTime = saveTime;
        this.saveName = saveName;
        this.batteryInfoJson = batteryInfoJson;
        this.command = command;
    }

    public BatteryInfo getBatteryInfo() {
        // Returns null both for an empty value and for text Gson cannot parse, so callers cannot
        // tell the two apart.
        if (TextUtils.isEmpty(batteryInfoJson))
            return null;
        try {
            return new Gson().fromJson(batteryInfoJson, BatteryInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rebuilds the samples around the lowest one: up to ten samples ending at the minimum, the
     * next three with repeats removed, then the tail from the index voltDownPos picks, all but its
     * first four set to the tail's maximum. Trace:
     * 12.5,12.4,9.0,9.2,9.2,9.6,10.0,10.5,11.0,11.5,12.0 gives
     * 12.5,12.4,9.0,9.2,9.6,10.0,10.5,11.0,11.5,12.0. A new list is built on each call; being
     * synchronized, concurrent calls on one object do not interleave their writes to startVoltage.
     */
    public synchronized CopyOnWriteArrayList<Float> getStartAverageVoltageFloats() {
        if (TextUtils.isEmpty(startAverageVoltages)) {//  设置 startVoltage
            startVoltage = startAverageVoltage;
            return new CopyOnWriteArrayList<>();
        }
        String newStartAverageVoltages = startAverageVoltages;
        System.out.println("11111startAverageVoltages：" + this.startAverageVoltages + "   batteryInfo = " + batteryInfoJson);
        // Brackets are stripped so a list-style text such as [12.5&&0,12.4&&20] parses too; a
        // piece whose voltage part is not a float is skipped, so the indexes below count parsed
        // samples only.
        String[] voltagetimes = startAverageVoltages.replace("[", "").replace("]", "").split(",");
        ArrayList<Float> startAverageVolvoltages = new ArrayList<>();
        for (String str : voltagetimes) {
            String[] voltagetime = str.split("&&");
            try {
                startAverageVolvoltages.add(Float.parseFloat(voltagetime[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("startAverageVolvoltages：" + startAverageVolvoltages);
        // With no parsed sample, the minimum falls back to the pre-start average as above.
        if (startAverageVolvoltages.isEmpty()) {
            startVoltage = startAverageVoltage;
            return new CopyOnWriteArrayList<>();
        }
        float minVol = Collections.min(startAverageVolvoltages);
        System.out.println("11111startAverageVoltages：minNum = " + minVol);
        // indexOf returns the first occurrence, so when the minimum repeats, the earliest one
        // anchors every window below.
        int minNumIndex = startAverageVolvoltages.indexOf(minVol);
        System.out.println("最小值：" + minVol + " 索引：" + minNumIndex);
        startVoltage = minVol;
        try {
            StringBuilder builder = new StringBuilder();
            List<Float> mStartVoltages = null;
            List<Float> minmax_voltages = startAverageVolvoltages;
            System.out.println("-----------------------------11111111");
            // Above index 10 only the ten samples ending at the minimum are kept (index 15 keeps 6
            // to 15); at 10 or below everything from the start is kept, so index 10 keeps eleven.
            if (minNumIndex > 10) {
                List<Float> startvoltagesTmp = new ArrayList(minmax_voltages.subList(minNumIndex - 9, minNumIndex + 1));
                System.out.println("eeeeeeeeeeeeeeee startvoltages = " + startvoltagesTmp);
                for (Float f : startvoltagesTmp) {
                    builder.append(f).append(",");
                }
            } else {
                int startindex = 0;
                List<Float> startvoltagesTmp = new ArrayList(minmax_voltages.subList(startindex, minNumIndex + 1));
                System.out.println("eeeeeeeeeeeeeeee startvoltages = " + startvoltagesTmp);
                for (Float f : startvoltagesTmp) {
                    builder.append(f).append(",");
                }
            }
            // Needs at least three samples after the minimum; with fewer, subList throws and the
            // outer catch returns the readings unshaped.
            List<Float> middlevoltagesTemp = new ArrayList(minmax_voltages.subList(minNumIndex + 1, minNumIndex + 4));
            System.out.println("eeeeeeeeeeeeeeee middlevoltagesTemp = " + middlevoltagesTemp);
            //得到所有不重复值
            ArrayList newlist = new ArrayList();
            //遍历数组，将数组中不重复的值放入到list中
            for (int i = 0; i < middlevoltagesTemp.size(); i++) {
                boolean isRepeat = false;
                //使用一个boolean值来保存判断是否是重复的
                for (int j = 0; j < newlist.size(); j++) {
                    if (middlevoltagesTemp.get(i).equals(newlist.get(j))) {
                        isRepeat = true;
                        break;//如果是重复的就break
                    }
                }
                //如果newList中的元素都不和输入数组中的元素重复，才将其加入到newList中
                if (isRepeat == false) {
                    newlist.add(middlevoltagesTemp.get(i));
                }
            }
            //打印newlist
            System.out.println(newlist);
            // Repeats are dropped keeping first occurrences in order, so 9.2,9.2,9.6 becomes
            // 9.2,9.6 and the result can be up to two samples shorter than the input.
            mStartVoltages = newlist;
            List<Float> middlevoltages = new ArrayList<>(mStartVoltages);
            System.out.println("eeeeeeeeeeeeeeee middlevoltages = " + middlevoltages);
            for (Float f : middlevoltages) {
                builder.append(f).append(",");
            }
            // Everything from the fourth sample after the minimum to the end; when it is empty,
            // voltDownPos returns 0 and Collections.max below throws, sending the method to the
            // catch.
            List<Float> endvoltagesTmp = new ArrayList(minmax_voltages.subList(minNumIndex + 4, minmax_voltages.size()));
            System.out.println("eeeeeeeeeeeeeeee endvoltagesTmp = " + endvoltagesTmp);


            // The reference is the second parsed sample, not startVoltage; tail samples before the
            // returned index are left out of the output entirely.
            int down = voltDownPos(startAverageVolvoltages.get(1), endvoltagesTmp);
            System.out.println("eeeeeeeeeeeeeeee down = " + down);

            ArrayList<Float> upVolAfterMinList = new ArrayList<>();
            for (int i = down; i < endvoltagesTmp.size(); i++) {
                upVolAfterMinList.add(endvoltagesTmp.get(i));
            }

            float maxNum = Collections.max(upVolAfterMinList);
            int maxNumIndex = startAverageVolvoltages.indexOf(maxNum);
            System.out.println("endvoltages    最小值：" + maxNum + " 索引：" + maxNumIndex);

            // Builds a run that ends flat at the peak. With 8 samples, 8 copies of the max lose
            // four to the removes, and the first four real samples are put in front: 4 real
            // values, then 4 copies of the max. Each step is guarded on its own, so a tail of
            // fewer than four samples keeps them as they are; the length never changes.
            List<Float> endVol = new ArrayList<>();
            for (int i = 0; i < upVolAfterMinList.size(); i++) {
                endVol.add(maxNum);
            }
            try {
                endVol.remove(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                endVol.remove(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                endVol.remove(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                endVol.remove(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                endVol.add(0, upVolAfterMinList.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                endVol.add(1, upVolAfterMinList.get(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                endVol.add(2, upVolAfterMinList.get(2));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                endVol.add(3, upVolAfterMinList.get(3));
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (Float f : endVol) {
                builder.append(f).append(",");
            }

            // The text ends with a comma; split drops that trailing empty piece.
            newStartAverageVoltages = builder.toString();
            System.out.println("startAverageVoltagesNew = " + newStartAverageVoltages);
        } catch (Exception e) {
            // If any step above fails, the original readings are parsed below as they are.
            e.printStackTrace();
            newStartAverageVoltages = startAverageVoltages;
        }
        CopyOnWriteArrayList<Float> voladd = new CopyOnWriteArrayList<>();
        // Each piece is a voltage, or (the original string) "v&&t" whose voltage is the part
        // before "&&". Empty and unparseable pieces are dropped silently.
        String[] newvoltages = newStartAverageVoltages.split(",");
        for (String str : newvoltages) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    voladd.add(Float.parseFloat(str.replace("[", "").replace("]", "").split("&&")[0]));
                } catch (Exception e) {
                }
            }
        }
        return voladd;
    }

    /**
     * Returns the first index, starting minVolIndexOffset past the lowest sample, whose step from
     * its neighbour exceeds 0.4. Example: 12.0,9.0,9.1,9.3,10.0 has its minimum at 1, compares 9.1
     * to 9.3 (0.2) and 9.3 to 10.0 (0.7) and returns 4. Returns 0 for an empty list or when fewer
     * than two samples follow the minimum, since the loop then never runs.
     */
    private int voltUpPos(List<Float> endvoltagesTmp1) {
        if (CollectionUtil.isEmpty(endvoltagesTmp1)) {
            return 0;
        }
        int pos = 0;
        List<Float> voltagelist = endvoltagesTmp1;
        float minNum = Collections.min(voltagelist);
        int minNumIndex = voltagelist.indexOf(minNum);
        System.out.println("uuuuuuuuuu 最小值：" + minNum + " ,索引：" + minNumIndex);
        if (minNumIndex + minVolIndexOffset > voltagelist.size()) {
            return 0;
        }

        System.out.println("uuuuuuuuuu minNumIndex+minVolIndexOffset  =" + (minNumIndex + minVolIndexOffset));
        //波峰计算
        for (int i = minNumIndex + minVolIndexOffset; i < voltagelist.size(); i++) {
            if (Math.abs(voltagelist.get(i) - voltagelist.get(i - 1)) > 0.4F) {
                System.out.println("uuuuuuuuuu voltages.get(i)  =" + voltagelist.get(i));
                System.out.println("uuuuuuuuuu voltages.get(i-1)  =" + voltagelist.get(i - 1));
                pos = i;
                break;
            }
            // 未找到跳变时结果为最后检查的索引
            pos = i;
        }
        System.out.println("uuuuuuuuuu pos  =" + pos);
        return pos;
    }

    /**
     * Returns the first index from 3 on whose value is at least 1 above the reference, or 0 when
     * none is or the list is empty, so 0 makes the caller keep the whole list. Example: reference
     * 12.4 with 10.0,10.5,11.0,13.5 returns 3, since 13.5 minus 12.4 is 1.1. Indexes 0 to 2 are
     * never tested. The parameter hides the field of the same name, which is not read here.
     */
    private int voltDownPos(float startVoltage, List<Float> endvoltagesTmp1) {
        if (CollectionUtil.isEmpty(endvoltagesTmp1)) {
            return 0;
        }
        int pos = 0;
        List<Float> voltagelist = endvoltagesTmp1;
        //波谷计算
        for (int i = 3; i < voltagelist.size(); i++) {
            if (voltagelist.get(i) - startVoltage >= 1) {
                System.out.println("c  =" + voltagelist.get(i));
                pos = i;
                break;
            }
        }
        System.out.println("uuuuuuuuuu DownPos  =" + pos);
        return pos;
    }


    /**
     * startVoltage is not persisted and is 0 on a loaded record, so the first call derives it; if
     * the lowest sample is itself 0, the work is redone on every call.
     */
    public float getStartVoltage() {
        if (startVoltage == 0) {
            setStartVoltage();
        }
        return startVoltage;
    }

    /**
     * null is stored as an empty string rather than null, so the DAO writes text, not NULL;
     * getBatteryInfo turns both back into null.
     */
    public void setBatteryInfo(BatteryInfo batteryInfo) {
        if (batteryInfo != null)
            this.batteryInfoJson = new Gson().toJson(batteryInfo);
        else this.batteryInfoJson = "";
    }


    /**
     * Overload picked for int arguments; the value is widened to float and stored as the float
     * overload does.
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Parses the same format as getStartAverageVoltageFloats but only sets startVoltage to the
     * lowest voltage. Voltage and time are parsed in separate try blocks, so a piece without "&&"
     * still contributes its voltage. On this non-empty path selfCalculatedStartupTime keeps its
     * current value.
     */
    public void setStartVoltage() {
        if (TextUtils.isEmpty(startAverageVoltages)) {
            startVoltage = startAverageVoltage;
            // The cast truncates toward zero, so a start time of 2.7 gives 2.
            selfCalculatedStartupTime = (long) getStartTime();
        } else {
            System.out.println("startAverageVoltages：" + startAverageVoltages);
            String[] voltagetimes = startAverageVoltages.replace("[", "").replace("]", "").split(",");
            ArrayList<Float> voltages = new ArrayList<>();
            ArrayList<Long> startAverageVoltageTimes = new ArrayList<>();
            for (String str : voltagetimes) {
                String[] voltagetime = str.split("&&");
                try {
                    voltages.add(Float.parseFloat(voltagetime[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    startAverageVoltageTimes.add(Long.parseLong(voltagetime[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With no parsed voltage, this falls back as the no-sample branch does.
            if (voltages.isEmpty()) {
                startVoltage = startAverageVoltage;
                selfCalculatedStartupTime = (long) getStartTime();
                return;
            }
            float minNum = Collections.min(voltages);
            int minNumIndex = voltages.indexOf(minNum);
            System.out.println("setStartVoltage()" + "  最小值：" + minNum + " 索引：" + minNumIndex);
            startVoltage = minNum;

            voltUpPos(voltages);
        }

    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBatteryKey() {
        return this.batteryKey;
    }

    public void setBatteryKey(String batteryKey) {
        this.batteryKey = batteryKey;
    }

    public float getStartAverageVoltage() {
        return this.startAverageVoltage;
    }

    public void setStartAverageVoltage(float startAverageVoltage) {
        this.startAverageVoltage = startAverageVoltage;
    }

    public String getStartAverageVoltages() {
        return this.startAverageVoltages;
    }

    public void setStartAverageVoltages(String startAverageVoltages) {
        this.startAverageVoltages = startAverageVoltages;
    }

    public float getStartTime() {
        return this.startTime;
    }

    public int getStartTestResult() {
        return this.startTestResult;
    }

    public void setStartTestResult(int startTestResult) {
        this.startTestResult = startTestResult;
    }

    public int getLanguage() {
        return this.language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getBluetoothMac() {
        return this.bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public long getSaveTime() {
        return this.saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getSaveName() {
        return this.saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getBatteryInfoJson() {
        return this.batteryInfoJson;
    }

    public void setBatteryInfoJson(String batteryInfoJson) {
        this.batteryInfoJson = batteryInfoJson;
    }

    public String getCommand() {
        return this.command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * Stays at its default 0 until setStartVoltage takes a path with no samples; it is not written
     * to the table.
     */
    public Long getSelfCalculatedStartupTime() {
        return this.selfCalculatedStartupTime;
    }

    public void setSelfCalculatedStartupTime(Long selfCalculatedStartupTime) {
        this.selfCalculatedStartupTime = selfCalculatedStartupTime;
    }

    /**
     * Also prints the in-memory fields, so startVoltage reads 0 until it has been derived.
     */
    @Override
    public String toString() {
        return "StartTestingInfo{" +
                "id=" + id +
                ", batteryKey='" + batteryKey + '\'' +
                ", startAverageVoltage=" + startAverageVoltage +
                ", startVoltage=" + startVoltage +
                ", selfCalculatedStartupTime=" + selfCalculatedStartupTime +
                ", startAverageVoltages='" + startAverageVoltages + '\'' +
                ", startAverageVoltageFloats=" + startAverageVoltageFloats +
                ", startTime=" + startTime +
                ", startTestResult=" + startTestResult +
                ", language=" + language +
                ", bluetoothMac='" + bluetoothMac + '\'' +
                ", saveTime=" + saveTime +
                ", saveName='" + saveName + '\'' +
                ", batteryInfoJson='" + batteryInfoJson + '\'' +
                ", command='" + command + '\'' +
                ", minVolIndexOffset=" + minVolIndexOffset +
                '}';
    }
}
