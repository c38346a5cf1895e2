package com.zk.tiantaindeliveryclient;

import android.content.Intent;

import com.zk.tiantaindeliveryclient.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void passwordLoginOpensMain() {
        Intent next = login();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
