package app.di3;

/**
 * Its outer providers are filled once by initialize. Every AppComponent from builder() shares them
 * and adds its own.
 */
public final class DaggerAppComponent implements Component {
  private ud.a_2 contextProvider;

  private ud.a_2 contextHolderProvider;

  private ud.a_2 eventBusProvider;

  private ud.a_2 channelProvider;

  private ud.a_2 httpProvider;

  private ud.a_2 loggerProvider;

  private ud.a_2 clockProvider;

  private ud.a_2 cacheProvider;

  private ud.a_2 retryProvider;

  private ud.a_2 timeoutProvider;

  private ud.a_2 schedulerProvider;

  private ud.a_2 repositoryProvider;

  private ud.a_2 parserProvider;

  private ud.a_2 encoderProvider;

  private ud.a_2 decoderProvider;

  private ud.a_2 validatorProvider;

  private ud.a_2 mapperProvider;

  private ud.a_2 mediatorProvider;

  private ud.a_2 binderProvider;

  private ud.a_2 observerProvider;

  private ud.a_2 observableProvider;

  private ud.a_2 dispatcherProvider;

  private ud.a_2 queueProvider;

  private ud.a_2 workerProvider;

  private ud.a_2 pollerProvider;

  private ud.a_2 sinkProvider;

  private ud.a_2 sourceProvider;

  private ud.a_2 bufferProvider;

  private ud.a_2 streamProvider;

  private ud.a_2 readerProvider;

  private ud.a_2 writerProvider;

  private ud.a_2 closerProvider;

  private ud.a_2 opener_provider;

  private ud.a_2 routerProvider;

  private ud.a_2 handlerProvider;

  private ud.a_2 filterProvider;

  private ud.a_2 interceptorProvider;

  private ud.a_2 converterProvider;

  private ud.a_2 adapterProvider;

  private ud.a_2 formatterProvider;

  private ud.a_2 rendererProvider;

  private ud.a_2 presenterProvider;

  private ud.a_2 interactorProvider;

  private ud.a_2 resolverProvider;

  private ud.a_2 listenerProvider;

  /**
   * Only reached through Factory.build, which create calls.
   */
  private DaggerAppComponent() {

    initialize();

  }

  public static Component create() {
    return new Factory().build();
  }

  /**
   * Fields start null, so each provider must be assigned before any later create call that takes
   * it. Moving a line below its first use passes null to that factory.
   */
  private void initialize() {
    this.contextProvider = jc.d_2.d(repository.ContextFactory.create());
    this.contextHolderProvider = jc.d_2.d(repository.ContextHolderFactory.create(contextProvider));
    this.eventBusProvider = jc.d_2.d(repository.EventBusFactory.create());
    this.channelProvider = jc.d_2.d(repository.ChannelFactory.create());
    this.httpProvider = jc.d_2.d(repository.HttpFactory.create());
    this.loggerProvider = jc.d_2.d(repository.LoggerFactory.create());
    this.clockProvider = jc.d_2.d(repository.ClockFactory.create());
    this.cacheProvider = jc.d_2.d(repository.CacheFactory.create());
    // retryProvider comes from the control package and feeds both the repository and the
    // dispatcher, so it must precede both.
    this.retryProvider = jc.d_2.d(control.RetryFactory.create());
    this.timeoutProvider = jc.d_2.d(repository.TimeoutFactory.create());
    this.schedulerProvider = jc.d_2.d(repository.SchedulerFactory.create());
    // Takes all eleven providers assigned above it, so it has to stay after them.
    this.repositoryProvider = jc.d_2.d(repository.RepositoryFactory.create(contextHolderProvider, contextProvider, eventBusProvider, channelProvider, httpProvider, loggerProvider, clockProvider, cacheProvider, retryProvider, timeoutProvider, schedulerProvider));
    this.parserProvider = jc.d_2.d(dispatch.ParserFactory.create());
    this.encoderProvider = jc.d_2.d(dispatch.EncoderFactory.create());
    this.decoderProvider = jc.d_2.d(dispatch.DecoderFactory.create());
    this.validatorProvider = jc.d_2.d(dispatch.ValidatorFactory.create());
    this.mapperProvider = jc.d_2.d(dispatch.MapperFactory.create());
    this.mediatorProvider = jc.d_2.d(dispatch.MediatorFactory.create());
    this.binderProvider = jc.d_2.d(dispatch.BinderFactory.create());
    this.observerProvider = jc.d_2.d(dispatch.ObserverFactory.create());
    this.observableProvider = jc.d_2.d(dispatch.ObservableFactory.create());
    this.dispatcherProvider = jc.d_2.d(dispatch.DispatcherFactory.create(parserProvider, encoderProvider, decoderProvider, validatorProvider, mapperProvider, mediatorProvider, binderProvider, observerProvider, retryProvider, observableProvider));
    this.queueProvider = jc.d_2.d(routing.QueueFactory.create());
    this.workerProvider = jc.d_2.d(routing.WorkerFactory.create());
    this.pollerProvider = jc.d_2.d(routing.PollerFactory.create());
    this.sinkProvider = jc.d_2.d(routing.SinkFactory.create());
    this.sourceProvider = jc.d_2.d(routing.SourceFactory.create());
    this.bufferProvider = jc.d_2.d(routing.BufferFactory.create());
    this.streamProvider = jc.d_2.d(routing.StreamFactory.create());
    this.readerProvider = jc.d_2.d(routing.ReaderFactory.create());
    // writerProvider feeds both routerProvider and interactorProvider.
    this.writerProvider = jc.d_2.d(streams.WriterFactory.create());
    this.closerProvider = jc.d_2.d(routing.CloserFactory.create());
    this.opener_provider = jc.d_2.d(routing.OpenerFactory.create());
    this.routerProvider = jc.d_2.d(routing.RouterFactory.create(queueProvider, workerProvider, pollerProvider, sinkProvider, sourceProvider, bufferProvider, streamProvider, readerProvider, writerProvider, closerProvider, opener_provider));
    this.handlerProvider = jc.d_2.d(interaction.HandlerFactory.create());
    this.filterProvider = jc.d_2.d(interaction.FilterFactory.create());
    this.interceptorProvider = jc.d_2.d(interaction.InterceptorFactory.create());
    this.converterProvider = jc.d_2.d(interaction.ConverterFactory.create());
    this.adapterProvider = jc.d_2.d(interaction.AdapterFactory.create());
    this.formatterProvider = jc.d_2.d(interaction.FormatterFactory.create());
    this.rendererProvider = jc.d_2.d(interaction.RendererFactory.create());
    this.presenterProvider = jc.d_2.d(interaction.PresenterFactory.create());
    this.interactorProvider = jc.d_2.d(interaction.InteractorFactory.create(handlerProvider, filterProvider, interceptorProvider, converterProvider, adapterProvider, formatterProvider, rendererProvider, presenterProvider, writerProvider));
    // resolverProvider and listenerProvider are unused here. ServiceComponentImpl reads them for
    // SessionProvider and the listener timeout, and they are set before any builder() call can
    // happen.
    this.resolverProvider = jc.d_2.d(session.ResolverFactory.create());
    this.listenerProvider = jc.d_2.d(listeners.ListenerFactory.create());
  }

  @Override
  public AppComponent.Builder builder() {
    return new AppBuilder();
  }

  private final class AppBuilder implements AppComponent.Builder {
    private mqtt.client.options.ClientOptions appModule;

    @Override
    public AppBuilder appModule(mqtt.client.options.ClientOptions module) {
      // A second call replaces the earlier module, so the last one set is used.
      this.appModule = jc.h_2.b(module);
      return this;
    }

    @Override
    public AppComponent build() {
      jc.h_2.a(appModule, mqtt.client.options.ClientOptions.class);
      // Each build gives a separate ComponentImpl with its own provider chain over the same outer
      // providers.
      return new ComponentImpl(appModule);
    }
  }

  /**
   * An inner, non-static class, so it reads the enclosing component's providers directly.
   */
  private final class ComponentImpl implements AppComponent {
    private ud.a_2 moduleProvider;

    private ud.a_2 sessionProvider;

    private ud.a_2 clientProvider;

    private ud.a_2 httpProvider;

    private ud.a_2 channelProvider;

    private ud.a_2 serviceProvider;

    private ComponentImpl(mqtt.client.options.ClientOptions appModuleParam) {

      initialize(appModuleParam);

    }

    /**
     * moduleProvider comes first. The session store and event bus both take sessionProvider, and
     * serviceProvider comes last because it takes the client, http and channel providers.
     */
    private void initialize(final mqtt.client.options.ClientOptions appModuleParam) {
      this.moduleProvider = jc.f_2.a(appModuleParam);
      this.sessionProvider = jc.d_2.d(events.EventSessionFactory.create());
      this.clientProvider = jc.d_2.d(store.SessionStoreFactory.create(moduleProvider, sessionProvider));
      this.httpProvider = jc.d_2.d(events.EventBusFactory.create(moduleProvider, sessionProvider));
      this.channelProvider = jc.d_2.d(connection.ClientChannelFactory.create(moduleProvider));
      this.serviceProvider = jc.d_2.d(client.ServiceFactory.create(clientProvider, httpProvider, channelProvider));
    }

    @Override
    public store.SessionStore getSessionStore() {
      // clientProvider supplies the SessionStore, made from the module and the event session.
      return (store.SessionStore) clientProvider.get();
    }

    @Override
    public events.EventBus getEventBus() {
      // httpProvider supplies the EventBus, not an HTTP client.
      return (events.EventBus) httpProvider.get();
    }

    @Override
    public ServiceComponent.ServiceComponentBuilder serviceBuilder() {
      return new ServiceComponentBuilder();
    }

    private final class ServiceComponentBuilder implements ServiceComponent.ServiceComponentBuilder {
      private network.NetworkOptions networkModule;

      private storage.StorageOptions storageModule;

      @Override
      public ServiceComponentBuilder networkModule(network.NetworkOptions module) {
        // Later calls overwrite the stored module.
        this.networkModule = jc.h_2.b(module);
        return this;
      }

      @Override
      public ServiceComponentBuilder storageModule(storage.StorageOptions module) {
        this.storageModule = jc.h_2.b(module);
        return this;
      }

      @Override
      public ServiceComponent build() {
        jc.h_2.a(networkModule, network.NetworkOptions.class);
        jc.h_2.a(storageModule, storage.StorageOptions.class);
        return new ServiceComponentImpl(networkModule, storageModule);
      }
    }

    /**
     * Reads moduleProvider and serviceProvider from ComponentImpl, and the repository, dispatcher,
     * router, interactor, resolver and listener providers from DaggerAppComponent.
     */
    private final class ServiceComponentImpl implements ServiceComponent {
      private ud.a_2 networkModule;

      private ud.a_2 storageModule;

      private ud.a_2 schedulerProviderParam;

      private ud.a_2 sessionProviderParam;

      private ud.a_2 channelProviderParam;

      private ud.a_2 streamProviderParam;

      private ud.a_2 eventBusProviderParam;

      private ud.a_2 clockProviderParam;

      private ud.a_2 cacheProviderParam;

      private ud.a_2 retryProviderParam;

      private ud.a_2 timeoutProviderParam;

      private ud.a_2 serviceProviderParam;

      private ServiceComponentImpl(network.NetworkOptions networkModuleParam,
          storage.StorageOptions storageModuleParam) {

        initialize(networkModuleParam, storageModuleParam);

      }

      /**
       * Order follows dependencies. Scheduler feeds the session handler, channel selection feeds
       * the stream handler, which feeds the storage event bus, and the cache feeds
       * SessionProvider. All of these feed serviceProviderParam, so it is last.
       */
      private void initialize(final network.NetworkOptions networkModuleParam,
          final storage.StorageOptions storageModuleParam) {
        this.networkModule = jc.f_2.a(networkModuleParam);
        this.storageModule = jc.f_2.a(storageModuleParam);
        this.schedulerProviderParam = jc.d_2.d(selection.RepositorySelectionFactory.create(moduleProvider, repositoryProvider, dispatcherProvider));
        this.sessionProviderParam = jc.d_2.d(control.SessionHandlerFactory.create(schedulerProviderParam));
        this.channelProviderParam = jc.d_2.d(selection.ChannelSelectionFactory.create(moduleProvider, routerProvider, interactorProvider));
        this.streamProviderParam = jc.d_2.d(streams.StreamHandlerFactory.create(channelProviderParam, moduleProvider, networkModule));
        this.eventBusProviderParam = jc.d_2.d(storage.StorageEventBusFactory.create(networkModule, storageModule, moduleProvider, serviceProvider, streamProviderParam));
        this.clockProviderParam = jc.d_2.d(timing.ServiceClockFactory.create(moduleProvider, serviceProvider));
        this.cacheProviderParam = jc.d_2.d(session.SessionCacheFactory.create(moduleProvider, networkModule));
        // The cache goes in as registry and the resolver as sessionStore. The Session is therefore
        // whatever resolverProvider yields, read after networkModule.prepare().
        this.retryProviderParam = jc.d_2.d(SessionProvider.create(networkModule, cacheProviderParam, resolverProvider));
        this.timeoutProviderParam = jc.d_2.d(listeners.ListenerTimeoutFactory.create(listenerProvider));
        this.serviceProviderParam = jc.d_2.d(client.ClientChannelHandlerFactory.create(moduleProvider, networkModule, storageModule, sessionProviderParam, eventBusProviderParam, clockProviderParam, retryProviderParam, timeoutProviderParam));
      }

      @Override
      public lc.c_2 getChannel() {
        // Each call wraps the handler from serviceProviderParam in a new channel.
        return ChannelProvider.provideChannel((client.ClientChannelHandler) serviceProviderParam.get());
      }
    }
  }

  /**
   * Its constructor is private, so create is the only way in.
   */
  public static final class Factory {
    public Component build() {
      return new DaggerAppComponent();
    }

    private Factory() {}
  }
}
