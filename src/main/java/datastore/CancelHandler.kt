/*
 * Completes a dropped update message's acknowledgement exceptionally, with the given cause or,
 * when cause is null, a new CancellationException; other message kinds are ignored.
 */
package datastore

import java.util.concurrent.CancellationException

internal object CancelHandler : (DataStoreImpl.Message, Throwable?) -> Unit {
    override fun invoke(msg: DataStoreImpl.Message, cause: Throwable?) {
        if (msg is DataStoreImpl.Message.Update) {
            msg.ack.completeExceptionally(
                cause
                    ?: CancellationException(
                        "DataStore scope was cancelled before updateData could complete"
                    )
            )
        }
    }
}
