/*
 * Declares the one method that injects dependencies into a PreOrderActivity.
 */
package com.galtatia.activities;

public interface PreOrderActivity_GeneratedInjector {
    void injectPreOrderActivity(PreOrderActivity preOrderActivity);
}
