/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.galtatia.models.terms;

public class TermsRequest {
}
