/*
 * Marker type that joins the Consumer2 and FlowableSubscriber contracts and adds no members of its
 * own.
 */
package app.flow;

import app.mqtt.listener.Consumer2;

import rx.scheduling.FlowableSubscriber;

public interface FlowSubscriber extends Consumer2, FlowableSubscriber {
}
