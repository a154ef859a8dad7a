/*
 * Adds a callback for a finished card scan that receives the ScannedCard.
 */
package scanning;

import com.stripe.android.stripecardscan.payment.card.ScannedCard;
import com.stripe.android.stripecardscan.scanui.c_2;

public interface CardScanListener extends c_2 {
   void onCardScanned(ScannedCard card);
}
