// Stand-in (replacement) for the maker's view library (com.brabevel.yyviewsdklibrary): hands the
// dialog of YYSDK.showDefine and the view inflated from its layout to the caller.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;

public interface OnViewBack {
    void result(XDialog dialog, View view);
}
