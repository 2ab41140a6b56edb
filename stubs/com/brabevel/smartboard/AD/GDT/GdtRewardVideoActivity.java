// Plain stand-in for the app's rewarded video ad screen (AD.GDT.GdtRewardVideoActivity): shows no ad; see AdStandInActivity.
package com.brabevel.smartboard.AD.GDT;

import com.brabevel.smartboard.AD.AdStandInActivity;

public class GdtRewardVideoActivity extends AdStandInActivity {
}
