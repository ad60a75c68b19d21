/*
 * Serializable record of one lock, keyed by its required uid.
 */
package miriren.nfc.bean

import java.io.Serializable

data class LockBean(
  var nicknames: String = "Un-named",
  val uid: String,
  var fixedCode: String = "UNKNOW",
  var productPwd: String = "UNKNOW"
) : Serializable
{
    // Encodes the fixed code text as UTF-8 bytes, not hex.
    val fixedCodeByte get(): ByteArray = fixedCode.encodeToByteArray()
}
