/*
 * Creates DeliveryTexts instances for dependency injection through a static method.
 */
package checkout.display;

import app.di.internal.Provider2;

public abstract class DeliveryTextsFactory implements Provider2 {
    public static DeliveryTexts create() {
        return new DeliveryTexts();
    }
}
