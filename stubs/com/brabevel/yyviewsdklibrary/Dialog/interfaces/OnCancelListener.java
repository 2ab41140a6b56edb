// Stand-in (replacement) for the maker's view library (com.brabevel.yyviewsdklibrary): the cancel
// button of YYSDK.showSure.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
