// Plain stand-in for an ad network SDK's settings (com.qq.e.comm.managers.setting.GlobalSetting):
// there is no ad network here, so the settings are not used.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }
}
