/*
 * Supplies ScanMetaData objects through the dagger Factory interface. create returns one shared
 * factory held in a nested class. get and newInstance each build a new, empty ScanMetaData.
 */
package com.torlera.core.models.presenters;

import dagger.internal.Factory;

public final class ScanMetaData_Factory implements Factory {
    @Override
    public ScanMetaData get() {
        return newInstance();
    }

    public static ScanMetaData_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ScanMetaData newInstance() {
        return new ScanMetaData();
    }

    private static final class InstanceHolder {
        private static final ScanMetaData_Factory INSTANCE = new ScanMetaData_Factory();
    }
}
