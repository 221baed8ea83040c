// Stand-in for the DingTalk plugin's callback activity: keeps the responses it is handed.
package com.liuyf.flutter_dingtalk_sdk.ddshare;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import ddshare.AuthResponse;
import ddshare.ShareResponse;

public class DDShareActivity extends Activity {
    public final List<Object> responses = new ArrayList<>();

    public void a(AuthResponse response) {
        responses.add(response);
    }

    public void a(ShareResponse response) {
        responses.add(response);
    }
}
