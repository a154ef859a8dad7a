/*
 * Joins FlowSubscriber and Observer into one type, adding no methods.
 */
package rx.disposable;

import app.flow.FlowSubscriber;
import io.reactivex.Observer;

public interface DisposableObserver extends FlowSubscriber, Observer {
}
