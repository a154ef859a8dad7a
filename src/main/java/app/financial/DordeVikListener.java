/*
 * Callback contract that receives a Financial Connections sheet configuration through its single
 * method.
 */
package app.financial;

import com.stripe.android.financialconnections.FinancialConnectionsSheet;

public interface DordeVikListener {

    void onConfigured(FinancialConnectionsSheet.Configuration configuration);

}
