package com.torlera.core.services;

import io.reactivex.Observable;

/**
 * Contract for sending a Pico message from two String arguments.
 */
public interface PicoMessageService {
    Observable sendMessage(String param1, String param2);
}
