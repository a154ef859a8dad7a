/*
 * Decides which cost unit input to offer and builds its result. From the login settings it takes
 * the cost unit types for the item or head level. When the number of active types is not exactly
 * one and none was chosen, it returns the list of types to choose from. Otherwise it settles on
 * one active type and returns either a text field prefilled with the current value or the
 * selectable values fetched from CostUnitService. Only that last branch calls the service.
 */
package app.shop2;

import app.support.CostUnitUtils;
import app.support.LocalizedStrings;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.CostUnitDisplayItemConverter;
import com.torlera.core.models.services.GetCostUnitsResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.usecases.GetCostUnitSelectionParams;
import com.torlera.core.models.usecases.GetCostUnitSelectionResult;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.CostUnitService;
import com.torlera.core.services.LoginService;

import java.util.ArrayList;
import java.util.List;

public class CostUnitSelector {
    private final CostUnitService costUnitService;
    private final LoginService loginSession;
    private final CostUnitDisplayItemConverter costUnitConverter;

    public CostUnitSelector(CostUnitService costUnitService, LoginService loginSession, CostUnitDisplayItemConverter costUnitConverter) {
        this.costUnitService = costUnitService;
        this.loginSession = loginSession;
        this.costUnitConverter = costUnitConverter;
    }

    public Observable selectCostUnit(GetCostUnitSelectionParams params) {
        LoginResponse loginResponse = loginSession.getLoginResponse();
        // costUnitTypes holds every configured type for the source and is used only for the
        // chooser list. activeCostUnits, from CostUnitUtils, drives the decision.
        List costUnitTypes = getLoginCostUnits(params.getSourceType(), loginResponse);
        List activeCostUnits = CostUnitUtils.activeCostUnits(loginResponse.getSettings().getCostUnitSettings(), params.getSourceType());
        // With two active types and no selection, the chooser is returned, and the same happens
        // with zero active types. With exactly one active type, or with any selection, the code
        // goes on to resolve a single type.
        if (activeCostUnits.size() != 1 && params.getSelectedCostUnitType() == null) {
            List costUnitItems = toCostUnitDisplayItems(costUnitTypes);
            return Observable.just(new GetCostUnitSelectionResult()
                    .setTitle(LocalizedStrings.translate("costcenter"))
                    .setListOptions(costUnitItems)
                    .setInputType(GetCostUnitSelectionResult.InputType.COST_UNIT_LIST));
        }
        // With no selection, or a selection matching no active type, this falls back to the first
        // active type, so activeCostUnits must be non-empty here or get(0) throws.
        LoginResponse.CostUnitType localUnit = findCostUnitType(activeCostUnits, params.getSelectedCostUnitType());
        if ("TEXT".equals(localUnit.getCostUnitInputType())) {
            String title = CostUnitUtils.costUnitLabel(localUnit.getCostUnitType());
            return Observable.just(new GetCostUnitSelectionResult()
                    .setTitle(title)
                    .setCostUnitType(localUnit.getCostUnitType())
                    .setDefaultValue(params.getCurrentValue())
                    .setInputType(GetCostUnitSelectionResult.InputType.TEXT_INPUT));
        }
        // Any input type other than "TEXT", including null, loads the list of values from the
        // server.
        return fetchCostUnitSelection(localUnit, params.getSourceType());
    }

    /**
     * Keeps only active types whose key is COSTCENTER, PROJECTNUMBER or CONTRACTNUMBER, each with
     * a translated title. identifier1 carries the key and identifier2 the name COST_UNIT_LIST. Any
     * other key is dropped, so the chooser can end up empty.
     */
    List toCostUnitDisplayItems(List layer) {
        List items = new ArrayList();
        for (LoginResponse.CostUnitType costUnitType : (List<LoginResponse.CostUnitType>) layer) {
            if (!costUnitType.isActive()) {
                continue;
            }
            String unitKey = costUnitType.getCostUnitType();
            DisplayItem item = new DisplayItem()
                    .setIdentifier1(unitKey)
                    .setIdentifier2(GetCostUnitSelectionResult.InputType.COST_UNIT_LIST.name());
            if ("COSTCENTER".equals(unitKey)) {
                item.setTitle(LocalizedStrings.translate("costunit_type_costunit"));
            } else if ("PROJECTNUMBER".equals(unitKey)) {
                item.setTitle(LocalizedStrings.translate("costunit_type_projectnumber"));
            } else if ("CONTRACTNUMBER".equals(unitKey)) {
                item.setTitle(LocalizedStrings.translate("costunit_type_orderno"));
            } else {
                continue;
            }
            items.add(item);
        }
        return items;
    }

    List getCostUnitsBySource(GetCostUnitSelectionParams.SourceType sourceType, GetCostUnitsResponse response) {
        GetCostUnitsResponse.CostUnit costUnits = response.getCostUnits();
        // ITEM selects the item-level list; every other source type, including null, selects the
        // head-level list.
        return sourceType == GetCostUnitSelectionParams.SourceType.ITEM
                ? costUnits.getITEM()
                : costUnits.getHEAD();
    }

    /**
     * Applies the same ITEM-or-head split as getCostUnitsBySource, but to the login settings
     * instead of a server response.
     */
    List getLoginCostUnits(GetCostUnitSelectionParams.SourceType sourceType, LoginResponse response) {
        LoginResponse.CostUnit costUnits = response.getSettings().getCostUnitSettings().getCostUnits();
        return sourceType == GetCostUnitSelectionParams.SourceType.ITEM
                ? costUnits.getITEM()
                : costUnits.getHEAD();
    }

    /**
     * Returns the entry whose type equals currentValue, else the first entry. For example, with
     * [COSTCENTER, PROJECTNUMBER], "PROJECTNUMBER" returns the second entry and "OTHER" the first.
     */
    LoginResponse.CostUnitType findCostUnitType(List costUnitTypes, String currentValue) {
        if (currentValue == null) {
            return (LoginResponse.CostUnitType) costUnitTypes.get(0);
        }
        for (LoginResponse.CostUnitType costUnitType : (List<LoginResponse.CostUnitType>) costUnitTypes) {
            if (currentValue.equals(costUnitType.getCostUnitType())) {
                return costUnitType;
            }
        }
        return (LoginResponse.CostUnitType) costUnitTypes.get(0);
    }

    Observable fetchCostUnitSelection(LoginResponse.CostUnitType costUnitType, GetCostUnitSelectionParams.SourceType sourceType) {
        // The server response is narrowed to the source level and then to the selectable values of
        // the chosen type. Those values are converted by costUnitConverter and wrapped as a
        // COST_CENTER_LIST result.
        return costUnitService.getCostUnits()
                .map((response) -> selectCostUnitOptions(sourceType, costUnitType, (GetCostUnitsResponse) response))
                .map(costUnitConverter)
                .map((options) -> buildCostUnitSelectionResult(costUnitType, (List) options));
    }

    /**
     * Stops at the first matching type and returns its selectable list. Without a match it returns
     * a new empty list, so the result shows no options rather than failing.
     */
    List findSelectableCostUnits(LoginResponse.CostUnitType costUnitType, List layer) {
        List selectableCostUnits = new ArrayList();
        for (GetCostUnitsResponse.CostUnitType classValue : (List<GetCostUnitsResponse.CostUnitType>) layer) {
            if (classValue.getCostUnitType().equals(costUnitType.getCostUnitType())) {
                return classValue.getSelectableCostUnits();
            }
        }
        return selectableCostUnits;
    }

    private List selectCostUnitOptions(GetCostUnitSelectionParams.SourceType sourceType, LoginResponse.CostUnitType costUnitType, GetCostUnitsResponse response) {
        List layer = getCostUnitsBySource(sourceType, response);
        return findSelectableCostUnits(costUnitType, layer);
    }

    private static GetCostUnitSelectionResult buildCostUnitSelectionResult(LoginResponse.CostUnitType costUnitType, List options) {
        return new GetCostUnitSelectionResult()
                .setTitle(CostUnitUtils.costUnitLabel(costUnitType.getCostUnitType()))
                .setCostUnitType(costUnitType.getCostUnitType())
                .setListOptions(options)
                .setInputType(GetCostUnitSelectionResult.InputType.COST_CENTER_LIST);
    }

}
