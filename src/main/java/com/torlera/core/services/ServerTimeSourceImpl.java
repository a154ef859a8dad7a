/*
 * Gets the time from an NTP client, falling back to the device clock. fetchServerTime runs
 * emitTime for each subscriber on the subscribing thread. An IOException is printed and replaced
 * by the local time, so subscribers get a value rather than that error.
 */
package com.torlera.core.services;

import app.support.NtpClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;

public class ServerTimeSourceImpl implements ServerTimeSource {
    
    @Override
    public Observable fetchServerTime() {
        return Observable.create(emitter -> emitTime(emitter));
    }
	
    @Override
    public org.joda.time.DateTime currentTime() {
        return new org.joda.time.DateTime();
    }

    private static void emitTime(ObservableEmitter emitter) {
        try {
            NtpClient client = new NtpClient();
            if (!emitter.isDisposed()) {
                emitter.onNext(client.fetchNtpTime());
                emitter.onComplete();
            }
          } catch (IOException exception) {
                exception.printStackTrace();
                emitter.onNext(new org.joda.time.DateTime());
                emitter.onComplete();
          }
    }
}
