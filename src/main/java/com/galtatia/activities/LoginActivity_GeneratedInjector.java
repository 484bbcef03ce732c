/*
 * Declares one method that injects dependencies into a given LoginActivity.
 */
package com.galtatia.activities;

public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
