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
        // removing a key.
        N4.C2_2.b(18, "expectedSize");
        A0.l_2 builder = new A0.l_2(18);
        builder.l("o9.i", enabled);
        builder.l("b7.i", enabled);
        builder.l("L8.b", enabled);
        builder.l("x7.b", enabled);
        builder.l("j8.H", enabled);
        builder.l("X6.f", enabled);
        builder.l("o8.v", enabled);
        builder.l("w8.f", enabled);
        builder.l("o9.o", enabled);
        builder.l("f9.t", enabled);
        builder.l("o9.B", enabled);
        builder.l("o9.D", enabled);
        builder.l("u9.p", enabled);
        builder.l("L9.z", enabled);
        builder.l("L9.G", enabled);
        builder.l("da.g", enabled);
        builder.l("o9.L", enabled);
        builder.l("h9.i", enabled);
        X4.m_2 keys = builder.e();
        return new la.c_2(keys);
    }
}
