package checkout;

import callback.Callback2;

import di.Provider2;
import inject.InstanceFactory;
import app.payment.di.PaymentCustomerRepository;
import app.payment.di.PaymentSheetInitializer;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import images.ImageLoader;
import tasks.ResourceLoader;
import prefs.PreferenceStore;

/**
 * Builds a new a_2 on every get(), reading each of the ten providers once per call.
 */
public final class PaymentStateFactory
  implements InstanceFactory
{
  private final Provider2 keyProvider;
  private final Provider2 callbackProvider;
  private final Provider2 secondCallbackProvider;
  private final Provider2 initializerProvider;
  private final Provider2 repositoryProvider;
  private final Provider2 imageLoaderProvider;
  private final Provider2 preferenceStoreProvider;
  private final Provider2 eventReporterProvider;
  private final Provider2 resourceLoaderProvider;
  private final Provider2 linkRequestHandlerProvider;
  
  /**
   * callbackProvider and secondCallbackProvider both feed Callback2 arguments, so swapping them
   * compiles; argument order must match newInstance.
   */
  public PaymentStateFactory(Provider2 keyProvider, Provider2 callbackProvider, Provider2 secondCallbackProvider, Provider2 initializerProvider, Provider2 repositoryProvider, Provider2 imageLoaderProvider, Provider2 preferenceStoreProvider, Provider2 eventReporterProvider, Provider2 resourceLoaderProvider, Provider2 linkRequestHandlerProvider)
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
    return newInstance((String)this.keyProvider.get(), (Callback2)this.callbackProvider.get(), (Callback2)this.secondCallbackProvider.get(), (PaymentSheetInitializer)this.initializerProvider.get(), (PaymentCustomerRepository)this.repositoryProvider.get(), (ImageLoader)this.imageLoaderProvider.get(), (PreferenceStore)this.preferenceStoreProvider.get(), (EventReporter)this.eventReporterProvider.get(), (ResourceLoader)this.resourceLoaderProvider.get(), (LinkRequestHandler)this.linkRequestHandlerProvider.get());
  }
  
  /**
   * Equivalent to the constructor, offered as a static entry point.
   */
  public static PaymentStateFactory create(Provider2 keyProvider, Provider2 callbackProvider, Provider2 secondCallbackProvider, Provider2 initializerProvider, Provider2 repositoryProvider, Provider2 imageLoaderProvider, Provider2 preferenceStoreProvider, Provider2 eventReporterProvider, Provider2 resourceLoaderProvider, Provider2 linkRequestHandlerProvider)
  {
    return new PaymentStateFactory(keyProvider, callbackProvider, secondCallbackProvider, initializerProvider, repositoryProvider, imageLoaderProvider, preferenceStoreProvider, eventReporterProvider, resourceLoaderProvider, linkRequestHandlerProvider);
  }
  
  /**
   * Forwards the arguments unchanged and in the same order to the a_2 constructor.
   */
  public static com.stripe.android.paymentsheet.state.a_2 newInstance(String key, Callback2 callback, Callback2 secondCallback, PaymentSheetInitializer initializer, PaymentCustomerRepository customerRepository, ImageLoader imageLoader, PreferenceStore preferenceStore, EventReporter eventReporter, ResourceLoader resourceLoader, LinkRequestHandler linkRequestHandler)
  {
    return new com.stripe.android.paymentsheet.state.a_2(key, callback, secondCallback, initializer, customerRepository, imageLoader, preferenceStore, eventReporter, resourceLoader, linkRequestHandler);
  }
}
