/*
 * Parameters for one lock operation; fixed code and password are hex text turned into bytes on
 * request.
 */
package miriren.sdk.lock.bean

import miriren.ext.base.util.ByteUtil

data class LockOperationBean(val fixedCode: String, val password: String, val pwdType: PwdType) {
    fun getFixedCodeByte(): ByteArray {
	return ByteUtil.hexToBytes(fixedCode)
    }

    fun getLockPwdByte(): ByteArray {
	return ByteUtil.hexToBytes(password)
    }

    /**
     * Returns the stored hex text unchanged.
     */
    fun getLockPassword(): String {
	return password
    }
}
