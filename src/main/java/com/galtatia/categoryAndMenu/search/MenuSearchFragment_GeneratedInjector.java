/*
 * Interface Hilt_MenuSearchFragment casts its component to, calling it once on attach to inject
 * MenuSearchFragment.
 */
package com.galtatia.categoryAndMenu.search;

public interface MenuSearchFragment_GeneratedInjector {
    void injectMenuSearchFragment(MenuSearchFragment menuSearchFragment);
}
