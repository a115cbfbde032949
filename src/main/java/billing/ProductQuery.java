package billing;

import java.util.List;

/** A product details query: the products (V2.o_2, id and type) to look up. */
public final class ProductQuery {
    /**
     * Raw list. BillingClientCore casts each element to o_2, so any other element type throws
     * ClassCastException.
     */
    public final List products;

    public ProductQuery(List products) {
        this.products = products;
    }
}
