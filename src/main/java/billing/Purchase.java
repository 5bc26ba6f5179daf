package billing;

import org.json.JSONException;

/**
 * An owned purchase as the billing helper's inventory hands it out; it is the same purchase as
 * gameservices.Purchase, so it can be consumed through the helper.
 */
public class Purchase extends gameservices.Purchase {

    public Purchase(gameservices.Purchase purchase) throws JSONException {
        super(purchase.getItemType(), purchase.getOriginalJson(), purchase.getSignature());
    }
}
