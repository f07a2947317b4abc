/*
 * Mutable holder for a page number, starting at 0, and a boolean flag, starting false; neither
 * setter checks its value.
 */
package com.cc.mystery.onepiece.wikia.model;

public class ReaderState {

    private int page = 0;
    private boolean flag = false;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
