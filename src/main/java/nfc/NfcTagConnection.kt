/*
 * Wraps an NFC-A connection to one tag, and connect must succeed before close or any exchange,
 * since both use the handle it sets. transceiveWithRetry sends raw bytes and accepts only replies
 * that start with 01 01, returning the rest. On tag loss it waits, reconnects and tries again, up to
 * retries more times.
 */
package nfc

import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.NfcA
import miriren.ext.base.util.ByteUtil
import miriren.ext.base.util.LogUtil
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.TipsStr
import java.io.IOException
import kotlinx.coroutines.delay

class NfcTagConnection(private val tag: Tag) {

    /**
     * Set only by connect, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var nfcATag: NfcA

    @Throws(NfcException.CommonError::class, IOException::class)
    fun connect() {
        val techList = tag.techList
        // Only the first tech entry is checked, so a tag that lists NfcA later is rejected.
        if (techList[0] == NfcA::class.java.name) {
            LogUtil.logMessage("获取到 NfcA tag")
            nfcATag = NfcA.get(tag)
            nfcATag.connect()
        } else {
            throw NfcException.CommonError("nfcA unget")
        }
    }

    @Throws(IOException::class)
    fun close() {
        LogUtil.logMessage("tag -> destroy")
        nfcATag.close()
    }

    /**
     * 带自动重试机制的通信
     * 如果遇到 TagLostException，等待 500ms 后自动重连并重试，最多 retries 次
     */
    suspend fun transceiveWithRetry(
        logTag: String,
        data: ByteArray,
        timeoutMillis: Long = 200,
        retries: Int = 3,
        silenceUnregisterException: Boolean = false
    ): ByteArray {
        var attempts = 0
        var lastException: TagLostException? = null
        // transceive runs at most retries + 1 times per call.
        val maxRetries = retries

        while (attempts <= maxRetries) {
            try {
                // 1. 发送数据
                LogUtil.requireNonNull("($logTag) mTransceive send-> ${ByteUtil.toHexStringLower(data)}")
                val response = nfcATag.transceive(data)
                LogUtil.requireNonNull("mTransceive receive <- ${ByteUtil.toHexStringLower(response)}")

                // 2. 校验响应头
                if (response[0] == 0x01.toByte() && response[1] == 0x01.toByte()) {
                    return response.copyOfRange(2, response.size)
                } else {
                    throw NfcException.CommonError(TipsStr.responseError())
                }

            } catch (e: TagLostException) {
                lastException = e
                delay(500)
                attempts++
                if (attempts > maxRetries) {
                    throw e
                }
                // 重新建立连接
                try {
                    if (!nfcATag.isConnected) {
                        nfcATag.connect()
                    }
                } catch (ex: Exception) {
                    // Leaving the loop here makes the final throw report the stored tag loss.
                    break // 重连失败，跳出循环
                }
            }
        }
        throw lastException!!
    }

    companion object {
        /** One exchange with the lock through [transceiveWithRetry], logged under [operation]. */
        suspend fun transceive(connection: NfcTagConnection, operation: String, command: ByteArray): ByteArray? =
            connection.transceiveWithRetry(operation, command)
    }
}
