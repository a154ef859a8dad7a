/*
 * Static helpers that write a config service and a presenter straight into the package-visible
 * fields of a DashboardFragment, one helper per field.
 */
package app.dashboard;

import com.torlera.core.presenters.DashboardView2;
import com.torlera.core.services.ConfigService;

public abstract class ComponentMembersInjector {

    public static void injectService(DashboardFragment instance, ConfigService service) {
        instance.configService = service;
    }

    public static void injectPresenter(DashboardFragment instance, DashboardView2 presenter) {
        instance.presenter = presenter;
    }
}
