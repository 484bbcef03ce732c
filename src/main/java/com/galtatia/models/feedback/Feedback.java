/*
 * Empty class: it declares nothing, so an instance carries no data.
 */
package com.galtatia.models.feedback;

public class Feedback {
}
