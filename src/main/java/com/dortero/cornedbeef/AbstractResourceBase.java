/*
 * Declares an empty abstract type with no members, usable only through subclasses.
 */
package com.dortero.cornedbeef;

public abstract class AbstractResourceBase {}
