/*
 * Keeps one LocaleProvider, given at construction and never replaced.
 */
package app.di.factory;

public final class ComponentWrapper {
    public final LocaleProvider delegate;

    public ComponentWrapper(LocaleProvider provider) {
        this.delegate = provider;
    }
}
