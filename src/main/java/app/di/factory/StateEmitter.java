/*
 * Handles each emitted value by writing into the K0.c0_2 held as delegate, with the kind set at
 * construction choosing how.
 */
package app.di.factory;

import com.symetia.mobile.terminal.MainActivity;

import auth.User;
import auth.UserRoleValue;

public final class StateEmitter implements Wa.i {
    public final K0.c0_2 delegate;
    public final int kind;

    public StateEmitter(K0.c0_2 state, int i) {
        this.kind = i;
        this.delegate = state;
    }

    @Override
    public final Object emit(Object obj, va.c_2 continuation) {
        ra.A_2 unit;
        UserRoleValue role = null;
        switch (this.kind) {
            case 0:
                User user = (User) obj;
                // Kind 0: a null User sets the state to null; otherwise the state gets that user's
                // role.
                if (user != null) {
                    role = user.getRole();
                }
                final int x = MainActivity.DEFAULT_FLAGS;
                this.delegate.setValue(role);
                unit = ra.A_2.a;
                break;
            case 1:
            case 2:
                Boolean value = (Boolean) obj;
                // Kinds 1 and 2 store the Boolean unchanged; a null value throws
                // NullPointerException at booleanValue.
                value.booleanValue();
                final int x1 = MainActivity.DEFAULT_FLAGS;
                this.delegate.setValue(value);
                unit = ra.A_2.a;
                break;
            case 3:
            default:
                // Clear the text once the interaction of that kind arrives
                if (((androidx.compose.foundation.interaction.Interaction) obj) instanceof androidx.compose.foundation.interaction.FocusInteraction.Focus) {
                    // Only a Focus interaction arriving while the text is non-null writes null.
                    // Other interactions, or text that is already null, leave the state untouched;
                    // any kind besides 0, 1 and 2 takes this path.
                    if (((String) this.delegate.getValue()) != null) {
                        this.delegate.setValue(null);
                    }
                }
                unit = ra.A_2.a;
                break;
        }
        // Every path returns ra.A_2.a, so emit always completes without suspending.
        return unit;
    }
}
