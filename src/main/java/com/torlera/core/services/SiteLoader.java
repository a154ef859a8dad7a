/*
 * Declares one operation that takes a raw list of sites and returns an Observable.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import java.util.List;

public interface SiteLoader {


    Observable loadSites(List sites);
}
