package com.welsaza.android.wuerth.wuerthapp.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.StartActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    static void dump(String label, FragmentManager fm, String indent) {
        for (Fragment f : fm.getFragments()) {
            System.out.println("DUMP " + label + indent + f.getClass().getName() + (f.getView() == null ? " (no view)" : ""));
            dump(label, f.getChildFragmentManager(), indent + "  ");
        }
    }

    static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void explore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        FullscreenActivity select = Robolectric.buildActivity(FullscreenActivity.class, next).setup().get();
        idle(3000);
        dump("select ", select.getSupportFragmentManager(), " ");
        ListView list = select.findViewById(R.id.resultList);
        System.out.println("LIST " + (list == null ? null : list.getAdapter() == null ? "no adapter" : list.getAdapter().getCount()));
        if (list != null && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) System.out.println("ITEM " + list.getAdapter().getItem(i));
            int at = 0; for (int i = 0; i < list.getAdapter().getCount(); i++) if (String.valueOf(list.getAdapter().getItem(i)).contains("1401")) at = i;
            list.performItemClick(null, at, 0);
            idle(2000);
        }
        Intent afterSelect = shadowOf(select).getNextStartedActivity();
        System.out.println("AFTER SELECT " + afterSelect + " finishing " + select.isFinishing());
        if (afterSelect != null) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, afterSelect).setup().get();
            idle(3000);
            dump("main ", main.getSupportFragmentManager(), " ");
            main.hideEmpty();
            idle(500);
            Intent login = shadowOf(main).getNextStartedActivity();
            System.out.println("LOGIN " + login);
            FullscreenActivity loginScreen = Robolectric.buildActivity(FullscreenActivity.class, login).setup().get();
            idle(2000);
            dump("login ", loginScreen.getSupportFragmentManager(), " ");
        }
    }
}
