/*
 * Runs one of three view-model actions chosen by $opcode. Opcodes 0 and 1 restart payment
 * collection: they cancel any NFC and BLE jobs, cancel the BLE session, clear errorHandled, switch
 * the UI state to AwaitingCard by compare-and-set, and only then start the NFC and BLE payments;
 * opcode 0 first logs WRISTBAND_RETRY_TAPPED. Any other opcode only calls resumePendingPayment.
 */
package app.payment;

import Wa.v0_2;

import app.analytics.UiEventType;

import app.payment2.AwaitingCard;
import app.payment2.PaymentUiState;
import app.payment2.PaymentViewModel;

import kotlinx.coroutines.Job;

import ra.A_2;

public final class ResetPaymentAction implements Ha.a_2 {

    // selects which action invoke() runs
    public final int $opcode;
    public final PaymentViewModel viewModel;

    public ResetPaymentAction(PaymentViewModel viewModel, int opcode) {
        this.$opcode = opcode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$opcode) {
            case 0:
                UiEventType eventType = UiEventType.WRISTBAND_RETRY_TAPPED;
                PaymentViewModel vm = viewModel;

                vm.analyticsTracker.logEvent(eventType);
                // Jobs are null if never started. Existing ones are cancelled, and the session is
                // cancelled before anything new starts.
                Job nfcJob = vm.nfcJob;
                if (nfcJob != null) {
                    nfcJob.cancel(null);
                }

                Job bleJob = vm.bleJob;
                if (bleJob != null) {
                    bleJob.cancel(null);
                }

                vm.bleOperationService.cancelSession();
                // This is cleared before the state returns to awaiting a card, so the next attempt starts
                // unflagged.
                vm.errorHandled.set(false);

                // Retries until the compare-and-set replaces the exact value just read; a
                // concurrent change forces a re-read and a fresh copy, so no update is lost.
                while (true) {
                    v0_2 flow = vm._uiState;
                    Object current = flow.getValue();
                    // Only the state slot is set to AwaitingCard here; the trailing 230 differs
                    // from the 246 passed in case 1.
                    boolean success = flow.j(current, PaymentUiState.copy((PaymentUiState) current, AwaitingCard.INSTANCE, null, null, null, null, null, null, false, 230));
                    if (success) {
                        // Both payments start only after the swap succeeded, so they begin once
                        // the UI state already shows AwaitingCard.
                        vm.startNfcPayment();
                        vm.startBlePayment();
                        return A_2.a;
                    }
                }

            // Same restart sequence as case 0, but no analytics event is logged.
            case 1:
                PaymentViewModel resetVm = viewModel;

                Job nfcJob2 = resetVm.nfcJob;
                if (nfcJob2 != null) {
                    nfcJob2.cancel(null);
                }

                Job bleJob2 = resetVm.bleJob;
                if (bleJob2 != null) {
                    bleJob2.cancel(null);
                }

                resetVm.bleOperationService.cancelSession();
                resetVm.errorHandled.set(false);

                while (true) {
                    v0_2 flow2 = resetVm._uiState;
                    Object current2 = flow2.getValue();
                    boolean success2 = flow2.j(current2, PaymentUiState.copy((PaymentUiState) current2, AwaitingCard.INSTANCE, null, null, null, null, null, null, false, 246));
                    if (success2) {
                        resetVm.startNfcPayment();
                        resetVm.startBlePayment();
                        return A_2.a;
                    }
                }

            // Any opcode other than 0 or 1 cancels nothing and only resumes the pending payment.
            default:
                PaymentViewModel resumeVm = viewModel;

                resumeVm.resumePendingPayment();
                return A_2.a;
        }
    }
}
