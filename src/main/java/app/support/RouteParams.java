/*
 * Turns a route that has been split into pieces into the parameter map for that route. The first
 * piece names the route, and the second becomes its id parameter.
 */
package app.support;

import java.util.HashMap;
import java.util.Map;

public abstract class RouteParams {
    /**
     * Only index 1 ever yields a name, so each route has at most one id parameter; routes not
     * listed here get none.
     */
    private static String getIdParamName(String routeName, int index) {
        if (index != 1) {
            return null;
        }

        // Several routes share one parameter name, such as BranchDetail and all FendeMex routes
        // using plantId.
        switch (routeName) {
            case "BranchDetail":
                return "plantId";
            case "ApprovalDetail":
                return "approvalType";
            case "ApprovalOverview":
                return "approvalType";
            case "ReceiptDetail":
                return "reference";
            case "Category":
                return "categoryId";
            case "ProductList":
                return "modelId";
            case "Model":
                return "modelId";
            case "Product":
                return "productNumber";
            case "Scan":
                return "scanType";
            case "ReceiptPaymentResult":
                return "resultType";
            case "ThemeWorld":
                return "themeWorldId";
            case "Application":
                return "applicationType";
            case "FendeMexScan":
            case "FendeMexCheckout":
            case "FendeMexCheckoutGuide":
            case "FendeMexSummary":
            case "FendeMexCart":
            case "FendeMexDeactivator":
            case "FendeMexOrderSuccess":
                return "plantId";
            case "FendeMexManualProduct":
                return "plantId";

            default:
                return null;
        }
    }

    /**
     * A null array or fewer than two pieces returns null. For example, ("Product", "123") gives
     * {productNumber=123}. Pieces after the second are skipped, and an unknown route gives an
     * empty map rather than null.
     */
    public static Map buildParams(String... pieces) {
        if (pieces == null || pieces.length < 2) {
            return null;
        }

        String routeName = pieces[0];
        Map<String, String> params = new HashMap<String, String>();
        for (int index = 1; index < pieces.length; index++) {
            String value = pieces[index];
            if (getIdParamName(routeName, index) != null) {
                params.put(getIdParamName(routeName, index), value);
            }
        }

        return params;
    }
}
