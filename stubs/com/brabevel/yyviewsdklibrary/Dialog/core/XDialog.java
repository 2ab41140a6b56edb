// Stand-in (replacement) for the maker's view library (com.brabevel.yyviewsdklibrary): the dialog
// YYSDK.showDefine shows, a plain android.app.Dialog.
package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;
import android.content.Context;

public class XDialog extends Dialog {
    public XDialog(Context context) {
        super(context);
    }
}
