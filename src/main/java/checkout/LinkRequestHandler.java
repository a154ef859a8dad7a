/*
 * Declares a handler taking a Link configuration and completion, returning Object.
 */
package checkout;

import com.stripe.android.link.LinkConfiguration;

import tasks.Completion;

public abstract interface LinkRequestHandler
{
  public abstract Object handle(LinkConfiguration configuration, Completion completion);
}
