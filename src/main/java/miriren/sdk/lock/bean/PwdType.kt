/*
 * Five user password slots plus admin and product; getUserType maps a slot number to a user slot.
 */
package miriren.sdk.lock.bean

import miriren.nfc.exception.NfcException

enum class PwdType {
    USER1, USER2, USER3, USER4, USER5, ADMIN, PRODUCT;

    companion object {
	@Throws(NfcException.CommonError::class)
	fun getUserType(index: Int?): PwdType {
	    if (index == null) {
	    return USER1
	}
	if (index > 5) {
	    throw NfcException.CommonError("用户不存在")
	}
	// Only 2 to 5 change this, so 1, 0 and negatives yield USER1.
	var pwdType = USER1
	if (index == 2) {
	    pwdType = USER2
	} else if (index == 3) {
	    pwdType = USER3
	} else if (index == 4) {
		pwdType = USER4
	} else if (index == 5) {
		pwdType = USER5
	}
	return pwdType
	}
    }
}
