/*
 * Singleton-style accessor that returns EnvironmentInfo.version() through an instance method.
 */
package platform;

import environment.EnvironmentInfo;

public final class PlatformInfo {
   public static final PlatformInfo instance = new PlatformInfo();

   public int version() {
      return EnvironmentInfo.version();
   }

}
