/*
 * Singleton holding the injected TransactionSyncer, reachable through its public
 * transactionRepository property.
 */
package app.transaction.sync3

import app.transaction.sync2.TransactionSyncer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TransactionRepositoryHolder @Inject constructor(val transactionRepository: TransactionSyncer)
