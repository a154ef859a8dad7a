/*
 * Maps channel codes to icon names through one unmodifiable raw map, so a lookup needs a cast and
 * an unknown code yields null.
 */
package app.support;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ChannelIcons {
    /**
     * Several channels share one icon, such as the four app channels. Any put on this map throws
     * UnsupportedOperationException.
     */
    public static final Map icons = Collections.unmodifiableMap(
            new HashMap<String, String>() {{
                put("APP","tool_mobile");
                put("SAME_DAY","tool_mobile");
                put("CAC_APP","tool_mobile");
                put("BUBO_APP","tool_mobile");

                put("BRANCH_OFFICE","wuerth_niederlassung");
                put("SALES_REPRESENTATIVE","wuerth_verkaeufer");

                put("ONLINE","tool_monitor");
                put("CAC_SHOP","tool_monitor");
                put("SUBSCRIPTION","tool_monitor");
                put("BUBO_SHOP","tool_monitor");

                put("ORSY","wuerth_orsy_label");
                put("SCANNER","wuerth_scanner");
                put("EDI","wuerth_edi");
                put("TELEPHONE","com_phone");
                put("OTHER","misc_cube");
            }});
}
