/*
 * Tracks LifecycleCamera objects by owner and camera identifier and decides which owner's cameras
 * run. cameraByKey maps each CameraKey to its camera, and observersByOwner maps one
 * LifecycleCameraObserver per owner to that owner's keys. The observer routes start, stop and
 * destroy events back into activateOwner, deactivateOwner and removeOwner. Cameras arrive through
 * createLifecycleCamera and registerCamera, get use cases from bind, and leave through
 * unregisterCamera or removeOwner. Each method synchronizes on lock, and because Java monitors are
 * reentrant these methods can call one another.
 */
package camera.lifecycle;

import lifecycle.LifecycleHolder;
import lifecycle.LifecycleState;

import app.ui2.Checks;

import usecase.UseCaseBundle;

import camera.CameraConfig;
import camera.CameraException;
import camera2.CameraIdentifier;

import coordination.CameraModeSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A repository of {@link LifecycleCamera} objects per {@link LifecycleHolder} and
 * set of cameras.
 * 
 * <p>
 * Active owners are kept on a stack. Activating an owner suspends the cameras
 * of the previous top owner and resumes its own; deactivating an owner
 * suspends its cameras and resumes those of the new top owner.
 */
public final class LifecycleCameraRepository {
   public static LifecycleCameraRepository instance;

   public static final Object staticLock = new Object();

   /**
    * Guards both maps, ownerStack and cameraState.
    */
   public final Object lock = new Object();

   /**
    * Keyed by the owner's identity hash plus the camera identifier, so an owner holds one camera
    * per identifier.
    */
   public final HashMap<CameraKey, LifecycleCamera> cameraByKey = new HashMap<>();

   /**
    * Holds one observer per registered owner, mapped to that owner's camera keys; findObserver
    * scans it linearly to look up an owner.
    */
   public final HashMap<LifecycleCameraObserver, Set<CameraKey>> observersByOwner = new HashMap<>();

   /**
    * The head is the top: push and peek both work at the front, so peek gives the owner most
    * recently moved up.
    */
   public final ArrayDeque<LifecycleHolder> ownerStack = new ArrayDeque<>();

   /**
    * Replaced on each bind call; when mode() is 2, bind keeps other cameras bound and
    * activateOwner leaves the stack order alone.
    */
   public CameraModeSource cameraState;

   /**
    * Adds a new {@link LifecycleCamera} for the provided {@link LifecycleHolder}
    * and {@link CameraConfig}.
    * 
    * @param lifecycleOwner The {@link LifecycleHolder} that manages this camera's
    *           lifecycle.
    * @param cameraConfig The configuration for this camera.
    * @return A new {@link LifecycleCamera}.
    */
   public LifecycleCamera createLifecycleCamera(final LifecycleHolder lifecycleOwner,
         final CameraConfig cameraConfig) {
      synchronized (lock) {
         final CameraIdentifier cameraIdentifier = cameraConfig.cameraIdentifier;
         // registerCamera and unregisterCamera build the key the same way, so all three agree on
         // it.
         final CameraKey cameraKey = new CameraKey(System.identityHashCode(lifecycleOwner),
               cameraIdentifier);
         Checks.check("LifecycleCamera already exists for the given LifecycleOwner"
               + " and set of cameras", cameraByKey.get(cameraKey) == null);
         final LifecycleCamera lifecycleCamera = new LifecycleCamera(lifecycleOwner, cameraConfig);
         // A camera with no use cases starts suspended, and resumeCameras skips it until some are
         // bound.
         if (cameraConfig.getUseCases().isEmpty()) {
            lifecycleCamera.suspend();
         }
         final LifecycleState currentState = lifecycleOwner.lifecycle().state;
         // A destroyed owner's camera is returned without entering cameraByKey or any key set.
         if (currentState == LifecycleState.DESTROYED) {
            return lifecycleCamera;
         }
         registerCamera(lifecycleCamera);
         return lifecycleCamera;
      }
   }

   /** Binds use cases to a {@link LifecycleCamera}. */
   public void bind(final LifecycleCamera lifecycleCamera, UseCaseBundle useCaseGroup, CameraModeSource cameraState)
         throws IllegalArgumentException {
      synchronized (lock) {
         // An empty group is refused before cameraState or any binding changes.
         Checks.checkArgument(!useCaseGroup.useCases.isEmpty());
         this.cameraState = cameraState;
         final LifecycleHolder lifecycleOwner = lifecycleCamera.getLifecycleOwner();
         final LifecycleCameraObserver lifecycleCameraObserver = findObserver(lifecycleOwner);
         // No observer means the owner is not registered, as when createLifecycleCamera found it
         // DESTROYED; nothing is bound.
         if (lifecycleCameraObserver == null) {
            return;
         }
         final Set<CameraKey> cameraIdSet = observersByOwner.get(lifecycleCameraObserver);
         // Outside mode 2 an owner keeps use cases on one camera: every other camera with use
         // cases is unbound. If either side has a combined group, it throws instead, and cameras
         // unbound earlier in the loop stay unbound.
         if (cameraState == null || cameraState.mode() != 2) {
            for (CameraKey id : cameraIdSet) {
               final LifecycleCamera existingCamera = cameraByKey.get(id);
               if (existingCamera.equals(lifecycleCamera)) {
                  continue;
               }
               if (existingCamera.getUseCases().isEmpty()) {
                  continue;
               }
               final boolean hasCombinedUseCases;
               // Read under the other camera's own lock; a null group counts as not combined.
               synchronized (existingCamera.lock) {
                  if (existingCamera.useCaseGroup == null) {
                     hasCombinedUseCases = false;
                  } else {
                     hasCombinedUseCases = existingCamera.useCaseGroup.combined;
                  }
               }
               if (hasCombinedUseCases || useCaseGroup.combined) {
                  throw new IllegalArgumentException("Multiple LifecycleCameras "
                        + "with use cases are registered to the same LifecycleOwner. "
                        + "Please " + "unbind first.");
               }
               existingCamera.unbind();
            }
         }
         try {
            lifecycleCamera.bindUseCases(useCaseGroup);
         } catch (CameraException exception) {
            throw new IllegalArgumentException(exception);
         }
         // Owners at or after STARTED in LifecycleState order are activated now; others wait for
         // ON_START through the observer.
         boolean active = lifecycleOwner.lifecycle().state.compareTo(LifecycleState.STARTED) >= 0;
         if (active) {
            activateOwner(lifecycleOwner);
         }
      }
   }

   /** Unbinds all use cases in the specified camera collection, or in all cameras if it is null. */
   public void unbindCameras(final HashSet<CameraKey> cameraIds) {
      synchronized (lock) {
         // Null visits every registered key; keys with no camera are skipped.
         final Set<CameraKey> keys = cameraIds == null ? cameraByKey.keySet() : cameraIds;
         for (CameraKey key : keys) {
            final LifecycleCamera lifecycleCamera = cameraByKey.get(key);
            if (lifecycleCamera == null) {
               continue;
            }
            lifecycleCamera.unbind();
            // Runs once per camera, so an owner with two cameras is deactivated twice.
            deactivateOwner(lifecycleCamera.getLifecycleOwner());
         }
      }
   }

   /**
    * Returns whether there are {@link LifecycleCamera} objects corresponding to
    * the {@link LifecycleHolder} and that these objects have associated
    * use cases currently bound.
    * 
    * @param lifecycleOwner The {@link LifecycleHolder} of interest.
    * @return {@code true} if there are {@link LifecycleCamera} objects
    *       corresponding to the {@link LifecycleHolder} and these objects
    *       have use cases currently bound; {@code false} otherwise.
    */
   public boolean hasUseCases(final LifecycleHolder lifecycleOwner) {
      synchronized (lock) {
         final LifecycleCameraObserver lifecycleCameraObserver = findObserver(lifecycleOwner);
         if (lifecycleCameraObserver == null) {
            return false;
         }
         final Set<CameraKey> cameraIdSet = observersByOwner.get(lifecycleCameraObserver);
         // One camera with use cases is enough; a false result makes activateOwner return without
         // touching the stack.
         for (CameraKey id : cameraIdSet) {
            final LifecycleCamera lifecycleCamera = cameraByKey.get(id);
            if (!lifecycleCamera.getUseCases().isEmpty()) {
               return true;
            }
         }
         return false;
      }
   }

   /** Registers {@link LifecycleCamera} to this repository. */
   public void registerCamera(final LifecycleCamera lifecycleCamera) {
      synchronized (lock) {
         final LifecycleHolder lifecycleOwner = lifecycleCamera.getLifecycleOwner();
         final CameraIdentifier cameraIdentifier = lifecycleCamera.cameraConfig.cameraIdentifier;
         final CameraKey cameraKey = new CameraKey(System.identityHashCode(lifecycleOwner),
               cameraIdentifier);
         final LifecycleCameraObserver lifecycleCameraObserver = findObserver(lifecycleOwner);
         final Set<CameraKey> currentCameras;
         // Reusing the existing set keeps all of an owner's cameras under one observer.
         if (lifecycleCameraObserver != null) {
            currentCameras = observersByOwner.get(lifecycleCameraObserver);
         } else {
            currentCameras = new HashSet<>();
         }
         // A repeated key leaves the set as it is but replaces the camera stored in cameraByKey.
         currentCameras.add(cameraKey);
         cameraByKey.put(cameraKey, lifecycleCamera);
         // Only a newly created observer is stored and attached, and only after both maps hold the
         // new entry.
         if (lifecycleCameraObserver == null) {
            final LifecycleCameraObserver observer = new LifecycleCameraObserver(lifecycleOwner, this);
            observersByOwner.put(observer, currentCameras);
            lifecycleOwner.lifecycle().addObserver(observer);
         }
      }
   }

   /** Unregisters {@link LifecycleCamera} from this repository. */
   public void unregisterCamera(final LifecycleCamera lifecycleCamera) {
      synchronized (lock) {
         final LifecycleHolder lifecycleOwner = lifecycleCamera.getLifecycleOwner();
         final CameraIdentifier cameraIdentifier = lifecycleCamera.cameraConfig.cameraIdentifier;
         final CameraKey cameraKey = new CameraKey(System.identityHashCode(lifecycleOwner),
               cameraIdentifier);
         cameraByKey.remove(cameraKey);
         // Owners are collected and removed after the loop because removeOwner edits
         // observersByOwner, which would break this iterator mid-scan.
         final HashSet<LifecycleHolder> ownersToRemove = new HashSet<>();
         final Iterator<LifecycleCameraObserver> iterator = observersByOwner.keySet().iterator();
         while (iterator.hasNext()) {
            final LifecycleCameraObserver lifecycleCameraObserver = iterator.next();
            if (lifecycleOwner.equals(lifecycleCameraObserver.lifecycleOwner)) {
               final Set<CameraKey> mappedCameras = observersByOwner
                     .get(lifecycleCameraObserver);
               mappedCameras.remove(cameraKey);
               // Only an owner whose last key is gone is removed; the others keep their observer
               // and stack position.
               if (mappedCameras.isEmpty()) {
                  ownersToRemove.add(lifecycleCameraObserver.lifecycleOwner);
               }
            }
         }
         for (LifecycleHolder ownerToRemove : ownersToRemove) {
            removeOwner(ownerToRemove);
         }
      }
   }

   /**
    * Linear scan comparing owners with equals; returns the first match, or null for an
    * unregistered owner.
    */
   public LifecycleCameraObserver findObserver(final LifecycleHolder lifecycleOwner) {
      synchronized (lock) {
         for (LifecycleCameraObserver lifecycleCameraObserver : observersByOwner.keySet()) {
            if (lifecycleOwner.equals(lifecycleCameraObserver.lifecycleOwner)) {
               return lifecycleCameraObserver;
            }
         }
      }
      return null;
   }

   /**
    * Example outside mode 2, with B holding use cases: from stack [A], activating B suspends A,
    * makes the stack [B, A] and resumes B.
    */
   public void activateOwner(final LifecycleHolder lifecycleOwner) {
      synchronized (lock) {
         // An owner without bound use cases is neither pushed nor resumed.
         if (!hasUseCases(lifecycleOwner)) {
            return;
         }
         if (ownerStack.isEmpty()) {
            ownerStack.push(lifecycleOwner);
         } else if (cameraState == null || cameraState.mode() != 2) {
            // In mode 2 the stack is left as it is; otherwise the owner moves to the top.
            final LifecycleHolder previousTopOwner = ownerStack.peek();
            // If the owner is already on top, only resumption happens; remove then push keeps the
            // owner at a single stack position.
            if (!lifecycleOwner.equals(previousTopOwner)) {
               suspendCameras(previousTopOwner);
               ownerStack.remove(lifecycleOwner);
               ownerStack.push(lifecycleOwner);
            }
         }
         // Reached in every branch; in mode 2 with a non-empty stack the owner resumes without
         // being pushed, so its cameras may run alongside the top owner's.
         resumeCameras(lifecycleOwner);
      }
   }

   /**
    * Requires a registered owner, since suspendCameras iterates the key set found through its
    * observer. Example: from stack [B, A], deactivating B suspends B, leaves the stack as [A] and
    * resumes A.
    */
   public void deactivateOwner(final LifecycleHolder lifecycleOwner) {
      synchronized (lock) {
         ownerStack.remove(lifecycleOwner);
         suspendCameras(lifecycleOwner);
         if (!ownerStack.isEmpty()) {
            resumeCameras(ownerStack.peek());
         }
      }
   }

   public void removeOwner(final LifecycleHolder lifecycleOwner) {
      synchronized (lock) {
         final LifecycleCameraObserver lifecycleCameraObserver = findObserver(lifecycleOwner);
         if (lifecycleCameraObserver == null) {
            return;
         }
         // This must come before the map entry is removed, because suspendCameras reaches the
         // owner's cameras through its observer.
         deactivateOwner(lifecycleOwner);
         final Set<CameraKey> cameras = observersByOwner.get(lifecycleCameraObserver);
         // Every camera of the owner is dropped, so a later bind finds no observer until the owner
         // is registered again.
         for (CameraKey cameraId : cameras) {
            cameraByKey.remove(cameraId);
         }
         observersByOwner.remove(lifecycleCameraObserver);
         lifecycleCameraObserver.lifecycleOwner.lifecycle()
               .removeObserver(lifecycleCameraObserver);
      }
   }

   /**
    * Resumes only cameras that have use cases; like suspendCameras, it needs a registered owner.
    */
   public void resumeCameras(final LifecycleHolder lifecycleOwner) {
      synchronized (lock) {
         final LifecycleCameraObserver lifecycleCameraObserver = findObserver(lifecycleOwner);
         final Set<CameraKey> cameras = observersByOwner.get(lifecycleCameraObserver);
         for (CameraKey cameraId : cameras) {
            final LifecycleCamera lifecycleCamera = cameraByKey.get(cameraId);
            if (!lifecycleCamera.getUseCases().isEmpty()) {
               lifecycleCamera.resume();
            }
         }
      }
   }

   /**
    * Suspends every camera of the owner, with or without use cases.
    */
   public void suspendCameras(final LifecycleHolder lifecycleOwner) {
      synchronized (lock) {
         final LifecycleCameraObserver lifecycleCameraObserver = findObserver(lifecycleOwner);
         final Set<CameraKey> cameras = observersByOwner.get(lifecycleCameraObserver);
         for (CameraKey cameraId : cameras) {
            final LifecycleCamera lifecycleCamera = cameraByKey.get(cameraId);
            lifecycleCamera.suspend();
         }
      }
   }
}
