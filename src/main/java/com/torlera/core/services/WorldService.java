package com.torlera.core.services;

import io.reactivex.Observable;

/**
 * service interface which requests desired information from the server
 */
public interface WorldService {
    /**
     * send request to server for the themeworlds of an application world
     * @param appWorldID application world id
     * @return observable
     */
    Observable getThemeWorldsByApplicationWorld(String appWorldID);

    /**
     * send request to server for application worlds
     * @return observable
     */
    Observable getApplicationWorlds();
}
