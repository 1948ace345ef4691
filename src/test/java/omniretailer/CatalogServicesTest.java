package omniretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cynezo.beans.AppSettingsResponse;
import com.cynezo.beans.ApplyCampaignsRequest;
import com.cynezo.beans.ApplyDealOfferResponse;
import com.cynezo.beans.Banner;
import com.cynezo.beans.CustomerLocations;
import com.cynezo.beans.FeaturedProducts;
import com.cynezo.beans.FeaturedProductsResponse;
import com.cynezo.beans.GetOfferResponse;
import com.cynezo.beans.GetProductsResponse;
import com.cynezo.beans.GiftCouponsMasterBean;
import com.cynezo.beans.GiftCouponsResponse;
import com.cynezo.beans.Offer;
import com.cynezo.beans.OutletInfo;
import com.cynezo.beans.PrdctInf;
import com.cynezo.beans.ProductCategoriesResponse;
import com.cynezo.beans.ProductCategoryMaster;
import com.cynezo.beans.ResponseStatus;
import com.cynezo.beans.RouteMaster;
import com.cynezo.beans.SearchProducts;
import com.cynezo.beans.ShipmentRateMaster;
import com.cynezo.beans.ShipmentRateMasterResponse;
import com.cynezo.beans.SkuDetailsByCategory;
import com.cynezo.beans.SkuTax;
import com.cynezo.categories.GetServiceAreaRequest;
import com.cynezo.main.R;
import com.cynezo.main.SplashScreenActivity;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The catalog side of the stand-in backend, called the way the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class CatalogServicesTest {

    private OmniRetailerServer server;
    private Context context;
    private final Gson gson = new Gson();

    @Before
    public void setUp() throws Exception {
        server = OmniRetailerServer.start(0);
        context = RuntimeEnvironment.getApplication();
        SplashScreenActivity.mContext = context;
        context.getSharedPreferences("userAccountPreferences", 0).edit()
                .putString("webServerDomain", "127.0.0.1").putString("portNumber", "" + server.getPort()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String get(String service, String method, Object request, String param) {
        return WebServiceAccess.connectToRestfulService(service, method, gson.toJson(request), param, "GET");
    }

    private String refusal(String reply) {
        ResponseStatus status = gson.fromJson(reply, ResponseStatus.class);
        assertEquals("1", status.getResponseHeader().getResponseCode());
        return status.getResponseHeader().getResponseMessage();
    }

    private CustomerLocations locations(String location) {
        CustomerLocations request = new CustomerLocations();
        request.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        request.setStartIndex("-1");
        request.setLocationId(location);
        request.setStoreStatus(true);
        request.setLocation(location);
        return request;
    }

    private GetServiceAreaRequest point(String latitude, String longitude) {
        GetServiceAreaRequest request = new GetServiceAreaRequest();
        request.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        request.setGpsLatitude(latitude);
        request.setGpsLongitude(longitude);
        return request;
    }

    @org.junit.Test
    public void settingsStoresAndServiceAreas() {
        String service = context.getString(R.string.appSettingsServices), area = context.getString(R.string.getServiceArea);
        AppSettingsResponse settings = gson.fromJson(get(service, "getAppSettings", locations("B2C"), "appSettings"), AppSettingsResponse.class);
        assertEquals("STORE-MDP", settings.getOutletDetails()[0].getLocation());
        assertEquals("No outlet for this location", refusal(get(service, "getAppSettings", locations("Mars"), "appSettings")));

        OutletInfo near = gson.fromJson(get(service, area, point("17.44", "78.38"), area), OutletInfo.class);
        assertEquals("STORE-MDP", near.getStoresList().get(0).getLocationId());
        near = gson.fromJson(get(service, area, point("17.4156", "78.4347"), area), OutletInfo.class);
        assertEquals("STORE-BJH", near.getStoresList().get(0).getLocationId());
        assertEquals("Sorry, we do not deliver to this location yet", refusal(get(service, area, point("17.385", "78.4867"), area)));

        String stores = context.getString(R.string.web_service_storeServices), getStores = context.getString(R.string.method_getStores);
        OutletInfo outlets = gson.fromJson(get(stores, getStores, locations("B2C"), context.getString(R.string.key_layoutDetails)), OutletInfo.class);
        assertEquals("Sale Price", outlets.getOutlets().get(0).getDiscountCalculatedOn());
        assertEquals("Inclusive", outlets.getOutlets().get(0).getDiscountTaxation());
        assertEquals("No stores for this location", refusal(get(stores, getStores, locations("Mars"), context.getString(R.string.key_layoutDetails))));
    }

    @org.junit.Test
    public void bannersWithServedImagesAndCategories() throws Exception {
        Banner request = new Banner();
        request.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        request.setStatus("1");
        request.setImageRequired(true);
        String url = "http://127.0.0.1:" + server.getPort() + "/" + context.getString(R.string.omniRetailerServices) + "/"
                + context.getString(R.string.banner_service) + "/" + context.getString(R.string.getBanners);
        Banner banners = gson.fromJson(WebServiceAccess.postRestfullWithBody(url, gson.toJson(request)), Banner.class);
        assertEquals(2, banners.getBannerList().size());
        assertEquals("1", banners.getBannerList().get(0).getStatusStr());
        HttpURLConnection image = (HttpURLConnection) new URL(banners.getBannerList().get(0).getBannerImage()).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());
        request.setStatus("0");
        assertEquals("No banners found", refusal(WebServiceAccess.postRestfullWithBody(url, gson.toJson(request))));

        ProductCategoryMaster categories = new ProductCategoryMaster();
        categories.setStartIndex(context.getString(R.string.start_index_all_records));
        categories.setMaxRecords(context.getString(R.string.max_records));
        categories.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        categories.setProductsRequired(true);
        String service = context.getString(R.string.web_service_UtilityMasterServices), method = context.getString(R.string.method_getCategories);
        ProductCategoriesResponse reply = gson.fromJson(get(service, method, categories, context.getString(R.string.method_GetCategories)),
                ProductCategoriesResponse.class);
        assertEquals(3, reply.getCategories().size());
        assertEquals(4, reply.getCategories().get(0).getTotalProducts());
        assertEquals("Fruits", reply.getCategories().get(0).getSubCategories().get(1).getCategoryName());
        assertEquals("Dry fruits and nuts", reply.getCategories().get(0).getSubCategories().get(1).getSubcategoryDescription());
        categories.setStartIndex("3");
        assertEquals("No categories found", refusal(get(service, method, categories, context.getString(R.string.method_GetCategories))));
    }

    private String search(String location, String criteria, String category, String subCategory) {
        SearchProducts request = new SearchProducts();
        request.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        request.setImagesRequired(true);
        request.setStoreLocation(location);
        request.setStartIndex("-1");
        request.setSearchCriteria(criteria);
        request.setDetailsRequired(true);
        request.setProductCategory(category);
        request.setProductSubCategory(subCategory);
        return get("SkuServices", "getProductsByLocation", request, "searchCriteria");
    }

    private List<SkuDetailsByCategory> found(String reply) {
        return gson.fromJson(reply, GetProductsResponse.class).getProductsList();
    }

    private PrdctInf product(String method, String skuId, String param) {
        PrdctInf request = new PrdctInf();
        request.setSkuId(skuId);
        request.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        request.setSearchCriteria(skuId);
        request.setStoreLocation("B2C");
        return gson.fromJson(get("SkuServices", method, request, param), PrdctInf.class);
    }

    @org.junit.Test
    public void productSearchSubCategoriesAndDetailsWithTaxes() {
        assertEquals(2, found(search("", "ap", "", "")).size());
        List<SkuDetailsByCategory> apple = found(search("", "app", "", ""));
        assertEquals(Arrays.asList("SKU001", "Apple Shimla"), Arrays.asList(apple.get(0).getSkuID(), apple.get(0).getProductName()));
        assertEquals(0, found(search("", "zz", "", "")).size());
        assertEquals(8, found(search("STORE-MDP", "", "", "")).size());
        List<SkuDetailsByCategory> dry = found(search("STORE-MDP", "", "Fruits", "Dry fruits and nuts"));
        assertEquals(2, found(search("STORE-MDP", "", "Fruits", "Dry Fruits")).size());
        assertEquals(2, dry.size());
        assertEquals("Apricot Dried", dry.get(0).getProductName());
        assertEquals(0f, dry.get(0).getQuantityInHand(), 0);
        assertTrue(dry.get(0).getPicture1().endsWith("\\NA"));
        assertEquals("Unknown store location Mars", refusal(search("Mars", "ap", "", "")));

        PrdctInf rice = product("getProductsByLocation", "SKU007", "searchCriteria");
        assertEquals("SKU007", rice.getProductsList().get(0).getSkuID());
        assertEquals(650f, rice.getProductsList().get(0).getPrice(), 0);
        SkuTax cgst = rice.getProductsList().get(0).getTax().get(0);
        assertEquals(Arrays.asList("CGST", "percentage"), Arrays.asList(cgst.getTaxCode(), cgst.getTaxType()));
        assertEquals(6f, cgst.getSaleRangesList().get(1).getTaxRate(), 0);
        assertEquals(0, product("getSkuDetails", "SKU001", "skuID").getSkuLists().get(0).getTax().size());
        assertEquals("Product SKU999 not found", product("getSkuDetails", "SKU999", "skuID").getResponseHeader().getResponseMessage());
        assertEquals("Product SKU999 not found", product("getProductsByLocation", "SKU999", "searchCriteria").getResponseHeader().getResponseMessage());
    }

    @org.junit.Test
    public void featuredProductsAndOffers() throws Exception {
        FeaturedProducts featured = new FeaturedProducts();
        featured.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        featured.setStoreLocation(context.getString(R.string.b2clocation));
        featured.setStartIndex("-1");
        featured.setFeatureId("FPtest");
        featured.setPriceInfoRequired(true);
        FeaturedProductsResponse products = gson.fromJson(get("FeaturedProductsService", "getFeaturedProducts", featured, "getProductRequest"),
                FeaturedProductsResponse.class);
        assertEquals(3, products.getProductObj().getProductList().size());
        assertEquals(Float.valueOf(27), Float.valueOf(products.getProductObj().getProductList().get(1).getPriceList().get(0).getPrice()));
        featured.setFeatureId("FPnone");
        assertEquals("No featured products for FPnone", refusal(get("FeaturedProductsService", "getFeaturedProducts", featured, "getProductRequest")));

        ApplyCampaignsRequest request = new ApplyCampaignsRequest();
        request.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        request.setMaxRecords("100");
        request.setStoreLocation("B2C");
        request.setImagesRequired(true);
        request.setStartIndex("-1");
        GetOfferResponse offers = gson.fromJson(get("OffersServices", "getOffer", request, "offerID"), GetOfferResponse.class);
        Calendar today = Calendar.getInstance();
        List<String> running = new ArrayList<>();
        for (Offer offer : offers.getOfferList()) {
            if (offer.getOfferStatus().equals("ACTIVE") && offer.getEndDate().after(today.getTime())) {
                running.add(offer.getOfferProducts().get(0).getSkuId() + " " + offer.getOfferProducts().get(0).getDiscountType());
            }
        }
        assertEquals(3, offers.getOfferList().size());
        assertEquals(Arrays.asList("SKU001 flat_rate", "SKU007 percentage"), running);
        request.setStoreLocation("Mars");
        assertEquals("Unknown store location Mars", refusal(get("OffersServices", "getOffer", request, "offerID")));
    }

    @org.junit.Test
    public void campaignsGiveEachItemItsOfferDiscount() {
        ApplyCampaignsRequest request = new ApplyCampaignsRequest();
        request.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        request.setStoreLocation(context.getString(R.string.b2clocation));
        request.setSkuIdArrList(Arrays.asList("SKU001", "SKU007", "SKU005", "SKU008"));
        request.setQtyArrList(Arrays.asList(2f, 1f, 3f, 1f));
        request.setUnitPriceArrList(Arrays.asList(180f, 650f, 27f, 140f));
        ApplyDealOfferResponse reply = gson.fromJson(get("DealServices", "applyCampaigns", request, "dealDetails"), ApplyDealOfferResponse.class);
        assertEquals(Arrays.asList(40f, 65f, 0f, 0f), reply.getmProductOfferPrice());
        assertEquals(Arrays.asList("OFR001", "OFR002", "", ""), reply.getDiscountIdArrayList());
        assertEquals(Arrays.asList("flat_rate", "percentage", "", ""), reply.getDiscountTypeArrayList());
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f), reply.getDealDiscount());
        assertEquals(0, reply.getDealSkuListAll().size());
        request.setQtyArrList(Arrays.asList(2f, 1f));
        assertEquals("The items' quantities and prices do not match the items", refusal(get("DealServices", "applyCampaigns", request, "dealDetails")));
    }

    @org.junit.Test
    public void couponsShipmentRatesAndDeliverySlots() {
        GiftCouponsMasterBean coupon = new GiftCouponsMasterBean();
        coupon.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        coupon.setCouponCode("FLAT50");
        coupon.setCouponProgramCode("FLAT50");
        coupon.setMobileNumber("9876543210");
        coupon.setLocations("B2C");
        GiftCouponsResponse details = gson.fromJson(get("GiftCouponsService", "getCouponDetails", coupon, "couponDetails"), GiftCouponsResponse.class);
        assertEquals("Flat", details.getCouponDetails().getDiscountType());
        assertEquals(300f, Float.parseFloat(details.getCouponDetails().getMin_sale_amount()), 0);
        assertEquals(50f, details.getCouponDetails().getUnitCashValue(), 0);
        coupon.setCouponCode("FREE100");
        assertEquals("Invalid coupon code", refusal(get("GiftCouponsService", "getCouponDetails", coupon, "couponDetails")));

        ShipmentRateMaster shipment = new ShipmentRateMaster();
        shipment.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        shipment.setShipmentLatitude("17.44");
        shipment.setShipmentLongitude("78.38");
        shipment.setShipmentType("Normal");
        shipment.setShipmentMode("Road");
        shipment.setToLocationCity("Hyderabad");
        shipment.setOrderValue(300);
        ShipmentRateMasterResponse rate = gson.fromJson(get("ShipmentRateService", "getShipmentPrice", shipment, "getCostDetails"),
                ShipmentRateMasterResponse.class);
        assertEquals(Arrays.asList(40f, "STORE-MDP"), Arrays.asList(Float.parseFloat(rate.getShipmentCost()), rate.getSaleLocation()));
        shipment.setOrderValue(500);
        rate = gson.fromJson(get("ShipmentRateService", "getShipmentPrice", shipment, "getCostDetails"), ShipmentRateMasterResponse.class);
        assertEquals(0f, Float.parseFloat(rate.getShipmentCost()), 0);
        shipment.setShipmentLatitude("17.70");
        assertEquals("Sorry, we do not deliver to this address", refusal(get("ShipmentRateService", "getShipmentPrice", shipment, "getCostDetails")));

        RouteMaster route = new RouteMaster();
        route.setRequestHeader(RequestHeaderUtil.getRequestHeader(context));
        route.setStartIndex("-1");
        route.setLatitude("10");
        route.setLongitude("90");
        RouteMaster slots = gson.fromJson(get("RoutingService", "getRouteCoordinates", route, "routeDetails"), RouteMaster.class);
        Calendar start = Calendar.getInstance(), tomorrow = Calendar.getInstance();
        start.setTime(new Date(slots.getRouteList().get(0).getStartTime()));
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(4, slots.getRouteList().size());
        assertEquals(Arrays.asList(tomorrow.get(Calendar.DAY_OF_YEAR), 7), Arrays.asList(start.get(Calendar.DAY_OF_YEAR), start.get(Calendar.HOUR_OF_DAY)));
        route.setStartIndex("4");
        assertEquals("No delivery slots available", refusal(get("RoutingService", "getRouteCoordinates", route, "routeDetails")));
    }
}
