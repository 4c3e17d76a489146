/*
 * Sends command frames and rebuilds the matching reply frame from raw reads. send records the
 * command byte at index 4 of the outgoing frame and clears leftover bytes. receive then calls
 * receiveFrame, which joins pending bytes with each new read, trims to the 0x58 0x46 header, reads
 * the data length from bytes 7 and 8, and cuts out a frame of that length plus 10. Bytes past a
 * frame are kept in pending for the next read, frames carrying another command are dropped, and a
 * frame is returned only if verifyChecksum accepts its byte sum. send and receive are synchronized
 * on the same object, so buffer, pending and command are used by one call at a time.
 */
package transceiver;

import android.os.RemoteException;
import android.util.Log;

import channel.CommandChannel;
import com.raldarex.common.utils.ByteUtils;
import com.raldarex.vci.VCIServiceManager;
import logging.Logger;

public class NewHvciTransceiver extends CommandChannel
{
    public final byte[] buffer =
            new byte[5120];
    public int  command;
    public int  pendingLength = 0;
    public byte[] pending;

    /**
     * Returns the data from the first 0x58 followed by 0x46, or from a 0x58 that is the last byte,
     * since its partner may come in the next read; null when no such start exists, so leading
     * noise is dropped.
     */
    public final byte[] trimToFrameHeader(byte[] data)
    {
        if (data == null) return null;

        int start = -1;
        for (int i = 0; i < data.length; ++i)
        {
            if (ByteUtils.unsignedByte(data[i]) == 0x58)
            {
                if (i + 1 >= data.length)
                {
                    start = i;
                    break;
                } else if (ByteUtils.unsignedByte(data[i + 1]) == 0x46)
                {
                    start = i;
                    break;
                }
            }
        }
        if (start == -1) return null;

        byte[] trimmed = new byte[data.length - start];
        System.arraycopy(data, start, trimmed, 0, trimmed.length);
        return trimmed;
    }

    /**
     * The frame size is learned from the first header seen and kept for the rest of the call;
     * fixedLength starts at 10, the size of a frame with no data bytes.
     */
    public final byte[] receiveFrame(int command, int timeoutMills) throws RemoteException
    {
        int totalLength = -1;
        int fixedLength = 10;

        long startTimeMills = System.currentTimeMillis();
        byte[] result = null;
        int offset = 0;

        // Loops until the time runs out, and returns null if no matching frame was completed by
        // then.
        while (!isTimedOut(timeoutMills, startTimeMills))
        {
            if (!VCIServiceManager.getInstance().isConnectionOpened())
            {
                return result;
            }

            int available = adapter.read2(buffer, buffer.length,
                    timeoutMills);
            if (available > 0)
            {
                // Pending bytes from earlier reads go first in availableBuffer, then the new bytes
                // from buffer.
                available += pendingLength;
            }
            else
            {
                available = pendingLength;
            }

            if (available <= 0) continue;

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
            // With no header anywhere, all gathered bytes, pending included, are thrown away.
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
                    // Fewer than 9 bytes cannot hold the length, so the bytes are kept whole and
                    // joined with the next read.
                    if (totalLength <= 0)
                    {
                        storeRemainder(availableBuffer, availableBuffer.length, 0);
                        continue;
                    }

                    // For example, bytes 7 and 8 of 05 00 give 5 data bytes and a 15-byte frame.
                    fixedLength = totalLength + 10;// 整帧长度 = 数据长度 + 10
                }

                int handledLength = 0;
                // A frame is cut out only once all of its bytes are present; until then every byte
                // stays pending.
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

                // Index 4 holds the command; a reply for another command is discarded, and the
                // length is worked out again from the next header.
                if ((ByteUtils.unsignedByte(result[4]) != command))
                {
                    // 命令不匹配，丢弃该帧并重新开始接收
                    totalLength = -1;
                    fixedLength = 10;
                    offset = 0;
                    result = null;
                    continue;
                }
                return result;
            }
        }
        return result;
    }

    public final int getFrameLength(byte[] frameData)
    {
        if (frameData != null && frameData.length >= 9)
        {
            // Little-endian, with byte 8 as the high byte: 0x01 0x02 at indices 7 and 8 give
            // 0x0201 = 513.
            int frameLength = (ByteUtils.unsignedByte(frameData[8]) << 8) + ByteUtils.unsignedByte(frameData[7]);
            return frameLength;
        }
        else
        {
            return -1;
        }
    }

    public final int getCommand(byte[] data)
    {
        // Needs more than 9 bytes, so send refuses any frame shorter than 10 bytes.
        if (data.length > 9)
        {
            return ByteUtils.unsignedByte(data[4]);
        }
        else
        {
            return -1;
        }
    }

    public final boolean isTimedOut(int timeoutMills, long startTimeMills)
    {
        // The time counts as passed only once elapsed milliseconds exceed timeoutMills.
        if (timeoutMills < (System.currentTimeMillis() - startTimeMills))
        {
            Logger.debug("NewHVCITransceiver", "read data timeout");
            return true;
        }
        return false;
    }

    public synchronized byte[] receive(int timeoutMills)
    {
        if (null == adapter)
        {
            return null;
        }
        // Stays empty only if receiveFrame throws; verifyChecksum rejects that and a null frame
        // alike, so callers get null for any failure.
        byte[] buf = new byte[0];
        try
        {
            buf = receiveFrame(command, timeoutMills);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        if (verifyChecksum(buf))
        {
            return buf;
        }
        else
        {
            return null;
        }
    }

    public synchronized boolean send(byte[] data, int len)
    {
        if (null == adapter)
        {
            return false;
        }
        // The command stored here tells the next receive which reply to wait for, and clearing
        // pending keeps stale bytes from being taken as that reply.
        if (-1 == (command = getCommand(data)))
        {
            return false;
        }
        storeRemainder(null, 0, 0);
        int readBytesCount = 0;
        boolean isSucc = false;
        try
        {
            // Success only when write2 reports all len bytes written within 1500 ms.
            readBytesCount = adapter.write2(data, len, 1500);
        }
        catch (RemoteException e)
        {
            Log.e("NewHVCITransceiver", "send: " + e.toString());
            e.printStackTrace();
        }
        if (readBytesCount == len)
        {
            isSucc = true;
        }
        return isSucc;
    }

    /**
     * Keeps the bytes from handledLength up to available as the new pending data; with none left,
     * or a null buffer, pending is null and pendingLength is 0.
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
            pending = null;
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
        if (res.length < 9)
        {
            return false;
        }
        else
        {
            //累加和
            int sum = 0;
            // Adds every byte but the last as unsigned values and keeps the low 8 bits; bytes
            // summing to 0x1F3 need a last byte of 0xF3.
            for (int i = 0; i < res.length - 1; i++)
            {
                sum += ByteUtils.unsignedByte(res[i]);
            }
            sum &= 0xFF;

            int check = ByteUtils.unsignedByte(res[res.length - 1]);
            Logger.debug("Vehicle NewHVCITransceiver.verifyCheckSum", "check: " + check + ",   sum :" + sum);
            return check == sum;
        }
    }
}
