/*
 * Declares the call through which CartFragment receives its injected dependencies.
 */
package com.galtatia.cart;

public interface CartFragment_GeneratedInjector {
    void injectCartFragment(CartFragment cartFragment);
}
