// Stand-in for the collector of Room's per-table invalidation counters (invented name managers.CountCollector): a kotlinx FlowCollector of the counter array.
package managers

import kotlinx.coroutines.flow.FlowCollector

interface CountCollector : FlowCollector<IntArray>
