// Stand-in for androidx.lifecycle.LifecycleEventObserver (short name F2.p_2): a real LifecycleEventObserver whose onStateChanged hands on to g(owner, event) (Java, for the default method Java implementors rely on).
package F2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public interface p_2 extends LifecycleEventObserver {

    /** onStateChanged(source, event), as implemented by the app. */
    void g(r_2 owner, n_2 event);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        g(r_2.of(source), n_2.of(event));
    }
}
