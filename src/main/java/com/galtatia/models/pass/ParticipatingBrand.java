/*
 * Field-less, so every parsed participating brand carries no data.
 */
package com.galtatia.models.pass;

public class ParticipatingBrand {
}
