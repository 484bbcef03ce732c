// Stand-in for Google Analytics' e-commerce product (play-services-analytics, served by no registry
// here): the payment screen only sizes an array of them.
package com.google.android.gms.analytics.ecommerce;

public class Product {
}
