/*
 * Parses the hardware, firmware and API version names into three-part numeric codes and two flags,
 * then checks the API code against AppVersion thresholds. All parsing happens once in init. After
 * that, the arrays are only read by the supports checks, logApiCodeCount, equals and hashCode.
 */
package app.lock

import app.codec.AppVersion
import miriren.ext.base.util.LogUtil

class VersionBean(val HMVerName: String, val FMVerName: String, val APIVerName: String) {
    /**
     * Each array stays [0, 0, 0] unless its name was accepted and the rest splits into exactly
     * three dot parts. A non-numeric part makes toInt throw from the constructor.
     */
    val hwCode = IntArray(3)
    val fwCode = IntArray(3)
    val apiCode = IntArray(3)

    // 硬件或固件版本前缀是否为 TNLG3
    val isGen3: Boolean

    // 版本名前缀是否有效（硬件或固件前缀有效，且 api 以 API 开头）
    val isTnlg2VLock: Boolean

    init {
        var hardType :String ?=null
        // Only the first two prefix entries are tried, and the first match wins.
        for (i in 0..1){
            if (HMVerName.startsWith( AppVersion.PREFIXES [i])){
                 hardType = AppVersion.PREFIXES [i]
                break
            }
        }
        var fireType :String ?=null
        for (i in 0..1){
            if (FMVerName.startsWith( AppVersion.PREFIXES_ALT [i])){
                 fireType = AppVersion.PREFIXES_ALT [i]
                break
            }
        }
        // Both flags stay false and all codes stay zero unless at least one prefix matched and the
        // API name starts with "API".
        if (( hardType !=null ||  fireType !=null )&& APIVerName.startsWith("API")) {
            isGen3 = (hardType?.startsWith("TNLG3") ?:false) ||  ( fireType?.startsWith("TNLG3")?: false)
            if (hardType != null) {
                // If the name is the matched prefix plus "2.0.5", hwCode becomes [2, 0, 5]. A
                // remainder of "2.0" leaves it zero.
                val version = HMVerName.substring(hardType.length)
                val split = version.split(".")
                if (split.size == 3) {
                    for (i in 0..2) {
                        hwCode[i] = split[i].toInt()
                    }
                }
            }
            if (fireType != null) {
                val version = FMVerName.substring(fireType.length)
                val split = version.split(".")
                if (split.size == 3) {
                    for (i in 0..2) {
                        fwCode[i] = split[i].toInt()
                    }
                }
            }

            // "API1.2.3" becomes "1.2.3", so apiCode is [1, 2, 3].
            val version = APIVerName.substring(3)
            val split = version.split(".")
            if (split.size == 3) {
                for (i in 0..2) {
                    apiCode[i] = split[i].toInt()
                }
            }

            isTnlg2VLock = true
            LogUtil.logMessage("hw = $HMVerName      fw = $FMVerName      api = $APIVerName")
            LogUtil.logMessage("hwCode = ${hwCode.contentToString()}      fwCode = ${fwCode.contentToString()}     apiCode = ${apiCode.contentToString()} ")
            LogUtil.logMessage("isGen3 = ${isGen3}")
        } else {
            isTnlg2VLock = false
            isGen3 = false
        }

        LogUtil.logMessage("isAcmeTNLG2VLock = $isTnlg2VLock ")
    }

    // api 版本是否支持扩展配置
    fun supportsConfigExt(): Boolean {
        // Compares as version numbers: the first part that differs from its entry decides, and an
        // equal code passes.
        val part = (0..2).firstOrNull { apiCode[it] != AppVersion.FEATURE_LEVELS[it] } ?: return true
        return apiCode[part] > AppVersion.FEATURE_LEVELS[part]
    }

    // 判读对锁配置参数判断的api 版本要求
    fun supportsConfig(): Boolean {
        val part = (0..2).firstOrNull { apiCode[it] != AppVersion.VERSION_CODES_ALT[it] } ?: return true
        return apiCode[part] > AppVersion.VERSION_CODES_ALT[part]
    }
    fun logApiCodeCount(){
        // Logs, without returning, how many parts are at or below AppVersion.VERSION_CODES.
        val  all = (0..2).count { apiCode[it] <= AppVersion.VERSION_CODES[it] }
        LogUtil.logMessage("count = $all")
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VersionBean

        if (HMVerName != other.HMVerName) return false
        if (FMVerName != other.FMVerName) return false
        if (APIVerName != other.APIVerName) return false
        // The arrays are compared by content, which matches hashCode's use of contentHashCode.
        if (!hwCode.contentEquals(other.hwCode)) return false
        if (!fwCode.contentEquals(other.fwCode)) return false
        if (!apiCode.contentEquals(other.apiCode)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = HMVerName.hashCode()
        result = 31 * result + FMVerName.hashCode()
        result = 31 * result + APIVerName.hashCode()
        result = 31 * result + hwCode.contentHashCode()
        result = 31 * result + fwCode.contentHashCode()
        result = 31 * result + apiCode.contentHashCode()
        return result
    }


    override fun toString(): String {
        return "VersionBean(HMVerName=$HMVerName, FMVerName=$FMVerName, APIVerName=$APIVerName)"
    }
}
