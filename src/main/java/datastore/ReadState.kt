package datastore

/**
 * State of the stored value as seen by its readers.
 */
internal sealed class ReadState
