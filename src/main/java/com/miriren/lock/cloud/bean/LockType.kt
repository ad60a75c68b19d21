/*
 * Lock models and the type code that byte 11 of a lock's configuration carries for each.
 */
package com.miriren.lock.cloud.bean

enum class LockType(private val typeInt: Int) {
    QWZM_1(1),
    QWZM_1S(2),
    QWZM_2(3),
    QWUS_1(4),
    QWDS_1(5),
    QWDS_1S(6),
    QWGS_3(7),
    QWGS_5(8),
    QWSS_1(9),
    QWBBS_1(10);

    fun getTypeInt(): Int = typeInt
}
