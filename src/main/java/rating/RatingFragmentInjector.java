/*
 * Stores the given ApprovalOverviewView in the presenter field of the target RatingFragment,
 * replacing any earlier value.
 */
package rating;

import com.torlera.core.presenters.ApprovalOverviewView;

public abstract class RatingFragmentInjector {
  public static void injectPresenter(RatingFragment target, ApprovalOverviewView presenter) {
    target.presenter = presenter;
  }
}
