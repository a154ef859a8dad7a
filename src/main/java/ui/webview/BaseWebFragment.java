/*
 * Empty abstract class with no members and no superclass besides Object.
 */
package ui.webview;

public abstract class BaseWebFragment {
}
