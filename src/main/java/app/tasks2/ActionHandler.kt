/*
 * Extension functions that each capture their receiver and return a lambda applying it to a later
 * argument. The lambdas invoke a session manager, install a certificate pinner, store config,
 * build a selector action, set a pending request, count unsynced transactions, or forward an
 * event.
 */
package app.tasks2

import K0.I_2
import androidx.sqlite.SQLiteConnection
import app.http.retry.ConfigHolder
import handlers.SelectorAction
import session.SessionManager
import v1.A0_2
import events.EventHandler
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import app.topup.ui.TopUpCallbacks
import app.materialization.TapContext
import catalog.preference.CatalogPreferenceViewModel
import app.transactions.TransactionDao
import terminal.sync.TerminalStateHolder
import input.Event
import steps.StepContext

/**
 * Throws IllegalStateException when the element is not a TextContextMenuDataNode. Otherwise it
 * calls the session manager with that element's session and always returns true.
 */
internal fun SessionManager.ActionHandler(selector: TopUpCallbacks): (A0_2) -> Boolean =
    { element ->
        check(element is TextContextMenuDataNode) { "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode." }
        this(element.session)
        true
    }

internal fun CertificatePinner.ActionHandler(): (OkHttpClient.Builder) -> Unit = { builder ->
    builder.certificatePinner(this)
}

internal fun TerminalStateHolder.ActionHandler(): (ConfigHolder) -> Unit = { holder ->
    holder.config = this
}

internal fun StepContext.ActionHandler(): (I_2) -> SelectorAction = {
    SelectorAction(15, this)
}

internal fun CatalogPreferenceViewModel.ActionHandler(): (TapContext?) -> Unit = { ctx ->
    this.pendingRequest = ctx
}

/**
 * Counts business_transactions rows still NOT_SYNCHRONIZED whose type is not ISSUED, and returns 0
 * if the query yields no row.
 */
internal fun TransactionDao.ActionHandler(): (SQLiteConnection) -> Int = { connection ->
    val statement = "SELECT COUNT(*) FROM business_transactions WHERE syncStatus = ? AND type != 'ISSUED'"
    val preparedStatement = connection.prepare(statement)
    try {
        preparedStatement.bindText(1, "NOT_SYNCHRONIZED")
        if (preparedStatement.step()) {
            preparedStatement.getLong(0).toInt()
        } else {
            0
        }

    } finally {
        // Runs even when binding or stepping throws, so the statement is always closed.
        preparedStatement.close()
    }
}

internal fun EventHandler.ActionHandler(): (Event?) -> Unit = { event ->
    this.handle(event)
}
