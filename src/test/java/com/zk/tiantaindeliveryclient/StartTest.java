package com.zk.tiantaindeliveryclient;

import android.content.Intent;

import com.zk.tiantaindeliveryclient.activity.LoginActivity;
import com.zk.tiantaindeliveryclient.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void splashShowsPrivacyDialogOnFirstRun() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        System.out.println(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }
}
