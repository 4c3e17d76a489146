/*
 * Passes raw packets between the adapter and its caller without framing. readBytes polls read2
 * into a shared buffer. It either returns the first packet read or, with a timeout of -1 and a
 * listener set, hands every packet to the listener until the connection state is no longer open.
 * send and receive are synchronized, so only one read or write runs at a time.
 */
package transceiver;

import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import channel.CommandChannel;
import com.raldarex.vci.VCIServiceManager;
import logging.Logger;

public class TpmsTransceiver extends CommandChannel
{
	public final byte[] buffer = new byte[5 * 1024];

	public final byte[] readBytes(int timeoutMills) throws RemoteException
	{

		long timeStart = System.currentTimeMillis(); // 获得开始时间
		int readBytesCount = 0;// 读取到的字节数
		byte[] buf = null;// 当前读取到的数据

		while (true)
		{
			if (isTimedOut(timeoutMills, timeStart))
			{
				break;
			}

			// 判断连接是否已经关闭
			if (!VCIServiceManager.getInstance().isStateOpened())
			{
				return buf;
			}

			readBytesCount = adapter.read2(buffer, buffer.length, timeoutMills);

			// 如果没有读取到数据，继续循环读取
			if (readBytesCount <= 0)
			{
				continue;
			}

			buf = new byte[readBytesCount];
			System.arraycopy(buffer, 0, buf, 0, readBytesCount);

			// Listener mode has no time limit, so this loop returns only once isStateOpened
			// reports false.
			if (listener != null && timeoutMills == -1)
			{
				listener.onDataReceived(buf);
			}
			else
			{
				break;
			}
		}
		return buf;
	}

	public final boolean isTimedOut(int timeoutMills, long timeStart)
	{
		// Without a listener, -1 is less than any elapsed time, so the read gives up on its first
		// pass and returns null.
		if (-1 == timeoutMills && null != listener)
		{
			//这里不做超时
			return false;
		}

		else
		{
			if (timeoutMills < (System.currentTimeMillis() - timeStart))
			{
				Logger.debug("TPMSTransceiver", "read data timeout");
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	public synchronized byte[] receive(int timeoutMills)
	{
		if (adapter == null)
		{
			return null;
		}
		byte[] buf = new byte[0];
		try
		{
			buf = readBytes(timeoutMills);
		}
		catch (RemoteException e1)
		{
			e1.printStackTrace();
		}

		return buf;
	}

	public synchronized boolean send(byte[] data, int len)
	{
		if (adapter == null)
		{
			return false;
		}
		SystemClock.sleep(15);
		int readBytesCount = 0;
		boolean isSucc = false;
		try
		{
			// Success needs write2 to take all len bytes within 1500 ms, after a 15 ms pause; the
			// data is logged either way.
			readBytesCount = adapter.write2(data, len, 1500);
		}
		catch (RemoteException e1)
		{
			Log.e("TPMSTransceiver", "send: " + e1.toString());
			e1.printStackTrace();
		}
		if (readBytesCount == len)
		{
			isSucc = true;
		}
		Logger.printTaggedBytes("TPMSTransceiver", "Vehicle TPMSTransceiver.send data = ", data);
		return isSucc;
	}
}
