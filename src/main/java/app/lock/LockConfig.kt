/*
 * Decodes a fixed-layout lock configuration byte array into timing, voltage, sensor and
 * motor-direction fields, and answers lock-type questions from byte 11. The byte constructor reads
 * every field once. After that the fields are plain mutable properties, and configBytes is read
 * again only by toString. getType turns byte 11 into an unsigned number, and the two type checks
 * compare it with LockType constants.
 */
package app.lock

import miriren.ext.base.util.ByteUtil
import com.miriren.lock.cloud.bean.LockType

class LockConfig {
    /**
     * Set only by the byte-array constructor, so toString should only be called on instances built
     * from bytes.
     */
    internal lateinit var configBytes: ByteArray

    /**
     * These -1 and false defaults remain only for the no-argument constructor, because the byte
     * constructor overwrites every field.
     */
    var stepATransitTime: Int = -1
    var stepBTransitTime: Int = -1
    var abStopTime: Int = -1
    var stepAActivateVoltage: Int = -1
    var stepBActivateVoltage: Int = -1

    var inUse: Boolean = false
    var padding: Byte = 0
    var sensorAUsed: Boolean = false
    var sensorBUsed: Boolean = false
    var motorAForward: Boolean = false
    var motorBForward: Boolean = false

    // 多步锁的属性
    var stepCTransitTime: Int = -1
    var stepDTransitTime: Int = -1
    var cdStopTime: Int = -1
    var stepCActivateVoltage: Int = -1
    var stepDActivateVoltage: Int = -1
    var sensorCUsed: Boolean = false
    var sensorDUsed: Boolean = false
    var motorCForward: Boolean = false
    var motorDForward: Boolean = false

    /**
     * configBytes needs at least 26 bytes (offsets 0 to 25), or System.arraycopy or indexing
     * throws. The 2-byte buff is reused for each pair before it is passed to
     * ByteUtil.bytesToShortLittleEndian.
     */
    constructor(configBytes: ByteArray) {
        this.configBytes = configBytes
        val buff = ByteArray(2)
        System.arraycopy(configBytes, 0, buff, 0, 2)
        stepATransitTime = ByteUtil.bytesToShortLittleEndian(buff)
        System.arraycopy(configBytes, 2, buff, 0, 2)
        stepBTransitTime = ByteUtil.bytesToShortLittleEndian(buff)
        System.arraycopy(configBytes, 4, buff, 0, 2)
        abStopTime = ByteUtil.bytesToShortLittleEndian(buff)
        System.arraycopy(configBytes, 6, buff, 0, 2)
        stepAActivateVoltage = ByteUtil.bytesToShortLittleEndian(buff)
        System.arraycopy(configBytes, 8, buff, 0, 2)
        stepBActivateVoltage = ByteUtil.bytesToShortLittleEndian(buff)

        // inUse is false only for 0 and 3, so 1 gives true. A byte above 127 turns negative after
        // toInt, which also gives true.
        val sensorUseType = configBytes[10].toInt()
        inUse = sensorUseType != 0 && sensorUseType != 3
        padding = configBytes[11]

        // The low nibble sets sensor A and the high nibble sets sensor B, and a nonzero nibble
        // means used. So 0x10 gives sensorAUsed false and sensorBUsed true.
        val i = configBytes[12].toInt()
        val high4Bits = i and 0xF0
        if (i and 0xF == 0) {
            sensorAUsed = false
        } else {
            sensorAUsed = true
        }
        if (high4Bits == 0) {
            sensorBUsed = false
        } else {
            sensorBUsed = true
        }

        // Here the sense is reversed: a zero nibble means forward, so 0x01 gives motorAForward
        // false and motorBForward true.
        val j = configBytes[13].toInt()
        val low4Bits = j and 0xF
        if (low4Bits == 0) {
            motorAForward = true
        } else {
            motorAForward = false
        }
        // j is sign-extended from the byte. For 0x80, j is -128 and j shr 4 is -8, which is still
        // nonzero, so it gives the same result as the high nibble.
        if (j shr 4 == 0) {
            motorBForward = true
        } else {
            motorBForward = false
        }


        // Bytes 14 to 23 follow the order of bytes 0 to 9 for steps C and D, and bytes 24 and 25
        // are decoded like bytes 12 and 13.
        System.arraycopy(configBytes, 14, buff, 0, 2)
        stepCTransitTime = ByteUtil.bytesToShortLittleEndian(buff)
        System.arraycopy(configBytes, 16, buff, 0, 2)
        stepDTransitTime = ByteUtil.bytesToShortLittleEndian(buff)
        System.arraycopy(configBytes, 18, buff, 0, 2)
        cdStopTime = ByteUtil.bytesToShortLittleEndian(buff)
        System.arraycopy(configBytes, 20, buff, 0, 2)
        stepCActivateVoltage = ByteUtil.bytesToShortLittleEndian(buff)
        System.arraycopy(configBytes, 22, buff, 0, 2)
        stepDActivateVoltage = ByteUtil.bytesToShortLittleEndian(buff)

        val k = configBytes[24].toInt()
        val high4Bits1 = k and 0xF0
        if (k and 0xF == 0) {
            sensorCUsed = false
        } else {
            sensorCUsed = true
        }
        if (high4Bits1 == 0) {
            sensorDUsed = false
        } else {
            sensorDUsed = true
        }

        val l = configBytes[25].toInt()
        val low4Bits1 = l and 0xF
        if (low4Bits1 == 0) {
            motorCForward = true
        } else {
            motorCForward = false
        }
        if (l shr 4 == 0) {
            motorDForward = true
        } else {
            motorDForward = false
        }

    }

    constructor()

    /**
     * Maps the signed byte to 0..255: a stored -16 (0xF0) becomes -16 + 256 = 240, and nonnegative
     * values pass through unchanged.
     */
    fun getType(): Int {
        val i = padding.toInt()
        return if (i < 0) (i + 256) else i
    }

    override fun toString(): String {
        // The raw byte 10 is printed before the in-use text only when getType returns 4.
        val sensorOutputText = when (getType()) {
            4 -> "${configBytes[10]} ${if (inUse) "使用" else "不使用"}"
            else -> "${if (inUse) "使用" else "不使用"}"
        }
        return "ConfigBean(configBytes=${ByteUtil.toHexStringLower(configBytes)},\n A步骤转动时间=${stepATransitTime}, \nB步骤转动时间=${stepBTransitTime}, \nAB停顿时间=${abStopTime}, \nA步骤激活电压=${stepAActivateVoltage}, \nB步骤激活电压=${stepBActivateVoltage}, \n传感器输出配置=${sensorOutputText} ,\n填充=${padding.toInt()}, \n解锁（A步骤）传感器使用配置=${if (sensorAUsed) "使用" else "不使用"}, \n解锁（B步骤）传感器使用配置=${if (sensorBUsed) "使用" else "不使用"}, \n解锁（A步骤）电机方向配置=${if (motorAForward) "正转" else "反转"}, \n解锁（B步骤）电机方向配置=${if (motorBForward) "正转" else "反转"}, " +
                "\nC步骤转动时间=${stepCTransitTime}, \nD步骤转动时间=${stepDTransitTime}, \nCD停顿时间=${cdStopTime}, \nC步骤激活电压=${stepCActivateVoltage}, \nD步骤激活电压=${stepDActivateVoltage}, \n上锁（C步骤）传感器使用配置=${if (sensorCUsed) "使用" else "不使用"}, \n上锁（D步骤）传感器使用配置=${if (sensorDUsed) "使用" else "不使用"}, \n解锁（C步骤）电机方向配置=${if (motorCForward) "正转" else "反转"}, \n解锁（D步骤）电机方向配置=${if (motorDForward) "正转" else "反转"} " +
                ")"
    }

    // 支持多步锁的判断
    fun isMultiStepLockType(): Boolean {
        // getType is recomputed for each comparison. The result is true for QWZM_1, QWZM_1S,
        // QWZM_2, QWUS_1 and QWDS_1S.
        return (getType() == LockType.QWZM_1.getTypeInt()) || (getType() == LockType.QWZM_1S.getTypeInt()) || (getType() == LockType.QWZM_2.getTypeInt()) || (getType() == LockType.QWUS_1.getTypeInt()) || (getType() == LockType.QWDS_1S.getTypeInt())
    }

    // 支持扩展身份的判断
    fun isExtendedLockType(): Boolean {
        // Accepts the five multi-step types plus QWDS_1, so every multi-step config also counts as
        // extended.
        return (getType() == LockType.QWZM_1.getTypeInt()) || (getType() == LockType.QWDS_1.getTypeInt())
                || (getType() == LockType.QWZM_1S.getTypeInt()) || (getType() == LockType.QWZM_2.getTypeInt()) || (getType() == LockType.QWUS_1.getTypeInt()) || (getType() == LockType.QWDS_1S.getTypeInt())
    }


}
