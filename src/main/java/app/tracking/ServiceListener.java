/*
 * Is told when a service is ready and receives a SelectionCallback with it.
 */
package app.tracking;

import com.torlera.core.services.SelectionCallback;

public interface ServiceListener {
   void onServiceReady(SelectionCallback callback);
}
