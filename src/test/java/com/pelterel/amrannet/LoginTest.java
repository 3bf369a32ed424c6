package com.pelterel.amrannet;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends BackendTestBase {

    private LoginActivity login(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.userID)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
        return activity;
    }

    @Test
    public void logsInAndOpensTheMainScreen() {
        LoginActivity activity = login("dealer1", "12345");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity activity = login("dealer1", "99999");
        TextView register = activity.findViewById(R.id.registerInfo);
        waitFor(() -> register.getText().length() > 0);
        assertEquals("اسم المستخدم او كلمة المرور غير صحيحة", register.getText().toString());
    }
}
