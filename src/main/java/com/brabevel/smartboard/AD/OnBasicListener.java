/*
 * Callback for an operation that reports success or failure with a message.
 */
package com.brabevel.smartboard.AD;

public interface OnBasicListener {
    void result(boolean isOk, String respMsg);
}
