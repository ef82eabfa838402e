package com.norrilix.okuloncesi.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilix.okuloncesi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (not a test): launches the activity that the manifest names for the launcher,
 * as Android would, and prints each screen from the intro to the main menu.
 * Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, launch);
        System.out.println("intro:" + texts(main.getWindow().getDecorView()));
        waitFor(() -> main.findViewById(R.id.btnAnimals) != null);
        System.out.println("main menu:" + texts(main.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        String texts = "";
        if (view instanceof TextView) {
            texts = " [" + ((TextView) view).getText() + "]";
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return texts;
    }
}
