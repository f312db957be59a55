// Stand-in for androidx.lifecycle.DefaultLifecycleObserver (short name F2.f_2): a real DefaultLifecycleObserver whose onStart hands the owner on as F2.r_2 (Java, for the default methods Java implementors rely on).
package F2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface f_2 extends DefaultLifecycleObserver {

    /** onStart(owner), as implemented by the app. */
    default void onStart(r_2 owner) {
    }

    @Override
    default void onStart(LifecycleOwner owner) {
        onStart(r_2.of(owner));
    }
}
