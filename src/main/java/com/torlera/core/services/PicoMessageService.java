package com.torlera.core.services;

import bd.c_2;

/**
 * Contract for sending a Pico message from two String arguments.
 */
public interface PicoMessageService {
    c_2 sendMessage(String param1, String param2);
}
