/*
 * Part of the OmniRetailerServices stand-in: the shape of seed.json, the backend's catalog and settings that the
 * replies are computed from (categories, SKUs and their taxes, offers, stores with service areas, coupons, the
 * shipment-rate rule, delivery slots, banners, featured products).
 */
package omniretailer;

import com.cynezo.beans.OfferProduct;
import com.cynezo.beans.SkuTax;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Seed {

    static class Category {
        String name, description, image;
        List<SubCategory> subCategories;
    }

    static class SubCategory {
        String name, description;
    }

    /** price and mrp are per uom; stock in uom; minSaleQty is the pack sold at once. */
    static class Sku {
        String skuId, pluCode, ean, name, description, brand, category, subCategory, uom, measureRange, hsnCode, taxCode, image;
        float price, mrp, stock, minSaleQty;
    }

    /** endsInDays counts from today (negative: expired). */
    static class Offer {
        String offerId, offerStatus, offerCategory, offerDescription;
        int endsInDays;
        List<OfferProduct> offerProducts;
    }

    /** A store delivers within radiusKm of its centre; channel is the sale channel it serves (B2C); phone is the store's. */
    static class Store {
        String locationId, name, phone, channel, discountCalculatedOn, discountTaxation;
        double latitude, longitude, radiusKm;
    }

    static class Coupon {
        String code, discountType;
        float value, minSaleAmount;
        List<String> locations;
    }

    /** Free delivery from freeAbove order value, else flatRate. */
    static class Shipment {
        float freeAbove, flatRate;
    }

    /** A delivery slot of a day, "HH:mm". */
    static class Slot {
        String from, to;
    }

    static class Banner {
        String image, status;
    }

    List<Category> categories;
    List<Sku> skus;
    /** Tax lists by a SKU's taxCode, in the app's SkuTax shape. */
    Map<String, ArrayList<SkuTax>> taxes;
    List<Offer> offers;
    List<Store> stores;
    List<Coupon> coupons;
    Shipment shipment;
    List<Slot> deliverySlots;
    List<Banner> banners;
    /** SKU ids by feature id. */
    Map<String, List<String>> featured;

    Sku sku(String skuId) {
        for (Sku sku : skus) {
            if (sku.skuId.equalsIgnoreCase(skuId)) {
                return sku;
            }
        }
        return null;
    }
}
