// Plain stand-in for the app's splash ad screen (AD.GDT.GdtSplashActivity): shows no ad; see AdStandInActivity.
package com.brabevel.smartboard.AD.GDT;

import com.brabevel.smartboard.AD.AdStandInActivity;

public class GdtSplashActivity extends AdStandInActivity {
}
