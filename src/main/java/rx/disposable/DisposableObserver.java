package rx.disposable;

import app.flow.FlowSubscriber;
import rx.observer.Observer;

/**
 * Adds no members; it only joins the two observer contracts under one type.
 */
public interface DisposableObserver extends FlowSubscriber, Observer {
}
