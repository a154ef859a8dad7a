package app.contract;

/**
 * A page the presenter builds through its view and hands back to the view to show.
 */
public interface PresentableView {
}
