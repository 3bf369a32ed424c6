package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelterel.amrannet.server.BackendServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the jobs that start from the main screen. */
abstract class MainScreenTestBase extends BackendTestBase {

    /** Logs in and opens the main screen, once every request its start sent has been answered. */
    protected static MainActivity openMain(String user) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(user, "12345")).setup().get();
        settle();
        return main;
    }

    /** Logs in on the login screen and returns the intent of the main screen it starts. */
    protected static Intent login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userID)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.sign_in_button).performClick();
        settle();
        return nextStarted();
    }

    /** Runs the main looper until no request of the app's connection is in flight. */
    protected static void settle() {
        ConnectClass c = PublicVar.vConnectClass;
        if (c != null) waitFor(() -> c.oAsyncTask == null && c.oAsyncTaskOrder == null && c.oAsyncTaskHiden == null);
    }

    @After
    public void settleBeforeTheServerStops() {
        settle();
    }

    /** The next screen the app started, from any of its screens (null if none). */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Checks that the intent starts the given screen and opens it as the system would. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected long requests(String command) {
        return server.log().stream().filter(line -> line.startsWith(command)).count();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Restarts the stand-in on its port with the seed data plus the given data lines. */
    protected void restartServer(String... lines) throws IOException {
        int port = server.getPort();
        server.stop();
        File file = File.createTempFile("backend-data", ".txt");
        file.deleteOnExit();
        Files.copy(new File("stubs/backend-data.txt").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
        server = new BackendServer(port, PublicVar.PName(Robolectric.buildActivity(Activity.class).get()), file);
        server.start();
    }
}
