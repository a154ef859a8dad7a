/*
 * Turns the cost unit settings from a login response into yes/no answers, filtered lists and
 * labels for head and item cost units. Each check walks the HEAD or ITEM list of the settings and
 * looks at each unit's active flag. isItemCostUnitSelectable builds on activeCostUnits and adds
 * the two settings flags. No state is kept between calls.
 */
package app.support;

import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.usecases.GetCostUnitSelectionParams;

import java.util.ArrayList;
import java.util.List;

public abstract class CostUnitUtils {

    /**
     * True as soon as one HEAD unit is active; a null HEAD list gives false. The settings and
     * their cost units object are dereferenced without a check, so both must be non-null.
     */
    public static boolean hasActiveHeadUnit(LoginResponse.CostUnitSettings costUnitSettings) {
        if (costUnitSettings.getCostUnits().getHEAD() != null) {
            for (LoginResponse.CostUnitType costUnit : costUnitSettings.getCostUnits().getHEAD()) {
                if (costUnit.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike the other checks, this one starts from the whole login response. A null response,
     * null cost units or a null or empty ITEM list all give false.
     */
    public static boolean hasActiveItemUnit(LoginResponse loginResponse) {
        boolean itemCostUnitChangeable = false;
        if (loginResponse != null) {
            if (loginResponse.getSettings().getCostUnitSettings().getCostUnits() != null
                    && loginResponse.getSettings().getCostUnitSettings().getCostUnits().getITEM() != null) {
                if (loginResponse.getSettings().getCostUnitSettings().getCostUnits().getITEM().size() > 0) {
                    for (LoginResponse.CostUnitType itemCostUnit : loginResponse.getSettings().getCostUnitSettings().getCostUnits().getITEM()) {
                        // Once the flag is true it stays true for the rest of the loop. The result
                        // is therefore true if any item unit is active, not just the last one.
                        if (itemCostUnitChangeable || itemCostUnit.isActive()) {
                            itemCostUnitChangeable = true;
                        } else {
                            itemCostUnitChangeable = false;
                        }
                    }
                }
            }
        }
        return itemCostUnitChangeable;
    }

    /**
     * Any source type other than HEAD, null included, reads the ITEM list. A new list is always
     * returned, empty when the chosen list is null or has no active unit.
     */
    public static List<LoginResponse.CostUnitType> activeCostUnits(LoginResponse.CostUnitSettings costUnitSettings, GetCostUnitSelectionParams.SourceType sourceType) {
        List<LoginResponse.CostUnitType> toRet = new ArrayList<>();
        List<LoginResponse.CostUnitType> costUnitsToList;

        if (sourceType == GetCostUnitSelectionParams.SourceType.HEAD) {
            costUnitsToList = costUnitSettings.getCostUnits().getHEAD();
        } else {
            costUnitsToList = costUnitSettings.getCostUnits().getITEM();
        }

        if (costUnitsToList != null) {
            for (LoginResponse.CostUnitType costUnit : costUnitsToList) {
                if (costUnit.isActive()) {
                    toRet.add(costUnit);
                }
            }
        }

        return toRet;
    }

    /**
     * Returns the first active HEAD unit whose default cost unit string is non-null and non-empty.
     * Returns null when no such unit exists or the HEAD list is null.
     */
    public static LoginResponse.CostUnitType defaultHeadUnit(LoginResponse.CostUnitSettings costUnitSettings) {
        if (costUnitSettings.getCostUnits().getHEAD() == null) return null;

        for (LoginResponse.CostUnitType costUnit : costUnitSettings.getCostUnits().getHEAD()) {
            if (costUnit.isActive()) {
                if (costUnit.getDefaultCostUnit() != null && costUnit.getDefaultCostUnit().length() > 0) {
                    return costUnit;
                }
            }
        }

        return null;
    }

    /**
     * Only the two exact values get their own label; any other value, null included, falls back to
     * the order number label.
     */
    public static String costUnitLabel(String costUnitType) {
        if ("COSTCENTER".equals(costUnitType)) {
            return LocalizedStrings.translate("costunit_type_costunit");
        } else if ("PROJECTNUMBER".equals(costUnitType)) {
            return LocalizedStrings.translate("costunit_type_projectnumber");
        } else {
            return LocalizedStrings.translate("costunit_type_orderno");
        }
    }

    /**
     * Needs at least one active ITEM unit and item cost units marked changeable. The login must
     * also not be used as the cost unit; if any of the three fails, the result is false.
     */
    public static boolean isItemCostUnitSelectable(LoginResponse.CostUnitSettings costUnitSettings){
        List<LoginResponse.CostUnitType> activeItemCostCenter;
        activeItemCostCenter = activeCostUnits(costUnitSettings,GetCostUnitSelectionParams.SourceType.ITEM);
        return activeItemCostCenter.isEmpty() == false && costUnitSettings.isCostUnitOnITEMChangeable() && !costUnitSettings.isUseLoginAsCostUnit();
    }





}
