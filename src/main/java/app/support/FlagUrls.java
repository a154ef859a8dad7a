/*
 * Holds a fixed two-level table, tenant key to locale tag to flag image URL, built once by the
 * static initializer when the class is first initialized. getFlagUrls picks the inner map for the
 * tenant that AppConfig.getTenant() reports. Callers get the stored inner map itself, not a copy,
 * so every caller asking for the same tenant shares one map object.
 */
package app.support;

import java.util.HashMap;
import java.util.Map;

public abstract class FlagUrls {
    // Flag image URLs per locale, keyed by tenant
    private static final Map flagUrlsByCompany = new HashMap();

    static {
        // Each tenant gets its own HashMap keyed by locale tags in language_COUNTRY form. The
        // local variable moves on to the next tenant only after the previous map has been stored
        // in flagUrlsByCompany.
        Map flagUrls = new HashMap();
        flagUrls.put("de_DE", "https://flags.example/mobile/img/flags/companyflag_1401.png");
        flagUrls.put("en_GB", "https://flags.example/mobile/img/flags/companyflag_3108.png");
        flagUrls.put("en_US", "https://flags.example/mobile/img/flags/companyflag_us.png");
        flagUrls.put("fr_FR", "https://flags.example/mobile/img/flags/companyflag_3107.png");
        flagUrls.put("nl_NL", "https://flags.example/mobile/img/flags/companyflag_3121.png");
        flagUrls.put("da_DK", "https://flags.example/mobile/img/flags/companyflag_3105.png");
        flagUrls.put("it_IT", "https://flags.example/mobile/img/flags/companyflag_3114.png");
        flagUrls.put("zh_CN", "https://flags.example/mobile/img/flags/companyflag_8888.png");
        flagUrls.put("zh_TW", "https://flags.example/mobile/img/flags/companyflag_3129.png");
        flagUrls.put("pt_PT", "https://flags.example/mobile/img/flags/companyflag_3124.png");
        flagUrls.put("ja_JP", "https://flags.example/mobile/img/flags/companyflag_3305.png");
        flagUrls.put("pl_PL", "https://flags.example/mobile/img/flags/companyflag_3111.png");
        flagUrls.put("tr_TR", "https://flags.example/mobile/img/flags/companyflag_3131.png");
        flagUrls.put("hu_HU", "https://flags.example/mobile/img/flags/companyflag_3132.png");
        flagUrls.put("km_KH", "https://flags.example/mobile/img/flags/companyflag_3443.png");
        flagUrls.put("th_TH", "https://flags.example/mobile/img/flags/companyflag_3130.png");
        flagUrls.put("fi_FI", "https://flags.example/mobile/img/flags/companyflag_3106.png");
        flagUrls.put("cs_CZ", "https://flags.example/mobile/img/flags/companyflag_3146.png");
        flagUrls.put("es_ES", "https://flags.example/mobile/img/flags/companyflag_3127.png");
        flagUrls.put("ru_RU", "https://flags.example/mobile/img/flags/companyflag_3164.png");
        flagUrls.put("vi_VN", "https://flags.example/mobile/img/flags/companyflag_3875.png");
        flagUrls.put("el_GR", "https://flags.example/mobile/img/flags/companyflag_3110.png");
        flagUrls.put("ko_KR", "https://flags.example/mobile/img/flags/companyflag_3899.png");
        flagUrls.put("mn_MN", "https://flags.example/mobile/img/flags/companyflag_3756.png");
        flagUrls.put("sv_SE", "https://flags.example/mobile/img/flags/companyflag_3125.png");
        flagUrlsByCompany.put("wuerth", flagUrls);

        // A fresh map is created rather than cleared. The map just stored for the previous tenant
        // is still referenced from flagUrlsByCompany, and clearing it would wipe that tenant's
        // entries.
        flagUrls = new HashMap();
        flagUrls.put("de_DE", "https://flags.example/mobile/img/flags/companyflag_1401.png");
        flagUrls.put("en_US", "https://flags.example/mobile/img/flags/companyflag_us.png");
        flagUrls.put("fr_FR", "https://flags.example/mobile/img/flags/companyflag_3107.png");
        flagUrls.put("es_ES", "https://flags.example/mobile/img/flags/companyflag_3127.png");
        flagUrlsByCompany.put("reca", flagUrls);

        flagUrls = new HashMap();
        flagUrls.put("en_GB", "https://flags.example/mobile/img/flags/companyflag_3108.png");
        flagUrlsByCompany.put("thomaswarburton", flagUrls);

        flagUrls = new HashMap();
        flagUrls.put("en_US", "https://flags.example/mobile/img/flags/companyflag_us.png");
        flagUrls.put("fi_FI", "https://flags.example/mobile/img/flags/companyflag_3106.png");
        flagUrlsByCompany.put("ferrometal", flagUrls);
    }

    /**
     * Returns null when the current tenant has no entry, so callers must handle a missing map. A
     * tenant registered with a single locale yields a one-entry map.
     */
    public static Map getFlagUrls() {
        // The cast is needed because both maps are raw. The four tenant keys put in the static
        // block are the only keys this lookup can match.
        return (Map) flagUrlsByCompany.get(AppConfig.getTenant());
    }
}
