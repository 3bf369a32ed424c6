/*
 * Places one app widget through Robolectric's widget manager shadow and checks the defaults it
 * shows before any sign-in. It then signs dealer1 in and reads the new figures from the same
 * widget id. A click on the logo must start SplashActivity. A click on the refresh image must
 * broadcast APPWIDGET_UPDATE naming only that widget id.
 */
package com.pelterel.amrannet;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WidgetTest extends BackendTestBase {

    @Test
    public void widgetShowsTheSavedFiguresAndNameAndOpensTheApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(MyAppWidget.class, R.layout.app_widget);
        assertEquals("0", text(widgets.getViewFor(id), R.id.appwidget_textViewbalanceAmt));
        assertEquals("مرحبا بك", text(widgets.getViewFor(id), R.id.appwidget_customer_name));
        openMainScreen("dealer1", "12345");
        // The views are fetched again after sign-in so the assertions read the widget as it now
        // is.
        View widget = widgets.getViewFor(id);
        assertEquals("4600", text(widget, R.id.appwidget_textViewbalanceAmt));
        assertEquals("محل الأمانة", text(widget, R.id.appwidget_customer_name));
        assertEquals("600", text(widget, R.id.appwidget_txt_OpenCount));
        assertEquals("1400", text(widget, R.id.appwidget_textViewSales));
        assertEquals("1000", text(widget, R.id.appwidget_txt_Collect));
        widget.findViewById(R.id.img_Logo_Widget).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        widget.findViewById(R.id.imageView).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The refresh is the latest broadcast the application sent.
        Intent refresh = sent.get(sent.size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, refresh.getAction());
        assertArrayEquals(new int[]{id}, refresh.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }
}
