// Stand-in (replacement) for the maker's view library (com.brabevel.yyviewsdklibrary): the picked
// entry of YYSDK.showPopup and YYSDK.showBottomListMenu.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
