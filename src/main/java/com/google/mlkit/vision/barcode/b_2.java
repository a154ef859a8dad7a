/*
 * Declares an empty, package-private abstract class with no members.
 */
package com.google.mlkit.vision.barcode;

abstract class b_2 {

}
