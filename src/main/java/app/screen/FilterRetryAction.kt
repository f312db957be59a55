package app.screen

import app.paging.items.TransactionFilterAction

/** The transaction list's retry as app.screen.ScreenLambda (kind 0) makes it: FilterActionInvoker over the list's items. */
class FilterRetryAction(items: TransactionFilterAction, kind: Int) : () -> Unit by FilterActionInvoker(items.real, kind)
