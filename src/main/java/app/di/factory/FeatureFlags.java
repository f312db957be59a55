package app.di.factory;

/**
 * Reaches the root graph through parent; MainActivityInjector reads it from here.
 */
public final class FeatureFlags implements SessionManager, ha.a_2, ha.f_2, ka.a_2 {
    public final AppComponent parent;
    public final ComponentHolder owner;

    public FeatureFlags(AppComponent parent, ComponentHolder owner) {
        this.parent = parent;
        this.owner = owner;
    }

    @Override 
    public final la.c_2 a() {
        Boolean enabled = true;
        // The 18 here and in the builder match the entry count; change both when adding or
        // removing a key. The keys are the view models' class names, in the order of SubComponent's
        // providers 0 to 17.
        N4.C2_2.b(18, "expectedSize");
        A0.l_2 builder = new A0.l_2(18);
        builder.l("app.settings.AdvancedSettingsViewModel", enabled);
        builder.l("app.balance2.BalanceViewModel", enabled);
        builder.l("app.sync.SyncViewModel", enabled);
        builder.l("catalog.layout.CatalogLayoutViewModel", enabled);
        builder.l("app.charge.ChargeViewModel", enabled);
        builder.l("biometric.login.LoginViewModel", enabled);
        builder.l("app.payment2.PaymentViewModel", enabled);
        builder.l("catalog.preference.CatalogPreferenceViewModel", enabled);
        builder.l("app.settings.SyncViewModel", enabled);
        builder.l("app.registration3.RegistrationViewModel", enabled);
        builder.l("app.settings.SettingsViewModel", enabled);
        builder.l("app.settings.TeamListViewModel", enabled);
        builder.l("app.topup.viewmodel.TopUpViewModel", enabled);
        builder.l("app.cart.CartViewModel", enabled);
        builder.l("app.cart.TransactionListViewModel", enabled);
        builder.l("app.venue.VenueSetupViewModel", enabled);
        builder.l("app.settings.DetailViewModel", enabled);
        builder.l("wristband.repair.WristbandRepairViewModel", enabled);
        X4.m_2 keys = builder.e();
        return new la.c_2(keys);
    }

    /** The Hilt view-model keys, as the real view-model factory reads them. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final java.util.Map<Class<?>, Boolean> getViewModelKeys() {
        return (java.util.Map) a();
    }

    /** Builds the view-model component over this activity's root and retained components. */
    @Override
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new com.google.android.gms.internal.measurement.G1_2(parent, 2, owner);
    }
}
