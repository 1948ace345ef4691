/*
 * Part of the OmniRetailerServices stand-in: the backend's catalog and settings services, computed from the seed
 * (seed.json): app settings, stores and service areas, banners, categories, products and SKU details, featured
 * products, offers, campaigns (offer discounts of a cart's items), gift coupons, shipment rate, delivery slots.
 */
package omniretailer;

import com.cynezo.beans.AppSettingsResponse;
import com.cynezo.beans.ApplyCampaignsRequest;
import com.cynezo.beans.ApplyDealOfferResponse;
import com.cynezo.beans.Banner;
import com.cynezo.beans.CustomerLocations;
import com.cynezo.beans.FeaturedProductList;
import com.cynezo.beans.FeaturedProducts;
import com.cynezo.beans.FeaturedProductsResponse;
import com.cynezo.beans.GetOfferResponse;
import com.cynezo.beans.GetProductsResponse;
import com.cynezo.beans.GiftCouponsMasterBean;
import com.cynezo.beans.GiftCouponsResponse;
import com.cynezo.beans.Offer;
import com.cynezo.beans.OfferProduct;
import com.cynezo.beans.OutletDetails;
import com.cynezo.beans.OutletInfo;
import com.cynezo.beans.PrdctInf;
import com.cynezo.beans.ProductCategoriesResponse;
import com.cynezo.beans.ProductCategoryMaster;
import com.cynezo.beans.ProductSubcategoryMaster;
import com.cynezo.beans.RouteMap;
import com.cynezo.beans.RouteMaster;
import com.cynezo.beans.SearchProducts;
import com.cynezo.beans.ShipmentRateMaster;
import com.cynezo.beans.ShipmentRateMasterResponse;
import com.cynezo.beans.SkuDetailsByCategory;
import com.cynezo.beans.SkuPriceList;
import com.cynezo.beans.SkuPriceListDetails1;
import com.cynezo.beans.StoresList;
import com.cynezo.categories.GetServiceAreaRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

class CatalogServices {

    private final OmniRetailerServer server;
    private final Gson gson;
    private final Seed seed;

    private CatalogServices(OmniRetailerServer server) {
        this.server = server;
        this.gson = server.gson;
        this.seed = server.seed;
    }

    static void register(OmniRetailerServer server) {
        CatalogServices c = new CatalogServices(server);
        server.on("appSettingsServices", "getAppSettings", c::appSettings);
        server.on("appSettingsServices", "getServiceArea", c::serviceArea);
        server.on("storeServices", "getStores", c::stores);
        server.on("BannerServices", "getBanners", c::banners);
        server.on("UtilityMasterServices", "getCategories", c::categories);
        server.on("SkuServices", "getProductsByLocation", c::productsByLocation);
        server.on("SkuServices", "getSkuDetails", c::skuDetails);
        server.on("FeaturedProductsService", "getFeaturedProducts", c::featuredProducts);
        server.on("OffersServices", "getOffer", c::offers);
        server.on("DealServices", "applyCampaigns", c::applyCampaigns);
        server.on("GiftCouponsService", "getCouponDetails", c::coupon);
        server.on("ShipmentRateService", "getShipmentPrice", c::shipmentPrice);
        server.on("RoutingService", "getRouteCoordinates", c::routes);
    }

    /** The outlets of the request's location (the channel, e.g. B2C, or one store). */
    private Object appSettings(String json) {
        List<OutletDetails> outlets = new ArrayList<>();
        for (Seed.Store store : storesOf(text(read(json, CustomerLocations.class), "location"))) {
            outlets.add(bean(OutletDetails.class, "location", store.locationId));
        }
        if (outlets.isEmpty()) {
            throw refusal("No outlet for this location");
        }
        return bean(AppSettingsResponse.class, "outletDetails", outlets);
    }

    /** The stores whose service area holds the point, nearest first. */
    private Object serviceArea(String json) {
        JsonObject request = read(json, GetServiceAreaRequest.class);
        List<StoresList> stores = new ArrayList<>();
        for (Seed.Store store : serving(text(request, "gpsLatitude"), text(request, "gpsLongitude"))) {
            stores.add(bean(StoresList.class, "locationId", store.locationId));
        }
        if (stores.isEmpty()) {
            throw refusal("Sorry, we do not deliver to this location yet");
        }
        return bean(OutletInfo.class, "storesList", stores);
    }

    private Object stores(String json) {
        List<OutletInfo> outlets = new ArrayList<>();
        for (Seed.Store store : storesOf(text(read(json, CustomerLocations.class), "locationId"))) {
            outlets.add(bean(OutletInfo.class, "discountCalculatedOn", store.discountCalculatedOn, "discountTaxation", store.discountTaxation));
        }
        if (outlets.isEmpty()) {
            throw refusal("No stores for this location");
        }
        return bean(OutletInfo.class, "outlets", outlets);
    }

    /** The banners of the requested status ("1": shown), with their image URLs when asked for. */
    private Object banners(String json) {
        JsonObject request = read(json, Banner.class);
        List<Banner> banners = new ArrayList<>();
        for (Seed.Banner banner : seed.banners) {
            if (banner.status.equals(text(request, "status"))) {
                banners.add(bean(Banner.class, "statusStr", banner.status,
                        "bannerImage", request.get("isImageRequired").getAsBoolean() ? image(banner.image) : null));
            }
        }
        if (banners.isEmpty()) {
            throw refusal("No banners found");
        }
        return bean(Banner.class, "bannerList", banners);
    }

    private Object categories(String json) {
        JsonObject request = read(json, ProductCategoryMaster.class);
        List<ProductCategoryMaster> categories = new ArrayList<>();
        for (Seed.Category category : page(seed.categories, text(request, "startIndex"), text(request, "maxRecords"))) {
            List<ProductSubcategoryMaster> subCategories = new ArrayList<>();
            for (Seed.SubCategory sub : category.subCategories) {
                subCategories.add(bean(ProductSubcategoryMaster.class, "categoryName", category.name,
                        "subcategoryName", sub.name, "subcategoryDescription", sub.description));
            }
            int products = 0;
            for (Seed.Sku sku : seed.skus) {
                if (request.get("isProductsRequired").getAsBoolean() && sku.category.equals(category.name)) {
                    products++;
                }
            }
            categories.add(bean(ProductCategoryMaster.class, "categoryName", category.name, "categoryDescription", category.description,
                    "image", image(category.image), "totalProducts", products, "subCategories", subCategories));
        }
        if (categories.isEmpty()) {
            throw refusal("No categories found");
        }
        return bean(ProductCategoriesResponse.class, "categories", categories, "totalRecords", seed.categories.size());
    }

    /**
     * Two request shapes: PrdctInf (a skuId) gets that SKU's details; SearchProducts gets the products of a category
     * and sub-category (each matched on name or description; blank = all) whose name, description, skuId or EAN starts
     * with its searchCriteria (blank = all), from startIndex on.
     */
    private Object productsByLocation(String json) {
        if (gson.fromJson(json, JsonObject.class).has("skuId")) {
            List<SkuPriceListDetails1> details = skuDetailsOf(read(json, PrdctInf.class));
            return bean(PrdctInf.class, "productsList", details, "skuLists", details);
        }
        JsonObject request = read(json, SearchProducts.class);
        checkLocation(text(request, "storeLocation"));
        String category = text(request, "productCategory"), subCategory = text(request, "productSubCategory");
        String prefix = text(request, "searchCriteria").toLowerCase();
        List<SkuDetailsByCategory> products = new ArrayList<>();
        for (Seed.Sku sku : seed.skus) {
            if ((category.isEmpty() || category.equalsIgnoreCase(sku.category) || category.equalsIgnoreCase(categoryOf(sku).description))
                    && (subCategory.isEmpty() || subCategory.equalsIgnoreCase(sku.subCategory) || subCategory.equalsIgnoreCase(subCategoryOf(sku).description))
                    && (sku.name.toLowerCase().startsWith(prefix) || sku.description.toLowerCase().startsWith(prefix)
                    || sku.skuId.toLowerCase().startsWith(prefix) || sku.ean.startsWith(prefix))) {
                products.add(bean(SkuDetailsByCategory.class, "skuID", sku.skuId, "pluCode", sku.pluCode, "ean", sku.ean,
                        "productName", sku.name, "description", sku.description, "status", sku.stock > 0 ? "In Stock" : "Out Of Stock",
                        "category", sku.category, "subCategory", sku.subCategory, "brand", sku.brand, "sell_UOM", sku.uom,
                        "measurementRange", sku.measureRange, "hsnCode", sku.hsnCode, "taxCode", sku.taxCode, "picture1", image(sku.image),
                        "price", sku.price, "mrp", sku.mrp, "minSaleQty", sku.minSaleQty, "quantityInHand", sku.stock));
            }
        }
        return bean(GetProductsResponse.class, "productsList", page(products, text(request, "startIndex"), ""));
    }

    private Object skuDetails(String json) {
        return bean(PrdctInf.class, "skuLists", skuDetailsOf(read(json, PrdctInf.class)));
    }

    private List<SkuPriceListDetails1> skuDetailsOf(JsonObject request) {
        checkLocation(text(request, "storeLocation"));
        Seed.Sku sku = seed.sku(text(request, "skuId"));
        if (sku == null) {
            throw refusal("Product " + text(request, "skuId") + " not found");
        }
        return Collections.singletonList(bean(SkuPriceListDetails1.class, "skuId", sku.skuId, "pluCode", sku.pluCode, "ean", sku.ean,
                "description", sku.name, "productDescription", sku.description, "itemDesc", sku.description, "brandCode", sku.brand,
                "category", sku.category, "subCategory", sku.subCategory, "uom", sku.uom, "sell_UOM", sku.uom,
                "measurementRange", sku.measureRange, "hsnCode", sku.hsnCode, "taxCode", sku.taxCode, "picture1", image(sku.image),
                "price", sku.price, "salePrice", sku.price, "mrp", sku.mrp, "minSaleQty", sku.minSaleQty, "quantity", sku.stock,
                "quantityInHand", sku.stock, "tax", sku.taxCode == null ? new ArrayList<>() : seed.taxes.get(sku.taxCode)));
    }

    private Object featuredProducts(String json) {
        JsonObject request = read(json, FeaturedProducts.class);
        checkLocation(text(request, "storeLocation"));
        List<String> skuIds = seed.featured.get(text(request, "featureId"));
        if (skuIds == null) {
            throw refusal("No featured products for " + text(request, "featureId"));
        }
        List<FeaturedProductList> products = new ArrayList<>();
        for (String skuId : page(skuIds, text(request, "startIndex"), "")) {
            Seed.Sku sku = seed.sku(skuId);
            List<SkuPriceList> prices = new ArrayList<>();
            if (request.get("priceInfoRequired").getAsBoolean()) {
                prices.add(bean(SkuPriceList.class, "skuId", sku.skuId, "pluCode", sku.pluCode, "description", sku.name,
                        "measureRange", sku.measureRange, "price", String.valueOf(sku.price), "quantityInHand", sku.stock));
            }
            products.add(bean(FeaturedProductList.class, "skuId", sku.skuId, "brandName", sku.brand, "skuImage", image(sku.image),
                    "uom", sku.uom, "priceList", prices));
        }
        return bean(FeaturedProductsResponse.class, "productObj", bean(FeaturedProducts.class, "productList", products));
    }

    /** All the offers, running or not (the screens keep the ACTIVE ones not yet ended). */
    private Object offers(String json) {
        JsonObject request = read(json, ApplyCampaignsRequest.class);
        checkLocation(text(request, "storeLocation"));
        List<Offer> offers = new ArrayList<>();
        for (Seed.Offer offer : page(seed.offers, text(request, "startIndex"), text(request, "maxRecords"))) {
            offers.add(offer(offer));
        }
        if (offers.isEmpty()) {
            throw refusal("No offers found");
        }
        return bean(GetOfferResponse.class, "offerList", offers, "totalRecords", seed.offers.size());
    }

    /**
     * Each item (skuIdArrList with qtyArrList and unitPriceArrList) gets the largest discount of the running item
     * offers on its SKU; the per-item lists carry one entry per item. The seed has no deals or combos: their discounts
     * are 0 per item and their lists empty.
     */
    private Object applyCampaigns(String json) {
        JsonObject request = read(json, ApplyCampaignsRequest.class);
        checkLocation(text(request, "storeLocation"));
        JsonArray skuIds = array(request, "skuIdArrList"), quantities = array(request, "qtyArrList"), prices = array(request, "unitPriceArrList");
        if (skuIds.size() == 0) {
            throw refusal("No items to apply campaigns to");
        }
        if (quantities.size() != skuIds.size() || prices.size() != skuIds.size()) {
            throw refusal("The items' quantities and prices do not match the items");
        }
        List<Float> offerPrices = new ArrayList<>(), none = new ArrayList<>();
        List<String> descriptions = new ArrayList<>(), types = new ArrayList<>(), offerIds = new ArrayList<>();
        List<List<Offer>> available = new ArrayList<>();
        List<Offer> applied = new ArrayList<>();
        List<Boolean> noDeal = new ArrayList<>();
        for (int i = 0; i < skuIds.size(); i++) {
            float best = 0;
            Seed.Offer bestOffer = null;
            String bestType = "";
            List<Offer> offers = new ArrayList<>();
            for (Seed.Offer offer : seed.offers) {
                for (OfferProduct product : offer.offerProducts) {
                    if (running(offer) && offer.offerCategory.equals("item_specific") && product.getSkuId().equalsIgnoreCase(skuIds.get(i).getAsString())) {
                        offers.add(offer(offer));
                        float discount = discount(product, quantities.get(i).getAsFloat(), prices.get(i).getAsFloat());
                        if (discount > best) {
                            best = discount;
                            bestOffer = offer;
                            bestType = product.getDiscountType();
                        }
                    }
                }
            }
            offerPrices.add(best);
            descriptions.add(bestOffer == null ? "" : bestOffer.offerDescription);
            types.add(bestType);
            offerIds.add(bestOffer == null ? "" : bestOffer.offerId);
            available.add(offers);
            if (bestOffer != null) {
                applied.add(offer(bestOffer));
            }
            none.add(0f);
            noDeal.add(false);
        }
        List<Object> empty = new ArrayList<>();
        return bean(ApplyDealOfferResponse.class, "mProductOfferPrice", offerPrices, "mProductOfferDescription", descriptions,
                "mProductOfferType", types, "discountTypeArrayList", types, "discountIdArrayList", offerIds, "availableOffers", available,
                "offersList", applied, "dealDiscount", none, "mFreeQtyArrayList", none, "isDealApplied", noDeal,
                "dealsList", empty, "availableDeals", empty, "appliedOffers", empty, "comboList", empty, "mItemOffersList", empty,
                "isComboApplied", empty, "repeatArrayList", empty, "mAllowMultipleDiscounts", empty, "comboDiscount", empty,
                "dealSkuListAll", empty, "mProductDealDescription", empty, "mProductDealQty", empty, "freeItemLists", empty,
                "freeItemQtyLists", empty, "groupTurnOverOffers", new HashMap<>());
    }

    /** flat_rate: rewardValue for every minPurchaseQty bought; percentage: rewardValue % of the item once minPurchaseQty is bought. */
    private static float discount(OfferProduct product, float quantity, float unitPrice) {
        if (quantity < product.getMinPurchaseQty()) {
            return 0;
        }
        float discount = product.getDiscountType().equalsIgnoreCase("flat_rate")
                ? Math.min(product.getRewardValue() * (int) (quantity / product.getMinPurchaseQty()), unitPrice * quantity)
                : unitPrice * quantity * product.getRewardValue() / 100;
        return Math.round(discount * 100) / 100f;
    }

    private Object coupon(String json) {
        JsonObject request = read(json, GiftCouponsMasterBean.class);
        for (Seed.Coupon coupon : seed.coupons) {
            if (coupon.code.equalsIgnoreCase(text(request, "couponCode"))) {
                if (!coupon.locations.contains(text(request, "locations"))) {
                    throw refusal("Coupon " + coupon.code + " is not valid here");
                }
                return bean(GiftCouponsResponse.class, "couponDetails", bean(GiftCouponsMasterBean.class, "couponCode", coupon.code,
                        "discountType", coupon.discountType, "min_sale_amount", String.valueOf(coupon.minSaleAmount), "unitCashValue", coupon.value));
            }
        }
        throw refusal("Invalid coupon code");
    }

    /** The nearest store serving the address sells; delivery is free from the seed's order value, else its flat rate. */
    private Object shipmentPrice(String json) {
        JsonObject request = read(json, ShipmentRateMaster.class);
        List<Seed.Store> stores = serving(text(request, "shipmentLatitude"), text(request, "shipmentLongitude"));
        if (stores.isEmpty()) {
            throw refusal("Sorry, we do not deliver to this address");
        }
        float cost = request.get("orderValue").getAsFloat() >= seed.shipment.freeAbove ? 0 : seed.shipment.flatRate;
        return bean(ShipmentRateMasterResponse.class, "shipmentCost", String.valueOf(cost), "saleLocation", stores.get(0).locationId);
    }

    /** Tomorrow's delivery slots, from startIndex on. */
    private Object routes(String json) {
        JsonObject request = read(json, RouteMaster.class);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        List<RouteMap> routes = new ArrayList<>();
        for (Seed.Slot slot : page(seed.deliverySlots, text(request, "startIndex"), "")) {
            routes.add(bean(RouteMap.class, "startTime", epochMillis(tomorrow, slot.from), "endTime", epochMillis(tomorrow, slot.to)));
        }
        if (routes.isEmpty()) {
            throw refusal("No delivery slots available");
        }
        return bean(RouteMaster.class, "routeList", routes);
    }

    private static long epochMillis(LocalDate day, String time) {
        return day.atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The app's Offer, its endDate endsInDays from now (Gson writes the Date in the format the app's Gson reads). */
    private Offer offer(Seed.Offer offer) {
        JsonObject json = gson.toJsonTree(offer).getAsJsonObject();
        json.add("endDate", gson.toJsonTree(endDate(offer)));
        return gson.fromJson(json, Offer.class);
    }

    private static Date endDate(Seed.Offer offer) {
        return new Date(System.currentTimeMillis() + offer.endsInDays * 86400000L);
    }

    private static boolean running(Seed.Offer offer) {
        return offer.offerStatus.equals("ACTIVE") && endDate(offer).after(new Date());
    }

    private Seed.Category categoryOf(Seed.Sku sku) {
        for (Seed.Category category : seed.categories) {
            if (category.name.equals(sku.category)) {
                return category;
            }
        }
        return null;
    }

    private Seed.SubCategory subCategoryOf(Seed.Sku sku) {
        for (Seed.SubCategory sub : categoryOf(sku).subCategories) {
            if (sub.name.equals(sku.subCategory)) {
                return sub;
            }
        }
        return null;
    }

    /** The stores a location names: one store by its id, or the stores of a sale channel. */
    private List<Seed.Store> storesOf(String location) {
        List<Seed.Store> stores = new ArrayList<>();
        for (Seed.Store store : seed.stores) {
            if (store.locationId.equalsIgnoreCase(location) || store.channel.equalsIgnoreCase(location)) {
                stores.add(store);
            }
        }
        return stores;
    }

    /** A request's store location: blank (none chosen yet) or one the seed knows. */
    private void checkLocation(String location) {
        if (!location.isEmpty() && storesOf(location).isEmpty()) {
            throw refusal("Unknown store location " + location);
        }
    }

    /** The stores whose service area (radiusKm around the centre) holds the point, nearest first. */
    private List<Seed.Store> serving(String latitude, String longitude) {
        double lat = number(latitude), lng = number(longitude);
        List<Seed.Store> stores = new ArrayList<>();
        for (Seed.Store store : seed.stores) {
            if (distanceKm(store, lat, lng) <= store.radiusKm) {
                stores.add(store);
            }
        }
        stores.sort(Comparator.comparingDouble(store -> distanceKm(store, lat, lng)));
        return stores;
    }

    private static double distanceKm(Seed.Store store, double lat, double lng) {
        double dLat = Math.toRadians(lat - store.latitude), dLng = Math.toRadians(lng - store.longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(store.latitude)) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** startIndex "-1" (or blank): all; else maxRecords (blank: all the rest) from startIndex. */
    private static <T> List<T> page(List<T> all, String startIndex, String maxRecords) {
        int start = startIndex.isEmpty() ? -1 : Integer.parseInt(startIndex.trim());
        if (start < 0) {
            return all;
        }
        int end = maxRecords.isEmpty() ? all.size() : Math.min(all.size(), start + Integer.parseInt(maxRecords.trim()));
        return start < end ? all.subList(start, end) : new ArrayList<>();
    }

    /** An image the server serves, or the app's "no picture" mark. */
    private String image(String file) {
        return file == null ? "\\NA" : "https://127.0.0.1:" + server.getPort() + "/images/" + file;
    }

    /** The request's fields as the app's bean carries them. */
    private JsonObject read(String json, Class<?> bean) {
        return gson.toJsonTree(gson.fromJson(json, bean)).getAsJsonObject();
    }

    private static String text(JsonObject json, String field) {
        return json.has(field) ? json.get(field).getAsString() : "";
    }

    private static JsonArray array(JsonObject json, String field) {
        return json.has(field) ? json.getAsJsonArray(field) : new JsonArray();
    }

    /** An app bean with these fields (name, value, ...), as Gson fills it. */
    private <T> T bean(Class<T> type, Object... fields) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            json.add((String) fields[i], gson.toJsonTree(fields[i + 1]));
        }
        return gson.fromJson(json, type);
    }

    private static OmniRetailerServer.Refusal refusal(String message) {
        return new OmniRetailerServer.Refusal("1", message);
    }
}
