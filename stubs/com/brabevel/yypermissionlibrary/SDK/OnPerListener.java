// Stand-in (replacement) for the maker's permission library (com.brabevel.yypermissionlibrary):
// whether the asked permission is granted, with a message.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean granted, String msg);
}
