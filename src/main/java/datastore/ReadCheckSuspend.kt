package datastore

// True when the value is still the captured state and that state is neither a value nor final.
private class ReadCheckSuspend(
    private val captured: ReadState,
) {
    /**
     * Compares by identity, so an equal but newer state object yields false.
     */
    suspend fun runFilter(value: ReadState): Boolean =
        captured !is ReadState.Value &&
            captured !is ReadState.Fault &&
            value === captured
}
