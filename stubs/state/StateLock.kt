// Stand-in for an unidentified library lock constructed with a permit count (invented name state.StateLock): hands on to java.util.concurrent.Semaphore.
package state

import java.util.concurrent.Semaphore

/**
 * A counting lock with [permits] permits.
 */
class StateLock(permits: Int) : Semaphore(permits)
