/*
 * Holds a lazily resolved Environment and reports whether it is DEVELOPMENT.
 */
package app.environment;

import app.ui2.LazyFactory;

import app.viewmodel.TopUpViewModel;

import kotlin.Lazy;

public final class EnvironmentHolder {
    public final Lazy environment;

    {
        TopUpViewModel initializer = new TopUpViewModel(3, this);
        this.environment = LazyFactory.create(initializer);
    }

    public final boolean isDevelopment() {
        // The value is cast to Environment and compared by reference.
        Environment env = (Environment) this.environment.getValue();
        return env == Environment.DEVELOPMENT;
    }
}
