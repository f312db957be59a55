/*
 * Value key pairing an owner's identity hash with a camera identifier, which
 * LifecycleCameraRepository uses to index cameras. Two keys are equal when both parts match.
 */
package camera.lifecycle;

import camera2.CameraIdentifier;

public final class CameraKey {
   public final int lifecycleOwnerHash;

   public final CameraIdentifier cameraIdentifier;

   public CameraKey(int lifecycleOwnerHash, CameraIdentifier cameraIdentifier) {
      super();
      this.lifecycleOwnerHash = lifecycleOwnerHash;
      // A null identifier is refused here so that equals and hashCode can dereference it without
      // checks.
      if (cameraIdentifier == null) {
         throw new NullPointerException("Null cameraIdentifier");
      }
      this.cameraIdentifier = cameraIdentifier;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof CameraKey) {
         final CameraKey that = (CameraKey)o;
         return lifecycleOwnerHash == that.lifecycleOwnerHash && cameraIdentifier.equals(that.cameraIdentifier);
      }
      return false;
   }

   @Override
   public int hashCode() {
      int result;
      // The owner hash is XORed with a constant, multiplied by 1000003, then XORed with the
      // identifier hash.
      result = (lifecycleOwnerHash ^ 0xf4243);
      result *= 1000003;
      result ^= cameraIdentifier.hashCode();
      return result;
   }

   @Override
   public String toString() {
      return "Key{" + "lifecycleOwnerHash=" + lifecycleOwnerHash + ", cameraIdentifier=" + cameraIdentifier + '}';
   }
}
