package com.galtatia.models.faq;

public class FaqRequest {
}
