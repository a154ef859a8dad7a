/*
 * Dagger factory that turns three providers into a DordeVikApiClient. provideInstance lets callers
 * build a client directly from ready values, while get first pulls each value from its provider.
 */
package payments.connections;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.stripe.android.core.networking.ApiRequest;
import network.RequestExecutor;

/**
 * get() builds a new DordeVikApiClient on every call. Nothing is cached.
 */
public final class DordeVikServiceFactory implements Factory {
   private final Provider executorProvider;
   private final Provider loggerProvider;
   private final Provider optionsProvider;

   /**
    * Parameters arrive as executor, options, logger, while the fields are declared in a different
    * order; each is assigned by name, so the order of declaration does not matter.
    */
   public DordeVikServiceFactory(Provider executorProvider, Provider optionsProvider, Provider loggerProvider) {
      this.executorProvider = executorProvider;
      this.optionsProvider = optionsProvider;
      this.loggerProvider = loggerProvider;
   }

   public static DordeVikServiceFactory create(Provider executorProvider, Provider optionsProvider, Provider loggerProvider) {
      return new DordeVikServiceFactory(executorProvider, optionsProvider, loggerProvider);
   }

   public static DordeVikApiClient provideInstance(RequestExecutor executor, ApiRequest.Options options, ApiRequest.b_2 logger) {
      return new DordeVikApiClient(executor, options, logger);
   }

   @Override
   public DordeVikApiClient get() {
      // Each provider result is cast unchecked, so a provider that yields the wrong type fails
      // here with a ClassCastException.
      return provideInstance((RequestExecutor)this.executorProvider.get(), (ApiRequest.Options)this.optionsProvider.get(), (ApiRequest.b_2)this.loggerProvider.get());
   }
}
