package com.torlera.core.services;

import app.support.NtpClient;

import bd.c_2;
import bd.d_2;

import java.io.IOException;

public class ServerTimeSourceImpl implements ServerTimeSource {
    
    @Override
    public c_2 fetchServerTime() {
        return c_2.r(emitter -> emitTime(emitter));
    }
	
    @Override
    public org.joda.time.b_2 currentTime() {
        return new org.joda.time.b_2();
    }

    private static void emitTime(d_2 emitter) {
        try {
            NtpClient client = new NtpClient();
            if (!emitter.a()) {
                emitter.b(client.fetchNtpTime());
                emitter.onComplete();
            }
          } catch (IOException exception) {
                exception.printStackTrace();
                emitter.b(new org.joda.time.b_2());
                emitter.onComplete();
          }
    }
}
