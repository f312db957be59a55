/*
 * Immutable analytics event for a refused add-to-cart, reported under the name
 * catalog_add_to_cart_rejected and carrying one errorKind. equals, hashCode and toString all
 * derive from that single field.
 */
package app.analytics;

/** Rejected add-to-cart attempt with its error kind. */
public final class AddToCartRejected implements AnalyticsEvent {

    public final AddToCartErrorKind errorKind;

    public AddToCartRejected(AddToCartErrorKind errorKind) {
        this.errorKind = errorKind;
    }

    @Override public String getName() { return "catalog_add_to_cart_rejected"; }

    /**
     * Because the class is final, the instanceof test accepts only AddToCartRejected, and null
     * fails it and returns false. errorKind is compared by reference with !=.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddToCartRejected)) {
            return false;
        }
        AddToCartRejected other = (AddToCartRejected) o;
        if (errorKind != other.errorKind) {
            return false;
        }
        return true;
    }

    /**
     * Calls errorKind.hashCode(), so errorKind must not be null here.
     */
    @Override
    public int hashCode() {
        return errorKind.hashCode();
    }

    @Override
    public String toString() {
        return "AddToCartRejected(" + "errorKind=" + errorKind + ")";
    }
}
