// Plain stand-in for the app's splash ad screen (AD.TouTiao.TTSplashActivity): shows no ad; see AdStandInActivity.
package com.brabevel.smartboard.AD.TouTiao;

import com.brabevel.smartboard.AD.AdStandInActivity;

public class TTSplashActivity extends AdStandInActivity {
}
