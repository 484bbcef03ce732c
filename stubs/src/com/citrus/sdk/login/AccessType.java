// Stand-in for the Citrus SDK's login access type (the SDK is served by no registry).
package com.citrus.sdk.login;

public enum AccessType { FULL }
