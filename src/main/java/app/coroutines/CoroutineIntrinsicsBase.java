/*
 * Supplies the suspension marker as the enum constant CoroutineState.COROUTINE_SUSPENDED.
 */
package app.coroutines;

abstract class CoroutineIntrinsicsBase extends CoroutineIntrinsicsJvm {
    public static Object suspendedMarker() {
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
