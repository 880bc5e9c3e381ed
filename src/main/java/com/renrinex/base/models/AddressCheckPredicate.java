/*
 * Adapts Address.isEmptyShortAddressPart into a Predicate so it can filter or match strings.
 */
package com.renrinex.base.models;

import java.util.function.Predicate;

public final class AddressCheckPredicate implements Predicate<String> {

    @Override
    public final boolean test(final String line) {
        return Address.isEmptyShortAddressPart(line);
    }
}
