// Stand-in for QueryParams of the Piwik PRO Android SDK (pro.piwik.sdk, not served): the tracking
// API's request parameter names.
package core;

/**
 * Only a few of the SDK's parameters are defined here.
 */
public enum RequestParam {
    SITE_ID("idsite"),
    USER_ID("uid"),
    URL_PATH("url"),
    ACTION_NAME("action_name"),
    VISIT_SCOPE_CUSTOM_VARIABLES("_cvar"),
    SCREEN_SCOPE_CUSTOM_VARIABLES("cvar"),
    GOAL_ID("idgoal"),
    REVENUE("revenue"),
    ORDER_ID("ec_id"),
    ECOMMERCE_ITEMS("ec_items"),
    SUBTOTAL("ec_st"),
    TAX("ec_tx"),
    SHIPPING("ec_sh"),
    DISCOUNT("ec_dt"),
    SEARCH_KEYWORD("search"),
    SEARCH_CATEGORY("search_cat"),
    SEARCH_NUMBER_OF_HITS("search_count"),
    EVENT_CATEGORY("e_c"),
    EVENT_ACTION("e_a"),
    EVENT_NAME("e_n"),
    EVENT_VALUE("e_v");

    private final String key;

    RequestParam(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
