/*
 * Three coroutine states, with entries built from values() at class load.
 */
package app.coroutines;

import enums.EntryList;
import enums.EntryLists;

public enum CoroutineState {
    COROUTINE_SUSPENDED, UNDECIDED, RESUMED;

    private static final EntryList entries = EntryLists.of(values());
}
