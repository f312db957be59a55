package nfc.wallet

// Drops the pending NFC operation stored for this session's card.
internal suspend fun WalletCardSession.deletePendingOp() {
    // Runs only after every card write has landed. Until then, the next tap resumes the operation.
    pendingNfcOpDao.deleteByCardUid(uid)
}
