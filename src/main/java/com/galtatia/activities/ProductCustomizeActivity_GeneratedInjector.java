/*
 * Declares the one method that injects dependencies into a ProductCustomizeActivity.
 */
package com.galtatia.activities;

public interface ProductCustomizeActivity_GeneratedInjector {
    void injectProductCustomizeActivity(ProductCustomizeActivity productCustomizeActivity);
}
