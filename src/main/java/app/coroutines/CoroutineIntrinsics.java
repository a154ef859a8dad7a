/*
 * Static coroutine helpers that forward their arguments unchanged to CoroutineIntrinsicsJvm. The
 * exception is suspendedMarker, which goes through CoroutineIntrinsicsBase and so yields
 * CoroutineState.COROUTINE_SUSPENDED.
 */
package app.coroutines;

import async.ContinuationHandle;
import callbacks.BranchHoursCalculator;
import callbacks.DialogCallback;

public abstract class CoroutineIntrinsics extends CoroutineIntrinsicsBase {
    public static ContinuationHandle intercepted(ContinuationHandle continuation) {
        return CoroutineIntrinsicsJvm.intercepted(continuation);
    }

    /**
     * Returns whatever CoroutineIntrinsicsJvm returns; nothing is checked or wrapped here.
     */
    public static Object startCoroutineUninterceptedOrReturn(BranchHoursCalculator branchHoursCalculator, Object obj, Object obj2, ContinuationHandle continuation) {
        return CoroutineIntrinsicsJvm.startCoroutineUninterceptedOrReturn(branchHoursCalculator, obj, obj2, continuation);
    }

    public static ContinuationHandle createCoroutine(DialogCallback dialogCallback, Object obj, ContinuationHandle continuation) {
        return CoroutineIntrinsicsJvm.createCoroutine(dialogCallback, obj, continuation);
    }

    public static Object suspendedMarker() {
        return CoroutineIntrinsicsBase.suspendedMarker();
    }
}
