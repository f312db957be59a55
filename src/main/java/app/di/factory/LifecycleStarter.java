/*
 * On a lifecycle start, either launches the venue data loader on the app scope or resumes a
 * waiting continuation, as chosen by kind.
 */
package app.di.factory;

import Ta.C_2;
import Ta.q0_2;

import com.symetia.mobile.terminal.WalletApp;

public final class LifecycleStarter implements F2.f_2 {
    public final Object delegate;
    public final int kind;

    public LifecycleStarter(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override 
    public final void onStart(F2.r_2 owner) {
        switch (this.kind) {
            case 0:
                WalletApp walletApp = (WalletApp) this.delegate;
                q0_2 job = walletApp.dispatcherHolder;
                // Launch the loader unless it is still running
                if (job == null || !job.d()) {
                    VenueDataLoader loader = new VenueDataLoader(walletApp, null);
                    // Storing the new job lets the next onStart apply the check above to it; a
                    // null holder, as on the first start, always launches.
                    walletApp.dispatcherHolder = C_2.A(walletApp.applicationScope, null, null, loader, 3);
                }
                break;
            default:
                ((Ta.k_2) this.delegate).resumeWith(ra.A_2.a);
                break;
        }
    }
}
