/*
 * Renders one transaction's details as a Compose content lambda whose layout is chosen by
 * `screen`. Each `invoke` casts its three arguments to a scope, a composer and an `Int` change
 * mask, then emits one body. Body 0 is a summary card: a type icon button, a header with the type
 * label and sync state, the customer name with a signed token count, and a footer with time, short
 * id and optional amount. Bodies 1 to 3 and the fallback emit `LabeledValue` rows for customer,
 * wristband balance, transaction and token data. Every `composer.V(...)` is closed by a
 * `composer.p(false)`, and every node opened with `composer.Y()` is closed by a
 * `composer.p(true)`, in strict nesting order.
 */
package app.sync.ui

import app.ui.dialog.ButtonShell
import app.ui.dialog.ButtonShellStyle
import app.ui.dialog.PrimaryButtonStyle
import app.ui.dialog.SecondaryButtonStyle
import app.ui.dialog.TertiaryButtonStyle
import app.ui.dialog.TextButtonStyle
import formatting.DateFormats
import app.ui2.AmountFormatter
import formatting.FormatterMask
import app.ui.style.ButtonColors
import theme.AppColors
import theme.LocalAppColors
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import transactions.Transaction
import transactions.TransactionType
import app.transaction.sync2.TransactionSyncer

/**
 * Holds the transaction to show and the body selector, so one class can serve several content
 * slots that take three arguments and return `Unit`.
 */
class TransactionDetailLambda(
    val transaction: Transaction,
    val screen: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each branch casts its arguments, and a wrong runtime type throws `ClassCastException` before
     * anything is emitted. Every branch returns `Unit`, whether it emits content or takes the
     * `composer.Q()` path.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val t = transaction
        var forceRun = false
        when (screen) {
            0 -> {
                val scope = scopeArg as i0.v_2
                val composer = composerArg as K0.s_2
                val changed = changedArg as Int
                // The second argument comes from the change mask. For `changed` = 16, `16 and
                // 0x11` is 16, so it is false. For 17 or 0 it is true. When `N` returns false,
                // only `Q()` runs.
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val fill = W0.o_2.a
                    val pad = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(fill, 1.0f), 16f
                    )
                    val centerVertically = W0.c_2.l
                    val rowPolicy = i0.g0_2.a(i0.k_2.a, centerVertically, composer, 48)
                    // The key hash is read before the node is created and compared with `K()`
                    // after the policy and local map are set. Every nested layout below repeats
                    // this exact sequence: capture the hash, `Y()`, create or reuse the node, then
                    // the four setters.
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = W0.a_2.c(composer, pad)
                    val nodeFactory = v1.j_2.b
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = v1.j_2.f
                    K0.b_2.v(setMeasurePolicy, composer, rowPolicy)
                    val setLocalMap = v1.j_2.e
                    K0.b_2.v(setLocalMap, composer, localMap)
                    val setCompositeKeyHash = v1.j_2.g
                    // The composite-key setter runs only when `S` is true or `K()` differs from
                    // the hash captured above. The other three setters run on every pass.
                    if (composer.S || composer.K() != hashCode) {
                        V0.a_2.t(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    val setModifier = v1.j_2.d
                    K0.b_2.v(setModifier, composer, materialized)
                    val rowScope = i0.j0_2.a
                    val type = t.type
                    // Icons 0 and 2 are built once and cached in their static fields
                    val icon: j1.e_2
                    // Each of the six known ordinals maps to its own icon source. Ordinals 0 and 2
                    // build a 24 by 24 vector from path commands on first use. Any other ordinal
                    // throws `B1.e_2(0)`.
                    when (type.ordinal) {
                        0 -> icon = M4.b0_2.a ?: run {
                            val builder = j1.d_2("AutoMirrored.Filled.ArrowForward", 24.0f, 24.0f, 24.0f, 24.0f,
                                0L, 0, true, 96)
                            val defaultFill = j1.F_2.a
                            val brush = d1.Q_2(d1.t_2.b)
                            val path = F.A0_2(2)
                            path.n(12.0f, 4.0f)
                            path.m(-1.41f, 1.41f)
                            path.l(16.17f, 11.0f)
                            path.j(4.0f)
                            path.u(2.0f)
                            path.k(12.17f)
                            path.m(-5.58f, 5.59f)
                            path.l(12.0f, 20.0f)
                            path.m(8.0f, -8.0f)
                            path.d()
                            j1.d_2.a(builder, path.a, brush)
                            val built = builder.b()
                            M4.b0_2.a = built
                            built
                        }
                        1 -> icon = M4.v0_2.a()
                        2 -> icon = M4.e0_2.a ?: run {
                            val builder = j1.d_2("AutoMirrored.Filled.Undo", 24.0f, 24.0f, 24.0f, 24.0f,
                                0L, 0, true, 96)
                            val defaultFill = j1.F_2.a
                            val brush = d1.Q_2(d1.t_2.b)
                            val path = C.c_2.d(12.5f, 8.0f)
                            path.g(-2.65f, 0.0f, -5.05f, 0.99f, -6.9f, 2.6f)
                            path.l(2.0f, 7.0f)
                            path.u(9.0f)
                            path.k(9.0f)
                            path.m(-3.62f, -3.62f)
                            path.g(1.39f, -1.16f, 3.16f, -1.88f, 5.12f, -1.88f)
                            path.g(3.54f, 0.0f, 6.55f, 2.31f, 7.6f, 5.5f)
                            path.m(2.37f, -0.78f)
                            path.f(21.08f, 11.03f, 17.15f, 8.0f, 12.5f, 8.0f)
                            path.d()
                            j1.d_2.a(builder, path.a, brush)
                            val built = builder.b()
                            M4.e0_2.a = built
                            built
                        }
                        3 -> icon = M4.k5_2.d()
                        4 -> icon = M4.J4_2.a()
                        5 -> icon = M4.y0_2.b()
                        else -> throw B1.e_2(0)
                    }
                    // Style mapping: ordinal 0 uses secondary, 1 uses primary, 2 and 5 use
                    // tertiary, and 3 and 4 use text style. The icon and style lookups must stay
                    // in step when a type is added.
                    val iconStyle: ButtonShellStyle
                    when (type.ordinal) {
                        0 -> iconStyle = SecondaryButtonStyle.Default
                        1 -> iconStyle = PrimaryButtonStyle.Default
                        2, 5 -> iconStyle = TertiaryButtonStyle.Default
                        3, 4 -> iconStyle = TextButtonStyle.Default
                        else -> throw B1.e_2(0)
                    }
                    ButtonShell.invoke(icon, null, iconStyle, ButtonColors.Medium, true, null, null, composer, 224256, 66)
                    // A 12f horizontal gap separates the icon button from the text column.
                    i0.d_2.d(composer, androidx.compose.foundation.layout.c_2.l(fill, 12f))
                    val columnModifier = rowScope.a(fill, 1.0f, true)
                    val gap = 2f
                    // Column children are spaced by `gap` (2f). The same value is reused further
                    // down in the unit text's modifier.
                    val columnPolicy = i0.t_2.a(i0.k_2.g(gap), W0.c_2.n, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocalMap = composer.l()
                    val columnMaterialized = W0.a_2.c(composer, columnModifier)
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    K0.b_2.v(setMeasurePolicy, composer, columnPolicy)
                    K0.b_2.v(setLocalMap, composer, columnLocalMap)
                    if (composer.S || composer.K() != columnHash) {
                        V0.a_2.t(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    K0.b_2.v(setModifier, composer, columnMaterialized)
                    val headerModifier = androidx.compose.foundation.layout.c_2.c(fill, 1.0f)
                    val spaceBetween = i0.k_2.g
                    // `spaceBetween` and `centerVertically` are shared by the header, customer,
                    // and footer rows.
                    val headerPolicy = i0.g0_2.a(spaceBetween, centerVertically, composer, 54)
                    val headerHash = composer.T.hashCode()
                    val headerLocalMap = composer.l()
                    val headerMaterialized = W0.a_2.c(composer, headerModifier)
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    K0.b_2.v(setMeasurePolicy, composer, headerPolicy)
                    K0.b_2.v(setLocalMap, composer, headerLocalMap)
                    if (composer.S || composer.K() != headerHash) {
                        V0.a_2.t(headerHash, composer, headerHash, setCompositeKeyHash)
                    }
                    K0.b_2.v(setModifier, composer, headerMaterialized)
                    // Each ordinal pairs a distinct group key with a resource id. Branch 3 maps
                    // ordinals to the same six resource ids under other keys, so the header label
                    // and the detail type text stay consistent.
                    val labelKey: Int
                    val labelRes: Int
                    when (type.ordinal) {
                        0 -> { labelKey = -113852194; labelRes = 2131755822 }
                        1 -> { labelKey = -113849668; labelRes = 2131755825 }
                        2 -> { labelKey = -113847171; labelRes = 2131755824 }
                        3 -> { labelKey = -113844445; labelRes = 2131755823 }
                        4 -> { labelKey = -113841731; labelRes = 2131755821 }
                        5 -> { labelKey = -113838873; labelRes = 2131755826 }
                        else -> throw V0.a_2.i(-113853162, composer, false)
                    }
                    val label = V0.a_2.l(composer, labelKey, labelRes, composer, false)
                    val locale = Locale.ROOT
                    // Uppercasing with `Locale.ROOT` keeps the label independent of the device
                    // language's case rules.
                    val upperLabel = label.uppercase(locale)
                    val labelStyle = H0.u_2.x(composer).o
                    val labelWeight = K1.x_2.h
                    val labelColor: Long
                    // The label color is read inside its own keyed group per ordinal. Ordinal 1
                    // uses `accent`, and ordinals 2 and 5 use `highlight` from `LocalAppColors`.
                    // The others read from `H0.c0_2.a`.
                    when (type.ordinal) {
                        0 -> {
                            composer.V(22904047)
                            labelColor = (composer.j(H0.c0_2.a) as H0.b0_2).w
                            composer.p(false)
                        }
                        1 -> {
                            composer.V(22906065)
                            labelColor = (composer.j(LocalAppColors) as AppColors).accent
                            composer.p(false)
                        }
                        2 -> {
                            composer.V(22908177)
                            labelColor = (composer.j(LocalAppColors) as AppColors).highlight
                            composer.p(false)
                        }
                        3 -> {
                            composer.V(22910418)
                            labelColor = (composer.j(H0.c0_2.a) as H0.b0_2).j
                            composer.p(false)
                        }
                        4 -> {
                            composer.V(22912498)
                            labelColor = (composer.j(H0.c0_2.a) as H0.b0_2).j
                            composer.p(false)
                        }
                        5 -> {
                            composer.V(22914961)
                            labelColor = (composer.j(LocalAppColors) as AppColors).highlight
                            composer.p(false)
                        }
                        else -> throw V0.a_2.i(22902191, composer, false)
                    }
                    val labelSpacing = N4.k_2.c(0.8)
                    H0.Z3_2.c(upperLabel, rowScope.a(fill, 1.0f, false), labelColor, 0L, labelWeight, null, labelSpacing, null, null, 0L, 2, false, 1, 0, labelStyle, composer,
                        102236160, 24960, 110264)
                    // The sync status is skipped for the rows the upload never sends (ISSUED and
                    // WRISTBAND_REPAIR). Both branches call V with different keys and share the
                    // p(false) after the if.
                    if (TransactionSyncer.isUploaded(type)) {
                        composer.V(1225211251)
                        i0.d_2.d(composer, androidx.compose.foundation.layout.c_2.l(fill, 8f))
                        SyncStateLabel(t.syncStatus, null, composer, 0)
                    } else {
                        composer.V(1219660050)
                    }
                    // The `p(false)` closes whichever keyed group the `if` opened. The `p(true)`
                    // after it closes the header row.
                    composer.p(false)
                    composer.p(true)
                    val customerModifier = androidx.compose.foundation.layout.c_2.c(fill, 1.0f)
                    val customerPolicy = i0.g0_2.a(spaceBetween, centerVertically, composer, 54)
                    val customerHash = composer.T.hashCode()
                    val customerLocalMap = composer.l()
                    val customerMaterialized = W0.a_2.c(composer, customerModifier)
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    K0.b_2.v(setMeasurePolicy, composer, customerPolicy)
                    K0.b_2.v(setLocalMap, composer, customerLocalMap)
                    if (composer.S || composer.K() != customerHash) {
                        V0.a_2.t(customerHash, composer, customerHash, setCompositeKeyHash)
                    }
                    K0.b_2.v(setModifier, composer, customerMaterialized)
                    // A null name is replaced by resource 2131755753, the same id branch 1 shows
                    // when no name is stored. The non-null path opens and closes an empty group
                    // instead.
                    var customerName = t.customerName
                    if (customerName == null) {
                        customerName = V0.a_2.l(composer, -376053017, 2131755753, composer, false)
                    } else {
                        composer.V(-376054753)
                        composer.p(false)
                    }
                    val nameStyle = H0.u_2.x(composer).j
                    val nameWeight = K1.x_2.f
                    val nameColor = H0.u_2.v(composer).q
                    H0.Z3_2.c(customerName, rowScope.a(fill, 1.0f, false), nameColor, 0L, nameWeight, null, 0L, null, null, 0L, 2, false, 1, 0, nameStyle, composer,
                        1572864, 24960, 110520)
                    // `spacing` (8f) is also used for the gap before the optional amount in the
                    // footer.
                    val spacing = 8f
                    i0.d_2.d(composer, androidx.compose.foundation.layout.c_2.l(fill, spacing))
                    // The token row uses a 4f gap and a different vertical alignment (`W0.c_2.m`)
                    // from the other rows. It also receives `fill` without the width call the
                    // other rows get.
                    val amountPolicy = i0.g0_2.a(i0.k_2.g(4f), W0.c_2.m, composer, 54)
                    val amountHash = composer.T.hashCode()
                    val amountLocalMap = composer.l()
                    val amountMaterialized = W0.a_2.c(composer, fill)
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    K0.b_2.v(setMeasurePolicy, composer, amountPolicy)
                    K0.b_2.v(setLocalMap, composer, amountLocalMap)
                    if (composer.S || composer.K() != amountHash) {
                        V0.a_2.t(amountHash, composer, amountHash, setCompositeKeyHash)
                    }
                    K0.b_2.v(setModifier, composer, amountMaterialized)
                    val typeOrdinal = type.ordinal
                    val tokens = t.tokenAmount
                    // Sign prefix: fixed per type, except type 3 which follows the amount's sign
                    var sign = "\u2212"
                    if (typeOrdinal != 0) {
                        if (typeOrdinal != 1 && typeOrdinal != 2) {
                            if (typeOrdinal != 3) {
                                if (typeOrdinal != 4 && typeOrdinal != 5) {
                                    throw B1.e_2(0)
                                }
                                sign = ""
                            } else if (tokens > 0) {
                                sign = "+"
                            } else if (tokens >= 0) {
                                sign = ""
                            }
                        } else {
                            sign = "+"
                        }
                    }
                    val tokensText = sign + Math.abs(tokens)
                    val tokensStyle = H0.u_2.x(composer).h
                    val tokensColor: Long
                    // Only `ISSUED` reads `.w`, the field ordinal 0 also uses for its label color.
                    // Every other type reads `.q`.
                    when (type) {
                        TransactionType.ISSUED -> {
                            composer.V(-1841664179)
                            tokensColor = (composer.j(H0.c0_2.a) as H0.b0_2).w
                            composer.p(false)
                        }
                        else -> {
                            composer.V(-1841662767)
                            tokensColor = (composer.j(H0.c0_2.a) as H0.b0_2).q
                            composer.p(false)
                        }
                    }
                    // The tokens text reuses `labelWeight` from the type label, so the type and
                    // the count share one weight.
                    H0.Z3_2.c(tokensText, null, tokensColor, 0L, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, tokensStyle, composer, 1572864, 0,
                        131002)
                    val unitStyle = H0.u_2.x(composer).l
                    val unitColor = d1.t_2.b(0.7f, H0.u_2.v(composer).q)
                    // The fixed unit text "tk" is drawn in the lighter 0.7f tone of the `.q` color
                    // used for the customer name.
                    H0.Z3_2.c("tk", androidx.compose.foundation.layout.a_2.o(fill, 0.0f, 0.0f, 0.0f, gap, 7), unitColor, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, unitStyle, composer, 54, 0, 131064)
                    // The first `p(true)` closes the token row and the second closes the customer
                    // row. The footer row opens next inside the same column.
                    composer.p(true)
                    composer.p(true)
                    val footerModifier = androidx.compose.foundation.layout.c_2.c(fill, 1.0f)
                    val footerPolicy = i0.g0_2.a(spaceBetween, centerVertically, composer, 54)
                    val footerHash = composer.T.hashCode()
                    val footerLocalMap = composer.l()
                    val footerMaterialized = W0.a_2.c(composer, footerModifier)
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    K0.b_2.v(setMeasurePolicy, composer, footerPolicy)
                    K0.b_2.v(setLocalMap, composer, footerLocalMap)
                    if (composer.S || composer.K() != footerHash) {
                        V0.a_2.t(footerHash, composer, footerHash, setCompositeKeyHash)
                    }
                    K0.b_2.v(setModifier, composer, footerMaterialized)
                    val metaSpacing = i0.k_2.g(6f)
                    val metaModifier = rowScope.a(fill, 1.0f, false)
                    val metaPolicy = i0.g0_2.a(metaSpacing, centerVertically, composer, 54)
                    val metaHash = composer.T.hashCode()
                    val metaLocalMap = composer.l()
                    val metaMaterialized = W0.a_2.c(composer, metaModifier)
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    K0.b_2.v(setMeasurePolicy, composer, metaPolicy)
                    K0.b_2.v(setLocalMap, composer, metaLocalMap)
                    if (composer.S || composer.K() != metaHash) {
                        V0.a_2.t(metaHash, composer, metaHash, setCompositeKeyHash)
                    }
                    K0.b_2.v(setModifier, composer, metaMaterialized)
                    // The current date comes from the system clock and default zone, and it is
                    // compared with the timestamp's own local date.
                    val today = ZonedDateTime.now().toLocalDate()
                    val timestamp = t.timestamp
                    val day = timestamp.toLocalDate()
                    val timeText: String
                    // For a timestamp of today at 14:05, the text is resource 2131755820, a space,
                    // and "14:05". For yesterday, resource 2131755827 is used with the same time.
                    // Older dates use "dd/MM/yyyy HH:mm", for example "03/02/2024 14:05".
                    if (day == today) {
                        composer.V(93093190)
                        timeText = M4.g0_2.c(2131755820, composer) + " " +
                            timestamp.format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))
                        composer.p(false)
                    } else if (day == today.minusDays(1L)) {
                        composer.V(93312546)
                        timeText = M4.g0_2.c(2131755827, composer) + " " +
                            timestamp.format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))
                        composer.p(false)
                    } else {
                        // In this branch the keyed group is opened and closed before formatting,
                        // because no composer call is needed for the full date.
                        composer.V(2081226144)
                        composer.p(false)
                        timeText = timestamp.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.getDefault()))
                    }
                    val timeStyle = H0.u_2.x(composer).l
                    H0.Z3_2.c(timeText, null, d1.t_2.b(0.7f, H0.u_2.v(composer).q), 0L, null, null, 0L, null, null, 0L, 0, false, 1,
                        0, timeStyle, composer, 0, 24576, 114682)
                    val dotStyle = H0.u_2.x(composer).l
                    // The separator uses 0.5f where the time and id use 0.7f, so it renders
                    // fainter than the texts around it.
                    H0.Z3_2.c("\u00b7", null, d1.t_2.b(0.5f, H0.u_2.v(composer).q), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, dotStyle, composer, 6, 0, 131066)
                    val id = t.transactionId
                    // The shortened id is uppercased with `Locale.ROOT` and prefixed with "#". It
                    // is then drawn in a monospace family at an explicit size of 11.
                    val shortId = Qa.p_2.a0(8, id).uppercase(locale)
                    val idText = "#".plus(shortId)
                    val idStyle = H0.u_2.x(composer).o
                    val monospace = K1.k_2.c
                    H0.Z3_2.c(idText, null, d1.t_2.b(0.7f, H0.u_2.v(composer).q), N4.k_2.d(11), null, monospace, 0L, null, null, 0L, 2,
                        false, 1, 0, idStyle, composer, 24576, 24960, 110442)
                    // This `p(true)` closes the meta row (time, dot, id). The optional amount is
                    // then placed beside it in the footer.
                    composer.p(true)
                    val amount = t.amount
                    // The two group keys differ by one, so the null and non-null paths stay
                    // distinct groups. Both are closed by the shared `p(false)` below.
                    if (amount == null) {
                        composer.V(1805783851)
                    } else {
                        composer.V(1805783852)
                        i0.d_2.d(composer, androidx.compose.foundation.layout.c_2.l(fill, spacing))
                        val amountLabel = AmountFormatter.format(amount)
                        val amountLabelStyle = H0.u_2.x(composer).l
                        H0.Z3_2.c(amountLabel, null, d1.t_2.b(0.7f, H0.u_2.v(composer).q), 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, amountLabelStyle, composer, 0, 0, 131066)
                    }
                    composer.p(false)
                    // These three `p(true)` calls close the footer row, the text column, and the
                    // outer row, in that order. Removing or reordering any of them unbalances the
                    // node nesting opened above.
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return unit
            }
            1 -> {
                val scope = scopeArg as i0.v_2
                val composer = composerArg as K0.s_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // A present name emits one row and sets `shown`. A null name leaves `shown`
                    // null, so the second `if` emits the same label with fallback resource
                    // 2131755753. In either case exactly one name row appears.
                    val customerName = t.customerName
                    val shown: Unit?
                    if (customerName == null) {
                        composer.V(-1591752090)
                        composer.p(false)
                        shown = null
                    } else {
                        composer.V(-1591752089)
                        LabeledValue(M4.g0_2.c(2131755767, composer), customerName, null, false, false, composer, 0, 124)
                        composer.p(false)
                        shown = unit
                    }
                    if (shown == null) {
                        composer.V(641397383)
                        LabeledValue(M4.g0_2.c(2131755767, composer), M4.g0_2.c(2131755753, composer),
                            null, false, false, composer, 0, 124)
                        composer.p(false)
                    } else {
                        composer.V(641389230)
                        composer.p(false)
                    }
                    // The email and id rows appear only when their values are non-null. Each open
                    // path shares the single `p(false)` that follows.
                    val customerEmail = t.customerEmail
                    if (customerEmail == null) {
                        composer.V(-1591257051)
                    } else {
                        composer.V(-1591257050)
                        LabeledValue(M4.g0_2.c(2131755764, composer), customerEmail, null, false, false, composer, 0, 124)
                    }
                    composer.p(false)
                    val customerId = t.customerId
                    if (customerId == null) {
                        composer.V(-1590978733)
                    } else {
                        composer.V(-1590978732)
                        // The customer id is passed through `FormatterMask.format` before display,
                        // as the transaction id is in branch 3.
                        LabeledValue(M4.g0_2.c(2131755765, composer), FormatterMask.format(customerId), null, false, false, composer, 0, 124)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
                return unit
            }
            2 -> {
                val scope = scopeArg as i0.v_2
                val composer = composerArg as K0.s_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16 || forceRun)) {
                    val nfcLabel = M4.g0_2.c(2131755757, composer)
                    // The wristband id is uppercased with `Locale.ROOT` for the same
                    // locale-independent reason as the header label.
                    val nfcId = t.nfcId.uppercase(Locale.ROOT)
                    LabeledValue(nfcLabel, nfcId, null, true, false, composer, 3072, 116)
                    // Balances are shown raw with a " tk" suffix. The new-balance row passes
                    // `true` as the fifth argument, as the token row in branch 3 does.
                    LabeledValue(M4.g0_2.c(2131755774, composer), "${t.previousBalance} tk",
                        null, false, false, composer, 0, 124)
                    LabeledValue(M4.g0_2.c(2131755773, composer), "${t.newBalance} tk",
                        null, false, true, composer, 24576, 108)
                } else {
                    composer.Q()
                }
                return unit
            }
            3 -> {
                val scope = scopeArg as i0.v_2
                val composer = composerArg as K0.s_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    LabeledValue(M4.g0_2.c(2131755772, composer), FormatterMask.format(t.transactionId), null, true, false, composer, 3072, 116)
                    val dateLabel = M4.g0_2.c(2131755768, composer)
                    val formatter = DateFormats.formatter
                    val timestamp = t.timestamp
                    // This pattern has no explicit locale, and `formatter` read above is not used
                    // for this text. A timestamp at 14:05 on 3 February 2024 prints "03/02/2024
                    // 14:05".
                    val dateText = timestamp.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"))
                    LabeledValue(dateLabel, dateText, null, false, false, composer, 0, 124)
                    val typeLabel = M4.g0_2.c(2131755788, composer)
                    val ordinal = t.type.ordinal
                    val typeText: String
                    val groupKey: Int
                    val labelRes: Int
                    // Ordinals 0 to 3 store their key and resource in locals before the lookup,
                    // while 4 and 5 pass them inline. All six resolve the same way, and any other
                    // ordinal throws via `V0.a_2.i` with key 907849475.
                    when (ordinal) {
                        0 -> { groupKey = 907850543; labelRes = 2131755822; typeText = V0.a_2.l(composer, groupKey, labelRes, composer, false) }
                        1 -> { groupKey = 907853197; labelRes = 2131755825; typeText = V0.a_2.l(composer, groupKey, labelRes, composer, false) }
                        2 -> { groupKey = 907855822; labelRes = 2131755824; typeText = V0.a_2.l(composer, groupKey, labelRes, composer, false) }
                        3 -> { groupKey = 907858676; labelRes = 2131755823; typeText = V0.a_2.l(composer, groupKey, labelRes, composer, false) }
                        4 -> typeText = V0.a_2.l(composer, 907861518, 2131755821, composer, false)
                        5 -> typeText = V0.a_2.l(composer, 907864504, 2131755826, composer, false)
                        else -> throw V0.a_2.i(907849475, composer, false)
                    }
                    LabeledValue(typeLabel, typeText, null, false, false, composer, 0, 124)
                    // Unlike the summary card, the raw `tokenAmount` is printed with its own sign.
                    // For -5 this gives "-5 tk", with no sign rewriting or absolute value.
                    LabeledValue(M4.g0_2.c(2131755786, composer), "${t.tokenAmount} tk",
                        null, false, true, composer, 24576, 108)
                    // The amount row appears only when `amount` is non-null. Both keyed paths
                    // close on the shared `p(false)`.
                    val amount = t.amount
                    if (amount == null) {
                        composer.V(-1728743628)
                    } else {
                        composer.V(-1728743627)
                        LabeledValue(M4.g0_2.c(2131755755, composer), AmountFormatter.format(amount), null, false, false, composer, 0, 124)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
                return unit
            }
            else -> {
                val scope = scopeArg as i0.v_2
                val composer = composerArg as K0.s_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16 || forceRun)) {
                    // The fallback body lists the token symbol and name as stored. The exchange
                    // rate is passed through `AmountFormatter`, the same formatter used for the
                    // transaction amount.
                    LabeledValue(M4.g0_2.c(2131755785, composer), t.tokenSymbol, null, false, false, composer, 0, 124)
                    LabeledValue(M4.g0_2.c(2131755784, composer), t.tokenName, null, false, false, composer, 0, 124)
                    LabeledValue(M4.g0_2.c(2131755771, composer), AmountFormatter.format(t.exchangeRate), null, false, false, composer, 0, 124)
                } else {
                    composer.Q()
                }
                return unit
            }
        }
    }
}
