package com.ralrarel.scaan.Interface;

public interface IFragmentTitle {
    /**
     * Returns the title this implementer supplies for display.
     */
    String getTitle();
}
