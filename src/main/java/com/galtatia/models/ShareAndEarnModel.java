package com.galtatia.models;

public class ShareAndEarnModel {
}
