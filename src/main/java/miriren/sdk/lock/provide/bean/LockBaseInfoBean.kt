package miriren.sdk.lock.provide.bean

/**
 * 锁的基础数据
 */
data class LockBaseInfoBean(val id: Long, val lockid: String, val name: String)
