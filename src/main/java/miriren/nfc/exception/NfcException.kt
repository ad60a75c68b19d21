/*
 * Sealed error hierarchy for lock operations: each case carries a message, a separate warn text
 * for the user, and a numeric code, fixed per named case.
 */
package miriren.nfc.exception

import miriren.sdk.lock.bean.TipsStr

sealed class NfcException(override val message: String, open val warn: String, val code: Int) :
  Exception(message)
{
    class CommonError(
	override val message: String,
	override val warn: String,
	code: Int
    ) : NfcException(message, warn, code)
    {
	constructor(message: String, code: Int) : this(message, message, code)

	/**
	 * Reuses the message as the warn text and defaults the code to 5003.
	 */
	constructor(message: String) : this(message, message, 5003)
    }

    class PasswordError : NfcException(TipsStr.pwdIncorrect(), TipsStr.pwdCheckFailed(), 5002)
    class TagLossError : NfcException("TagLossException", TipsStr.retry(), 5004)
    class UnRegisterError(val uid: String) : NfcException(TipsStr.unbind(), TipsStr.unbind(), 5006)
    class IOError : NfcException("IOException", TipsStr.retry(), 5005)
}
