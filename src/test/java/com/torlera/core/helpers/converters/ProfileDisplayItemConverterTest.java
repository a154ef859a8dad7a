/*
 * Builds profile rows from login and company config fixtures read with Gson, then checks the order
 * limit row at index 2. A non-empty server message is shown with ratio -1; otherwise the ratio is
 * the share of the limit that is left.
 */
package com.torlera.core.helpers.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.tracking.ThemeColors;

import com.google.gson.Gson;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.ProfileDisplayItem;
import com.torlera.core.services.LoginService;

import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;

public class ProfileDisplayItemConverterTest {
    private final ProfileDisplayItemConverter converter = new ProfileDisplayItemConverter(fake(ThemeColors.class), fake(LoginService.class));

    /**
     * A dynamic proxy in which every boolean method answers false and every other method returns
     * null.
     */
    private static <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
    }

    /**
     * Reads a JSON fixture from the classpath under /screens/. A missing file gives a null stream,
     * and InputStreamReader then throws.
     */
    private static <T> T fixture(String name, Class<T> type) {
        return new Gson().fromJson(new InputStreamReader(
                ProfileDisplayItemConverterTest.class.getResourceAsStream("/screens/" + name)), type);
    }

    @Test
    public void theOrderLimitRowShowsTheServerMessageWithoutABarElseTheShareLeft() {
        LoginResponse login = fixture("login.json", LoginResponse.class);
        ConfigResponse.CompanyConfig config = fixture("config.json", ConfigResponse.class).getSupportedCompanies().get(0);
        LoginResponse.EmployeeLimitSettings limit = new LoginResponse.EmployeeLimitSettings();
        limit.setMessage("Budget erschöpft");
        login.getSettings().setEmployeeLimitSettings(limit);
        ProfileDisplayItem row = (ProfileDisplayItem) converter.buildProfileItems(login, config, "").get(2);
        assertEquals(2, row.getType());
        assertEquals("Budget erschöpft", row.getLimitMessage());
        assertEquals(-1, row.getLimitRatio(), 0);

        limit.setMessage("");
        // With the message cleared, the ratio is (total - current) / total: (500 - 125) / 500 =
        // 0.75.
        limit.setTotalLimit(500.0);
        limit.setCurrentLimit(125.0);
        List<?> rows = converter.buildProfileItems(login, config, "");
        assertEquals(0.75, ((ProfileDisplayItem) rows.get(2)).getLimitRatio(), 0);
        // In this build, the row at index 1 shows no divider.
        assertFalse(((ProfileDisplayItem) rows.get(1)).isDividerShown());
    }
}
