/*
 * Tests a value with source; on a pass it wraps source's char in a DefaultSelection, otherwise it
 * uses NameErrorState.INSTANCE, and it pushes the result to the sink.
 */
package app.state;

import app.scope.RecomposeScope;
import app.scope.RecomposeScopeImpl;
import app.scope.ScopeTarget;
import app.selection.DefaultSelection;
import app.selection.NameErrorState;
import app.selection.Selection;

public final class ValueDispatcher {

    public final PhoneErrorState source;
    public final ScopeTarget sink;

    public ValueDispatcher(PhoneErrorState source, ScopeTarget validator) {
        this.source = source;
        this.sink = validator;
    }

    public final void dispatch(Object value) {
        PhoneErrorState error = source;
        Selection result;
        if (error.test(value)) {
            char c = error.get();
            result = new DefaultSelection(c);
        } else {
            result = NameErrorState.INSTANCE;
        }
        // The sink must be a RecomposeScopeImpl; any other ScopeTarget causes a ClassCastException
        // here.
        RecomposeScope scope = (RecomposeScopeImpl) sink;
        scope.update(result);
    }
}
