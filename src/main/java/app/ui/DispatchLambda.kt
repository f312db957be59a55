/*
 * Packs many unrelated zero-argument actions into one Function0, and invoke picks one of them by
 * the integer state field: seventeen numbered branches plus a default. The three Any? fields
 * second, truck and tab hold the values each action captured. Each branch casts them to the types
 * it needs, so if a state is paired with the wrong arguments, invoke fails with ClassCastException
 * when it runs. Branches clean certificate chains, launch coroutines, close dialogs, check
 * permissions, track list sections and swap composition state. Most return Unit, while some return
 * a Boolean, a list, a Triple or a section id.
 */
package app.ui

import H0.X1_2
import H0.k4_2
import H0.p3_2
import H0.q3_2
import K0.F_2
import K0.J0_2
import K0.N0_2
import K0.b0_2
import K0.b1_2
import K0.c0_2
import L0.K_2
import M4.M5_2
import N4.h3_2
import actions.PrimaryAction
import actions.SecondaryAction
import android.content.Context
import dialogs.DialogStates
import f0.o1_2
import items.ListItem
import java.security.cert.X509Certificate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import overview.OverviewState
import support.ContextActions
import transactions.TransactionSection
import transactions.TransactionSections
import transactions.TransactionsLoaded
import transactions.TransactionsUiState
import transactions.TransactionsViewModel
import v1.e0_2

/**
 * What second, truck and tab mean depends entirely on state, and nothing checks them until invoke
 * casts them.
 */
class DispatchLambda(
    val second: Any?,
    val truck: Any?,
    val tab: Any?,
    val state: Int,
) : Function0<Any?> {

    /**
     * Fixes state to 5, so this constructor only builds the change-list swap branch; the fourth
     * argument is never stored.
     */
    constructor(composer: K0.s_2, changes: L0.a_2, reader: J0_2, unused: b0_2) : this(composer, changes, reader, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (state) {
            0 -> {
                // The !! makes this branch throw when b is null, whereas the default branch falls
                // back to the unmodified chain.
                val cleaner = (second as zb.h_2).b!!
                val certificates: List<*> = (truck as zb.n_2).a()
                return cleaner.a((tab as zb.a_2).i.d, certificates)
            }
            1 -> {
                // The coroutine is launched only when this call returns true, but the branch
                // reports true either way.
                if ((second as p3_2).d.d.invoke(q3_2.Expanded) as Boolean) {
                    (truck as CoroutineScope).launch(
                        block = X1_2(tab as p3_2, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                return true
            }
            2 -> {
                val sheet = second as k4_2
                // The flag in tab is cleared only after the launch and only when sheet.b() is
                // true; otherwise nothing changes.
                if (sheet.b()) {
                    (truck as CoroutineScope).launch(
                        block = I0.B_2(sheet, null) as suspend CoroutineScope.() -> Unit
                    )
                    (tab as c0_2).setValue(false)
                }
                return Unit
            }
            3 -> {
                (second as (PrimaryAction) -> Unit)(truck as PrimaryAction)
                DialogStates.setPrimaryDialogShown(tab as c0_2, false)
                return Unit
            }
            4 -> {
                (second as (SecondaryAction) -> Unit)(truck as SecondaryAction)
                DialogStates.setSecondaryDialogShown(tab as c0_2, false)
                return Unit
            }
            5 -> {
                val changes = truck as L0.a_2
                val reader = tab as J0_2
                val composer = second as K0.s_2
                // Swaps in the given change list and reader for the duration of the call and restores them afterwards.
                val writer = composer.M
                // Each saved value is restored in a finally block in reverse order, so the
                // composer gets back its previous state even when the body throws.
                val savedChanges = writer.b
                try {
                    writer.b = changes
                    val savedReader = composer.G
                    val savedCounts = composer.o
                    val savedUpdates = composer.v
                    // The o and v fields are cleared for the nested work and put back together
                    // with G.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = reader
                        val savedFlag = writer.e
                        try {
                            writer.e = false
                            throw NullPointerException()
                        } finally {
                            writer.e = savedFlag
                        }
                    } finally {
                        composer.G = savedReader
                        composer.o = savedCounts
                        composer.v = savedUpdates
                    }
                } finally {
                    writer.b = savedChanges
                }
            }
            6 -> {
                (tab as c0_2).setValue(false)
                ContextActions.start(second as Context, truck as () -> Unit)
                return Unit
            }
            7 -> {
                val writer = truck as N0_2
                val anchor = second as K0.a_2?
                if (anchor != null) {
                    // The writer is adjusted only when an anchor is given; it gets the anchor's
                    // position relative to the current t.
                    writer.a(writer.c(anchor) - writer.t)
                }
                val current = writer.t
                var key: Int? = null
                val nodes: List<*> = N4.u_2.a(writer, null, current, null)
                // The key comes from field a of the entry sa.l_2.K returns for the collected
                // nodes, and it stays null when that entry is null.
                val last = sa.l_2.K(nodes) as V0.b_2?
                if (last != null) {
                    key = last.a
                }
                // The let block just yields tab, so candidates always come from tab's f, whatever
                // second holds.
                var candidates: List<*> = (second.let { tab } as K_2).f(key)
                if (key != null && candidates.isNotEmpty()) {
                    // The first candidate is replaced by an entry carrying the current key.
                    sa.l_2.C(candidates) as V0.b_2
                    val rest = sa.l_2.y(candidates)
                    candidates = sa.l_2.P(M5_2.g(V0.b_2(null, key)), rest)
                }
                // The result is sa.l_2.P applied to the collected nodes and the possibly rewritten
                // candidates.
                return sa.l_2.P(nodes, candidates)
            }
            8 -> {
                val node = second as f0.j_2
                val requests = node.t
                // Entries are examined from the end of the vector, and each entry whose bounds are
                // null or pass node.O0 is removed and its continuation resumed with Unit.
                while (true) {
                    val vector = requests.a
                    var size = vector.c
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (vector.a[size] as f0.g_2).a.invoke() as c1.c_2?
                    if (bounds != null && !node.O0(bounds, node.y)) {
                        // The loop stops at the first entry whose bounds fail the check, so any
                        // entries before it stay suspended.
                        break
                    }
                    val remaining = requests.a
                    (remaining.m(remaining.c - 1) as f0.g_2).b.resumeWith(Result.success(Unit))
                }
                // The w flag is cleared only once node.N0() yields bounds that pass the same O0
                // check.
                if (node.w) {
                    val bounds = node.N0()
                    if (bounds != null && node.O0(bounds, node.y)) {
                        node.w = false
                    }
                }
                (truck as o1_2).e = f0.j_2.M0(node, tab as f0.d_2)
                return Unit
            }
            9 -> {
                // Any status other than TransactionsLoaded triggers refresh; only the loaded state
                // calls b on tab with the screen name.
                if (((truck as c0_2).getValue() as TransactionsUiState).status !is TransactionsLoaded) {
                    (second as TransactionsViewModel).refresh()
                } else {
                    (tab as M2.x_2).b("transactions_screen", io.ktor.util.a_2(7))
                }
                return Unit
            }
            10 -> {
                val value = (second as F_2).getValue() as k0.g_2
                val listState = truck as k0.t_2
                // The layout is built from the current value of the list state's inner holder and
                // the value read from second.
                val layout = A0.l_2((listState.e.e as l0.u_2).getValue() as Na.g_2, value)
                return k0.i(listState, value, tab as k0.c_2, layout)
            }
            11 -> {
                val context = truck as Context
                val permissions = tab as Array<String>
                var granted = false
                var index = 0
                // granted becomes true only if every h3_2.a call returns 0, so an empty permission
                // array counts as granted; the loop stops at the first nonzero result.
                while (true) {
                    if (index >= permissions.size) {
                        granted = true
                        break
                    }
                    if (h3_2.a(context, permissions[index]) != 0) {
                        break
                    }
                    index++
                }
                (second as (Boolean) -> Unit)(granted)
                return Unit
            }
            12 -> {
                val content = truck as TransactionSections
                val selected = (tab as c0_2).getValue() as String?
                val listState = second as k0.t_2
                val sections: List<*> = content.sections
                if (sections.isEmpty()) {
                    return null
                }
                val layoutInfo = listState.g()
                val visible = layoutInfo.k as List<*>
                if (visible.isEmpty()) {
                    return null
                }
                // If no visible item has the key "rail", railSize is 0 and the position is not
                // shifted.
                val rail = visible.firstOrNull { (it as k0.n_2).i == "rail" } as k0.n_2?
                val railSize = rail?.m ?: 0
                val keyed = visible.map { item ->
                    item as k0.n_2
                    Pair(item.i as? String, item.l)
                }
                if (keyed.isEmpty()) {
                    return null
                }
                // For example, with layoutInfo.l = 10 and a rail whose m is 15, position is 25.
                val position = layoutInfo.l + railSize
                val headers = keyed.filter {
                    val key = it.first
                    key != null && key.startsWith("header-")
                }
                if (headers.isEmpty()) {
                    // If no visible item is a header, the id comes from the result of sa.l_2.D on
                    // the sections, or null.
                    val firstSection = sa.l_2.D(sections) as TransactionSection?
                    return firstSection?.id
                }
                // This picks the header with the largest offset that is at most position; for
                // example, with headers "a" at 0 and "b" at 20 and position 25, current is
                // "header-b".
                val current = headers
                    .filter { (it.second as Number).toInt() <= position }
                    .maxByOrNull { (it.second as Number).toInt() }
                val currentKey = current?.first
                val currentId = if (current != null && currentKey != null) {
                    currentKey.removePrefix("header-")
                } else {
                    ((sa.l_2.C(headers) as Pair<*, *>).first as String?)?.removePrefix("header-")
                }
                if (selected != null && currentId != null && currentId != selected) {
                    val target = headers.firstOrNull { it.first?.removePrefix("header-") == selected }
                    // Keeps the selected section while the list is still close to the current header.
                    if (target != null &&
                        position - ((current ?: sa.l_2.C(headers) as Pair<*, *>).second as Number).toInt() < 12
                    ) {
                        return selected
                    }
                    return currentId
                }
                return currentId
            }
            13 -> {
                // Takes a snapshot of three state values so that a caller can compare them as one
                // key.
                return Triple(
                    (second as b1_2).getValue() as String?,
                    (truck as c0_2).getValue() as Boolean,
                    (tab as c0_2).getValue() as String?,
                )
            }
            14 -> {
                val coordinates = truck as e0_2
                val boundsProvider = tab as A1.b_2
                val node = second as m0.h_2
                val rect = m0.h_2.M0(node, coordinates, boundsProvider) as c1.c_2?
                val result: c1.c_2?
                if (rect != null) {
                    val container = node.q
                    // When container.y equals 0, the branch reports the message through h0.a_2.c
                    // and then still computes the result.
                    if (S1.l_2.a(container.y, 0L)) {
                        h0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Negates both packed coordinates of the offset.
                    result = rect.h(container.Q0(rect, container.y) xor 0x8000000080000000uL.toLong())
                } else {
                    result = null
                }
                return result
            }
            15 -> {
                val summary = (second as OverviewState).summary
                // A null summary counts as zero, so the flag in tab is set instead of the flag in
                // truck.
                if ((summary?.count ?: 0) > 0) {
                    (truck as c0_2).setValue(true)
                } else {
                    (tab as c0_2).setValue(true)
                }
                return Unit
            }
            16 -> {
                (second as l1.a_2).a(0)
                (truck as (String) -> Unit)((tab as ListItem).id)
                return Unit
            }
            else -> {
                val cleaner = (second as zb.h_2).b
                val chain = truck as List<*>
                // When cleaner is null, the chain passes through unchanged; either way, each
                // element is cast to X509Certificate, so an element of any other type throws.
                val certificates = (if (cleaner != null) cleaner.a(tab as String, chain) else chain) as Iterable<*>
                return certificates.map { it as X509Certificate }
            }
        }
    }
}
