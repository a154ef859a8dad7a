/*
 * Stores the cost center and its type for either the regular checkout or the scan-and-go checkout
 * in secure storage, with each flow under its own pair of keys. applyFromAddress takes the cost
 * unit from the selected address, and applyDefault takes it from the login settings. Both write
 * through save and return whether they stored anything. Both read the cost unit settings from the
 * current login response, so a login with settings must be in place.
 */
package app.support;

import app.tracking.SecureStorage;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.RemoteAddress;
import com.torlera.core.models.usecases.GetCostUnitSelectionParams;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.LoginService;

import java.util.List;
import java.util.Objects;

public class CostUnitSelector {

    public enum Flow {
        CHECKOUT,
        SCAN_AND_GO_CHECKOUT
    }

    private final LoginService session;
    private final SecureStorage preferences;
    private final CheckoutService addressRepository;

    public CostUnitSelector(LoginService session, CheckoutService addressRepository, SecureStorage preferences) {
        this.session = session;
        this.addressRepository = addressRepository;
        this.preferences = preferences;
    }

    /**
     * Any flow other than CHECKOUT maps to the scan-and-go keys.
     */
    String costCenterKey(Flow flow) {
        return flow == Flow.CHECKOUT ?
                        "preferences_cost_center" :
                        "preferences_scan_and_go_cost_center";
    }

    String costCenterTypeKey(Flow flow) {
        return flow == Flow.CHECKOUT ?
                        "preferences_cost_center_type" :
                        "preferences_scan_and_go_cost_unit_type";
    }

    public void save(Flow flow, String costCenter, String costCenterType) {
        String costCenterKey = costCenterKey(flow);
        String costCenterTypeKey = costCenterTypeKey(flow);
        preferences.put(costCenterKey, costCenter);
        preferences.put(costCenterTypeKey, costCenterType);
    }

    /**
     * Stores the address's CostUnit field only when exactly one head cost unit is active and it is
     * a COSTCENTER with TEXT input. For example, two active units or an empty field return false
     * and leave storage unchanged.
     */
    public boolean applyFromAddress(Flow flow) {
        RemoteAddress address = addressRepository.getSelectedAddress();
        LoginResponse.CostUnitSettings costUnitSettings = session.getLoginResponse().getSettings().getCostUnitSettings();
        List<LoginResponse.CostUnitType> activeCostUnits = CostUnitUtils.activeCostUnits(costUnitSettings, GetCostUnitSelectionParams.SourceType.HEAD);
        if (activeCostUnits.isEmpty()) {
            return false;
        }

        String costUnit = FormFields.findFieldValue(address, "CostUnit");
        if (costUnit != null && !costUnit.isEmpty()) {
            LoginResponse.CostUnitType costUnitType = activeCostUnits.get(0);
            if (activeCostUnits.size() == 1) {
                if (Objects.equals("COSTCENTER", costUnitType.getCostUnitType()) &&
                    Objects.equals("TEXT", costUnitType.getCostUnitInputType())) {
                    save(flow, costUnit, costUnitType.getCostUnitType());
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * The first choice is the default head unit's default value. Failing that, when no head unit
     * is active at all, both keys are set to empty strings and true is returned. False means a
     * head unit is active but none supplies a default.
     */
    public boolean applyDefault(Flow flow) {
        LoginResponse.CostUnitSettings costUnitSettings = session.getLoginResponse().getSettings().getCostUnitSettings();
        LoginResponse.CostUnitType costUnitType = CostUnitUtils.defaultHeadUnit(costUnitSettings);
        if (costUnitType != null) {
            save(flow, costUnitType.getDefaultCostUnit(), costUnitType.getCostUnitType());
            return true;

        }

        if (!CostUnitUtils.hasActiveHeadUnit(costUnitSettings)) {
            save(flow,  "", "");
            return true;
        }

        return false;
    }
}
