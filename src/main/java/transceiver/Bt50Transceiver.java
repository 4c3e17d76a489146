/*
 * Reads and writes byte packets through the adapter inherited from CommandChannel, and in listener
 * mode sorts incoming packets into frames for the listener. readBytes polls adapter.read2 into the
 * shared buffer every 20 ms. With a timeout it returns the first non-empty read; with -1 and a
 * listener it keeps reading until setLooping(false) clears looping. A packet that does not check
 * out on its own is held in lastPacket, with partialState set to 1, and joined with the next
 * packet before being checked again. xorChecksum is the check used on every frame, and sendBytes
 * writes with a fixed 1500 ms limit.
 */
package transceiver;

import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;

import channel.CommandChannel;
import com.raldarex.vci.VCIServiceManager;
import logging.Logger;

public class Bt50Transceiver extends CommandChannel
{
    /**
     * Shared read target reused by every read2 call; each packet is copied out before the next
     * read overwrites it.
     */
    public final byte[] buffer = new byte[5120];
    public boolean       looping = false;
    public byte[] lastPacket;
    /**
     * Stays 1 while a packet waits in lastPacket for the next one, and goes back to 0 once a
     * merged frame is delivered with nothing left over.
     */
    public int partialState = 0;  // 0为初始化，1为保存过上一包数据

    /**
     * A timeout of -1 sets looping and skips the time and connection checks, so the loop ends only
     * when looping turns false or, without a listener, after the first read. Returns the last
     * packet read, or null if nothing arrived in time.
     */
    public final byte[] readBytes(int timeoutMills) throws RemoteException
    {
        if (-1 == timeoutMills) // 当前超时时间值，如果传入为-1，不间断超时读取
        {
            looping = true;
        }

        long startTimeMills = System.currentTimeMillis();

        byte[] data = null;// 当前读取到的数据
        int readBytesCount = 0;
        while (true)
        {
            if (timeoutMills != -1)
            {
                // 如果超时或连接已关闭，终止循环体
                if (isReadTimedOut(timeoutMills, startTimeMills) || !VCIServiceManager.getInstance().isConnectionOpened())
                {
                    break;
                }
            }
            else
            {
                if (!looping)
                {
                    System.out.println("getBytesFromVCI\u5faa\u73af\u83b7\u53d6\u6570\u636e\u505c\u6b62\uff01\uff01\uff01loop=false");
                    return data;
                }
            }

            // The 20 ms pause keeps the loop from spinning when read2 returns nothing at once.
            SystemClock.sleep(20);

            if (null != adapter)
            {
                readBytesCount = adapter.read2(buffer, buffer.length, timeoutMills);
            }
            else
            {
                readBytesCount = 0;
            }
            // 如果没有读取到数据，继续循环读取
            if (readBytesCount <= 0)
            {
                continue;
            }

            data = new byte[readBytesCount];
            System.arraycopy(buffer, 0, data, 0, readBytesCount);
            if (listener != null && timeoutMills == -1)
            {
                // A 7-byte packet that starts 0x58 0x46, has 0x01 at index 3 and carries a
                // matching XOR in its last byte is passed on as it is.
                if(readBytesCount == 7 && data[0] == 0x58 && data[1] == 0x46 && data[3] == 0x01
                        && xorChecksum(data) == data[readBytesCount - 1])
                {
                    listener.onDataReceived(data);
                }
                else if(readBytesCount > 2 && data[0] == (byte)0xAA && data[1] == 0x55
                        && xorChecksum(data) == data[readBytesCount - 1])    // 支持分包发送数据
                {
                    // A packet with header 0xAA 0x55 and a valid XOR is delivered whole, without
                    // checking the length byte at index 2.
                    listener.onDataReceived(data);
                }
                else{
                    if(partialState == 1){
                        int len = 0;
                        byte[] mergeData;
                        // The held packet goes first and the new one after it, so a frame split
                        // across two reads is rebuilt in order.
                        mergeData = new byte[lastPacket.length + readBytesCount];
                        System.arraycopy(lastPacket, 0, mergeData, 0, lastPacket.length);
                        System.arraycopy(data, 0, mergeData, lastPacket.length, readBytesCount);

                        len = mergeData.length;
                        if(len > 2 && mergeData[0] == (byte)0xAA && mergeData[1] == 0x55)
                        {
                            // Index 2 counts the bytes after the three-byte header, checksum
                            // included: for AA 55 04 b3 b4 b5 cs the length is 7, and 7 - 3 = 4
                            // matches.
                            if(Byte.toUnsignedInt(mergeData[2]) == (len - 3)  // len - 3:去掉头尾数据
                                    && xorChecksum(mergeData) == mergeData[len - 1])
                            {
                                listener.onDataReceived(mergeData);
                                partialState = 0;
                                continue;
                            }
                            else if( (len - 3 ) > Byte.toUnsignedInt(mergeData[2]) ){  // 支持大数据拆包
                                byte[] newMergeData;
                                // When more bytes arrived than the length byte covers, the first
                                // byte2 + 4 bytes are cut out and checked; with byte2 = 4 and 12
                                // merged bytes, bytes 0..7 are checked and bytes 8..11 are kept in
                                // lastPacket with partialState left at 1.
                                newMergeData = new byte[ Byte.toUnsignedInt(mergeData[2]) + 4];
                                System.arraycopy(mergeData, 0, newMergeData, 0, Byte.toUnsignedInt(mergeData[2]) + 4);
                                if (xorChecksum(newMergeData) == newMergeData[newMergeData.length - 1])
                                {
                                    listener.onDataReceived(newMergeData);
                                    if (len == newMergeData.length) {
                                        partialState = 0;
                                    } else {
                                        saveLastPacket(Arrays.copyOfRange(mergeData, newMergeData.length, len));
                                    }
                                    continue;
                                }
                            }
                            else if( (len - 4 ) < Byte.toUnsignedInt(mergeData[2]) ){
                                // Fewer bytes than the length byte asks for, so the whole merged
                                // run is held and the next packet extends it.
                                saveLastPacket(mergeData);
                                continue;
                            }
                        }
                        // Reached when the merged bytes lack the 0xAA 0x55 header or a cut frame
                        // fails its checksum; only the current packet is kept.
                        saveLastPacket(data);
                    }

                    // If a merge fails, partialState stays 1 and this packet replaces lastPacket.
                    if(partialState == 0) {  // 保存当前包，等待与下一包合并
                        saveLastPacket(data);
                        partialState++;
                    }
                }
            }
            else
            {
                break;
            }
        }

        return data;
    }

    /**
     * 校验和
     */
    public final byte xorChecksum(byte[] data)
    {
        // XORs every byte but the last, which holds the checksum; for 01 02 03 the result is 01 ^
        // 02 = 03, and an empty or one-byte array gives 0.
        byte checksum = 0;
        //尾字节是校验和，不参与校验
        for (int i = 0; i < data.length - 1; i++)
        {
            checksum ^= data[i];
        }
        return checksum;
    }

    /**
     * 判断当前读数据是否超时
     */
    public final boolean isReadTimedOut(int timeoutMills, long startTimeMills)
    {
        // With -1 and a listener there is no deadline; otherwise the time counts as passed once
        // elapsed milliseconds exceed timeoutMills, so -1 without a listener times out at once.
        if (-1 == timeoutMills && null != listener)
        {
            return false;
        }

        if (timeoutMills < (System.currentTimeMillis() - startTimeMills))
        {
            Logger.debug("BT50Transceiver1", "read data timeout");
            return true;
        }
        return false;
    }

    public byte[] receive(int timeoutMills)
    {
        // Stays an empty array only when readBytes throws; a plain timeout passes on readBytes'
        // null.
        byte[] buf = new byte[0];
        try
        {
            buf = readBytes(timeoutMills);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return buf;
    }

    public boolean sendBytes(byte[] data, int len)
    {
        int readBytesCount = 0;
        boolean isSucc = false;

        if (null == adapter)
        {
            return isSucc;
        }

        SystemClock.sleep(10);

        try
        {
            // write2 returns the count written within 1500 ms; only a count equal to len is a
            // success, and a RemoteException leaves the count at 0.
            readBytesCount = adapter.write2(data, len, 1500);
        }
        catch (RemoteException e)
        {
            Log.e("BT50Transceiver1", "send: " + e.toString());
            e.printStackTrace();
        }
        if (readBytesCount == len)
        {
            isSucc = true;
        }

        return isSucc;
    }

    public final void saveLastPacket(byte[] lastBuffer){
        // Copies the bytes so that later writes to the caller's array, such as data or mergeData,
        // do not reach lastPacket.
        lastPacket = new byte[lastBuffer.length];
        System.arraycopy(lastBuffer, 0, lastPacket, 0, lastBuffer.length);
    }

    public void setLooping(boolean loop){
        // Setting this false ends a readBytes(-1) loop at its next pass, which then returns the
        // last packet read.
        this.looping = loop;
    }
}
