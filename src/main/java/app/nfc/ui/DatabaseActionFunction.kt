/*
 * Applies one stored String argument to the single parameter according to kind. Kinds 0 to 5 and
 * 11 upward set accessibility semantics on a SemanticsScope, and kind 6 merges two strings. Kinds
 * 7 to 10 run a prepared SQL statement on a SqliteConnection with argument bound as the only
 * parameter. Every database kind closes its statement in a finally block, whether the step returns
 * or throws. Kinds 7, 8 and 9 return a Boolean, a WristbandEntity or null, and a
 * PendingNfcOpEntity or null; the semantic kinds and kind 10 return Unit.
 */
package app.nfc.ui

import app.nfc.pending.PendingNfcOpEntity
import app.ui.wallet.DbUtil
import app.util.SqliteConnection
import camera.features.CameraFeatureUtils
import semantics.SemanticsHelpers
import semantics.SemanticsScope
import text.StringHelper
import wristband.model.WristbandEntity

/**
 * argument is the text, tag or card UID each kind uses; any kind above 14 takes the else branch.
 */
class DatabaseActionFunction(val argument: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        val argument = argument
        when (kind) {
            0 -> {
                SemanticsHelpers.setContentDescription(param as SemanticsScope, argument)
                return Unit
            }
            1 -> {
                SemanticsHelpers.setTestTag(param as SemanticsScope, argument)
                return Unit
            }
            2 -> {
                SemanticsHelpers.setContentDescription(param as SemanticsScope, argument)
                // Role 5 is also used by kind 11; kinds 14 and above pass role 0 and set it before
                // the description.
                SemanticsHelpers.setRole(param, 5)
                return Unit
            }
            3 -> {
                SemanticsHelpers.setTestTag(param as SemanticsScope, argument)
                val propertyKey = D1.t_2.s
                // After the test tag, the property key D1.t_2.s is applied to the scope with 0.0f.
                propertyKey.a(param, 0.0f)
                return Unit
            }
            4 -> {
                // This uses live region mode 1, whereas ComposeActionFunction kind 0 passes 0.
                SemanticsHelpers.setLiveRegion(param as SemanticsScope, 1)
                SemanticsHelpers.setTestTag(param, argument)
                return Unit
            }
            5 -> {
                (param as SemanticsScope).set(D1.t_2.K, argument)
                return Unit
            }
            6 -> {
                // The parameter is rebound as a String, so a non-String input throws
                // ClassCastException.
                val param = param as String
                // Blank input keeps the longer of the two values; otherwise it is appended.
                if (StringHelper.isBlankText(param)) {
                    // Equal lengths favor param: a blank "  " against argument "ab" returns "  ",
                    // while against "abc" it returns "abc".
                    return if(param.length >= argument.length) param else argument
                }
                // Non-blank input goes to concatPair with the stored argument first.
                return CameraFeatureUtils.concatPair(argument, param)
            }
            7 -> {
                val conn = param as SqliteConnection
                // The EXISTS query yields one row holding 0 or 1, and any nonzero value maps to
                // true.
                val stmt = conn.prepare("SELECT EXISTS(SELECT 1 FROM blocked_wristbands WHERE cardUid = ?)")
                try {
                    stmt.bindText(1, argument)
                    if (stmt.step()) {
                        return stmt.getLong(0).toInt() != 0
                    } else {
                        // If step finds no row, the result is false.
                        return false
                    }
                } finally {
                    stmt.close()
                }
            }
            8 -> {
                val db = param as SqliteConnection
                // LIMIT 1 means only the first matching wristband is read, even if nfcUid repeats.
                val stmt = db.prepare("SELECT * FROM wristbands WHERE nfcUid = ? LIMIT 1")
                try {
                    stmt.bindText(1, argument)
                    // Indexes are resolved by name before stepping, so a missing column throws
                    // before any row is read, whatever positions SELECT * produces.
                    val nfcUidIdx = DbUtil.getColumnIndexOrThrow(stmt, "nfcUid")
                    val instrumentIdIdx = DbUtil.getColumnIndexOrThrow(stmt, "instrumentId")
                    val consumerIdIdx = DbUtil.getColumnIndexOrThrow(stmt, "consumerId")
                    val enrollmentIdIdx = DbUtil.getColumnIndexOrThrow(stmt, "enrollmentId")
                    val tenantIdIdx = DbUtil.getColumnIndexOrThrow(stmt, "tenantId")
                    val consumerEmailIdx = DbUtil.getColumnIndexOrThrow(stmt, "consumerEmail")
                    val assignedAtIdx = DbUtil.getColumnIndexOrThrow(stmt, "assignedAt")
                    val preloadSyncedInEventIdIdx = DbUtil.getColumnIndexOrThrow(stmt, "preloadSyncedInEventId")
                    val lastBalanceComputedAtEpochIdx = DbUtil.getColumnIndexOrThrow(stmt, "lastBalanceComputedAtEpoch")
                    if (stmt.step()) {
                        // The first five columns are read as text with no null check; the last
                        // four check isNull and map SQL NULL to Kotlin null.
                        val res = stmt.getText(nfcUidIdx)
                        val res1 = stmt.getText(instrumentIdIdx)
                        val res2 = stmt.getText(consumerIdIdx)
                        val res3 = stmt.getText(enrollmentIdIdx)
                        val res4 = stmt.getText(tenantIdIdx)
                        val res5 = if (stmt.isNull(consumerEmailIdx)) null else stmt.getText(consumerEmailIdx)
                        val res6 = if (stmt.isNull(assignedAtIdx)) null else stmt.getLong(assignedAtIdx)
                        val res7 = if (stmt.isNull(preloadSyncedInEventIdIdx)) null else stmt.getText(preloadSyncedInEventIdIdx)
                        val res8 = if (stmt.isNull(lastBalanceComputedAtEpochIdx)) null else stmt.getLong(lastBalanceComputedAtEpochIdx)
                        return WristbandEntity(res, res1, res2, res3, res4, res5, res6, res7, res8)
                    } else {
                        // If no row matches, the result is null rather than an exception.
                        return null
                    }
                } finally {
                    stmt.close()
                }
            }
            9 -> {
                val db = param as SqliteConnection
                val stmt = db.prepare("SELECT * FROM pending_nfc_ops WHERE cardUid = ? LIMIT 1")
                try {
                    stmt.bindText(1, argument)
                    // Column indexes are resolved by name here, as in kind 8.
                    val cardUidIdx = DbUtil.getColumnIndexOrThrow(stmt, "cardUid")
                    val tokenIdIdx = DbUtil.getColumnIndexOrThrow(stmt, "tokenId")
                    val deltaIdx = DbUtil.getColumnIndexOrThrow(stmt, "delta")
                    val previousBalanceIdx = DbUtil.getColumnIndexOrThrow(stmt, "previousBalance")
                    val newBalanceIdx = DbUtil.getColumnIndexOrThrow(stmt, "newBalance")
                    val slotIndexIdx = DbUtil.getColumnIndexOrThrow(stmt, "slotIndex")
                    val isNewSlotIdx = DbUtil.getColumnIndexOrThrow(stmt, "isNewSlot")
                    val tokenCountAfterIdx = DbUtil.getColumnIndexOrThrow(stmt, "tokenCountAfter")
                    val newKsnHexIdx = DbUtil.getColumnIndexOrThrow(stmt, "newKsnHex")
                    val newMacHexIdx = DbUtil.getColumnIndexOrThrow(stmt, "newMacHex")
                    val payloadHexIdx = DbUtil.getColumnIndexOrThrow(stmt, "payloadHex")
                    val createdAtIdx = DbUtil.getColumnIndexOrThrow(stmt, "createdAt")
                    if (stmt.step()) {
                        val res = stmt.getText(cardUidIdx)
                        // Integer columns are read as Long and narrowed to Int, while createdAt
                        // stays Long; isNewSlot is true for any nonzero value, so 1 or 2 give true
                        // and 0 gives false.
                        val res1 = stmt.getLong(tokenIdIdx).toInt()
                        val res2 = stmt.getLong(deltaIdx).toInt()
                        val res3 = stmt.getLong(previousBalanceIdx).toInt()
                        val res4 = stmt.getLong(newBalanceIdx).toInt()
                        val res5 = stmt.getLong(slotIndexIdx).toInt()
                        val res6 = stmt.getLong(isNewSlotIdx).toInt() != 0
                        val res7 = stmt.getLong(tokenCountAfterIdx).toInt()
                        // The three hex fields are read as text with no null check.
                        val res8 = stmt.getText(newKsnHexIdx)
                        val res9 = stmt.getText(newMacHexIdx)
                        val res10 = stmt.getText(payloadHexIdx)
                        val res11 = stmt.getLong(createdAtIdx)
                        return PendingNfcOpEntity(res, res1, res2, res3, res4, res5, res6, res7, res8, res9, res10, res11)
                    } else {
                        return null
                    }
                } finally {
                    stmt.close()
                }
            }
            10 -> {
                val db = param as SqliteConnection
                // DELETE removes every pending op with this cardUid. step runs once, and its
                // result is not checked.
                val stmt = db.prepare("DELETE FROM pending_nfc_ops WHERE cardUid = ?")
                try {
                    stmt.bindText(1, argument)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            11 -> {
                SemanticsHelpers.setContentDescription(param as SemanticsScope, argument)
                SemanticsHelpers.setRole(param, 5)
                return Unit
            }
            12 -> {
                SemanticsHelpers.setContentDescription(param as SemanticsScope, argument)
                return Unit
            }
            // Kinds 12 and 13 behave the same as kind 0.
            13 -> {
                SemanticsHelpers.setContentDescription(param as SemanticsScope, argument)
                return Unit
            }
            14 -> {
                SemanticsHelpers.setRole(param as SemanticsScope, 0)
                SemanticsHelpers.setContentDescription(param, argument)
                return Unit
            }
            else -> {
                // The else branch matches kind 14: role 0, then the description.
                SemanticsHelpers.setRole(param as SemanticsScope, 0)
                SemanticsHelpers.setContentDescription(param, argument)
                return Unit
            }
        }
    }
}
