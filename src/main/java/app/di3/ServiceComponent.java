/*
 * Child scope built from network and storage options, both required, that hands out a configured
 * channel.
 */
package app.di3;

public interface ServiceComponent {
  lc.c_2 getChannel();

  interface ServiceComponentBuilder {
    ServiceComponentBuilder networkModule(network.NetworkOptions networkModule);
    ServiceComponentBuilder storageModule(storage.StorageOptions storageModule);
    ServiceComponent build();
  }
}
