package app.di;

import android.content.Context;
import android.content.res.Resources;

public abstract class ResourcesFactory implements jc.e_2 {
  /**
   * Static helper only; the class is abstract and is never instantiated here.
   */
  public static Resources provideResources(AppModule instance, Context context) {
    return (Resources) jc.h_2.e(instance.resources(context));
  }
}
