/*
 * Provides one shared, fixed preview Size of 1067 by 600, created once in the static initializer.
 */
package scanning;

import android.util.Size;

public abstract class ScanPreviewConfig {
   private static final Size PREVIEW_SIZE;

   static {
      PREVIEW_SIZE = new Size(1067, 600);
   }

   public static final Size getPreviewSize() {
      return PREVIEW_SIZE;
   }
}
