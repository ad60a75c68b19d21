/*
 * Reports whether an integer type code equals the code of any of six listed LockType constants.
 */
package app.locktype;

import com.miriren.lock.cloud.bean.LockType;

public abstract class LockTypeChecker {
	
	public static boolean isQwLockType(int typeInt){
		return typeInt == LockType.QWZM_1.getTypeInt() || typeInt == LockType.QWDS_1.getTypeInt() || typeInt == LockType.QWZM_1S.getTypeInt() || typeInt == LockType.QWZM_2.getTypeInt() || typeInt == LockType.QWUS_1.getTypeInt() || typeInt == LockType.QWDS_1S.getTypeInt();
	}
}
