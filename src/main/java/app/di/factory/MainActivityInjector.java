/*
 * Fills MainActivity's session repository, NFC controller and credentials store from the
 * AppComponent reached through the activity's FeatureFlags.
 */
package app.di.factory;

import com.symetia.mobile.terminal.MainActivity;
import credentials.CredentialsStore;
import nfc.wallet.NfcController;
import terminal.sync.SessionRepository;

public final class MainActivityInjector implements d.a_2 {
    public final MainActivity activity;

    public MainActivityInjector(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(b.j_2 context) {
        // Inject only once
        if (!this.activity.injected) {
            // The flag is set before the lookups, so if one of them throws, a later call does not
            // retry.
            this.activity.injected = true;
            // Requires activity.c() to return a FeatureFlags. Its parent's providers 37, 86 and 45
            // supply the three fields.
            AppComponent component = ((FeatureFlags) this.activity.c()).parent;
            this.activity.sessionRepository = (SessionRepository) component.provider37.get();
            this.activity.nfcManager = (NfcController) component.provider86.get();
            this.activity.credentialsStore = (CredentialsStore) component.provider45.get();
        }
    }
}
