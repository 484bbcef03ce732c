/*
 * Declares one method that injects dependencies into a CustomizationActivity.
 */
package com.galtatia.customization;

public interface CustomizationActivity_GeneratedInjector {
    void injectCustomizationActivity(CustomizationActivity customizationActivity);
}
