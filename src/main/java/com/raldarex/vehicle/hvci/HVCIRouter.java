/*
 * Connects diagnostic command traffic to the vehicle interface box and records an encrypted
 * capture log of the session. Callers pass command bytes to onHVCIDataSendAndRecv, which picks a
 * command channel from the box type stored by init. Unless the built-in flag isQuit is set, it
 * first blocks on a one-shot latch until toggleMatch, cancelDownLatch or the state listener
 * releases it. Capture entries go from onSetCaptureInfo into a bounded queue, which a
 * CaptureRunnable thread (started and stopped by onCaptureStateChange) drains into a file whose
 * header is filled with vehicle info at the end. The DoIP methods forward to shared TCP and UDP
 * clients.
 */
package com.raldarex.vehicle.hvci;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.raldarex.common.utils.AesCryptoUtil;
import com.raldarex.common.utils.DateUtils;
import com.raldarex.common.utils.SkinFileUtil;
import com.raldarex.common.utils.StorageUtil;
import com.raldarex.vci.VCIServiceManager;
import com.raldarex.vci.VCIStateListener;
import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIState;
import com.raldarex.vehicle.models.CaptureVehicleInfo;
import com.raldarex.vehicle.service.VehicleDataType;
import com.raldarex.vehicle.service.VehicleService;
import com.raldarex.vehicle.socket.server.NettyTcpSocketServer;

import capture.CaptureManager;
import codec.CaptureInfoCodec;
import app.vehicle.UdpBroadcaster;
import app.vehicle.VehicleDataClient;
import logging.Logger;
import prefs.PreferenceStore;
import tpms.TpmsChannel;
import vci.protocol.VciCommandChannel;
import vcibox.BoxCommandChannel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HVCIRouter {
    /**
     * Counts connection prompts sent by notifyAndMonitorBT; once it is at least 1, a send made
     * while the link is not open returns null at once instead of prompting and waiting again.
     */
    private final AtomicInteger mTipConnectCount = new AtomicInteger(0);
    /**
     * Set by toggleMatch and cleared by the listener on any non-open event; outside isQuit mode,
     * commands are forwarded only while this is true.
     */
    private boolean compareMachineSN = false;
    /**
     * Stays -1 until init; compared with the VCI000 value to choose VciCommandChannel over
     * BoxCommandChannel.
     */
    int mCurrentBoxType = -1;
    private boolean doCapture;
    private final String mVehicleID;
    private final String mSpecialName;
    /**
     * When true, sends skip every connection and serial-number check; seeded from the
     * "sp_built_in_vci" preference and forced on by quitDiagVehicle.
     */
    private boolean isQuit = false;
    private CaptureRunnable mCaptureRunnable;
    /**
     * Shared with the capture thread: onSetCaptureInfo produces into it and CaptureRunnable
     * consumes from it.
     */
    private final LinkedBlockingQueue<Pair<String, String>> mQueue;
    /**
     * Recreated with a count of 1 before each wait, so one countDown from any releaser wakes the
     * single blocked sender.
     */
    private CountDownLatch mDownLatch;

    private final CaptureVehicleInfo mCaptureVehicleInfo;

    public HVCIRouter(String vehicleID, String specialName) {
        mVehicleID = vehicleID;
        mSpecialName = specialName;
        doCapture = false;
        // Capacity 20 means onSetCaptureInfo blocks once the writer thread falls 20 entries
        // behind.
        mQueue = new LinkedBlockingQueue<>(20);
        mCaptureVehicleInfo = new CaptureVehicleInfo();
        mCaptureVehicleInfo.setVehicleId(mVehicleID);
        isQuit = PreferenceStore.getPreferences().getBoolean("sp_built_in_vci", false);
        new StringBuilder().append("HVCIRouter: isQuit = ").append(isQuit);
    }

    public native boolean initHVCI(int boxType);

    private void notifyAndMonitorBT() {
        NettyTcpSocketServer server = VehicleService.getTcpServer();
        if (server != null) {
            mTipConnectCount.incrementAndGet();
            if (mTipConnectCount.get() < 1) {
                server.sendMessage(VehicleDataType.NOTIFY_CONNECT_BT.ordinal(), "true");
            } else {
                server.sendMessage(VehicleDataType.NOTIFY_VCI_DIALOG.ordinal(), "true");
            }
        }
        // Registering here lets a later device event release the latch that the calling send is
        // about to wait on.
        VCIServiceManager.getInstance().registerListener(stateListener);
    }

    /**
     * Releases a blocked send without setting compareMachineSN, so that send returns null unless a
     * match was already confirmed.
     */
    public void cancelDownLatch() {
        if (mDownLatch != null) {
            mDownLatch.countDown();
        }
    }

    /**
     * The box type is stored before native init so that later sends choose the right channel.
     */
    public boolean init(int boxType) {
        mCurrentBoxType = boxType;
        return initHVCI(boxType);
    }

    public void onCaptureStateChange(boolean on) {
        Logger.debug("CaptureRunnable", "doCapture:" + doCapture + "/on:" + on);
        // Ignoring a repeated state keeps a second "on" from starting another writer thread, and a
        // first "off" from touching a null runnable.
        if (doCapture == on) {
            return;
        }

        if (!on) {
            // Stopping only raises the flag; the thread still writes everything queued, because it
            // exits only on an empty poll.
            mCaptureRunnable.setQuit(true);
        } else {
            // The new runnable clears the shared queue, so entries left from an earlier session
            // are dropped.
            mCaptureRunnable = new CaptureRunnable(mQueue, mVehicleID, mSpecialName);
            new Thread(mCaptureRunnable).start();
        }
        doCapture = on;
    }

    @SuppressWarnings("unused")
    public synchronized byte[] onHVCIDataSendAndRecv(byte[] cmd, int offset, int length) {
        if (isQuit) {
            if (VCIBox.VCIType.BOX_VCI000.value() == mCurrentBoxType) {
                // This channel takes a whole array, so only the offset..offset+length slice is
                // copied out.
                return VciCommandChannel.getInstance().transmit(Arrays.copyOfRange(cmd, offset, offset + length), length, 8000);
            } else {
                return BoxCommandChannel.getInstance().transmit(cmd, offset, length);
            }
        }

        // With the link not open, the first attempt prompts the user and blocks; later attempts
        // return null without waiting.
        if (VCIState.Opened != VCIServiceManager.getInstance().getConnectionState()) {
            if (mTipConnectCount.get() < 1) {
                notifyAndMonitorBT();
                mDownLatch = new CountDownLatch(1);
                try {
                    // No timeout: only countDown from cancelDownLatch, toggleMatch or the listener
                    // wakes this thread.
                    mDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                return null;
            }
        } else {
            // The link is open but the serial number is not yet confirmed, so the client is asked
            // to run the check and the call waits for toggleMatch.
            if (!compareMachineSN) {
                NettyTcpSocketServer server = VehicleService.getTcpServer();
                if (server != null) {
                    server.sendMessage(VehicleDataType.NOTIFY_VCI_CHECK_SN.ordinal(), "true");
                }
                VCIServiceManager.getInstance().registerListener(stateListener);
                mDownLatch = new CountDownLatch(1);
                try {
                    mDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Checked after any wait. For example, a release through cancelDownLatch leaves the flag
        // false and the call returns null.
        if (compareMachineSN) {
            if (VCIBox.VCIType.BOX_VCI000.value() == mCurrentBoxType) {
                return VciCommandChannel.getInstance().transmit(Arrays.copyOfRange(cmd, offset, offset + length), length, 8000);
            } else {
                return BoxCommandChannel.getInstance().transmit(cmd, offset, length);
            }
        }
        return null;
    }

    /**
     * Always returns true; entries are dropped while capture is off, and put blocks while 20 are
     * queued.
     */
    public boolean onSetCaptureInfo(String tag, String info) {
        Logger.debug("onSetCaptureInfo", String.format("Key:%s,value:%s", tag, info));
        try {
            if (doCapture) {
                mQueue.put(new Pair<>(tag, info));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    @SuppressWarnings("unused")
    public byte[] onTpmsDataSendAndRecv(byte[] cmd, int offset, int length) {
        Logger.dump("onTpmsDataSendAndRecv", cmd);
        return TpmsChannel.getInstance().transmit(cmd, offset, length);
    }

    /**
     * The flag is set before the latch is released, so the sender it wakes then reads the new
     * value.
     */
    public void toggleMatch(boolean flag) {
        compareMachineSN = flag;
        if (mDownLatch != null) {
            mDownLatch.countDown();
        }
    }

    /**
     * An Opened event while a latch exists asks for the serial check again and leaves the sender
     * waiting. Any other event clears the match; for USB or serial links it also releases the
     * waiter, which then returns null.
     */
    private final VCIStateListener.VCIStateListenerStub stateListener = new VCIStateListener.VCIStateListenerStub() {
        @Override
        public void onDeviceEvent(int state, int type, String data) {
            Log.e("onHVCIDataSendAndRecv", "onStateChanged: " + state);
            if (VCIState.Opened.getState() == state && mDownLatch != null) {
                NettyTcpSocketServer server = VehicleService.getTcpServer();
                if (server != null) {
                    server.sendMessage(VehicleDataType.NOTIFY_VCI_CHECK_SN.ordinal(), "true");
                }
                return;
            }
            compareMachineSN = false;
            COMMUNICATION_TYPE ct = VCIServiceManager.getInstance().getCommunicationType();
            if (COMMUNICATION_TYPE.USB == ct || COMMUNICATION_TYPE.SERIAL_PORT == ct) {
                if (mDownLatch != null) {
                    mDownLatch.countDown();
                }
            }
        }

        @Override
        public void onStateChanged(int state, int type) {

        }
    };

    /**
     * 写入车辆信息并关闭抓包文件
     */
    public void updateCaptureVehicleInfo() {
        // Does nothing until capture has been started at least once.
        if (mCaptureRunnable != null) {
            mCaptureRunnable.writeVehicleInfoAndClose();
        }
    }

    /**
     * 设置车辆软件版本
     *
     * @param log 软件版本
     */
    public void setVehicleSoftVersion(String log) {
        mCaptureVehicleInfo.setVehicleVersion(log);
    }

    /**
     * 设置车辆相关属性
     *
     * @param key   属性键
     * @param value 属性值
     */
    public void setVehicleInfoProp(int key, String value) {
        mCaptureVehicleInfo.setProp(key, value);
    }

    /**
     * 设置车辆序列号
     *
     * @param sn 车辆序列号
     */
    public void setSerialNumber(String sn) {
        mCaptureVehicleInfo.setSerialNumber(sn);
    }

    // ====================== DoipNative ===========================================

    /**
     * 获取本机IP和mac地址，当前直接返回成功
     *
     * @param ipMac 存放获取结果
     * @return 成功
     */
    public boolean GetMacAddr(byte[] ipMac, int max) {
        return true;
    }

    /**
     * 关闭DOIP TCP连接，当前直接返回成功
     *
     * @return 成功
     */
    public boolean StopDoipTcp() {
        return true;
    }

    /**
     * 通过TCP发送DOIP报文
     *
     * @param datas 要发送的数据
     * @param size  数据大小
     * @return 成功或失败
     */
    public boolean SendDoipTcp(byte[] datas, int size) {
        // A zero size reports success without sending; otherwise the whole datas array is handed
        // to the client and size is not used further.
        if (size == 0) {
            return true;
        }
        VehicleDataClient.getInstance().sendData(datas, 100L);
        return true;
    }

    /**
     * 开启UDP服务
     *
     * @return 成功或失败
     */
    public boolean StartDoipUdp(int type) throws Exception {
        UdpBroadcaster.getInstance().startListening(type);
        return true;
    }

    /**
     * 关闭UDP服务
     *
     * @return 成功或失败
     */
    public boolean StopDoipUdp() {
        UdpBroadcaster.getInstance().stop();
        return true;
    }

    /**
     * 通过UDP发送DOIP报文
     *
     * @param ip     UDP接口的ip地址
     * @param port   UDP接口的端口
     * @param datas  要发送的数据
     * @param lenght 数据大小
     * @return 成功或失败
     */
    public boolean SendDoipUdp(String ip, int port, byte[] datas, int lenght) {
        // lenght is not used; the whole datas array is broadcast.
        UdpBroadcaster.getInstance().sendBroadcast(ip, port, datas, 100L);
        return true;
    }

    /**
     * 开启TCP连接
     *
     * @param ip   设备ip地址
     * @param port 设备端口号
     * @return 成功或失败
     */
    public boolean StartDoipTcp(String ip, int port, boolean isNetDev) {
        VehicleDataClient.getInstance().connect(ip, port);
        return true;
    }

    /**
     * TCP是否已连接
     *
     * @return 是否已连接
     */
    public boolean isDoipTcpConnected() {
        return VehicleDataClient.getInstance().isConnected();
    }

    public int getCurrentBoxType() {
        return mCurrentBoxType;
    }

    /**
     * From now on, sends go straight to the channel without the connection or serial-number wait.
     */
    public void quitDiagVehicle() {
        isQuit = true;
    }

    /**
     * Writes each queued tag/value pair as a separately encrypted line after a reserved header
     * gap, then fills the header with encoded vehicle info.
     */
    public class CaptureRunnable implements Runnable {
        public File captureFile;
        public volatile boolean quit = false;
        public LinkedBlockingQueue queue;
        public String vehicleId;
        public String specialName;

        public CaptureRunnable(LinkedBlockingQueue queue, String vehicleId, String specialName) {
            this.queue = queue;
            this.queue.clear();
            this.vehicleId = vehicleId;
            this.specialName = specialName;
        }

        public void setQuit(boolean quit) {
            this.quit = quit;
        }

        /**
         * Example: vehicleId V1 and specialName S give S_V1_<time>.dat in S's capture directory;
         * an empty or "null" specialName gives V1_<time>.dat in V1's directory.
         */
        public final File createCaptureFile() {
            String time = DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMddHHmmss");
            String fileName = vehicleId + "_";
            if (!TextUtils.isEmpty(specialName) && !TextUtils.equals(specialName, "null")) {
                fileName = String.format("%s_%s", specialName, fileName);
            }
            fileName = fileName + time + ".dat";
            String specialFileDir;
            if (!TextUtils.isEmpty(specialName) && !TextUtils.equals(specialName, "null")) {
                specialFileDir = specialName;
            } else {
                specialFileDir = vehicleId;
            }
            String capturePath = StorageUtil.getCaptureDir(specialFileDir) + fileName;
            // The full path is stored in the record temp file before the file itself is created.
            SkinFileUtil.writeStringToFile(StorageUtil.getRecordTempFile(), capturePath);

            File file = new File(capturePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Logger.debug("CaptureRunnable", "CreateFile___" + fileName);
            // The record handler is told the path even if createNewFile failed above.
            CaptureManager.getInstance().getRecordHandler().onCaptureFileCreated(vehicleId, specialName, capturePath);
            return file;
        }

        /**
         * Returns null when opening fails; every caller checks for null before use.
         */
        public final RandomAccessFile openRandomAccessFile(File file) {
            RandomAccessFile rf = null;
            try {
                rf = new RandomAccessFile(file, "rw");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rf;
        }

        public void writeVehicleInfoAndClose() {
            try {
                RandomAccessFile rf = openRandomAccessFile(captureFile);
                if (rf != null) {
                    // Seeking past the header writes nothing, so a session with no entries leaves
                    // length 0 and its file is deleted instead of getting a header.
                    if (rf.length() == 0) {
                        rf.close();
                        if (captureFile != null && captureFile.exists()) {
                            captureFile.delete();
                        }
                    } else {
                        if (mCaptureVehicleInfo != null) {
                            String encodeString = CaptureInfoCodec.getInstance().encode(mCaptureVehicleInfo);
                            if (!TextUtils.isEmpty(encodeString)) {
                                // The header goes at offset 0, into the gap that run skipped with
                                // its initial seek.
                                rf.seek(0);
                                rf.write(encodeString.getBytes(StandardCharsets.UTF_8));
                            }
                        }
                        rf.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            captureFile = createCaptureFile();
            RandomAccessFile rf = openRandomAccessFile(captureFile);
            if (rf == null) {
                return;
            }

            try {
                // Entries start after HEADER_SIZE bytes so the header can be written last without
                // moving any data.
                rf.seek(CaptureInfoCodec.HEADER_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Logger.debug("CaptureRunnable","Start_____________________");
            while (true) {
                try {
                    // The 100 ms timeout lets the loop recheck quit even when nothing arrives.
                    Pair<String, String> val = (Pair<String, String>) queue.poll(100, TimeUnit.MILLISECONDS);
                    // The loop exits only when the queue is empty and quit is set, so pending
                    // entries are still written.
                    if (val == null && quit) {
                        break;
                    }
                    try {
                        if (val != null) {
                            String tag = "[" + DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss SSS") + "]";
                            String captureStr = tag + "\t" + val.first + " " + val.second;
                            // Each line is encrypted on its own and ends with "\n\r", so entries
                            // can be split and decrypted one by one.
                            captureStr = AesCryptoUtil.encrypt(captureStr) + "\n\r";
                            if (rf != null) {
                                rf.write(captureStr.getBytes(StandardCharsets.UTF_8));
                            } else {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Logger.debug("CaptureRunnable", "CaptureRunnable:" + e.getMessage());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Logger.debug("CaptureRunnable", "InterruptedException:" + e.getMessage());
                    e.printStackTrace();
                }
            }
            try {
                rf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Logger.debug("CaptureRunnable", "Quit____________________");
            // The writer handle is closed first; writeVehicleInfoAndClose opens its own handle to
            // fill the header.
            writeVehicleInfoAndClose();
        }
    }
}
