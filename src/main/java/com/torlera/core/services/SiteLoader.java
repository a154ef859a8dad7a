package com.torlera.core.services;

import bd.c_2;

import java.util.List;

public interface SiteLoader {


    /**
     * Takes a raw List, so this interface does not fix the element type.
     */
    c_2 loadSites(List sites);
}
