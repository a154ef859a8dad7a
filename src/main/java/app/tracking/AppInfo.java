/*
 * Describes the running app build to callers: version name and code, build number, debug flag,
 * device, package and bundle identifiers, launch type, platform and a Theme config. Platform pairs
 * a numeric id with a display name, and the two shared constants give iOS id 1 and Android id 2.
 */
package app.tracking;

import app.support.Theme;

public interface AppInfo {
   AppInfo.Platform IOS = new AppInfo.Platform(1, "iOS");
   AppInfo.Platform ANDROID = new AppInfo.Platform(2, "Android");
   int FIRST_LAUNCH = 1;

   Theme getAppConfig();

   String getVersionName();

   AppInfo.Platform getPlatform();

   int getVersionCode();

   boolean isDebug();

   String getBuildNumber();

   String getDeviceId();

   String getPackageName();

   String getBundleId();

   int getLaunchType();

   class Platform {
      private int id;
      private String name;

      public Platform(int platformId, String name) {
         this.id = platformId;
         this.name = name;
      }

      public String getName() {
         return this.name;
      }

      public int getId() {
         return this.id;
      }

      /**
       * Two Platforms are equal only when they have the same runtime class, the same id and equal
       * names, with two null names counting as equal.
       */
      public boolean equals(Object o) {
          return this == o || o != null && this.getClass() == o.getClass() && this.id == ((Platform)o).id && (this.name != null ? this.name.equals(((Platform)o).name) : ((Platform)o).name == null);
      }

      /**
       * Mixes id and name as 31*id plus the name's hash, or 0 for a null name, so equal Platforms
       * hash alike; e.g. id 2 with a null name gives 62.
       */
      public int hashCode() {
         return 31*this.id + (this.name != null ? this.name.hashCode() : 0);
      }
   }
}
