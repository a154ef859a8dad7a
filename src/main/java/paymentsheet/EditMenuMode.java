/*
 * Lists three modes, None, Removable and Modifiable, with no behaviour attached.
 */
package paymentsheet;

public enum EditMenuMode {
    None, Removable, Modifiable
}
