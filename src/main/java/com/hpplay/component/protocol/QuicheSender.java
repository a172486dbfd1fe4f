/*
 * Wraps a LelinkQuiche connection as a byte stream with sending, receiving and status reporting.
 * init prepares the engine with a bitrate and, when asked, registers a callback that forwards
 * bitrate and fps reports to a mirror state listener; connect opens the link and close shuts it.
 * sendData either passes a buffer straight through or splits it into chunks of at most 1350 bytes.
 * receiveData fills exactly the requested length from received packets and keeps any surplus in a
 * buffer for the next call.
 */
package com.hpplay.component.protocol;

import android.util.Log;

import com.hpplay.component.common.protocol.IMirrorStateListener;
import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.quiche.IQuicheStatusNotifyListener;
import com.hpplay.component.quiche.LelinkQuiche;
import com.hpplay.component.quiche.QuicheStatusNotifyInfo;

public class QuicheSender {

    /**
     * This is both the largest chunk sendData sends and the size of each receive buffer.
     */
    private static final int MAX_QUIC_LENGTH = 1350;
    public static final String TAG = "QuicheSender";
    private LelinkQuiche lelinkQuiche = new LelinkQuiche();
    /**
     * While false, sendData hands the whole buffer to a single send call; setSubpackage(true)
     * switches it to chunked sending.
     */
    private boolean isSubpackage = false;

    /**
     * Holds received bytes not yet returned to a caller, or null when there are none; each receive
     * call reads this buffer first.
     */
    private byte[] mRemainBuffer;

    /**
     * Volatile so that a listener set by setMirrorStateListener is visible to whichever thread
     * runs the status callback.
     */
    private volatile IMirrorStateListener mMirrorStateListener;

    public void close() {
        Log.i(TAG, "start close ....");
        lelinkQuiche.close();
        Log.i(TAG, "  close  over ....");
    }

    /**
     * Succeeds only when the native connect returns 0.
     */
    public boolean connect(String host, int port, int mMsTimeout) {
        int ret = lelinkQuiche.connect(host, port, null, mMsTimeout);
        return !(ret != 0);
    }


    /**
     * The status callback is registered only when init returned 0 and showMirrorInfo is true.
     */
    public boolean init(boolean showMirrorInfo, int bitRate) {

        boolean isInit = lelinkQuiche.init(bitRate) == 0;

        if (isInit && showMirrorInfo) {
            lelinkQuiche.setQuicheStatusNotifyListener(mQuicheStatusNotifyInfo);
        }
        return isInit;
    }

    /**
     * Returns either len or -1 on timeout; data is written only when the read succeeds.
     */
    public int receiveData(byte[] data, int offset, int len) {

        byte[] bytes = new byte[len];
        int readLen = readAndCache(bytes, len);

        if (readLen > 0) {
            System.arraycopy(bytes, 0, data, offset, readLen);
        }
        return readLen;
    }


    public boolean sendData(byte[] data, int offset, int len) {
        int ret = 0;
        if (isSubpackage) {
            int sendLen = len;
            int currLen = 0;
            // For example, len 3000 is sent as 1350, 1350 and 300 bytes; len 0 skips the loop and
            // reports success.
            int byteSize = Math.min(sendLen, MAX_QUIC_LENGTH);
            byte[] bytes;
            // send in chunks of at most MAX_QUIC_LENGTH, stopping at the first failed chunk
            while (byteSize > 0) {
                bytes = new byte[byteSize];
                System.arraycopy(data, offset + currLen, bytes, 0, bytes.length);
                ret = lelinkQuiche.send(bytes, 0, bytes.length);
                if (ret != 0) {
                    CLog.i(TAG, "sendData failed ... ");
                    break;
                } else {
                    currLen += byteSize;
                }
                if (currLen == len) break;
                byteSize = Math.min(len - currLen, MAX_QUIC_LENGTH);
            }
        } else {
            ret = lelinkQuiche.send(data, offset, len);
            if (ret != 0) {
                CLog.i(TAG, "sendData failed ... ");
            }
        }
        // The result reflects the last send attempted, which is the failed chunk if a chunk
        // failed.
        return !(ret != 0);
    }




    /**
     * Serves bytes from mRemainBuffer first, then calls recv until len bytes are collected. Any
     * surplus from the final packet is stored for the next call.
     */
    private int readAndCache(byte[] bytes, int len) {

        int expectLen = len;
        byte[] buff = bytes;
        long startTime = System.currentTimeMillis();
        int currOffset = 0;

        if (mRemainBuffer != null) {
            // For example, with 500 bytes cached and len 300, it copies 300 bytes and keeps the
            // other 200 cached.
            if (mRemainBuffer.length >= expectLen) {
                System.arraycopy(mRemainBuffer, 0, buff, 0, expectLen);
                int subLen = mRemainBuffer.length - expectLen;
                if (subLen > 0) {
                    byte[] tmpBuffer = new byte[subLen];
                    System.arraycopy(mRemainBuffer, expectLen, tmpBuffer, 0, subLen);
                    mRemainBuffer = tmpBuffer;
                } else {
                    mRemainBuffer = null;
                }
                return len;
            } else {
                // For example, with 200 bytes cached and len 1000, it copies all 200 bytes and
                // still needs 800, written from offset 200.
                System.arraycopy(mRemainBuffer, 0, buff, 0, mRemainBuffer.length);
                expectLen -= mRemainBuffer.length;
                currOffset += mRemainBuffer.length;
                mRemainBuffer = null;
            }
        }
        // The 10 second limit runs from the start of the method and is checked only between recv
        // calls; recv results of zero or less are ignored and the loop retries.
        int timeout = 10 * 1000;
        while (true) {
            long currTime = System.currentTimeMillis();
            if (currTime - startTime >= timeout) {
                return -1;
            }
            byte[] dtaByteArray = new byte[MAX_QUIC_LENGTH];
            int readLen = lelinkQuiche.recv(dtaByteArray, MAX_QUIC_LENGTH);
            if (readLen > 0) {
                // For example, needing 800 bytes when recv returns 1350 copies 800 and caches the
                // remaining 550.
                if (readLen >= expectLen) {
                    System.arraycopy(dtaByteArray, 0, buff, currOffset, expectLen);
                    int subLen = readLen - expectLen;

                    // keep the surplus bytes for the next read
                    if (subLen > 0) {
                        mRemainBuffer = new byte[subLen];
                        System.arraycopy(dtaByteArray, expectLen, mRemainBuffer, 0, subLen);
                    } else {
                        mRemainBuffer = null;
                    }
                    return len;
                } else {
                    System.arraycopy(dtaByteArray, 0, buff, currOffset, readLen);
                    currOffset += readLen;
                    expectLen -= readLen;
                }
            }
        }
    }

    /**
     * Takes effect on the next sendData call.
     */
    public void setSubpackage(boolean flag) {
        isSubpackage = flag;
    }


    IQuicheStatusNotifyListener mQuicheStatusNotifyInfo = new IQuicheStatusNotifyListener() {
        @Override
        public void onQuicheStatusNotify(QuicheStatusNotifyInfo quicheStatusNotifyInfo) {
            CLog.i(TAG,
                    "onQuicheStatusNotify bitrate: " + quicheStatusNotifyInfo.getBitrate() + " fps: " + quicheStatusNotifyInfo
                            .getFps());
            if (mMirrorStateListener != null) {
                mMirrorStateListener.
                        onBitrateCallback(quicheStatusNotifyInfo.getBitrate() * 1024);
                mMirrorStateListener.onFrameCallback(quicheStatusNotifyInfo.getFps());
            }

        }
    };


    public void setMirrorStateListener(IMirrorStateListener listener) {
        mMirrorStateListener = listener;
    }
}
