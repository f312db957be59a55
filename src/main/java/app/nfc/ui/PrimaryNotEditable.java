/*
 * A stateless marker value: every instance equals every other, all hash to one fixed constant, and
 * each prints its class name.
 */
package app.nfc.ui;

public final class PrimaryNotEditable {

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof PrimaryNotEditable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1790663445;
    }

    @Override
    public final String toString() {
        return "PrimaryNotEditable";
    }
}
