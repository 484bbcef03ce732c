/*
 * Hilt_DeleteAccountActivity casts its component to this type to inject DeleteAccountActivity
 * once.
 */
package com.galtatia.deleteaccount;

public interface DeleteAccountActivity_GeneratedInjector {
    void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity);
}
