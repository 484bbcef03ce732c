/*
 * Defines one instance method for each commerce event: adding or removing a cart item, starting
 * checkout, checkout, purchase, pass purchase and user acquisition. Each method takes a Context
 * first and then the values of its event, with item lists passed as ArrayLists of Bundles. No
 * method returns a value, and the only state is two static strings.
 */
package com.galtatia.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public class BranchAnalyticsEvents {
  /**
   * Static, so every instance shares the same brand name and custom category key.
   */
  private static String brandName = "SampleBrand";
  private static String customEventCategory = "customEventCategory";

  /**
   * The variant is passed as a Double next to the price, in the same order as
   * eventRemovedFromCart.
   */
  public void eventAddedToCart(
      Context context,
      String id,
      String name,
      String category,
      String brand,
      Double variant,
      Double price,
      String currency,
      String cartID) {}

  public void eventRemovedFromCart(
      Context context,
      String id,
      String name,
      String category,
      String brand,
      Double variant,
      Double price,
      String currency,
      String cartID) {}

  /**
   * The cart amount is an int while the discount and list prices are doubles, and the items arrive
   * as Bundles.
   */
  public void eventCheckout(
      Context context,
      int CartAmount,
      double discountPrice,
      String currency,
      double listPrice,
      boolean is_pass_present_in_cart,
      int quantity,
      ArrayList<Bundle> cartItems,
      boolean isFrom,
      String transactionID,
      long cust_id,
      String paymentMethod) {}

  public void eventInitiateCheckout(
      Context context,
      int CartAmount,
      int quantity,
      ArrayList<Bundle> cartItems,
      String currency) {}

  public void eventPurchased(
      Context context,
      int transactionID,
      double amount,
      String currency,
      double tax,
      String couponCode,
      ArrayList<Bundle> itemsPurchased) {}

  public void eventPurchasedPass(
      Context context,
      double amount,
      String currency,
      double tax,
      String couponCode,
      ArrayList<Bundle> itemsPurchased) {}

  /**
   * Both campaign identifiers are doubles, and extra properties come as a list of Bundles.
   */
  public void eventUserAcquisition(
      Context context,
      double broadCampaignId,
      String socialNetworkName,
      double adCampaignId,
      String adCampaignName,
      ArrayList<Bundle> customProperty) {}
}
