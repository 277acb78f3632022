// Starts the app as its host (a device; here Robolectric) does: the stub server in-process, the signed-in
// user (user 7 of stubs/data.json) put in place through UserInfoUtils.saveUserInfo (sign-in is not rebuilt),
// the launcher activity built; prints the screen's visible texts and writes target/screenshots/MainActivity.png.
// Not a test (no Test suffix: Surefire skips it). Run from the project's root:
// mvn -q test-compile exec:java -Dexec.mainClass=com.torteren.secondmoveliveproject.StartApp -Dexec.classpathScope=test -Drobolectric.usePreinstrumentedJars=false
package com.torteren.secondmoveliveproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.utils.user.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.Dispatcher;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1); // Robolectric's looper and Glide's threads are not daemons
    }

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(new File("stubs/data.json"));
        server.start(0);
        EasyHttp.baseUrl = server.baseUrl;
        JsonObject user = new JsonObject();
        user.add("data", server.find("users", "id", "7"));
        UserInfoUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user.toString());

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dispatcher requests = EasyHttp.client.dispatcher();
        // Robolectric's main looper is paused by default, so the answers that OkHttp's threads
        // post to it run only when idle() is called; the loop keeps idling until the client's
        // dispatcher has no running or queued calls, where a device's looper would run them
        // unaided.
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.runningCallsCount() + requests.queuedCallsCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/MainActivity.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static void print(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
