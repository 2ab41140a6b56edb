// Stand-in (replacement) for the maker's view library (com.brabevel.yyviewsdklibrary): toasts and
// dialogs built from plain Android widgets (Toast, AlertDialog, Dialog, PopupMenu).
package com.brabevel.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private static Application sApp;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    public enum YToastEnum {
        success, warn, err
    }

    public void init(Application application) {
        sApp = application;
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(sApp, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Two-button dialog: the confirm button calls onConfirm, the cancel button onCancel; closing it
     * otherwise calls neither.
     */
    public void showSure(Context context, String title, String content, String cancelText, String confirmText,
                         boolean cancelable, boolean cancelOnTouchOutside,
                         final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(content) ? null : content)
                .setNegativeButton(cancelText, (d, which) -> onCancelListener.onCancel())
                .setPositiveButton(confirmText, (d, which) -> onConfirmListener.onConfirm())
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    /**
     * Dialog holding the layout layoutId; the dialog and the inflated view go to onViewBack once shown.
     */
    public void showDefine(Context context, boolean cancelable, boolean cancelOnTouchOutside, int layoutId, OnViewBack onViewBack) {
        XDialog dialog = new XDialog(context);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        onViewBack.result(dialog, view);
    }

    /**
     * Popup menu of the items at anchor (the icons, always null at the call sites, are not shown).
     */
    public void showPopup(Context context, final String[] items, int[] icons, View anchor, final OnSelectListener onSelectListener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            onSelectListener.onSelect(item.getItemId(), items[item.getItemId()]);
            return true;
        });
        popupMenu.show();
    }

    /**
     * List dialog at the bottom of the screen.
     */
    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener onSelectListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (d, which) -> onSelectListener.onSelect(which, items[which]))
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
