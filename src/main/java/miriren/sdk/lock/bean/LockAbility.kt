/*
 * Lock capabilities: unlock only, or both lock and unlock.
 */
package miriren.sdk.lock.bean

enum class LockAbility(val content: String) {
    UNLOCK("支持开锁"), LOCKAndUnlock("开锁关锁同时支持")
}
