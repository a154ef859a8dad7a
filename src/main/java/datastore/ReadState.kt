package datastore

/**
 * State of the stored value as seen by its readers.
 */
internal sealed class ReadState {
    class Value(val readValue: Any?) : ReadState()
    class Error(val exception: Throwable) : ReadState()
    class Fault(val exception: Throwable) : ReadState()
    object Empty : ReadState()
}
