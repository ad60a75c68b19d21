/*
 * Wraps a LockCommands driver built on an NFC tag connection and turns each LockResult into either
 * its plain value or a thrown error, so callers handle exceptions instead of result objects. Most
 * methods issue one driver command. readDeviceInfo combines two reads and cuts them into version
 * strings at fixed positions. matchesState feeds the two polling loops, waitForState and
 * waitForStableState, which re-read the lock state every 100 ms until a time budget runs out.
 * getSignalQuality builds on getPowerReport, which chooses between the plain state read and the
 * extended status read depending on whether an open operation is in progress.
 */
package app.lock.session

import app.lock.LockAdvStatusData
import app.lock.LockConfig
import app.lock.LockVoltage
import app.lock.MeasureData
import app.lock.VersionBean
import miriren.ext.base.util.ByteUtil
import miriren.ext.base.util.LogUtil
import miriren.nfc.bean.LockInformation
import miriren.nfc.bean.LockState
import miriren.nfc.exception.NfcException
import miriren.sdk.lock.bean.PwdType
import miriren.sdk.lock.bean.TipsStr
import kotlinx.coroutines.delay
import nfc.NfcTagConnection

class LockController(connection: NfcTagConnection) {
    /**
     * Exposed as a plain field for Java callers; every method below goes through this one driver
     * instance.
     */
    @JvmField
    val driver = LockCommands(connection)

// --- 1. 读 UID ---
    suspend fun readUid(): String {
        // Ok unwraps to its value and Err rethrows the error it carries; the same unwrap-or-throw
        // pattern repeats through the class.
        return when (val r = driver.readUid()) {
            is LockResult.Ok -> r.value
            is LockResult.Err -> throw r.error
        }
    }

    // --- 2. 读 版本号 ---
    suspend fun readVersion(): String {
        return when (val r = driver.readHardwareVersion()) {
            is LockResult.Ok -> r.value
            is LockResult.Err -> throw r.error
        }
    }

    // --- 3. 读 锁状态 ---
    suspend fun getLockState(): LockStatus {
        return when (val r = driver.readState()) {
            is LockResult.Ok -> r.value
            is LockResult.Err -> throw r.error
        }
    }

    suspend fun readBattery(): String {
        return when (val r = driver.readUid()) {
            is LockResult.Ok -> r.value
            is LockResult.Err -> throw r.error
        }
    }


    suspend fun getAdvStatus(): LockAdvStatusData {
        return when (val r = driver.readStatus()) {
            is LockResult.Ok -> r.value
            is LockResult.Err -> throw r.error
        }
    }

    suspend fun readDeviceInfo(): VersionBean {
        try {
            val v = readVersion()
            val uid = when (val r = driver.readFirmwareVersion()) { is LockResult.Ok -> r.value; is LockResult.Err -> throw r.error }
            // The first 11 characters of the version become the NFC version, and a shorter string
            // throws an index error, which the catch turns into CommonError.
            val nfcVersion = v.substring(0, 11)
            // A space at index 9 of the firmware version selects an 18-character prefix, otherwise 19
            // characters are taken.
            val hardwareStr = if (uid[9] == ' ') uid.substring(0, 18) else uid.substring(0, 19)
            val index = hardwareStr.indexOf("API")
            // Splits at "API": for a prefix such as "V1.0API2.0", the hardware version is "V1.0"
            // and the software version is "API2.0". If "API" is absent, indexOf gives -1 and
            // substring throws.
            val hardwareVersion = hardwareStr.substring(0, index)
            val softwareVersion = hardwareStr.substring(index, hardwareStr.length)
            return VersionBean(nfcVersion, hardwareVersion, softwareVersion)
        } catch (e: Exception) {
            e.printStackTrace()
            // NfcException from the two reads passes through unchanged; any other failure, such as
            // the index errors above, becomes the not-supported CommonError.
            if (e is NfcException) throw e
            throw NfcException.CommonError(TipsStr.notSupport())
        }
    }


    /**
     * 判断锁是否开锁
     */
    // --- 15. isOpen ---
    suspend fun isOpenGen3(): Boolean {
        // 该分支不会执行
        val useAdvStatus = false
        if (useAdvStatus) {
            return when (val r = driver.readStatus()) {
                is LockResult.Ok -> {
                    LogUtil.logMessage("is open gen3: " + r.value.statReport.sensor0State)
                    r.value.statReport.sensor0State == 2
                }

                is LockResult.Err -> throw r.error
            }
        }
        // The result is the isU flag of the state that readState reports.
        return when (val r = driver.readState()) {
            is LockResult.Ok -> {
                LogUtil.logMessage(r.value.toString())
                r.value.lockState.isU
            }

            is LockResult.Err -> throw r.error
        }
    }

    // --- 清除开锁记录 ---
    suspend fun clearLog(): Boolean {
        // Returns true on any Ok result and never returns false; a failure throws instead.
        return when (val r = driver.lock()) {
            is LockResult.Ok -> true
            is LockResult.Err -> throw r.error
        }
    }

    suspend fun getConfig(): LockConfig {
        return when (val r = driver.readLockConfig()) {
            is LockResult.Ok -> r.value
            is LockResult.Err -> throw r.error
        }
    }

    suspend fun getLockInfo(): LockInformation {
        return when (val r = driver.readPublicLockInfo()) {
            is LockResult.Ok -> r.value
            is LockResult.Err -> throw r.error
        }
    }

    suspend fun fetchLockInfo(): LockInformation {
        return when (val r = driver.readSecretLockInfo()) {
            is LockResult.Ok -> r.value
            is LockResult.Err -> throw r.error
        }
    }


    /**
     * 清除锁内数据
     *
     * @return 是否执行成功
     */
    suspend fun clearStorage(): Boolean {
        // Like clearLog, success always yields true and failure throws.
        return when (val r = driver.unlock()) {
            is LockResult.Ok -> true
            is LockResult.Err -> throw r.error
        }
    }


    suspend fun matchesState(state: LockState): Boolean {
        val currentState = getLockState()
        // Uses reference identity, so it matches only when the reported lockState is the very same
        // instance as the argument.
        return currentState.lockState === state
    }

    /**
     * 轮询锁的当前操作状态，直到匹配目标状态或超时
     *
     * @param state  目标 LockState
     * @param mills  轮询超时时间(ms)
     * @return 是否成功抵达预期状态
     */
    suspend fun waitForState(
        state: LockState,
        mills: Long
    ): Boolean {
        // 首次判断当前状态
        var flag = matchesState(state)
        // The timer starts after the first check. A match on that first check ends the wait at
        // once. If mills is 0 or less, the loop is skipped and the first check is returned.
        val t0 = System.currentTimeMillis()
        while (!flag && System.currentTimeMillis() - t0 < mills) {
            // 轮询间隔
            delay(100)
            val matched = matchesState(state)
            flag = matched
            if (matched) {
                LogUtil.logMessage("目标：" + state.description + "  一致")
                break
            }
        }
        // flag is true once a read matched; otherwise it holds the final poll before the deadline.
        LogUtil.logMessage("最终结果：" + if (flag) "一致" else "不一致")
        return flag
    }

    //判断执行结果是否稳定
    suspend fun waitForStableState(
        state: LockState,
        mills: Long,
        targetState: LockState
    ): Boolean {
        val t0 = System.currentTimeMillis()

        // An open target (LockState.U) needs 2 changes in the match result; any other target needs
        // 3.
        val isOpen = (targetState === LockState.U)
        val stableCycles = if (isOpen) 2 else 3

        // This counts changes of the match result, not matches. For an open target, the reads
        // false, true, false give two changes and return true. A result that never changes runs
        // until the deadline and returns false.
        var matchCount = 0        // 状态变化次数
        var lastMatched = false   // 上一次匹配结果

        var loopCount = 0
        while (true) {
            // The deadline is checked before each read, so an in-progress read can end after mills
            // has passed.
            if (System.currentTimeMillis() - t0 >= mills) return false

            // 得到当前检测结果
            val curMatched = matchesState(state)
            // The first round only records a baseline and counts nothing.
            if (loopCount == 0) {
                // 第一轮：记录初始结果
                delay(100)
                lastMatched = curMatched
            } else {
                // 命中 或 从命中变为未命中 都算一次稳定周期
                if (curMatched != lastMatched) {
                    matchCount++
                    lastMatched = curMatched
                }

                // 状态变化次数达标
                if ((isOpen && matchCount >= stableCycles)) {
                    // Both branches reduce to matchCount reaching stableCycles.
                    return true
                }
                if (!isOpen && matchCount >= stableCycles) {
                    return true
                }
                // 轮询间隔
                delay(100)
            }

            loopCount++
        }
    }


    suspend fun getPowerReport(isOperateOpen: Boolean): LockVoltage {
        if (!isOperateOpen) {
            // When no open operation is running, the voltage data comes directly from the plain
            // state read.
            return when (val r = driver.readState()) {
                is LockResult.Ok -> r.value.voltageData

                is LockResult.Err -> throw r.error
            }
        } else {
            return when (val r = driver.readStatus()) {
                is LockResult.Ok -> {
                    val status = r.value
                    // During an open operation, the voltage is assembled from the three pwrReport
                    // values plus statReport.lockActStart of the extended status.
                    val voltage =
                        LockVoltage(
                            status.pwrReport.pwrVmaxVolt,
                            status.pwrReport.pwrVcapVolt,
                            status.pwrReport.pwrActVolt,
                            status.statReport.lockActStart
                        )
                    voltage
                }

                is LockResult.Err -> throw r.error
            }
        }
    }
    // ================== 主流程逻辑 ==================

    /**
     * 校验密码
     *
     * @param fixedBytes 固定部分字节
     * @param type 密码类型
     * @param index 密码索引
     * @param pwd 密码
     * @param isFixed 是否固定
     * @return 是否成功
     */
    suspend fun verifyPassword(
        fixedBytes: ByteArray,
        type: String,
        index: Int,
        pwd: ByteArray,
        isFixed: Boolean
    ): Boolean {
        LogUtil.logMessage("校验密码  type = $type  index=$index  , fixed:${ByteUtil.toHexStringLower(fixedBytes)}")
        var result = false
        // 最多重试 3 次
        for (i in 0 until 3) {
            // Makes up to three attempts. An Ok result ends the loop with its boolean, and an Err
            // is rethrown only on the third attempt.
            when (val r = driver.verifyPassword(fixedBytes, type, index, pwd, isFixed)) {
                is LockResult.Ok -> {
                    result = r.value
                    break
                }

                is LockResult.Err -> {
                    if (i == 2) throw r.error
                }
            }
        }
        // Ok(false) becomes PasswordError, so this method returns only true.
        if (!result) throw NfcException.PasswordError()
        return result
    }

    suspend fun modifyPassword(pwd: ByteArray, type: PwdType): Boolean {
        // The product password is rejected with code 6001 before any command is sent.
        if (PwdType.PRODUCT == type) {
            throw NfcException.CommonError(TipsStr.pwdCannotModify(), 6001)
        }
        val res = when (val res = if (PwdType.ADMIN == type) {
            // The admin password is sent as "A" with index -1; every other type is sent as "U"
            // with the type's ordinal as its index.
            driver.sendCommand("A", -1, pwd)
        } else {
            driver.sendCommand("U", type.ordinal, pwd)
        }) {
            is LockResult.Ok -> res.value
            is LockResult.Err -> throw res.error
        }
        return res
    }

    //记录开锁记录
    suspend fun logOpen(record: String) {
        LogUtil.logMessage("开锁记录 $record")
        // A successful write is ignored, while an Err is rethrown.
        when (val r = driver.writeRecord(record)) {
            is LockResult.Ok -> {}
            is LockResult.Err -> {
                throw r.error
            }
        }
    }

    suspend fun getSignalQualityAsync(voltage: Int, isOperateOpen: Boolean): MeasureData {
        // Delegates directly to getSignalQuality with the same arguments.
        return getSignalQuality(voltage, isOperateOpen)
    }

    suspend fun getSignalQuality(voltage: Int, isOperateOpen: Boolean): MeasureData {
        var signalQ = 0
        var actProgress = 0.0
        val minProgress = 0.0
        val report = getPowerReport(isOperateOpen)
        val percentPwrLock: Double
        if (report.actVolt <= 0) {
            percentPwrLock = 0.0
        } else {
            // actProgress is still 0 here, so this is half the squared ratio: vcapVolt 3000 and
            // actVolt 4000 give 9e8/1.6e7 = 56.25, halved to 28.125. The result is capped at 100. An
            // actVolt of 0 or less gives 0 above, which avoids dividing by zero.
            val x = report.vcapVolt * report.vcapVolt * 100.0 / (report.actVolt * report.actVolt) * 0.5 + actProgress * 0.5
            percentPwrLock = if (x > 100.0) 100.0 else x
        }
        actProgress = percentPwrLock.coerceAtLeast(minProgress)

        // ======== Part 1: 信号计算部分 ========
        var voltageInt = report.vmaxVolt
        // 0xFFFF 视为无效值
        voltageInt = if (voltageInt == 0xFFFF) 0 else voltageInt
        // Scales vmaxVolt so that 12000 maps to 100: 6000 gives 50. The result is not capped, so
        // values above 12000 give more than 100.
        signalQ = (voltageInt * 100.0 / 12000).toInt()

        // ======== Part 2: 进度计算部分 ========
        LogUtil.logMessage("signalQ: " + signalQ + "  进度：" + actProgress)
        val actCompleted: Boolean
        // With lockActStart 3, the action counts as complete only when vcapVolt exceeds a positive
        // actVolt. With 0 it is never complete. Any other value forces the progress to 100 and
        // marks it complete.
        if (report.lockActStart == 3) {
            if (report.vcapVolt <= report.actVolt || report.actVolt <= 0) {
                actCompleted = false
            } else {
                LogUtil.logMessage("未定义ActStart，能量已充满")
                LogUtil.logWithTag("能量继续完成")
                actProgress = 100.0
                delay(20)
                actCompleted = true
            }
        } else if (report.lockActStart == 0) {
            actCompleted = false
        } else {
            LogUtil.logMessage("定义了ActStart，lockActStart：" + report.lockActStart)
            LogUtil.logWithTag("能量继续完成")
            actProgress = 100.0
            delay(20)
            actCompleted = true
        }

        // ======== Part 3: 构造返回数据 ========
        return MeasureData(
            signalQ,
            actProgress.toInt(),
            actCompleted,
            LockState.N
        )
    }

}
