/*
 * Holds an AppComponent and a helper provider made by la.b_2.a over a HelperProvider; FeatureFlags
 * and SubComponent receive instances of it.
 */
package app.di.factory;

public final class ComponentHolder implements ia.a_2, ia.e_2, ka.a_2 {
    public final ComponentHolder self;
    public final AppComponent appComponent;
    public final la.d_2 helperProvider;
    
    public ComponentHolder(AppComponent appComponent) {
        this.self = this;
        this.appComponent = appComponent;
        this.helperProvider = la.b_2.a(new HelperProvider());
    }
}
