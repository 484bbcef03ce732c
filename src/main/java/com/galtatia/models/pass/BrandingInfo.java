/*
 * Has no fields, so Gson reads each branding entry as an empty object.
 */
package com.galtatia.models.pass;

public class BrandingInfo {
}
