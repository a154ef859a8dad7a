/*
 * Supplies new instances of a_2 for dependency injection from ten providers. get pulls one value
 * from every provider on each call, casts it to the parameter type and passes it to newInstance,
 * which calls the a_2 constructor. create is the static way to build the factory itself. The
 * factory holds only the providers, so each get call may receive different dependency objects,
 * depending on what the providers return.
 */
package checkout;

import callback.Callback2;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.payment.di.PaymentCustomerRepository;
import app.payment.di.PaymentSheetInitializer;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import images.ImageLoader;
import tasks.ResourceLoader;
import prefs.PreferenceStore;

public final class PaymentStateFactory
  implements Factory
{
  /**
   * The providers are raw types, so a provider yielding the wrong type is caught only by the cast
   * in get, as a ClassCastException.
   */
  private final Provider keyProvider;
  private final Provider callbackProvider;
  /**
   * Both callback providers yield Callback2. Swapping them in the constructor still compiles, so
   * argument order is all that keeps them apart.
   */
  private final Provider secondCallbackProvider;
  private final Provider initializerProvider;
  private final Provider repositoryProvider;
  private final Provider imageLoaderProvider;
  private final Provider preferenceStoreProvider;
  private final Provider eventReporterProvider;
  private final Provider resourceLoaderProvider;
  private final Provider linkRequestHandlerProvider;
  
  public PaymentStateFactory(Provider keyProvider, Provider callbackProvider, Provider secondCallbackProvider, Provider initializerProvider, Provider repositoryProvider, Provider imageLoaderProvider, Provider preferenceStoreProvider, Provider eventReporterProvider, Provider resourceLoaderProvider, Provider linkRequestHandlerProvider)
  {
    this.keyProvider = keyProvider;
    this.callbackProvider = callbackProvider;
    this.secondCallbackProvider = secondCallbackProvider;
    this.initializerProvider = initializerProvider;
    this.repositoryProvider = repositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
    this.linkRequestHandlerProvider = linkRequestHandlerProvider;
  }
  
  @Override
  public com.stripe.android.paymentsheet.state.a_2 get()
  {
    // Argument order here must match newInstance: key first, then the two callbacks, down to the
    // link request handler last.
    return newInstance((String)this.keyProvider.get(), (Callback2)this.callbackProvider.get(), (Callback2)this.secondCallbackProvider.get(), (PaymentSheetInitializer)this.initializerProvider.get(), (PaymentCustomerRepository)this.repositoryProvider.get(), (ImageLoader)this.imageLoaderProvider.get(), (PreferenceStore)this.preferenceStoreProvider.get(), (EventReporter)this.eventReporterProvider.get(), (ResourceLoader)this.resourceLoaderProvider.get(), (LinkRequestHandler)this.linkRequestHandlerProvider.get());
  }
  
  public static PaymentStateFactory create(Provider keyProvider, Provider callbackProvider, Provider secondCallbackProvider, Provider initializerProvider, Provider repositoryProvider, Provider imageLoaderProvider, Provider preferenceStoreProvider, Provider eventReporterProvider, Provider resourceLoaderProvider, Provider linkRequestHandlerProvider)
  {
    return new PaymentStateFactory(keyProvider, callbackProvider, secondCallbackProvider, initializerProvider, repositoryProvider, imageLoaderProvider, preferenceStoreProvider, eventReporterProvider, resourceLoaderProvider, linkRequestHandlerProvider);
  }
  
  public static com.stripe.android.paymentsheet.state.a_2 newInstance(String key, Callback2 callback, Callback2 secondCallback, PaymentSheetInitializer initializer, PaymentCustomerRepository customerRepository, ImageLoader imageLoader, PreferenceStore preferenceStore, EventReporter eventReporter, ResourceLoader resourceLoader, LinkRequestHandler linkRequestHandler)
  {
    // Each call constructs a fresh a_2 and nothing is cached, so any sharing of instances must
    // come from the caller.
    return new com.stripe.android.paymentsheet.state.a_2(key, callback, secondCallback, initializer, customerRepository, imageLoader, preferenceStore, eventReporter, resourceLoader, linkRequestHandler);
  }
}
