/*
 * Two cart error kinds, EMPTY and UNKNOWN, as plain enum constants with no fields or methods.
 */
package com.torlera.core.models.presenters;

public enum FendeMexCartErrorType {

    EMPTY,
    UNKNOWN
}
