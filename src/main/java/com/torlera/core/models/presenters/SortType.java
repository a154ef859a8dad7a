package com.torlera.core.models.presenters;

/**
 * A marker interface to represent SortType
 */
public interface SortType {
}
