package app.refresh

import kotlinx.coroutines.flow.Flow

/**
 * A feed whose values all come from [source]. Collectors re-subscribe to [source] on each
 * refresh, so a refresh restarts collection instead of replaying old values.
 */
class RefreshableFeed(val source: Flow<Any?>)
