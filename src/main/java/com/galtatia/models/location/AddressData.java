package com.galtatia.models.location;

public class AddressData {
}
