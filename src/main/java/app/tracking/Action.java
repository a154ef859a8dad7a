/*
 * Declares one operation with no arguments and no result, run through perform().
 */
package app.tracking;

public interface Action {
   void perform();
}
