/*
 * Exchanges command frames with a device that first acknowledges each command and then sends its
 * data. send stores the command byte at index 6 of the outgoing frame and clears pending bytes.
 * receive waits through receiveMatching for a frame carrying that command and returns null unless
 * it is an acknowledgement; it then reads the data frame with the caller's timeout. receiveFrame
 * joins pending bytes with each read, trims to the 0xD1 0xEE header, reads a length guarded by
 * complement bytes, and cuts out a frame of that length plus 9, leaving extra bytes in pending.
 * verifyChecksum checks the header, the length guard and a 16-bit sum of the data bytes.
 */
package transceiver;

import android.os.RemoteException;

import channel.CommandChannel;
import com.raldarex.common.utils.ByteUtils;
import com.raldarex.vci.VCIServiceManager;
import logging.Logger;

public class OldHvciTransceiver extends CommandChannel
{

    /**
     * Shared read target; each read is copied out before the next read overwrites it.
     */
    public final byte[] buffer = new byte[8192];// 定义一个8K的buffer
    public int command;
    public int pendingLength = 0;
    public byte[] pending;

    /**
     * Returns the data from the first 0xD1 followed by 0xEE, or from a trailing 0xD1 whose partner
     * may arrive next; null when neither occurs, so leading noise is dropped.
     */
    public final byte[] trimToFrameHeader(byte[] data)
    {
        if (data == null)
        {
            return null;
        }

        int start = -1;
        for (int i = 0; i < data.length; ++i)
        {
            if (ByteUtils.unsignedByte(data[i]) == 0xD1)
            {
                if (i + 1 >= data.length)
                {
                    start = i;
                    break;
                }
                else if (ByteUtils.unsignedByte(data[i + 1]) == 0xEE)
                {
                    start = i;
                    break;
                }
            }
        }
        if (start == -1)
        {
            return null;
        }

        byte[] trimmed = new byte[data.length - start];
        System.arraycopy(data, start, trimmed, 0, trimmed.length);
        return trimmed;
    }

    // 等待与命令匹配的应答帧，并判断是否为ACK
    public final boolean receiveMatching(int command)
    {
        boolean end = false;
        do
        {
            byte[] buf = new byte[0];
            try
            {
                buf = receiveFrame(2000);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
            if (!verifyChecksum(buf))
            {
                return false;
            }
            // Index 6 holds the command, as in getCommand.
            if (ByteUtils.unsignedByte(buf[6]) == command)
            {
                return isAck(buf);
            }
        }
        while (!end);

        return false;
    }

    /**
     * Returns the first whole frame found after a header, or null when time runs out or the
     * connection closes first; the command is not checked here, receiveMatching does that.
     */
    public final byte[] receiveFrame(int timeoutMills) throws RemoteException
    {
        int totalLength = -1;
        int fixedLength = 9;
        long timeStart = System.currentTimeMillis(); // 获得开始时间
        byte[] result = null;
        int offset = 0;
        int available = 0;
        while (true)
        {
            if (isTimedOut(timeoutMills, timeStart))
            {
                break;
            }

            if (!VCIServiceManager.getInstance().isConnectionOpened())
            {
                return result;
            }
            // Each read2 call gets a fixed 8000 ms limit, while timeoutMills bounds only the loop
            // as a whole; a read2 result of -999 ends the call with null at once.
            available = adapter.read2(buffer, buffer.length, 8000);
            if(available == -999){
                return null;
            }
            if (available > 0)
            {
                available += pendingLength;
            }
            else
            {
                // With nothing new, the pending bytes alone are worked on again.
                available = pendingLength;
            }

            if (available <= 0)
            {
                continue;
            }

            int availableBufferOffset = 0; // 实际数据到buffer的偏移量
            byte[] availableBuffer = new byte[available];

            if (pendingLength > 0)
            {
                System.arraycopy(pending, 0, availableBuffer, availableBufferOffset, pendingLength);
                availableBufferOffset += pendingLength;
            }

            if (available - pendingLength > 0)
            {
                System.arraycopy(buffer, 0, availableBuffer, availableBufferOffset, available - pendingLength);
            }

            byte[] trimmed = trimToFrameHeader(availableBuffer);
            // No header at all, so everything gathered, pending included, is discarded.
            if (trimmed == null)
            {
                //捕获的什么鬼也不是
                storeRemainder(null, 0, 0);
            }
            else
            {
                availableBuffer = trimmed;

                if (totalLength == -1)
                {
                    totalLength = getFrameLength(availableBuffer);
                    if (totalLength <= 0)
                    {
                        // A header whose length bytes do not check out is skipped by one byte.
                        storeRemainder(availableBuffer, availableBuffer.length,
                                totalLength < 0 && availableBuffer.length >= 7 ? 1 : 0);
                        continue;
                    }

                    // For example, length bytes 12 00 give 18 data bytes and a 27-byte frame: 7
                    // header bytes, the data and a 2-byte checksum.
                    fixedLength = totalLength + 9;// 整帧长度 = 数据长度 + 9
                }

                int handledLength = 0;
                // Until the whole frame is present all bytes stay pending and the loop reads
                // again.
                if (availableBuffer.length >= fixedLength)
                {
                    result = new byte[fixedLength];
                    System.arraycopy(availableBuffer, 0, result, offset, fixedLength);
                    offset += fixedLength;// 累加
                    handledLength = fixedLength;
                }

                storeRemainder(availableBuffer, availableBuffer.length, handledLength);

                // 数据长度不足一帧，继续接收
                if (offset != fixedLength)
                {
                    continue;
                }

                if (offset == fixedLength)
                {
                    Logger.info("getBytesFromVCI  ", "success");
                    // A whole frame ends the loop even if time is left.
                    break;
                }
            }
        }
        return result;
    }

    public final int getFrameLength(byte[] frameData)
    {
        if (frameData == null || frameData.length < 7)
        {
            return -1;
        }
        // 校验帧头
        if (ByteUtils.unsignedByte(frameData[0]) != 0xD1
                || ByteUtils.unsignedByte(frameData[1]) != 0xEE)
        {
            return -1;
        }

        // Bytes 4 and 5 must be the complements of length bytes 2 and 3, each pair adding to 0xFF;
        // with length 0x0012 the header holds 12 00 ED FF.
        int checkLH = ByteUtils.unsignedByte(frameData[2]) + ByteUtils.unsignedByte(frameData[4]);
        int checkHH = ByteUtils.unsignedByte(frameData[3]) + ByteUtils.unsignedByte(frameData[5]);
        if (checkLH != 0xFF || checkHH != 0xFF)
        {
            return -1;
        }

        // 高字节和低字节一起参与计算，形成完整的数据长度
        int frameLength = (ByteUtils.unsignedByte(frameData[3]) << 8)
                + ByteUtils.unsignedByte(frameData[2]);
        return frameLength;
    }

    public final int getCommand(byte[] data)
    {
        // More than 7 bytes are needed, so index 6 exists; shorter frames make send fail.
        if (data.length > 7)
        {
            return ByteUtils.unsignedByte(data[6]);
        }
        else
        {
            return -1;
        }
    }

    public final boolean isTimedOut(int timeoutMills, long startTimeMills)
    {
        if (timeoutMills < (System.currentTimeMillis() - startTimeMills))
        {
            Logger.info("OldHVCITransceiver", "read data timeout");
            return true;
        }
        return false;
    }

    public byte[] receive(int timeoutMills)
    {
        // Needs a prior send to have set command; a matching frame that is not an ACK makes this
        // return null without reading a data frame.
        if (!receiveMatching(command))
        {
            return null;
        }

        byte[] buf = new byte[0];
        try
        {
            buf = receiveFrame(timeoutMills);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        // verifyChecksum also rejects null and the empty array left by an exception.
        if (verifyChecksum(buf))
        {
            Logger.printBytes("Vehicle OldHVCITransceiver.receive data", buf);
            return buf;
        }
        else
        {
            Logger.printBytes("Vehicle OldHVCITransceiver.receive error format data ", buf);

            return null;
        }
    }

    public boolean send(byte[] data, int len)
    {
        if (null == adapter)
        {
            return false;
        }
        // The command saved here is what receive waits for, and clearing pending keeps an old
        // reply from being read as the new one.
        if (-1 == (command = getCommand(data)))
        {
            return false;
        }
        storeRemainder(null, 0, 0);
        int readBytesCount = 0;
        boolean isSucc = false;
        try
        {
            // Success means write2 took all len bytes within 8000 ms; the frame is logged either
            // way.
            readBytesCount = adapter.write2(data, len,  8000);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        if (readBytesCount == len)
        {
            isSucc = true;
        }

        Logger.printBytes("Vehicle OldHVCITransceiver.send data", data);

        return isSucc;
    }

    /**
     * Keeps the bytes from handledLength up to available as pending; with none left, pending
     * becomes null and pendingLength 0.
     */
    public final void storeRemainder(byte[] availableBuffer, int available, int handledLength)
    {
        pendingLength = 0;
        if (available > handledLength && availableBuffer != null)
        {
            pending = new byte[available - handledLength];
            System.arraycopy(availableBuffer, handledLength, pending, 0, pending.length);
            pendingLength += available - handledLength;
        }

        if (pendingLength == 0)
        {
            pending = null;
        }
    }

    /**
     * 检验和
     */
    public final boolean verifyChecksum(byte[] res)
    {
        if (res == null)
        {
            return false;
        }
        if (res.length < 7)
        {
            return false;
        }
        else
        {
            // 校验帧头
            if (ByteUtils.unsignedByte(res[0]) != 0xD1
                    || ByteUtils.unsignedByte(res[1]) != 0xEE)
            {
                return false;
            }

            int checkLH = ByteUtils.unsignedByte(res[2]) + ByteUtils.unsignedByte(res[4]);
            int checkHH = ByteUtils.unsignedByte(res[3]) + ByteUtils.unsignedByte(res[5]);
            if (checkLH != 0xFF || checkHH != 0xFF)
            {
                return false;
            }

            int dataLen = (ByteUtils.unsignedByte(res[3]) << 8) + ByteUtils.unsignedByte(res[2]);
            // The frame must hold the 7 header bytes, the data and two checksum bytes.
            if (res.length < dataLen + 9)
            {
                return false;
            }
            //累加和
            int sum = 0;
            // Only the data bytes from index 7 count, summed unsigned and cut to 16 bits; the last
            // two bytes hold the sum little-endian, so data bytes summing to 0x1234 need 34 12 at
            // the end.
            for (int i = 7; i < dataLen + 7; i++)
            {
                sum += ByteUtils.unsignedByte(res[i]);
            }

            //取低两个byte
            sum &= 0xFFFF;
            //取校验和
            int check = (ByteUtils.unsignedByte(res[res.length - 1]) << 8) + ByteUtils.unsignedByte(res[res.length - 2]);

            Logger.debug("Vehicle OldHVCITransceiver.verifyCheckSum", "check: " + check + ",   sum :" + sum);
            return check == sum;
        }
    }

    public final boolean isAck(byte[] res)
    {
        // Reads index 8 of a frame that verifyChecksum has passed, so the frame has at least 9
        // bytes; true only for 0x40.
        return ByteUtils.unsignedByte(res[8]) == 0x40;
    }
}
