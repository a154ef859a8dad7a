package com.torlera.core.services;

import bd.c_2;

/**
 * ServerTimeSourceImpl answers fetchServerTime through NtpClient and falls back to a locally built
 * value.
 */
public interface ServerTimeSource {
    c_2 fetchServerTime();
    
    org.joda.time.b_2 currentTime();
}
