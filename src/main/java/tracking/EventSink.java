/*
 * Records events with data or parameter maps, and is closed when finished.
 */
package tracking;

import java.util.Map;

public interface EventSink {
   void record(Object event, Object data);

   void recordWithParams(Object[] values, Map params);

   void close();
}
