package com.welsaza.android.wuerth.wuerthapp.server;

import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DocumentsJobsTest {
    static void settle() throws Exception {
        for (int i = 0; i < 60; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
    }

    @Test
    public void quotes() throws Exception {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::goBack);
        settle();
        System.out.println("TEXTS quotes " + AppStart.texts(screen));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        settle();
        System.out.println("TEXTS quote " + AppStart.texts(screen));
    }

    @Test
    public void approvals() throws Exception {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::showRating);
        settle();
        System.out.println("TEXTS approvals " + AppStart.texts(screen));
        ListView list = find(screen.getWindow().getDecorView());
        System.out.println("COUNT " + list.getCount());
        for (int i = 0; i < list.getCount(); i++) System.out.println("ITEM " + i + " " + list.getItemAtPosition(i));
        for (int i = 0; i < list.getCount(); i++) if (String.valueOf(list.getItemAtPosition(i)).contains("WF-3001")) list.performItemClick(list.getChildAt(i), i, i);
        settle();
        System.out.println("TEXTS approval " + AppStart.texts(screen));
    }

    static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { ListView l = find(((ViewGroup) v).getChildAt(i)); if (l != null) return l; }
        return null;
    }
}
