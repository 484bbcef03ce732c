/*
 * Carries one payment or wallet request as a plain value holder. builder() puts an empty
 * PaymentRequest inside a Builder, each setter writes one field of that same instance and returns
 * the builder, and build() hands back that instance rather than a copy. Because the builder keeps
 * its reference, setter calls after build() still change the object already returned. Fields left
 * unset stay null or false, and nothing here checks them, so whoever reads the request must handle
 * missing values.
 */
package com.galtatia.ponchopayments.models;

import android.content.Context;

import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.payment.PaymentOption;

/**
 * Everything a PaymentFragment or LinkFragment needs to pay or to run a wallet request: who pays,
 * where to, the chosen method and option, the cart and amount, and whether the payment goes
 * through the unipay gateway. Built with {@link #builder()}.
 */
public class PaymentRequest {
    /**
     * The request keeps this Context reference for as long as it lives, for example while stored
     * in the host's PaymentViewModel.
     */
    private Context context;
    private String authToken;
    private Customer customer;
    private Address address;
    private SOutlet outlet;
    /**
     * This is the app-wide models.payment.PaymentOption, not the parcelable PaymentOption of this
     * module's models package.
     */
    private PaymentOption paymentOption;
    private String paymentMethodName;
    private String paymentMethodCode;
    private Cart cart;
    /**
     * The amount is kept as text exactly as given, with no parsing or format check here.
     */
    private String payableAmount;
    private String cashOrderId;
    private boolean currencyReedemed;
    private String sourceId;
    private String couponCode;
    private String orderTime;
    private String outletServiceType;
    private String remarks;
    /**
     * False when the builder never sets it, like currencyReedemed and unipayFlow.
     */
    private boolean preOrder;
    private String brand;
    private boolean unipayFlow;

    /**
     * Each call starts from a new, empty PaymentRequest, so separate builders never share state.
     */
    public static Builder builder() {
        return new Builder(new PaymentRequest());
    }

    public Context getContext() {
        return context;
    }

    public String getAuthToken() {
        return authToken;
    }

    public Customer getCustomer() {
        return customer;
    }

    public Address getAddress() {
        return address;
    }

    public SOutlet getOutlet() {
        return outlet;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public Cart getCart() {
        return cart;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getCashOrderId() {
        return cashOrderId;
    }

    public boolean isCurrencyReedemed() {
        return currencyReedemed;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOutletServiceType() {
        return outletServiceType;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public String getBrand() {
        return brand;
    }

    public boolean isUnipayFlow() {
        return unipayFlow;
    }

    /**
     * CardOptions.CardBuilder subclasses this and passes its own CardOptions instance through the
     * protected constructor, so these same setters fill the subclass.
     */
    public static class Builder {
        /**
         * Final and shared with subclasses: every setter mutates this one instance, so a builder
         * yields one request object however often build() is called.
         */
        protected final PaymentRequest request;

        /**
         * Protected, so only this class, its subclasses and the package create builders, each
         * around an instance they supply.
         */
        protected Builder(PaymentRequest request) {
            this.request = request;
        }

        public Builder setContext(Context context) {
            request.context = context;
            return this;
        }

        public Builder setAuthToken(String authToken) {
            request.authToken = authToken;
            return this;
        }

        public Builder setCustomer(Customer customer) {
            request.customer = customer;
            return this;
        }

        public Builder setAddress(Address address) {
            request.address = address;
            return this;
        }

        public Builder setOutlet(SOutlet outlet) {
            request.outlet = outlet;
            return this;
        }

        public Builder setPaymentOption(PaymentOption paymentOption) {
            request.paymentOption = paymentOption;
            return this;
        }

        public Builder setPaymentMethodName(String paymentMethodName) {
            request.paymentMethodName = paymentMethodName;
            return this;
        }

        public Builder setPaymentMethodCode(String paymentMethodCode) {
            request.paymentMethodCode = paymentMethodCode;
            return this;
        }

        public Builder setCart(Cart cart) {
            request.cart = cart;
            return this;
        }

        public Builder setPayableAmount(String payableAmount) {
            request.payableAmount = payableAmount;
            return this;
        }

        public Builder setCashOrderId(String cashOrderId) {
            request.cashOrderId = cashOrderId;
            return this;
        }

        public Builder setCurrencyReedemed(boolean currencyReedemed) {
            request.currencyReedemed = currencyReedemed;
            return this;
        }

        public Builder setSourceId(String sourceId) {
            request.sourceId = sourceId;
            return this;
        }

        public Builder setCouponCode(String couponCode) {
            request.couponCode = couponCode;
            return this;
        }

        public Builder setOrderTime(String orderTime) {
            request.orderTime = orderTime;
            return this;
        }

        public Builder setOutletServiceType(String outletServiceType) {
            request.outletServiceType = outletServiceType;
            return this;
        }

        public Builder setRemarks(String remarks) {
            request.remarks = remarks;
            return this;
        }

        public Builder setPreOrder(boolean preOrder) {
            request.preOrder = preOrder;
            return this;
        }

        public Builder setBrand(String brand) {
            request.brand = brand;
            return this;
        }

        public Builder setUnipayFlow(boolean unipayFlow) {
            request.unipayFlow = unipayFlow;
            return this;
        }

        /**
         * Returns the live instance. Calling build() twice gives the same object, and setters
         * called later change it too.
         */
        public PaymentRequest build() {
            return request;
        }
    }
}
