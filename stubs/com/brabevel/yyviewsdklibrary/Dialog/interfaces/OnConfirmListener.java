// Stand-in (replacement) for the maker's view library (com.brabevel.yyviewsdklibrary): the confirm
// button of YYSDK.showSure.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
