/*
 * Declares an empty class with no fields or methods.
 */
package com.torlera.core.models.views;

public class CompanyDisplayItem {}
