/*
 * Lists the payment gateways, each with a lowercase string name kept separate from the constant's
 * own name.
 */
package com.renrinex.base.models;

public enum  Gateway {
    BRAINTREE("braintree"),
    CHECKOUT("checkout");

    private final String name;

    Gateway(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
