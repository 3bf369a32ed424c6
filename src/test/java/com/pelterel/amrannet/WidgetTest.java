package com.pelterel.amrannet;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WidgetTest extends MainScreenTestBase {

    private static String shown(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void widgetShowsTheSavedBalanceAndNameAndOpensTheApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(MyAppWidget.class, R.layout.app_widget);
        assertEquals("0", shown(widgets.getViewFor(id), R.id.appwidget_textViewbalanceAmt));
        assertEquals("مرحبا بك", shown(widgets.getViewFor(id), R.id.appwidget_customer_name));
        openMain("dealer1");
        View widget = widgets.getViewFor(id);
        assertEquals("4600", shown(widget, R.id.appwidget_textViewbalanceAmt));
        assertEquals("محل الأمانة", shown(widget, R.id.appwidget_customer_name));
        widget.findViewById(R.id.img_Logo_Widget).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        widget.findViewById(R.id.imageView).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent refresh = sent.get(sent.size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, refresh.getAction());
        assertArrayEquals(new int[]{id}, refresh.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }
}
