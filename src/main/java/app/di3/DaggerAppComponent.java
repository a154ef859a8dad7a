/*
 * Wires the application's object graph with Dagger in three nested scopes. The outer object builds
 * forty-five providers in its constructor and shares them with every AppComponent it builds. Each
 * AppComponent, built from a ClientOptions, adds its own providers for the session store, event
 * bus, client channel and service. Each ServiceComponent, built from network and storage options,
 * adds providers that draw on both outer levels. Calls go create(), then
 * builder().appModule(...).build(), then serviceBuilder() with both modules set and build(), then
 * getChannel().
 */
package app.di3;

public final class DaggerAppComponent implements Component {
  /**
   * Every provider below is wrapped in DoubleCheck, so the first get() builds the object and later
   * calls, from any thread, return that same instance for the life of this DaggerAppComponent.
   */
  private javax.inject.Provider contextProvider;

  private javax.inject.Provider contextHolderProvider;

  private javax.inject.Provider eventBusProvider;

  private javax.inject.Provider channelProvider;

  private javax.inject.Provider httpProvider;

  private javax.inject.Provider loggerProvider;

  private javax.inject.Provider clockProvider;

  private javax.inject.Provider cacheProvider;

  private javax.inject.Provider retryProvider;

  private javax.inject.Provider timeoutProvider;

  private javax.inject.Provider schedulerProvider;

  private javax.inject.Provider repositoryProvider;

  private javax.inject.Provider parserProvider;

  private javax.inject.Provider encoderProvider;

  private javax.inject.Provider decoderProvider;

  private javax.inject.Provider validatorProvider;

  private javax.inject.Provider mapperProvider;

  private javax.inject.Provider mediatorProvider;

  private javax.inject.Provider binderProvider;

  private javax.inject.Provider observerProvider;

  private javax.inject.Provider observableProvider;

  private javax.inject.Provider dispatcherProvider;

  private javax.inject.Provider queueProvider;

  private javax.inject.Provider workerProvider;

  private javax.inject.Provider pollerProvider;

  private javax.inject.Provider sinkProvider;

  private javax.inject.Provider sourceProvider;

  private javax.inject.Provider bufferProvider;

  private javax.inject.Provider streamProvider;

  private javax.inject.Provider readerProvider;

  private javax.inject.Provider writerProvider;

  private javax.inject.Provider closerProvider;

  private javax.inject.Provider opener_provider;

  private javax.inject.Provider routerProvider;

  private javax.inject.Provider handlerProvider;

  private javax.inject.Provider filterProvider;

  private javax.inject.Provider interceptorProvider;

  private javax.inject.Provider converterProvider;

  private javax.inject.Provider adapterProvider;

  private javax.inject.Provider formatterProvider;

  private javax.inject.Provider rendererProvider;

  private javax.inject.Provider presenterProvider;

  private javax.inject.Provider interactorProvider;

  private javax.inject.Provider resolverProvider;

  private javax.inject.Provider listenerProvider;

  /**
   * Private, so instances come only through create() or Factory.build(); the constructor assigns
   * every provider field before the object is returned.
   */
  private DaggerAppComponent() {

    initialize();

  }

  /**
   * Returns a new graph on each call; Component.INSTANCE holds the one made when that interface is
   * first initialized.
   */
  public static Component create() {
    return new Factory().build();
  }

  /**
   * Order matters because each factory receives the provider fields as they stand when it is
   * created. A provider must be assigned before any line that passes it on, or null is handed to
   * the dependent factory. For example, contextProvider is set before contextHolderProvider, and
   * retryProvider before both repositoryProvider and dispatcherProvider.
   */
  private void initialize() {
    this.contextProvider = dagger.internal.DoubleCheck.provider(repository.ContextFactory.create());
    this.contextHolderProvider = dagger.internal.DoubleCheck.provider(repository.ContextHolderFactory.create(contextProvider));
    this.eventBusProvider = dagger.internal.DoubleCheck.provider(repository.EventBusFactory.create());
    this.channelProvider = dagger.internal.DoubleCheck.provider(repository.ChannelFactory.create());
    this.httpProvider = dagger.internal.DoubleCheck.provider(repository.HttpFactory.create());
    this.loggerProvider = dagger.internal.DoubleCheck.provider(repository.LoggerFactory.create());
    this.clockProvider = dagger.internal.DoubleCheck.provider(repository.ClockFactory.create());
    this.cacheProvider = dagger.internal.DoubleCheck.provider(repository.CacheFactory.create());
    // retryProvider comes from the control package and is shared: the repository and the
    // dispatcher receive this same provider, so a get() through either returns one object.
    this.retryProvider = dagger.internal.DoubleCheck.provider(control.RetryFactory.create());
    this.timeoutProvider = dagger.internal.DoubleCheck.provider(repository.TimeoutFactory.create());
    this.schedulerProvider = dagger.internal.DoubleCheck.provider(repository.SchedulerFactory.create());
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(repository.RepositoryFactory.create(contextHolderProvider, contextProvider, eventBusProvider, channelProvider, httpProvider, loggerProvider, clockProvider, cacheProvider, retryProvider, timeoutProvider, schedulerProvider));
    this.parserProvider = dagger.internal.DoubleCheck.provider(dispatch.ParserFactory.create());
    this.encoderProvider = dagger.internal.DoubleCheck.provider(dispatch.EncoderFactory.create());
    this.decoderProvider = dagger.internal.DoubleCheck.provider(dispatch.DecoderFactory.create());
    this.validatorProvider = dagger.internal.DoubleCheck.provider(dispatch.ValidatorFactory.create());
    this.mapperProvider = dagger.internal.DoubleCheck.provider(dispatch.MapperFactory.create());
    this.mediatorProvider = dagger.internal.DoubleCheck.provider(dispatch.MediatorFactory.create());
    this.binderProvider = dagger.internal.DoubleCheck.provider(dispatch.BinderFactory.create());
    this.observerProvider = dagger.internal.DoubleCheck.provider(dispatch.ObserverFactory.create());
    this.observableProvider = dagger.internal.DoubleCheck.provider(dispatch.ObservableFactory.create());
    this.dispatcherProvider = dagger.internal.DoubleCheck.provider(dispatch.DispatcherFactory.create(parserProvider, encoderProvider, decoderProvider, validatorProvider, mapperProvider, mediatorProvider, binderProvider, observerProvider, retryProvider, observableProvider));
    this.queueProvider = dagger.internal.DoubleCheck.provider(routing.QueueFactory.create());
    this.workerProvider = dagger.internal.DoubleCheck.provider(routing.WorkerFactory.create());
    this.pollerProvider = dagger.internal.DoubleCheck.provider(routing.PollerFactory.create());
    this.sinkProvider = dagger.internal.DoubleCheck.provider(routing.SinkFactory.create());
    this.sourceProvider = dagger.internal.DoubleCheck.provider(routing.SourceFactory.create());
    this.bufferProvider = dagger.internal.DoubleCheck.provider(routing.BufferFactory.create());
    this.streamProvider = dagger.internal.DoubleCheck.provider(routing.StreamFactory.create());
    this.readerProvider = dagger.internal.DoubleCheck.provider(routing.ReaderFactory.create());
    // writerProvider comes from the streams package and is passed to both routerProvider and
    // interactorProvider, so it must stay above both.
    this.writerProvider = dagger.internal.DoubleCheck.provider(streams.WriterFactory.create());
    this.closerProvider = dagger.internal.DoubleCheck.provider(routing.CloserFactory.create());
    this.opener_provider = dagger.internal.DoubleCheck.provider(routing.OpenerFactory.create());
    this.routerProvider = dagger.internal.DoubleCheck.provider(routing.RouterFactory.create(queueProvider, workerProvider, pollerProvider, sinkProvider, sourceProvider, bufferProvider, streamProvider, readerProvider, writerProvider, closerProvider, opener_provider));
    this.handlerProvider = dagger.internal.DoubleCheck.provider(interaction.HandlerFactory.create());
    this.filterProvider = dagger.internal.DoubleCheck.provider(interaction.FilterFactory.create());
    this.interceptorProvider = dagger.internal.DoubleCheck.provider(interaction.InterceptorFactory.create());
    this.converterProvider = dagger.internal.DoubleCheck.provider(interaction.ConverterFactory.create());
    this.adapterProvider = dagger.internal.DoubleCheck.provider(interaction.AdapterFactory.create());
    this.formatterProvider = dagger.internal.DoubleCheck.provider(interaction.FormatterFactory.create());
    this.rendererProvider = dagger.internal.DoubleCheck.provider(interaction.RendererFactory.create());
    this.presenterProvider = dagger.internal.DoubleCheck.provider(interaction.PresenterFactory.create());
    this.interactorProvider = dagger.internal.DoubleCheck.provider(interaction.InteractorFactory.create(handlerProvider, filterProvider, interceptorProvider, converterProvider, adapterProvider, formatterProvider, rendererProvider, presenterProvider, writerProvider));
    // These two have no dependents in this method; each ServiceComponentImpl reads them, and there
    // resolverProvider becomes the session store handed to SessionProvider.
    this.resolverProvider = dagger.internal.DoubleCheck.provider(session.ResolverFactory.create());
    this.listenerProvider = dagger.internal.DoubleCheck.provider(listeners.ListenerFactory.create());
  }

  /**
   * Each call returns a fresh builder; every AppComponent it builds gets its own scoped providers
   * but shares this object's outer ones.
   */
  @Override
  public AppComponent.Builder builder() {
    return new AppBuilder();
  }

  private final class AppBuilder implements AppComponent.Builder {
    private mqtt.client.options.ClientOptions appModule;

    @Override
    public AppBuilder appModule(mqtt.client.options.ClientOptions module) {
      // checkNotNull throws NullPointerException on null, so a null ClientOptions fails here
      // rather than in build().
      this.appModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set.
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, mqtt.client.options.ClientOptions.class);
      return new ComponentImpl(appModule);
    }
  }

  /**
   * Its httpProvider and channelProvider fields have the same names as outer fields and hide them,
   * so inside this class and ServiceComponentImpl those names mean the fields below.
   */
  private final class ComponentImpl implements AppComponent {
    private javax.inject.Provider moduleProvider;

    private javax.inject.Provider sessionProvider;

    private javax.inject.Provider clientProvider;

    private javax.inject.Provider httpProvider;

    private javax.inject.Provider channelProvider;

    private javax.inject.Provider serviceProvider;

    private ComponentImpl(mqtt.client.options.ClientOptions appModuleParam) {

      initialize(appModuleParam);

    }

    private void initialize(final mqtt.client.options.ClientOptions appModuleParam) {
      // Wraps the given options in a provider that returns that same object on every get().
      this.moduleProvider = dagger.internal.InstanceFactory.create(appModuleParam);
      this.sessionProvider = dagger.internal.DoubleCheck.provider(events.EventSessionFactory.create());
      // clientProvider supplies the SessionStore and httpProvider supplies the EventBus; both take
      // the options and sessionProvider, which are assigned first.
      this.clientProvider = dagger.internal.DoubleCheck.provider(store.SessionStoreFactory.create(moduleProvider, sessionProvider));
      this.httpProvider = dagger.internal.DoubleCheck.provider(events.EventBusFactory.create(moduleProvider, sessionProvider));
      this.channelProvider = dagger.internal.DoubleCheck.provider(connection.ClientChannelFactory.create(moduleProvider));
      this.serviceProvider = dagger.internal.DoubleCheck.provider(client.ServiceFactory.create(clientProvider, httpProvider, channelProvider));
    }

    @Override
    public store.SessionStore getSessionStore() {
      // The first call builds the store and later calls return the same one; the cast is needed
      // because the providers are raw.
      return (store.SessionStore) clientProvider.get();
    }

    @Override
    public events.EventBus getEventBus() {
      return (events.EventBus) httpProvider.get();
    }

    @Override
    public ServiceComponent.ServiceComponentBuilder serviceBuilder() {
      // Each call yields a new builder, so ServiceComponents built from one AppComponent share its
      // providers but not each other's.
      return new ServiceComponentBuilder();
    }

    private final class ServiceComponentBuilder implements ServiceComponent.ServiceComponentBuilder {
      private network.NetworkOptions networkModule;

      private storage.StorageOptions storageModule;

      @Override
      public ServiceComponentBuilder networkModule(network.NetworkOptions module) {
        this.networkModule = dagger.internal.Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public ServiceComponentBuilder storageModule(storage.StorageOptions module) {
        this.storageModule = dagger.internal.Preconditions.checkNotNull(module);
        return this;
      }

      @Override
      public ServiceComponent build() {
        // Both modules are required; a missing one throws IllegalStateException naming its class.
        dagger.internal.Preconditions.checkBuilderRequirement(networkModule, network.NetworkOptions.class);
        dagger.internal.Preconditions.checkBuilderRequirement(storageModule, storage.StorageOptions.class);
        return new ServiceComponentImpl(networkModule, storageModule);
      }
    }

    /**
     * As an inner class it reads the enclosing ComponentImpl's moduleProvider and serviceProvider,
     * and the outer graph's repository, dispatcher, router, interactor, resolver and listener
     * providers, all of which the enclosing constructors have already assigned.
     */
    private final class ServiceComponentImpl implements ServiceComponent {
      private javax.inject.Provider networkModule;

      private javax.inject.Provider storageModule;

      private javax.inject.Provider schedulerProviderParam;

      private javax.inject.Provider sessionProviderParam;

      private javax.inject.Provider channelProviderParam;

      private javax.inject.Provider streamProviderParam;

      private javax.inject.Provider eventBusProviderParam;

      private javax.inject.Provider clockProviderParam;

      private javax.inject.Provider cacheProviderParam;

      private javax.inject.Provider retryProviderParam;

      private javax.inject.Provider timeoutProviderParam;

      private javax.inject.Provider serviceProviderParam;

      private ServiceComponentImpl(network.NetworkOptions networkModuleParam,
          storage.StorageOptions storageModuleParam) {

        initialize(networkModuleParam, storageModuleParam);

      }

      private void initialize(final network.NetworkOptions networkModuleParam,
          final storage.StorageOptions storageModuleParam) {
        this.networkModule = dagger.internal.InstanceFactory.create(networkModuleParam);
        this.storageModule = dagger.internal.InstanceFactory.create(storageModuleParam);
        // schedulerProviderParam holds a repository selection built from the options, repository
        // and dispatcher; sessionProviderParam wraps it in a session handler, so this line must
        // come first.
        this.schedulerProviderParam = dagger.internal.DoubleCheck.provider(selection.RepositorySelectionFactory.create(moduleProvider, repositoryProvider, dispatcherProvider));
        this.sessionProviderParam = dagger.internal.DoubleCheck.provider(control.SessionHandlerFactory.create(schedulerProviderParam));
        this.channelProviderParam = dagger.internal.DoubleCheck.provider(selection.ChannelSelectionFactory.create(moduleProvider, routerProvider, interactorProvider));
        // streamProviderParam depends on channelProviderParam and the network options;
        // eventBusProviderParam then depends on it, the storage options and the parent's
        // serviceProvider.
        this.streamProviderParam = dagger.internal.DoubleCheck.provider(streams.StreamHandlerFactory.create(channelProviderParam, moduleProvider, networkModule));
        this.eventBusProviderParam = dagger.internal.DoubleCheck.provider(storage.StorageEventBusFactory.create(networkModule, storageModule, moduleProvider, serviceProvider, streamProviderParam));
        this.clockProviderParam = dagger.internal.DoubleCheck.provider(timing.ServiceClockFactory.create(moduleProvider, serviceProvider));
        this.cacheProviderParam = dagger.internal.DoubleCheck.provider(session.SessionCacheFactory.create(moduleProvider, networkModule));
        // Worked trace: SessionProvider gets networkModule, cacheProviderParam as the registry and
        // resolverProvider as the session store. On the first get() it calls prepare() on the
        // network options, never reads the cache, and returns resolverProvider's object cast to
        // Session. DoubleCheck keeps that result, so through this provider prepare() runs at most
        // once per ServiceComponentImpl.
        this.retryProviderParam = dagger.internal.DoubleCheck.provider(SessionProvider.create(networkModule, cacheProviderParam, resolverProvider));
        this.timeoutProviderParam = dagger.internal.DoubleCheck.provider(listeners.ListenerTimeoutFactory.create(listenerProvider));
        // The channel handler takes eight providers, all assigned above, so this assignment must
        // stay last.
        this.serviceProviderParam = dagger.internal.DoubleCheck.provider(client.ClientChannelHandlerFactory.create(moduleProvider, networkModule, storageModule, sessionProviderParam, eventBusProviderParam, clockProviderParam, retryProviderParam, timeoutProviderParam));
      }

      @Override
      public lc.c_2 getChannel() {
        // Each call builds a new lc.c_2 through ProviderHelpers, while the handler inside it is
        // the single memoized instance from serviceProviderParam.
        return ChannelProvider.provideChannel((client.ClientChannelHandler) serviceProviderParam.get());
      }
    }
  }

  /**
   * Its private constructor means only code inside DaggerAppComponent, namely create(), can obtain
   * a Factory.
   */
  public static final class Factory {
    public Component build() {
      return new DaggerAppComponent();
    }

    private Factory() {}
  }
}
