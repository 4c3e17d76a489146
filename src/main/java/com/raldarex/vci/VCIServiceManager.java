/*
 * Manages the link from app code to the VCI binder service: bindVCIService starts a bind, and
 * serviceConnection stores the returned IVciService in the public service field, or clears it on
 * disconnect, before running dispatchPending. The state, adapter and communication-type queries
 * all go through that field, returning Unknown, UNKNOWN or null while it is null or when a
 * RemoteException is thrown. Listener registration, adapter lookup by communication-type index and
 * the Bluetooth LE open-and-connect Observable all depend on the service being bound first, which
 * waitForConnected can wait for. One shared instance comes from getInstance.
 */
package com.raldarex.vci;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.raldarex.vci.contants.COMMUNICATION_TYPE;
import com.raldarex.vci.contants.VCIError;
import com.raldarex.vci.contants.VCIState;

import java.util.Iterator;
import java.util.List;

import bluetooth.IBluetooth;
import io.reactivex.rxjava3.schedulers.Schedulers;
import logging.Logger;
import observers.ObserverList;
import prefs.PreferenceStore;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * vci连接管理类
 */
public class VCIServiceManager{
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public volatile static VCIServiceManager instance = null;

    //vci service接口
    public IVciService service;

    public final ObserverList listeners = new ObserverList();

    /** The main screen calls it once at start, before it binds the service; the manager keeps nothing from it. */
    public void init(Context context) {
    }

    /**
     * Lazily creates the single manager: the unlocked null check avoids taking the class lock
     * after the first call, and the second check inside the lock stops two threads that both saw
     * null from each creating one.
     */
    public static VCIServiceManager getInstance() {
        if (instance == null) {
            synchronized (VCIServiceManager.class) {
                if (instance == null) {
                    instance = new VCIServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 从服务中注销VCI状态监听器
     * @param l 已注册的监听器
     */
    public void unregisterListener(VCIStateListener l) {
        // Does nothing while the service is not bound; a RemoteException is printed and swallowed,
        // so the caller gets no sign that removal failed.
        if (service != null)
            try {
                service.unregisterCallback(l);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * vci 服务管理
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        //vci服务已连接
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // asInterface wraps the raw binder as an IVciService; both callbacks update the field
            // before calling dispatchPending, so it reads the new state.
            setService(VCIServiceManager.this, IVciService.VciServiceStub.asInterface(iBinder));
            onServiceBound(VCIServiceManager.this);
        }

        //vci服务已断开
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the field makes the queries below fall back to their Unknown or null
            // results and turns register and unregister into no-ops until the next connect.
            setService(VCIServiceManager.this, null);
            onServiceBound(VCIServiceManager.this);
        }
    };

    public static void setService(VCIServiceManager manager, IVciService service){
        manager.service = service;
    }

    public static void onServiceBound(VCIServiceManager manager){
        manager.dispatchPending();
    }

    /**
     * 服务连接状态变化后通知已登记的对象
     */
    public final synchronized void dispatchPending(){
        Iterator it = listeners.iterator();
        if (it.hasNext()){
            // 已登记的对象无法被通知，遇到即抛出
            if (service != null){
                it.next();
                throw null;
            }
            it.next();
            throw null;
        }
    }

    /**
     * Maps the integer from service.getAdapterCount() through VCIState.valueOf, so 3 gives Opened;
     * any value outside 0 to 7, or a RemoteException, gives Unknown.
     */
    public VCIState getConnectionState(){
        if (this.service == null)
            return VCIState.Unknown;
        else{
            try {
                return VCIState.valueOf(this.service.getAdapterCount());
            } catch (RemoteException e) {
                e.printStackTrace();
                return VCIState.Unknown;
            }
        }
    }
    public boolean isConnectionOpened(){
        return VCIState.Opened == getConnectionState();
    }


    /**
     * 获取当前连接的VCI状态
     * @return {@link VCIState}
     */
    public VCIState getVciState(){
        // Same mapping as getConnectionState but fed from service.getVersion(); isStateOpened uses
        // this result, while isConnectionOpened and enableBluetoothLe use the other one.
        if (service == null) {
            return VCIState.Unknown;
        }else{
            try {
                return VCIState.valueOf(service.getVersion());
            } catch (RemoteException e) {
                e.printStackTrace();
                return VCIState.Unknown;
            }

        }
    }

    /**
     * 设置VCI状态监听回调
     * {@link VCIServiceManager#getVciState VCI当前的状态}
     * @param l
     */
    public void registerListener(VCIStateListener l) {
        // Skipped entirely while service is null, so a listener registered before
        // onServiceConnected is never passed to the service and has to be registered again after
        // binding.
        if (service != null)
            try {
                service.registerCallback(l);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

    }

    //Vci service 是否已经启动且状态正常
    public boolean isStateOpened(){
        return VCIState.Opened == getVciState();
    }

    //Vci service 是否已经启动
    public boolean isServiceAlive() {
        // Needs both a stored proxy and a binder that is still alive, so a dead remote counts as
        // not connected even while the field is set; waitForConnected polls this.
        return service != null && service.asBinder() != null && service.asBinder().isBinderAlive();

    }

    /**
     * 与VCI service建立连接
     * @param context {@link Context}
     */
    public void bindVCIService(Context context){
        // Explicit intent limited to one package; BIND_AUTO_CREATE starts the service if it is not
        // running, and the result arrives later through serviceConnection, not from this call.
        final Intent intent = new Intent(context,VCIService.class);
        intent.setPackage("com.raldarex.batterytesting");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 推出VCI 服务
     * @param context {@link Context}
     */
    public void unbindVCIService(Context context){
        try {
            // Any exception, such as unbinding a connection that was never bound, is ignored.
            context.unbindService(serviceConnection);
        }catch (Exception ignored){}
    }

    /**
     * 查询VCI服务是否存在
     * 若不存在，则bindVCIService并等待
     * @param context {@link Context}
     * @return true 服务已连接 其他 未连接
     */
    public boolean waitForConnected(Context context, long waitTimeMs){
        if(isServiceAlive()){
            return  true;
        }else{
            // Blocks the calling thread: after binding it sleeps 1 s, then polls every 600 ms
            // while taking 200 off the budget, so waitTimeMs 1000 allows five polls (1000, 800,
            // 600, 400, 200) and about 4 s in all. Because ServiceConnection callbacks arrive on
            // the main thread, waiting on that thread keeps the field from being set during the
            // wait.
            bindVCIService(context);
            SystemClock.sleep(1000);
            while (!isServiceAlive() && waitTimeMs > 0){
                Logger.debug("VCIServiceManager","checkAndWaitVCIServiceConnected: --"+waitTimeMs);
                SystemClock.sleep(600);
                waitTimeMs -= 200;
            }
        }

        boolean isConnected = isServiceAlive();
        return isConnected;
    }

    public IVciAdapter getBatteryTestingDevice(){
        try {
            // Asks service.getAdapter() with no index; null when unbound or on RemoteException.
            return service == null ? null:service.getAdapter();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public IVciAdapter getTpmsDevice() {
        try {
            // Looks up the adapter at index 5, the TPMS type code, the same as
            // getDevice(COMMUNICATION_TYPE.TPMS.getType()).
            return service == null ? null : service.getAdapterByIndex(COMMUNICATION_TYPE.TPMS.getType());
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        return null;
    }


    /**
     * Cold Observable: nothing runs until subscription, and the work then runs on the io
     * scheduler, since the binder calls and SystemClock.sleep block.
     */
    public Observable<Integer> enableBluetoothLe(){
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws RemoteException {
                IVciAdapter device = VCIServiceManager.getInstance().getDevice(COMMUNICATION_TYPE.BLUETOOTH_LE.getType());
                // A missing adapter is treated like a failed open, giving Failed (1) and so the
                // emitted value 4.
                int open = device != null ? device.open(null) : VCIError.Failed.getState();

                // 发出的值: 1 连接成功, 2 已打开, 3 未找到设备, 4 打开失败
                VCIError error = VCIError.valueOf(open);
                // Results other than NoDevice, Success and Failed, such as TimeOut or
                // NoPermission, emit nothing and go straight to onComplete.
                if(VCIError.NoDevice == error){
                    Logger.debug("TimeTask", "蓝牙功能已开启 ==>  NO_DEVICE...");
                    emitter.onNext(3);
                }
                else if(VCIError.Success == error){
                    // Success can emit twice: 2 at once, then 1 or 3 after the connect attempt, so
                    // subscribers have to handle more than one value.
                    emitter.onNext(2);
                    SystemClock.sleep(300);
                    // After a 300 ms pause, connect is tried only if the link is not yet Opened
                    // and the adapter's binder is alive; the MAC comes from the saved
                    // BLUETOOTH_MAC preference, defaulting to empty, and any exception from
                    // connect is logged and dropped.
                    if (VCIState.Opened != getConnectionState() && device!=null && device.asBinder().isBinderAlive()){
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("MAC",PreferenceStore.getPreferences().getString("BLUETOOTH_MAC",""));
                            device.connect(intent);
                        }catch (Exception e){
                            Logger.error("TimeTask","subscribe: ",e.toString());
                        }
                    }
                    // Checked straight after connect returns, with no extra wait, so anything
                    // short of Opened at that moment yields 3.
                    if (getConnectionState() == VCIState.Opened){
                        Logger.debug("TimeTask", "蓝牙连接成功！......");
                        emitter.onNext(1);
                    }else{
                        emitter.onNext(3);

                    }
                }
                else if(VCIError.Failed == error){
                    emitter.onNext(4);
                    Logger.debug("TimeTask", "蓝牙功能开启失败 ！..");

                }
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io());
    }

    public IVciAdapter getDevice(int index){
        try {
            // Passes the index to getAdapterByIndex unchecked; callers here use COMMUNICATION_TYPE
            // codes such as 4 for BLUETOOTH_LE.
            return service != null? service.getAdapterByIndex(index) : null;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public IBluetooth getDeviceInfo(int index) {
        try {
            // getDevice already turns an unbound service or a RemoteException into null, so this
            // catch only covers getCallback().
            IVciAdapter device = getDevice(index);
            return device != null ? device.getCallback() : null;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取通讯类型
     * @return {@link  COMMUNICATION_TYPE}
     */
    public COMMUNICATION_TYPE getCommunicationType(){
        if (service == null)
            return COMMUNICATION_TYPE.UNKNOWN;
        try {
            // find maps the service's integer to a constant, e.g. 4 to BLUETOOTH_LE, and any
            // unlisted code such as 9 to UNKNOWN.
            return COMMUNICATION_TYPE.find(service.getServiceState());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return COMMUNICATION_TYPE.UNKNOWN;
    }

    /**
     * kill进程
     * 结束除当前进程外的其他运行中进程
     * @param context {@link Context}
     */
    public void killOtherProcesses(Context context) {
        // Walks the running-process list and kills each entry whose pid is not this process,
        // leaving the caller's own process running.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo appProcess : appProcessList){
            int pid = appProcess.pid;//pid
            if (pid != android.os.Process.myPid())
                android.os.Process.killProcess(pid);
        }

    }
}
