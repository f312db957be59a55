/*
 * Routes several unrelated suspend callbacks through one function object. The number given at
 * construction picks a branch of invoke, and target holds the object that branch casts to the type
 * it expects and works on. Branch 0 is the HTTP response interceptor installed by LoggingPlugin:
 * it logs timing and then passes the response on. Branch 1 turns transaction filters into a paged
 * flow, building a millisecond date range when any filter is set. The other branches relay flows,
 * build paging generations, apply one- or four-argument transforms, or search products by barcode,
 * and a mismatched target or argument type fails with a ClassCastException at the cast.
 */
package app.http.log

import app.cart.DateFilterAll
import app.cart.DateFilterMonth
import app.cart.DateFilterToday
import app.cart.DateFilterWeek
import app.cart.DateFilterYesterday
import app.cart.TransactionFilters
import app.cart.TransactionListViewModel
import app.charge.ChargeViewModel
import app.data.repository.CatalogErrorRecovery
import app.data.repository.DefaultCatalogRepository as CatalogRepository
import app.db.QueryLambda
import app.flow.MappedFlow
import app.task.TaggedInvoker as DaoSourceFactory
import app.refresh.RefreshableFeed
import venue.model.TenantData as PagingKey
import app.transaction.sync2.TransactionQueryProvider as FilteredSourceFactory
import app.transaction.sync2.MappingFlow as TransactionPagingFlow
import wristband.balance.SyncFlowProducer
import wristband.balance.TokenLookup
import C3.s_2
import K2.a_2
import N4.r3_2
import Q2.J0_2
import Q2.J_2
import Q2.P_2
import Q2.S0_2
import Q2.S_2
import Q2.V_2
import Q2.q0_2
import Q2.w0_2
import Q2.x0_2
import Q2.y0_2
import Ta.C_2
import Wa.i0_2
import io.ktor.client.statement.HttpResponse
import io.ktor.util.pipeline.PipelineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.datetime.Clock
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import android.os.Build
import android.util.Log

/**
 * caseId selects the branch of invoke and target is the object that branch uses; both are fixed at
 * construction, so one instance always runs the same branch.
 */
class LoggingContinuation(
    private val caseId: Int,
    private val target: Any?,
) : suspend (Any?, Any?) -> Any? {

    /**
     * This single-transform form fixes caseId to 7, so invoke applies transform to second and
     * emits the result.
     */
    constructor(transform: suspend (Any?) -> Any?) : this(7, transform)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (caseId) {
            0 -> {
                val context = first as PipelineContext<Any, *>
                val response = second as HttpResponse
                val interceptor = target as DetailedLoggingInterceptor
                try {
                    // Both attributes are read with getOrNull, so a request that never had them
                    // set is skipped instead of throwing.
                    val caseName = response.call.request.attributes.getOrNull(DetailedLoggingInterceptor.correlationIdKey)
                    val started = response.call.request.attributes.getOrNull(DetailedLoggingInterceptor.startTimeKey)

                    // The response is logged only when the request side stored both values.
                    // Elapsed time is in whole milliseconds, so a start 1.2345 s before now gives
                    // 1234.
                    if (caseName != null && started != null) {
                        val elapsed = (Clock.System.now() - started).inWholeMilliseconds
                        interceptor.logResponse(caseName, response, elapsed)
                    }
                } catch (e: Exception) {
                    val logger = interceptor.logger
                    // Mode 0 writes to the Android log and any other mode prints through
                    // LeveledLogger; both paths apply the same ERROR level gate.
                    if (logger.mode == 0) {
                        if (logger.level <= LogLevel.ERROR) {
                            Log.e("HTTP", "Error logging response", e)
                        }
                    } else {
                        if (logger.level <= LogLevel.ERROR) {
                            LeveledLogger.printRecord("ERROR", "HTTP", "Error logging response", e)
                        }
                    }
                }
                // This runs after the try on both the success and the failure path, so the
                // response continues down the receive pipeline either way.
                context.proceedWith(response)
                return Unit
            }
            1 -> {
                val collector = first as FlowCollector<Any?>
                val filters = second as TransactionFilters
                val viewModel = target as TransactionListViewModel
                val type = filters.type
                val dateFilter = filters.dateFilter
                // Only the fully unfiltered case (no type, the All date filter and no sync status)
                // reads straight from the DAO; any single filter sends the request through the
                // filtered source with a date range.
                val transactions = if (type == null && dateFilter == DateFilterAll && filters.syncStatus == null) {
                    val dao = viewModel.transactionRepository.transactionRepository
                    val config = B5.c_2()
                    val pages = V_2(w0_2(DaoSourceFactory(1, dao), null), config).e
                    TransactionPagingFlow(pages, 0)
                } else {
                    val syncer = viewModel.syncer
                    // Extract date range from filter
                    val zone = ZoneId.systemDefault()
                    // Each range runs from the first millisecond of its first day to the last
                    // millisecond of its last day in the device's zone. LocalTime.MAX ends at
                    // 23:59:59.999999999, which toEpochMilli truncates to .999. DateFilterAll
                    // yields two nulls, meaning no bound.
                    val range: Pair<Long?, Long?> = when (dateFilter) {
                        is DateFilterAll -> Pair(null, null)
                        is DateFilterToday -> {
                            val start = LocalDate.now()
                            val startMs = start.atStartOfDay(zone).toInstant().toEpochMilli()
                            val endMs = start.atTime(LocalTime.MAX).atZone(zone).toInstant().toEpochMilli()
                            Pair(startMs, endMs)
                        }
                        is DateFilterYesterday -> {
                            val day = LocalDate.now().minusDays(1)
                            val startMs = day.atStartOfDay(zone).toInstant().toEpochMilli()
                            val endMs = day.atTime(LocalTime.MAX).atZone(zone).toInstant().toEpochMilli()
                            Pair(startMs, endMs)
                        }
                        is DateFilterWeek -> {
                            val today = LocalDate.now()
                            // ISO weekdays run from Monday=1 to Sunday=7, so this steps back to
                            // Monday: on a Thursday (4) it subtracts 3 days, and weekEnd lands on
                            // the following Sunday.
                            val weekStart = today.minusDays((today.dayOfWeek.value - 1).toLong())
                            val weekEnd = weekStart.plusDays(6)
                            val startMs = weekStart.atStartOfDay(zone).toInstant().toEpochMilli()
                            val endMs = weekEnd.atTime(LocalTime.MAX).atZone(zone).toInstant().toEpochMilli()
                            Pair(startMs, endMs)
                        }
                        is DateFilterMonth -> {
                            val today = LocalDate.now()
                            val monthStart = today.withDayOfMonth(1)
                            // lengthOfMonth accounts for short months and leap years, so a
                            // leap-year February ends on day 29.
                            val monthEnd = today.withDayOfMonth(today.lengthOfMonth())
                            val startMs = monthStart.atStartOfDay(zone).toInstant().toEpochMilli()
                            val endMs = monthEnd.atTime(LocalTime.MAX).atZone(zone).toInstant().toEpochMilli()
                            Pair(startMs, endMs)
                        }
                    }

                    val dao = syncer.syncer
                    val config = B5.c_2()
                    // The nullable bounds from range are passed as they are, alongside the type
                    // and sync-status filters.
                    val factory = FilteredSourceFactory(dao, filters.type, filters.syncStatus, range.first, range.second, 0)
                    val pages = V_2(w0_2(factory, null), config).e
                    TransactionPagingFlow(pages, 1)
                }
                // emitAll keeps this collector suspended for as long as the chosen paged flow
                // keeps emitting.
                collector.emitAll(transactions)
                return Unit
            }
            2 -> {
                val collector = first as FlowCollector<Any?>
                val feed = target as RefreshableFeed
                // This branch ignores second and relays everything feed.source emits.
                collector.emitAll(feed.source)
                return Unit
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                val pagingData = second as y0_2
                val scope = target as a_2
                // One wrapped value is emitted for each incoming paging data, pairing it with the
                // target scope.
                collector.emit(J_2(scope, pagingData))
                return Unit
            }
            4 -> {
                val previousGeneration = first as P_2?
                val fetcher = target as V_2
                // previousGeneration is null on the first run; in that case there is no earlier
                // state and the refresh key ends up null.
                val pagingSource = V_2.a(fetcher, previousGeneration?.a?.b)
                var state: S0_2? = if (previousGeneration == null) null else previousGeneration.a.e()

                // Fall back to the previous generation's state when the current one has no pages or anchor
                val pages = state?.a
                // A state with no pages is replaced by the previous generation's stored state when
                // that one has pages. A state without an anchor is then replaced again if the
                // stored one has an anchor.
                if ((pages == null || pages.isEmpty()) && previousGeneration != null) {
                    val previousState = previousGeneration.b
                    if (previousState != null && !previousState.a.isEmpty()) {
                        state = previousState
                    }
                }
                if (state?.b == null && previousGeneration?.b?.b != null) {
                    state = previousGeneration.b
                }

                val refreshKey: Int? = if (state == null) {
                    null
                } else {
                    val anchorPosition = state.b
                    val key = if (anchorPosition != null) {
                        // This centres the refresh window on the anchor by stepping back half of
                        // state.c.b, clamped at zero. Anchor 50 with 20 gives 40, and anchor 5
                        // with 20 gives 0.
                        Math.max(0, anchorPosition - state.c.b / 2)
                    } else {
                        null
                    }
                    // The debug message is built only when the Paging tag is loggable at DEBUG.
                    if (Build.ID != null && Log.isLoggable("Paging", Log.DEBUG)) {
                        val message = "Refresh key " + key + " returned from PagingSource " + pagingSource
                        Log.d("Paging", message, null)
                    }
                    key
                }

                // These calls run only after the refresh key has been worked out from the previous
                // generation's state, and they are skipped on the first generation.
                if (previousGeneration != null) {
                    previousGeneration.a.i.g(null)
                }
                if (previousGeneration != null) {
                    previousGeneration.c.g(null)
                }

                val snapshot = q0_2(refreshKey, pagingSource, fetcher.b, fetcher.d.c as F3.i, state, fetcher::refresh)
                // The returned generation carries the chosen state, which the next run of this
                // branch reads as previousGeneration.b when it needs a fallback.
                return P_2(snapshot, state, C_2.d())
            }
            5 -> {
                val collector = first as FlowCollector<Any?>
                val generation = second as P_2
                val snapshot = generation.a
                val fetcher = target as V_2
                val pageEvents = J0_2(snapshot.j, S_2(2, null), 5)
                val uiReceiver = s_2(fetcher, fetcher.d)
                val hintReceiver = c6.c_2(15, generation.a)
                // Exactly one value is emitted per generation, combining parts built from the
                // snapshot, the fetcher and the generation's snapshot.
                collector.emit(y0_2(pageEvents, uiReceiver, hintReceiver, x0_2.b))
                return Unit
            }
            6 -> {
                val collector = first as FlowCollector<Any?>
                val data = second as PagingKey?
                val lookup = target as TokenLookup
                // data may be null and is passed on unchanged with the lookup; the collector then
                // relays that whole flow.
                collector.emitAll(F3.i(SyncFlowProducer(data, lookup)))
                return Unit
            }
            7 -> {
                val collector = first as FlowCollector<Any?>
                val transform = target as suspend (Any?) -> Any?
                collector.emit(transform(second))
                return Unit
            }
            8 -> {
                val collector = first as FlowCollector<Any?>
                val args = second as Array<*>
                // args must hold at least four elements. Only the first four are passed, in order,
                // and a shorter array throws ArrayIndexOutOfBoundsException.
                val func = target as suspend (Any?, Any?, Any?, Any?) -> Any?
                collector.emit(func(args[0], args[1], args[2], args[3]))
                return Unit
            }
            else -> {
                val collector = first as FlowCollector<Any?>
                // second must be a non-null String, because a null fails the cast. A blank value
                // such as "  " is turned into null, so the query gets no search term.
                var productIdBarcode: String? = second as String
                val handler = target as ChargeViewModel
                val holder = handler.productsRepo
                if (productIdBarcode!!.isBlank()) {
                    productIdBarcode = null
                }
                val repository = holder.catalogRepository as CatalogRepository
                val search = if (productIdBarcode == null || productIdBarcode.isBlank()) null else productIdBarcode
                val localDataSource = repository.localDataSource
                val productDao = localDataSource.productDao
                val tables = arrayOf("products")
                // search is the only argument here that depends on the caller, and it is null for
                // blank input.
                val query = QueryLambda(null, null, search, 16)
                val products = r3_2.a(productDao.owner, tables, query)
                val mapped = i0_2.k(MappedFlow(products, 7, localDataSource))
                // The recovery lambda receives a thrown error and calls
                // CatalogErrorRecovery.emitLoadError on its collector.
                val recovery: suspend FlowCollector<List<Any?>>.(Throwable) -> Unit = { error -> with(CatalogErrorRecovery) { emitLoadError(error) } }
                collector.emitAll(J0_2(mapped, recovery))
                return Unit
            }
        }
    }
}
