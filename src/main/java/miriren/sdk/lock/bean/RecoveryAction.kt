package miriren.sdk.lock.bean

/**
 * 锁恢复出厂设置操作
 */
enum class RecoveryAction(val value: Int) {
    /**
     * 恢复出厂操作入口
     */
    CLICK(0),

    /**
     * 数据恢复中
     */
    RECOVERY(1),

    /**
     * 恢复成功
     */
    SUCCESS(2),

    /**
     * 恢复失败
     */
    FAIL(3),
}
