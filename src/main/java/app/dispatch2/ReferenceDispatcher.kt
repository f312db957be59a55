/*
 * Routes one call with a single argument to one of the branches of a `when`, chosen by the fixed
 * `caseIndex` given at construction. Each branch casts `receiver` and `p1` to the types it needs,
 * so a wrong type throws `ClassCastException` before any work is done. Most branches write into
 * view model state flows or launch work in `viewModelScope` and return `Unit`. Others return a
 * looked-up value or a Boolean that tells whether a key event was handled. The class keeps no
 * mutable state of its own; all state it touches lives in the receiver.
 */
package app.dispatch2

import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.KeyCharacterMap
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.analytics.UiEventType.AUTH_BOOTSTRAP_QR_SCANNED as QrCodeScanned
import app.analytics.SearchPerformed
import app.cart2.CartItem as CartItemModel
import app.cart2.Product
import app.charge.CatalogSelection
import app.charge.ChargeMode
import app.charge.ChargeViewModel
import app.charge.lookupCacheEntry
import app.analytics.countBucket as countBucketOf
import app.registration3.RegistrationViewModel
import app.sync.ParseAndStoreJob
import app.sync.SyncViewModel
import app.payment2.PaymentViewModel
import wristband.repair.WristbandRepairViewModel as UnlockViewModel
import biometric.login.LoginViewModel
import java.util.UUID
import kotlin.concurrent.withLock
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import qrpayload.QrPayloadDto
import qrpayment.EmptyPayloadReason
import qrpayment.ApiCredentials
import qrpayment.FailedStatus
import qrpayment.MalformedQrPayloadException
import qrpayment.QrPayloadException
import qrpayment.UnsupportedVersionReason
import qrpayment.ValidationError
import wristband.repair.WristbandRepairViewModel

// Bound function reference; caseIndex selects which target the call is forwarded to.
class ReferenceDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int,
) : j_2(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {

    /**
     * The result of the selected branch is the return value of `invoke`, so each branch must end
     * in the value its caller expects, not always `Unit`.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val contents = p1 as String
            val viewModel = receiver as SyncViewModel
            viewModel.analyticsTracker.logEvent(QrCodeScanned)
            val status = viewModel.mutableState
            val current = status.value
            // When the state already holds either of these two types, the scan is only logged and
            // nothing is parsed. A successful scan sets one of them below, so repeat scans are
            // ignored while it holds.
            if (current !is UnsupportedVersionReason && current !is EmptyPayloadReason) {
                // `MissingFieldException` is a subclass of `SerializationException`, which extends
                // `IllegalArgumentException`. The catches therefore go from most to least
                // specific, and the first one that matches decides the reason.
                val parsed: Result<QrPayloadDto> = try {
                    Result.success(viewModel.parser.json.decodeFromString(QrPayloadDto.serializer(), contents))
                } catch (e: MissingFieldException) {
                    // The field is found by searching the exception message. "api_key" is tested
                    // first, so a message naming both fields yields `MissingApiKey`; a message
                    // naming neither falls back to `NotJson`.
                    val message = e.message ?: ""
                    val reason = if (message.contains("api_key")) {
                        ValidationError.MissingApiKey
                    } else if (message.contains("terminal_id")) {
                        ValidationError.MissingTerminalId
                    } else {
                        ValidationError.NotJson
                    }
                    Result.failure(MalformedQrPayloadException(reason))
                } catch (e: SerializationException) {
                    // Any other decoding failure, such as text that is not JSON, is reported as
                    // `NotJson`.
                    Result.failure(MalformedQrPayloadException(ValidationError.NotJson))
                } catch (e: IllegalArgumentException) {
                    Result.failure(MalformedQrPayloadException(ValidationError.NotJson))
                }
                // Both values must be non-blank and the terminal id must be a UUID
                val validated: Result<ApiCredentials> = parsed.fold(
                    onSuccess = { payload ->
                        val apiKey = payload.apiKey.trim()
                        if (apiKey.isBlank()) {
                            // The trimmed values are checked and kept, so a payload key of " abc "
                            // becomes the credential "abc".
                            Result.failure(MalformedQrPayloadException(ValidationError.BlankApiKey))
                        } else {
                            val terminalId = payload.terminalId.trim()
                            if (terminalId.isBlank()) {
                                Result.failure(MalformedQrPayloadException(ValidationError.BlankTerminalId))
                            } else if (runCatching { UUID.fromString(terminalId) }.isFailure) {
                                // `UUID.fromString` throws on text that is not in UUID form. For
                                // example, "terminal-1" fails here even though it is not blank.
                                Result.failure(MalformedQrPayloadException(ValidationError.MalformedTerminalId))
                            } else {
                                Result.success(ApiCredentials(apiKey, terminalId))
                            }
                        }
                    },
                    onFailure = { Result.failure(it) },
                )
                // On success the state is set before the job is launched, so a second scan that
                // arrives while the job runs sees the guard state and is skipped.
                validated.fold(
                    onSuccess = { credentials ->
                        status.value = UnsupportedVersionReason.INSTANCE
                        viewModel.viewModelScope.launch {
                            // The job runs in `viewModelScope` and is cancelled if the view model
                            // is cleared.
                            ParseAndStoreJob(viewModel, credentials)()
                        }
                    },
                    onFailure = { error ->
                        val failure = error as? QrPayloadException
                            ?: MalformedQrPayloadException(ValidationError.NotJson)
                        status.value = FailedStatus(failure)
                    },
                )
            }
            Unit
        }
        1 -> {
            // The argument must be a `Throwable`; it is passed on unchanged.
            val error = p1 as Throwable
            (receiver as Ta.l0_2).k(error)
            Unit
        }
        // Each text edit stores the new value and clears that field's error and the general error,
        // so an old message disappears as soon as the user types. `update` retries its lambda if
        // the state changes concurrently.
        2 -> {
            val value = p1 as String
            (receiver as LoginViewModel).mutableUiState.update {
                it.copy(email = value, emailErrorResource = null, generalErrorResource = null)
            }
            Unit
        }
        3 -> {
            val value = p1 as String
            (receiver as LoginViewModel).mutableUiState.update {
                it.copy(password = value, passwordErrorResource = null, generalErrorResource = null)
            }
            Unit
        }
        4 -> {
            // The observer values are copied to a list while holding the lock, so the loop below
            // runs unlocked on a fixed snapshot.
            val invalidatedTableIds = p1 as Set<Int>
            val tracker = receiver as Z2.l_2
            val observers = tracker.e.withLock {
                tracker.d.values.toList()
            }
            for (wrapper in observers) {
                val tableIds = wrapper.b
                // With ids [3, 7] and invalidated {7}, only `wrapper.c[1]` is added. With a single
                // id that matches, the whole `wrapper.d` set is used instead of building a new
                // one.
                val invalidatedTables: Set<String> = when (tableIds.size) {
                    0 -> emptySet()
                    1 -> if (invalidatedTableIds.contains(tableIds[0])) wrapper.d else emptySet()
                    else -> buildSet {
                        tableIds.forEachIndexed { index, tableId ->
                            if (invalidatedTableIds.contains(tableId)) {
                                add(wrapper.c[index])
                            }
                        }
                    }
                }
                // A broadcast is sent only when at least one name matched and `client.e` is false.
                if (invalidatedTables.isNotEmpty()) {
                    val client = wrapper.a.c as Z2.p_2
                    if (!client.e.get()) {
                        try {
                            // A `RemoteException` is logged and the loop moves on, so one failed
                            // broadcast does not stop the other observers.
                            client.g?.t(invalidatedTables.toTypedArray(), client.f)
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot broadcast invalidation", e)
                        }
                    }
                }
            }
            Unit
        }
        5 -> {
            val isFocused = p1 as Boolean
            val node = receiver as d0.q_2
            if (isFocused) {
                node.U0()
            } else {
                val interactionSource = node.s
                val pressInteractions = node.H
                if (interactionSource != null) {
                    // Walks the hash map's control bytes and visits every occupied slot
                    val values = pressInteractions.c
                    val metadata = pressInteractions.a
                    // With n entries in `metadata`, `lastIndex` is n - 2. The loop stops after
                    // that index is visited, so the last element is never read as a group.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // For i below `lastIndex` the shifted value is 0, giving 8 slots.
                                // At i equal to `lastIndex` it is 1, giving 7 slots, and the
                                // `break` below ends the walk.
                                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    // Each pass tests the lowest byte and then shifts right by 8.
                                    // A byte below 128 selects value index i * 8 + j; for i = 2
                                    // and j = 3 that is index 19.
                                    if ((slot and 0xffL) < 128L) {
                                        val press = values[(i shl 3) + j] as g0.n_2
                                        Ta.C_2.A(node.A0(), null, null, d0.l_2(node, press, null), 3)
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // These two calls run on every loss of focus, even when `interactionSource` is
                // null and no walk took place.
                pressInteractions.a()
                node.V0()
            }
            Unit
        }
        6 -> {
            val value = p1 as String
            (receiver as RegistrationViewModel)._uiState.update { it.copy(name = value, nameError = null) }
            Unit
        }
        7 -> {
            val value = p1 as String
            (receiver as RegistrationViewModel)._uiState.update { it.copy(email = value, emailError = null) }
            Unit
        }
        8 -> {
            val value = p1 as String
            (receiver as RegistrationViewModel)._uiState.update { it.copy(phone = value, phoneError = null) }
            Unit
        }
        9 -> {
            val value = p1 as String
            (receiver as UnlockViewModel)._uiState.update { it.copy(password = value, passwordError = null) }
            Unit
        }
        // These branches return a value to the caller instead of `Unit`. A result of another type
        // throws `ClassCastException`.
        10 -> (receiver as ib.r_2).b(p1) as hb.a_2
        11 -> {
            val directive = receiver as ib.m_2
            val field = directive.a
            // The number is shifted by `field.b` before indexing. For example, a value of 5 with a
            // `field.b` of 1 reads index 4.
            val value = (field.a.b(p1) as Number).toInt()
            val index = value - field.b
            // An index outside the list does not throw; the descriptive message string is returned
            // in place of a value.
            directive.b.getOrNull(index)
                ?: "The value $value of ${field.d} does not have a corresponding string representation"
        }
        12 -> (receiver as ib.r_2).a.get(p1)
        13 -> (receiver as ib.q_2).a(p1)
        14 -> {
            // The cast only checks the receiver's type; the branch always answers true.
            receiver as ib.t_2
            true
        }
        // Always throws, whatever the argument is.
        15 -> throw NullPointerException()
        16 -> (receiver as ib.r_2).b(p1) as Int
        17 -> (receiver as ib.r_2).b(p1) as Int
        18 -> {
            val item = p1 as CartItemModel
            val viewModel = receiver as ChargeViewModel
            // Only the first available price's token symbol is used. An item with no prices is
            // silently not added.
            viewModel.viewModelScope.launch {
                item.availablePrices.firstOrNull()?.let { viewModel.cartRepository.addItem(item, it.tokenSymbol) }
            }
            Unit
        }
        19 -> {
            val product = p1 as Product
            (receiver as ChargeViewModel).selectProduct(product)
            Unit
        }
        20 -> {
            val value = p1 as String
            val viewModel = receiver as ChargeViewModel
            viewModel.viewModelScope.launch {
                viewModel.lookupCacheEntry(value)
            }
            Unit
        }
        21 -> {
            val value = p1 as String
            val viewModel = receiver as ChargeViewModel
            viewModel.viewModelScope.launch {
                viewModel.lookupCacheEntry(value)
            }
            Unit
        }
        22 -> {
            // The product is formed in `Long` before clamping, so it cannot wrap. For example, a
            // current value of 300,000,000 with digit 0 gives 3,000,000,000, which is clamped to
            // `Int.MAX_VALUE`.
            val digit = (p1 as Number).toInt()
            val quantityInput = (receiver as ChargeViewModel).pendingChargeHolder
            // With current 12 and digit 5 the quantity becomes 125; a current of 0 is replaced by
            // the digit, and the result is clamped to 0..Int.MAX_VALUE.
            val current = quantityInput.amount.value
            // Appends the digit to the number typed so far
            quantityInput.mutableAmount.value =
                (if (current != 0) digit + current * 10L else digit.toLong()).coerceIn(0, Int.MAX_VALUE.toLong()).toInt()
            Unit
        }
        23 -> {
            val mode = p1 as ChargeMode
            (receiver as ChargeViewModel).chargeModeHolder.mutableMode.value = mode
            Unit
        }
        24 -> {
            val query = p1 as String
            val viewModel = receiver as ChargeViewModel
            // The query is stored first. The bucketed counts are then logged in its place, so the
            // raw search text never reaches analytics.
            viewModel._searchQuery.value = query
            // Counts the products across every section of the current catalog state, whatever
            // filter is applied.
            var productCount = 0
            for (section in viewModel.uiState.value.catalog.sections) {
                productCount += section.products.size
            }
            viewModel.analyticsTracker.logEvent(SearchPerformed(countBucketOf(query.length), countBucketOf(productCount)))
            Unit
        }
        25 -> {
            // Choosing a top-level category resets the subcategory to null.
            val selectedId = p1 as String?
            (receiver as ChargeViewModel)._categoryFilter.value = CatalogSelection(selectedId, null)
            Unit
        }
        26 -> {
            val parentId = p1 as String?
            val selection = (receiver as ChargeViewModel)._categoryFilter
            // The current category is kept and only the second value is replaced.
            selection.value = CatalogSelection(selection.value.categoryId, parentId)
            Unit
        }
        27 -> {
            val sectionId = p1 as String?
            val viewModel = receiver as ChargeViewModel
            // A null id, or one not present in the current catalog, leaves the filter unchanged. A
            // grouped section with no products selects a null category.
            if (sectionId != null) {
                val section = viewModel.uiState.value.catalog.sections.firstOrNull { it.id == sectionId }
                if (section != null) {
                    // A grouped section selects its first product's category and keeps the section
                    // as the subcategory
                    val selection = if (section.parentCategoryName == null) {
                        // A section with no parent name selects itself as the category, with no
                        // subcategory.
                        CatalogSelection(section.id, null)
                    } else {
                        CatalogSelection(section.products.firstOrNull()?.product?.categoryId, section.id)
                    }
                    viewModel._categoryFilter.value = selection
                }
            }
            Unit
        }
        28 -> {
            val granted = p1 as Boolean
            val viewModel = receiver as PaymentViewModel
            // The permission result is cached whether or not it was granted. The adapter state is
            // only read when it was.
            viewModel.cachedHasBlePermissions = granted
            if (granted) {
                val monitor = viewModel.bluetoothStateProvider
                val adapter = monitor.adapter
                var enabled = false
                // On API 31 and above, `isEnabled` requires `BLUETOOTH_CONNECT`, so it is read
                // only when `checkSelfPermission` returns `PERMISSION_GRANTED` (0). Without an
                // adapter, the state is reported as false.
                if (adapter != null && (Build.VERSION.SDK_INT < 31 ||
                        ContextCompat.checkSelfPermission(monitor.context, "android.permission.BLUETOOTH_CONNECT") == 0)
                ) {
                    // A `SecurityException` leaves `enabled` false instead of failing the
                    // callback.
                    try {
                        enabled = adapter.isEnabled
                    } catch (e: SecurityException) {
                    }
                }
                monitor.state.value = enabled
            }
            // Runs in both cases, including when permission was denied and the monitor state was
            // left unchanged.
            viewModel.refreshBleState()
            Unit
        }
        else -> {
            // Action 0 is `KeyEvent.ACTION_DOWN`, so a key release never produces a typed
            // character.
            val event = (p1 as n1.b_2).a
            val keyInput = receiver as p0.b0_2
            // A typed character becomes a commit command, combined with a pending dead key if there is one
            val typedCommand = if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                val deadKeyCombiner = keyInput.i
                val unicodeChar = event.unicodeChar
                // A set top bit is `KeyCharacterMap.COMBINING_ACCENT`. The accent is stored
                // without that bit and the key produces no text until the next character arrives.
                val codePoint: Int? = if ((unicodeChar and Int.MIN_VALUE) != 0) {
                    deadKeyCombiner.a = unicodeChar and 0x7fffffff
                    null
                } else {
                    val deadChar = deadKeyCombiner.a
                    if (deadChar != null) {
                        deadKeyCombiner.a = null
                        // The stored accent is cleared whether or not it combines. `getDeadChar`
                        // returns 0 when there is no combined form, and then the plain character
                        // is committed alone.
                        KeyCharacterMap.getDeadChar(deadChar, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                    } else {
                        unicodeChar
                    }
                }
                // Builds the text from a code point, so characters outside the Basic Multilingual
                // Plane become a surrogate pair.
                if (codePoint != null) {
                    L1.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            } else {
                null
            }
            val preparedSelectionState = keyInput.f
            val editable = keyInput.d
            if (typedCommand != null) {
                // Returning false when the field is not editable reports the event as not
                // consumed.
                if (editable) {
                    keyInput.a(listOf(typedCommand))
                    preparedSelectionState.a = null
                    true
                } else {
                    false
                }
            } else if (n1.c_2.d(event) == 2) {
                // A command is applied when `command.a` is false, or when it is true and the field
                // is editable.
                val command = keyInput.j.a(event)
                if (command != null && (!command.a || editable)) {
                    // The flag starts as true and is handed to the block, so the block can clear
                    // it to report the event as not consumed.
                    val consumed = kotlin.jvm.internal.t_2(0)
                    consumed.a = true
                    val block = A0.K_2(command, keyInput, consumed, 21)
                    val layoutResult = keyInput.a.d()
                    val value = keyInput.c
                    val offsetMapping = keyInput.g
                    val preparedSelection = A0.k0_2(value, offsetMapping, layoutResult, preparedSelectionState)
                    block.invoke(preparedSelection)
                    // `keyInput.k` is called only when the block changed the selection or the
                    // text, so unchanged commands produce no callback.
                    if (!G1.M_2.b(preparedSelection.f, value.b) || preparedSelection.g != value.a) {
                        keyInput.k.invoke(L1.y_2.a(value, preparedSelection.g, preparedSelection.f, 4))
                    }
                    keyInput.h?.e = true
                    // The flag's final value, possibly changed by the block, becomes this branch's
                    // result.
                    consumed.a
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}
