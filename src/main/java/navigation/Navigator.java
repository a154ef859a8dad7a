/*
 * Declares navigation to a route with three flags and exposes navigation state as a StateFlow.
 * NavigatorDefaults supplies Kotlin-style default arguments: it replaces masked caller values with
 * fixed defaults and then delegates to the navigator.
 */
package navigation;

import kotlinx.coroutines.flow.StateFlow;

public interface Navigator {
    void tryNavigateTo(String route, boolean includeCurrentAsBackTarget, boolean popBackStack, boolean launchSingleTop);

    StateFlow getState();

    abstract class NavigatorDefaults {
        // Bits 2, 4 and 8 of mask select the default value for the matching argument.
        public static void tryNavigateTo(Navigator navigator, String route, boolean includeCurrentAsBackTarget, boolean popBackStack, boolean launchSingleTop, int mask, Object marker) {
            // A non-null marker signals a super call, which this helper refuses outright.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryNavigateTo");
            }
            int includeBit = mask & 2;
            boolean any = false;
            boolean includeCurrentAsBackTarget2 = includeBit != 0 ? false : includeCurrentAsBackTarget;
            int popBit = mask & 4;
            boolean popBackStack2 = popBit != 0 ? false : popBackStack;
            int singleTopBit = mask & 8;
            if (singleTopBit != 0) {
                any = true;
            }
            // Example: mask 14 sets bits 2, 4 and 8, so the call becomes (route, false, false,
            // true) whatever flags were passed; mask 0 passes all three through unchanged.
            boolean launchSingleTop2 = any ? true : launchSingleTop;
            navigator.tryNavigateTo(route, includeCurrentAsBackTarget2, popBackStack2, launchSingleTop2);
        }
    }
}
