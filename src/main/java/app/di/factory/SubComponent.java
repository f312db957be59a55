/*
 * Holds 18 SwitchingProvider instances, provider0 to provider17, each created with the parent
 * AppComponent, this subcomponent and its own index. getHiltViewModelMap maps view-model class
 * names to those providers, and getHiltViewModelAssistedMap returns an empty map. createValidator
 * builds an EnrollmentService straight from three parent providers without going through any
 * SwitchingProvider. The name order in the map matches the key list in FeatureFlags.a, so key i
 * there pairs with provider i here.
 */
package app.di.factory;

import app.analytics.AnalyticsTracker;
import app.secret.MasterSecretRepo;
import enrollment.TerminalEnrollmentRepo;
import dispatch.EnrollmentService;

public final class SubComponent implements ha.d_2, ka.a_2 {
    public final SwitchingProvider provider0;
    public final SwitchingProvider provider1;
    public final SwitchingProvider provider2;
    public final SwitchingProvider provider3;
    public final SwitchingProvider provider4;
    public final SwitchingProvider provider5;
    public final SwitchingProvider provider6;
    public final SwitchingProvider provider7;
    public final SwitchingProvider provider8;
    public final SwitchingProvider provider9;
    public final SwitchingProvider provider10;
    public final SwitchingProvider provider11;
    public final SwitchingProvider provider12;
    public final SwitchingProvider provider13;
    public final SwitchingProvider provider14;
    public final SwitchingProvider provider15;
    public final SwitchingProvider provider16;
    public final SwitchingProvider provider17;
    /**
     * The AppComponent whose shared providers this subcomponent reads; it is set before any
     * SwitchingProvider is handed this.
     */
    public final AppComponent parent;

    public SubComponent(AppComponent parent, ComponentHolder holder) {
        this.parent = parent;
        // Each SwitchingProvider gets the index equal to its field number, 0 to 17. That index
        // ties it to the view-model name it is mapped to below.
        this.provider0 = new SwitchingProvider(parent, this, 0);
        this.provider1 = new SwitchingProvider(parent, this, 1);
        this.provider2 = new SwitchingProvider(parent, this, 2);
        this.provider3 = new SwitchingProvider(parent, this, 3);
        this.provider4 = new SwitchingProvider(parent, this, 4);
        this.provider5 = new SwitchingProvider(parent, this, 5);
        this.provider6 = new SwitchingProvider(parent, this, 6);
        this.provider7 = new SwitchingProvider(parent, this, 7);
        this.provider8 = new SwitchingProvider(parent, this, 8);
        this.provider9 = new SwitchingProvider(parent, this, 9);
        this.provider10 = new SwitchingProvider(parent, this, 10);
        this.provider11 = new SwitchingProvider(parent, this, 11);
        this.provider12 = new SwitchingProvider(parent, this, 12);
        this.provider13 = new SwitchingProvider(parent, this, 13);
        this.provider14 = new SwitchingProvider(parent, this, 14);
        this.provider15 = new SwitchingProvider(parent, this, 15);
        this.provider16 = new SwitchingProvider(parent, this, 16);
        this.provider17 = new SwitchingProvider(parent, this, 17);
    }

    /**
     * Builds a new EnrollmentService on every call, passing parent providers 74, 66 and 20 in that
     * argument order, with each result cast to its parameter type.
     */
    public final EnrollmentService createValidator() {
        return new EnrollmentService((TerminalEnrollmentRepo) this.parent.provider74.get(), (MasterSecretRepo) this.parent.provider66.get(), (AnalyticsTracker) this.parent.provider20.get());
    }

    /**
     * The Hilt view models by class name: provider i makes the view model of FeatureFlags' key i.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // A new HashMap is filled on every call. The 18 names are all distinct, so no entry
        // overwrites another, and the finished map goes to LazyClassKeyMap.of.
        java.util.Map map = new java.util.HashMap<>();
        // Name i goes to provider i, in the same order as the keys in FeatureFlags.a. A new view
        // model needs a new SwitchingProvider field and constructor line, an entry here, and a key
        // in that list.
        map.put("app.settings.AdvancedSettingsViewModel", this.provider0);
        map.put("app.balance2.BalanceViewModel", this.provider1);
        map.put("app.sync.SyncViewModel", this.provider2);
        map.put("catalog.layout.CatalogLayoutViewModel", this.provider3);
        map.put("app.charge.ChargeViewModel", this.provider4);
        map.put("biometric.login.LoginViewModel", this.provider5);
        map.put("app.payment2.PaymentViewModel", this.provider6);
        map.put("catalog.preference.CatalogPreferenceViewModel", this.provider7);
        // app.settings.SyncViewModel and app.sync.SyncViewModel, at provider2, are separate keys
        // because the package is part of the name.
        map.put("app.settings.SyncViewModel", this.provider8);
        map.put("app.registration3.RegistrationViewModel", this.provider9);
        map.put("app.settings.SettingsViewModel", this.provider10);
        map.put("app.settings.TeamListViewModel", this.provider11);
        map.put("app.topup.viewmodel.TopUpViewModel", this.provider12);
        map.put("app.cart.CartViewModel", this.provider13);
        map.put("app.cart.TransactionListViewModel", this.provider14);
        map.put("app.venue.VenueSetupViewModel", this.provider15);
        map.put("app.settings.DetailViewModel", this.provider16);
        map.put("wristband.repair.WristbandRepairViewModel", this.provider17);
        return dagger.internal.LazyClassKeyMap.of(map);
    }

    /** No view model here is created with assisted injection. */
    @Override
    public final java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap returns an immutable map, so callers cannot add entries to it.
        return java.util.Collections.emptyMap();
    }
}
