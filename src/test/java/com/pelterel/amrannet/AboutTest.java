/*
 * Goes from the main screen's menu to the company screen and checks its texts. It then clicks each
 * social link label and expects a view intent carrying the matching PublicVar link, and finally
 * opens the app's about screen and checks that it shows the app name.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends BackendTestBase {

    /**
     * Collects every view under the screen's window whose text contains the given string, so a
     * label can be clicked without knowing its id.
     */
    private static ArrayList<View> find(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void aboutTheCompanyWithItsLinksAndAboutTheApp() {
        MainActivity main = openMainScreen("dealer1", "12345");
        shadowOf(main).clickMenuItem(R.id.MnItmAboutCompany);
        AboutCompanyActivity about = open(AboutCompanyActivity.class, nextStarted());
        assertEquals("متجر نموذجي", text(about, R.id.textView2));
        assertEquals("خدمات الرصيد والباقات للتجار", text(about, R.id.textView3));
        assertEquals("01500500", text(about, R.id.textView4));
        assertEquals("أهلا بكم في متجر نموذجي", text(about, R.id.textView11));
        String[][] links = {{"فيسبوك", PublicVar.vFacebookLink}, {"تويتر", PublicVar.vTwitterLink},
                {"واتساب", PublicVar.vWhatsAppLink}, {"تلغرام", PublicVar.vTelegramLink}};
        for (String[] link : links) {
            find(about, link[0]).get(0).performClick();
            Intent opened = nextStarted();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(link[1], opened.getDataString());
        }
        shadowOf(main).clickMenuItem(R.id.MnItmAbout);
        AboutActivity app = open(AboutActivity.class, nextStarted());
        // A count of exactly one fails both when the name is missing and when it is shown twice.
        assertEquals(1, find(app, main.getString(R.string.app_name)).size());
    }
}
