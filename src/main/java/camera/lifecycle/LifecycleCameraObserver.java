/*
 * Forwards an owner's start, stop and destroy lifecycle events to LifecycleCameraRepository, which
 * then activates, deactivates or removes that owner.
 */
package camera.lifecycle;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleHolder;
import lifecycle.LifecycleListener;
import lifecycle.OnEvent;

public final class LifecycleCameraObserver implements LifecycleListener {
   /**
    * The repository's findObserver compares this with equals to locate the owner's camera keys.
    */
   public final LifecycleHolder lifecycleOwner;

   public final LifecycleCameraRepository repository;

   public LifecycleCameraObserver(LifecycleHolder lifecycleOwner, LifecycleCameraRepository repository) {
      super();
      this.lifecycleOwner = lifecycleOwner;
      this.repository = repository;
   }

   /**
    * The repository activates the owner passed in with the event, not the stored field.
    */
   @OnEvent(LifecycleEvent.ON_START)
   public void onStart(LifecycleHolder owner) {
      repository.activateOwner(owner);
   }

   @OnEvent(LifecycleEvent.ON_STOP)
   public void onStop(LifecycleHolder owner) {
      repository.deactivateOwner(owner);
   }

   @OnEvent(LifecycleEvent.ON_DESTROY)
   public void onDestroy(LifecycleHolder owner) {
      repository.removeOwner(owner);
   }
}
