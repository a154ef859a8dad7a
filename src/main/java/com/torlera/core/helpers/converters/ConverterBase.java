/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.torlera.core.helpers.converters;

public abstract class ConverterBase {
}
