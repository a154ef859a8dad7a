/*
 * Dagger factory for ServerTimeSourceImpl with one shared factory instance. The holder class is
 * initialised on the first getInstance call, which the JVM does once; get still creates a new
 * ServerTimeSourceImpl each time.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

public final class ServerTimeSourceProvider implements Factory {
    public static ServerTimeSourceProvider getInstance() {
        return SingletonHolder.getInstance();
    }
    
    public static ServerTimeSourceImpl createServerTimeSource() {
        return new ServerTimeSourceImpl();
    }
    
    @Override
    public ServerTimeSourceImpl get() {
        return createServerTimeSource();
    }
    
    private abstract static class SingletonHolder {
        private static final ServerTimeSourceProvider instance = new ServerTimeSourceProvider();
        
        static ServerTimeSourceProvider getInstance() {
            return instance;
        }
    }
}
