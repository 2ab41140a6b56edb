// Plain stand-in for the app's rewarded video ad screen (AD.TouTiao.TTRewardVideoActivity): shows no ad; see AdStandInActivity.
package com.brabevel.smartboard.AD.TouTiao;

import com.brabevel.smartboard.AD.AdStandInActivity;

public class TTRewardVideoActivity extends AdStandInActivity {
}
