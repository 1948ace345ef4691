/*
 * Builds one list row per SKU of a category and turns each row's add, plus and minus controls into
 * cart requests. Each row shows the brand, the name, the MRP for the minimum sale quantity, the
 * stock state, any item-specific offer, and the quantity already in the cart. getView inflates a
 * row only once per position, because every position is its own view type. It presets the counter
 * from AddToCartActivity.cartResponse and attaches listeners that capture the row's ViewHolder and
 * read the SKU index back from the clicked view's id. An add, a plus, or a minus from above one
 * sends a comma-separated record with the new absolute quantity through AddToCartItems, and a
 * minus from one asks deleteItemFromCart to drop the matching cart lines. readXmlFile separately
 * styles a row from an XML template asset.
 */
package com.cynezo.categories;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynezo.beans.Offer;
import com.cynezo.beans.PrdctInf;
import com.cynezo.beans.ProdAdapQty;
import com.cynezo.beans.SkuDetailsByCategory;
import com.cynezo.cart.AddToCartActivity;
import com.cynezo.main.R;
import com.cynezo.utils.FragmentTransactionUtil;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for holding and rendering the products for the selected category
 *
 */
public class ProductsAdapter extends BaseAdapter {
    /**
     * getView overwrites this with the PLU of the row it is building, so between calls it holds
     * the PLU of the last row inflated, not of any particular visible row.
     */
    String pluCode;
    /**
     * Each click creates a new player that releases itself when playback completes; this field
     * only keeps a reference to the most recently created one.
     */
    MediaPlayer mMediaPlayer;

    public static String cartId = "";
    public static String toastmsg = "productsadapter";

    PrdctInf mProductDetailsRequest, mProductDetailsResponse;
    View row;
    /**
     * Static, so the constructor's assignment through this is shared by every instance: all
     * adapters, their listeners and readXmlFile use the context passed to the most recent
     * four-argument constructor.
     */
    public static Context context;
    Typeface tf;

    boolean flag = true;
    static List<String> edttxtqty = new ArrayList<String>();

    public ArrayList<Integer> quantity = new ArrayList<Integer>();
    HashMap<String, Integer> countDetails = new HashMap<String, Integer>();

    /**
     * The source rows: list position N is mSkuDetailsList index N, and getCount, imageList and the
     * offer loop all index by that same position. The constructor stores the caller's reference,
     * so setDiscountPrice in getView changes the caller's SKU objects.
     */
    ArrayList<SkuDetailsByCategory> mSkuDetailsList;
    /**
     * This list and priceEditTextList are capped at one entry per SKU. The other view lists below
     * gain one entry every time a new row view is inflated.
     */
    List<TextView> qtyEditTextList = new ArrayList<TextView>();
    List<TextView> priceEditTextList = new ArrayList<TextView>();
    List<TextView> discountedPriceList = new ArrayList<TextView>();
    List<Spinner> priceListSpinnerList = new ArrayList<Spinner>();
    ArrayList<TextView> incrementButtonList = new ArrayList<TextView>();
    ArrayList<TextView> decrementButtonList = new ArrayList<TextView>();
    ArrayList<TextView> addBtnList = new ArrayList<TextView>();
    ArrayList<RelativeLayout> redLineRelativeList = new ArrayList<RelativeLayout>();
    ArrayList<RelativeLayout> offerRelativeLayoutList = new ArrayList<RelativeLayout>();
    ArrayList<TextView> mOfferTextViewList = new ArrayList<TextView>();

    ArrayList<String> pluCodeList = new ArrayList<String>();
    ArrayList<String> getSkuPlucodeList = new ArrayList<String>();
    /**
     * Image URLs, index-aligned with mSkuDetailsList; an entry that is null or empty makes the row
     * show the no_product drawable instead.
     */
    ArrayList<String> imageList;
    /**
     * Scanned in full for every newly built row to find item-specific offers matching that row's
     * SKU id.
     */
    List<Offer> offerList;

    static String getSku_SkuId = " ", getSku_Plucode = " ";
    static String response_details = " ";

    static int cartItemsCount, position_item;
    static int position, spinnerPosition;
    List<ProdAdapQty> qtyqty;
    int cartItems;
    EditText et;

    /* variables for the resource files  */
    InputStream input;

    /**
     * Keeps references to the three lists and the context without copying them; getView depends on
     * all four being set here.
     */
    public ProductsAdapter(Context context, ArrayList<String> imageList,
                           ArrayList<SkuDetailsByCategory> mSkuDetailsList, List<Offer> offerList) {
        this.context = context;
        this.mSkuDetailsList = mSkuDetailsList;
        this.imageList = imageList;
        this.offerList = offerList;
    }

    /**
     * Sets nothing: mSkuDetailsList, imageList and offerList stay null and the static context
     * keeps whatever value it already had.
     */
    public ProductsAdapter(Context context) {
    }

    /**
     * Holds one row's child views and is stored as the row's tag. The click listeners capture the
     * final holder, so each listener changes the views of its own row only.
     */
    public class ViewHolder {
        TextView nameTextView;
        TextView nameTextView1;
        TextView descriptionTextView;
        TextView priceTextView;
        TextView quantityTextView;
        TextView priceListTextView;
        TextView itemAdd_tv;
        TextView quantityEditText;
        ImageView productImageView;
        TextView mAddToCartTextView;
        RelativeLayout addToCartRelativeLayout;
        RelativeLayout incrementRelativeLayout;
        TextView adapter_increase_qty;
        TextView decreaseQtyTextView;
        TextView discountedPriceTextView;
        RelativeLayout offerRelativeLayout;
        TextView mOfferTextView;
        RelativeLayout redlineRelativeLayout;
    }

    @Override
    public int getCount() {
        // Row count is the number of SKUs; imageList is read at the same positions, so it must be
        // at least this long for images to bind.
        return mSkuDetailsList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, boxed as an Integer, rather than the SKU object; callers
        // wanting the SKU must index mSkuDetailsList.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own type means the ListView only offers back, as convertView, a
        // view that was built for that same position.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One type per SKU, for example 8 types for 8 SKUs; for an empty list it still reports 1,
        // since a list view needs at least one view type.
        return Math.max(getCount(), 1);
    }

    /**
     * This method is responsible for creating views for each product in the list
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception thrown outside the inner handlers lands in the outer catch. The method
        // then returns convertView as it stands: null if inflation failed, or a partly bound row
        // otherwise.
        try {

            final ViewHolder holder;
            if (convertView != null) {
                // every position has its own view type, so a recycled view is already bound
                holder = (ViewHolder) convertView.getTag();
                // Because the recycled row is returned untouched, its counter and visibility
                // reflect only what its own listeners last set. Cart changes made elsewhere are
                // not re-read until a new view is inflated for that position.
                return convertView;
            } else {
                holder = new ViewHolder();
                LayoutInflater vi = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the layout parameters on the layout's root element
                // are not applied here; the list view assigns its own when it adds the row.
                convertView = vi.inflate(R.layout.android_products_layout, null);
                convertView.setTag(holder);
                holder.descriptionTextView = (TextView) convertView
                        .findViewById(R.id.product_description);
                holder.priceTextView = (TextView) convertView
                        .findViewById(R.id.product_price);
                holder.discountedPriceTextView = (TextView) convertView
                        .findViewById(R.id.discountedPrice);
                holder.quantityTextView = (TextView) convertView
                        .findViewById(R.id.txt_quantity);
                holder.incrementRelativeLayout = (RelativeLayout) convertView
                        .findViewById(R.id.adapter_rl_qty);
                holder.offerRelativeLayout = (RelativeLayout) convertView
                        .findViewById(R.id.offer_layout);
                holder.redlineRelativeLayout = (RelativeLayout) convertView
                        .findViewById(R.id.redline);
                holder.decreaseQtyTextView = (TextView) convertView
                        .findViewById(R.id.adapter_iv_decrease_qty);
                holder.quantityEditText = (TextView) convertView
                        .findViewById(R.id.adapter_tv_qty);
                holder.mOfferTextView = (TextView) convertView
                        .findViewById(R.id.offerText);
                holder.priceListTextView = (TextView) convertView
                        .findViewById(R.id.adapter_tv_product_price_list);
                holder.adapter_increase_qty = (TextView) convertView
                        .findViewById(R.id.adapter_increase_qty);
                holder.productImageView = (ImageView) convertView
                        .findViewById(R.id.product_image);
                holder.nameTextView = (TextView) convertView
                        .findViewById(R.id.product_name);
                holder.nameTextView1 = (TextView) convertView
                        .findViewById(R.id.product_name1);
                holder.itemAdd_tv = (TextView) convertView
                        .findViewById(R.id.itemAdd_tv);

                // Stock available for sale is quantity in hand minus blocked quantity. Example: 10
                // in hand with 4 blocked leaves 6, which covers a minimum sale quantity of 5; with
                // 6 blocked only 4 remain and the row is marked out of stock.
                double qtyInHand = mSkuDetailsList.get(position).getQuantityInHand();
                double BlockedQty = mSkuDetailsList.get(position).getBlockedQty();

                double total_qtyInHand = qtyInHand - BlockedQty;
                // String.valueOf of a zero quantity gives "0.0", so this test is true exactly when
                // the quantity in hand is zero.
                boolean checkZeroQuantity = String.valueOf(mSkuDetailsList.get(position).getQuantityInHand()).equalsIgnoreCase("0.0");
                boolean checkOutOfStock = total_qtyInHand < mSkuDetailsList.get(position).getMinSaleQty();
                // The add label's text is what the add and plus listeners later compare against
                // "Out Of Stock" to refuse the click. The counter and plus and minus controls are
                // hidden as well.
                if (checkZeroQuantity || checkOutOfStock) {
                    holder.itemAdd_tv.setText("Out Of Stock");
                    holder.itemAdd_tv.setTextColor(context.getResources().getColor(R.color.white));
                    holder.decreaseQtyTextView.setVisibility(View.INVISIBLE);
                    holder.quantityEditText.setVisibility(View.INVISIBLE);
                    holder.adapter_increase_qty.setVisibility(View.INVISIBLE);

                }
                // Kept for the cart lookup just below.
                pluCode = mSkuDetailsList.get(position).getPluCode();
                // Presets the counter from the cart already loaded by AddToCartActivity. Each of
                // the three checks must pass before the items list is walked, so a missing
                // response or empty cart leaves the row in its layout's default state.
                if (AddToCartActivity.cartResponse != null &&
                        AddToCartActivity.cartResponse.getCartObj() != null &&
                        AddToCartActivity.cartResponse.getCartObj().getItemsList().size() > 0) {
                    for (int i = 0; i <
                            AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); i++) {
                        // matches treats the SKU's PLU as a regular expression and needs the whole
                        // cart PLU to match it. A plain alphanumeric PLU therefore matches only an
                        // identical cart PLU.
                        if (AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).getPluCode().matches(pluCode)) {
                            // The cart quantity is rounded to a whole number for the counter, for
                            // example 2.6 shows as 3. Every later click parses this text as an
                            // integer.
                            holder.quantityEditText.setText(""
                                    + Math.round(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).getQuantity()));

                            holder.decreaseQtyTextView.setVisibility(View.VISIBLE);
                            holder.quantityEditText.setVisibility(View.VISIBLE);
                            holder.itemAdd_tv.setVisibility(View.INVISIBLE);
                            holder.adapter_increase_qty.setVisibility(View.VISIBLE);

                        }
                    }
                }


                convertView.setTag(holder);

                addBtnList.add(holder.itemAdd_tv);
                // Add-button listener. It checks stock, switches the row to counter mode, raises
                // the count by one and sends the full cart record for that SKU.
                holder.itemAdd_tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // The tick sound plays before any check, so it is heard even when the
                            // click is refused as out of stock.
                            mMediaPlayer = MediaPlayer.create(context,
                                    R.raw.tick2);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();
                            // v.getId() is the SKU index because the binding section below calls
                            // setId(position) on this view. The listener is registered earlier but
                            // cannot fire until binding has finished.
                            double qtyInHand = mSkuDetailsList.get(v.getId()).getQuantityInHand();
                            double min_sale_qty = mSkuDetailsList.get(v.getId()).getMinSaleQty();
                            double tot_qtyInHand = qtyInHand / min_sale_qty;
                            double BlockedQty = mSkuDetailsList.get(v.getId()).getBlockedQty();
                            // Available stock expressed in units of the minimum sale quantity.
                            // Example: 20 in hand, 5 blocked and a minimum of 5 give 3 units. A
                            // minimum of 0 yields Infinity or NaN, and either makes the comparison
                            // below false, so no cap is applied.
                            double total_qtyInHand = (qtyInHand - BlockedQty) / min_sale_qty;

                            int list_position = v.getId();
                            boolean checkOutOfStock = holder.itemAdd_tv.getText().toString().equalsIgnoreCase("Out Of Stock");
                            // True when one more unit would exceed the available units. Example:
                            // with 3 units available and the counter at 3, 4 > 3 so the click is
                            // refused. The counter text must parse as a number; otherwise the
                            // exception is caught below and nothing is sent.
                            boolean checkQuantity = (Float.parseFloat(holder.quantityEditText.getText().toString()) + 1) > total_qtyInHand;
                            if (checkOutOfStock || checkQuantity) {
                                Toast.makeText(context, "OUT OF STOCK", Toast.LENGTH_SHORT).show();
                            } else {
                                holder.decreaseQtyTextView.setVisibility(View.VISIBLE);
                                holder.quantityEditText.setVisibility(View.VISIBLE);
                                holder.itemAdd_tv.setVisibility(View.INVISIBLE);
                                holder.adapter_increase_qty.setVisibility(View.VISIBLE);

                                // Integer.valueOf needs an integer string, so a counter reading
                                // like "1.5" throws and ends the click in the catch block.
                                int qty_items_sum = Integer
                                        .valueOf(holder.quantityEditText.getText()
                                                .toString());
                                if (Integer.parseInt(holder.quantityEditText
                                        .getText().toString()) >= 0) {
                                    // The counter is updated before the record is built, because
                                    // the record's fifth field reads the counter text and so
                                    // carries the new absolute quantity, not the increment.
                                    holder.quantityEditText.setText(
                                            String.valueOf(qty_items_sum + 1));
                                    String cartItemDetails = "";
                                    // One comma-separated record: name, price, SKU id, PLU,
                                    // quantity, sell UOM and the other SKU attributes, with an
                                    // empty field after isEditable, and the offer discount last.
                                    // Fields are joined without escaping, so a value containing a
                                    // comma shifts every later field by one.
                                    cartItemDetails = mSkuDetailsList.get(list_position).getProductName()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getPrice()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getSkuID()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getPluCode()
                                            + ","
                                            + holder.quantityEditText.getText().toString()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getSell_UOM()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getMeasurementRange()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getTaxCode()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getSubCategory()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getClass()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getClass()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getDepartment()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getSubDepartment()
                                            + ","
                                            + mSkuDetailsList.get(list_position)
                                            .getProductBatchNumber()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getStyleRange()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getEan()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getUtility()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getSection()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getHsnCode()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getEan()
                                            + ","
                                            + mSkuDetailsList.get(list_position)
                                            .isManufacturedItem()
                                            + ","
                                            + mSkuDetailsList.get(list_position).isPacked()
                                            + ","
                                            + mSkuDetailsList.get(list_position).isCostPriceEditable()
                                            + ","
                                            + mSkuDetailsList.get(list_position).isEditable()
                                            + ", ,"
                                            + mSkuDetailsList.get(list_position).isZeroStock()
                                            + ","
                                            + mSkuDetailsList.get(list_position)
                                            .isTrackingRequired()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getBrand()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getSize()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getColor()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getModel()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getMrp()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getProductRange()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getCategory()
                                            + ","
                                            + mSkuDetailsList.get(list_position).getMinSaleQty() + ","
                                            + mSkuDetailsList.get(list_position).getDiscountPrice();

                                    // Writes the outgoing record to standard output.
                                    System.out.println(cartItemDetails);
                                    // AddToCartItems is an inner class of AddToCartActivity, so a
                                    // throwaway activity object is created just to own it. The
                                    // task runs on AsyncTask's shared thread pool, so requests
                                    // from rapid clicks can run at the same time.
                                    AddToCartActivity arc = new AddToCartActivity();
                                    arc.new AddToCartItems(context).executeOnExecutor(
                                            AsyncTask.THREAD_POOL_EXECUTOR,
                                            cartItemDetails);

                                }
                            }
                        } catch (Exception e) {
                            // Failures are only printed. If the exception comes after the counter
                            // was changed, the row keeps showing the new count although no request
                            // was sent.
                            e.printStackTrace();
                        }
                    }
                });

                incrementButtonList.add(holder.adapter_increase_qty);
                // Plus-button listener, with the same stock cap and record as the add button; it
                // runs only once the row is already in counter mode.
                holder.adapter_increase_qty.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mMediaPlayer = MediaPlayer.create(context,
                                            R.raw.tick2);
                                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                    mMediaPlayer.start();
                                    double qtyInHand = mSkuDetailsList.get(v
                                            .getId()).getQuantityInHand();
                                    double min_sale_qty = mSkuDetailsList.get(v.getId()).getMinSaleQty();
                                    double tot_qtyInHand = qtyInHand / min_sale_qty;
                                    double BlockedQty = mSkuDetailsList.get(v.getId()).getBlockedQty();
                                    double total_qtyInHand = (qtyInHand - BlockedQty) / min_sale_qty;
                                    // The SKU index again comes from the view id set to the
                                    // position during binding.
                                    int list_position = v.getId();

                                    boolean checkOutOfStock = holder.itemAdd_tv.getText().toString().equalsIgnoreCase("Out Of Stock");
                                    // Same cap as the add button: the current count plus one,
                                    // compared with the available stock divided by the minimum
                                    // sale quantity.
                                    boolean checkQuantity = (Float.parseFloat(holder.quantityEditText.getText().toString()) + 1) > total_qtyInHand;

                                    if (checkOutOfStock || checkQuantity) {
                                        Toast.makeText(context, "OUT OF STOCK", Toast.LENGTH_SHORT).show();
                                    } else {

                                        // The plus control is already visible when it can be
                                        // clicked, so only the other controls are switched.
                                        holder.decreaseQtyTextView.setVisibility(View.VISIBLE);
                                        holder.quantityEditText.setVisibility(View.VISIBLE);
                                        holder.itemAdd_tv.setVisibility(View.INVISIBLE);


                                        // A count parsed from the counter is never negative here,
                                        // so this branch runs whenever the text is an integer.
                                        if (Integer.parseInt(holder.quantityEditText
                                                .getText().toString()) >= 0) {
                                            int qty_items_sum = Integer
                                                    .valueOf(holder.quantityEditText.getText()
                                                            .toString());

                                            // Set before building the record so the record sends
                                            // the new total, for example 2 becomes 3 and 3 is
                                            // sent.
                                            holder.quantityEditText.setText(
                                                    String.valueOf(qty_items_sum + 1));
                                            // Same field layout as the add button's record, so the
                                            // receiving task sees identical records from both
                                            // buttons.
                                            String cartItemDetails = "";
                                            cartItemDetails = mSkuDetailsList.get(list_position).getProductName()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getPrice()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSkuID()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getPluCode()
                                                    + ","
                                                    + holder.quantityEditText.getText().toString()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSell_UOM()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getMeasurementRange()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getTaxCode()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSubCategory()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getClass()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getClass()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getDepartment()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSubDepartment()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position)
                                                    .getProductBatchNumber()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getStyleRange()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getEan()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getUtility()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSection()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getHsnCode()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getEan()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position)
                                                    .isManufacturedItem()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).isPacked()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position)
                                                    .isCostPriceEditable()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).isEditable()
                                                    + ", ,"
                                                    + mSkuDetailsList.get(list_position).isZeroStock()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position)
                                                    .isTrackingRequired()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getBrand()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSize()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getColor()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getModel()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getMrp()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getProductRange()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getCategory()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getMinSaleQty() + ","
                                                    + mSkuDetailsList.get(list_position).getDiscountPrice();

                                            System.out.println(cartItemDetails);
                                            AddToCartActivity arc = new AddToCartActivity();
                                            // Sends the record on the shared thread pool; the task
                                            // receives an absolute quantity, not a delta.
                                            arc.new AddToCartItems(context).executeOnExecutor(
                                                    AsyncTask.THREAD_POOL_EXECUTOR,
                                                    cartItemDetails);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A non-numeric counter or a failed task start ends here after
                                    // being printed.
                                    e.printStackTrace();
                                }
                            }
                        });

                decrementButtonList.add(holder.decreaseQtyTextView);
                // Minus-button listener. At one it returns the row to the add state and asks the
                // cart to delete the line; above one it lowers the count and resends the record.
                holder.decreaseQtyTextView.setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    mMediaPlayer = MediaPlayer.create(context,
                                            R.raw.tick2);
                                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                    mMediaPlayer.start();

                                    // Takes the index from the position captured when the row was
                                    // built and writes it onto the view before reading it back.
                                    v.setId(position);
                                    int list_position = v.getId();
                                    // The counter must hold an integer string; otherwise parsing
                                    // throws and the click ends in the catch block.
                                    int qty_items_sum = Integer
                                            .parseInt(holder.quantityEditText
                                                    .getText()
                                                    .toString());

                                    // Together the two tests mean a count of at least 1; a count
                                    // of 0 or below does nothing.
                                    if (Integer.parseInt(holder.quantityEditText
                                            .getText().toString()) == 1
                                            || Integer.parseInt(holder.quantityEditText
                                            .getText().toString()) > 1) {
                                        // Removing the last unit restores the add-button state and
                                        // resets the counter to "0", so the next add click starts
                                        // again from 0 and sends 1.
                                        if (Integer.parseInt(holder.quantityEditText
                                                .getText().toString()) == 1) {
                                            holder.decreaseQtyTextView.setVisibility(View.INVISIBLE);
                                            holder.quantityEditText.setVisibility(View.INVISIBLE);
                                            holder.itemAdd_tv.setVisibility(View.VISIBLE);
                                            holder.adapter_increase_qty.setVisibility(View.INVISIBLE);

                                            holder.quantityEditText
                                                    .setText("0");
                                            // Walks the loaded cart. Every line whose PLU equals
                                            // this SKU's PLU, ignoring case, gets its own delete
                                            // request keyed by that line's serial number.
                                            if (AddToCartActivity.cartResponse.getCartObj().getItemsList().size() > 0) {
                                                for (int i = 0; i < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); i++) {
                                                    if ((AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).getPluCode()
                                                            .equalsIgnoreCase(mSkuDetailsList.get(list_position).getPluCode()))) {
                                                        String sno = AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i).getSno().toString();
                                                        AddToCartActivity arc = new AddToCartActivity();
                                                        // The delete task runs on the shared thread pool
                                                        // with the line's serial number as its only
                                                        // argument.
                                                        arc.new deleteItemFromCart(context)
                                                                .executeOnExecutor(
                                                                        AsyncTask.THREAD_POOL_EXECUTOR, sno);
                                                    }
                                                }
                                            }
                                        } else {
                                            // Above one the count drops by one, for example 3
                                            // becomes 2, and 2 is sent as the new absolute
                                            // quantity in the record below.
                                            holder.quantityEditText
                                                    .setText(
                                                            String.valueOf(qty_items_sum - 1));
                                            String cartItemDetails = "";
                                            // Same record layout as the add and plus buttons; only
                                            // the quantity field differs.
                                            cartItemDetails = mSkuDetailsList.get(list_position).getProductName()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getPrice()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSkuID()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getPluCode()
                                                    + ","
                                                    + holder.quantityEditText.getText().toString()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSell_UOM()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getMeasurementRange()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getTaxCode()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSubCategory()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getClass()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getClass()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getDepartment()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSubDepartment()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position)
                                                    .getProductBatchNumber()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getStyleRange()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getEan()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getUtility()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSection()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getHsnCode()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getEan()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position)
                                                    .isManufacturedItem()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).isPacked()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).isCostPriceEditable()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).isEditable()
                                                    + ", ,"
                                                    + mSkuDetailsList.get(list_position).isZeroStock()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position)
                                                    .isTrackingRequired()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getBrand()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getSize()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getColor()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getModel()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getMrp()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getProductRange()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getCategory()
                                                    + ","
                                                    + mSkuDetailsList.get(list_position).getMinSaleQty() + ","
                                                    + mSkuDetailsList.get(list_position).getDiscountPrice();


                                            System.out.println(cartItemDetails);
                                            AddToCartActivity arc = new AddToCartActivity();
                                            // Quantity changes that do not reach zero are sent
                                            // through the same add task, which receives the full
                                            // new count.
                                            arc.new AddToCartItems(context).executeOnExecutor(
                                                    AsyncTask.THREAD_POOL_EXECUTOR,
                                                    cartItemDetails);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse or task failures are printed; the counter may already
                                    // show the lowered value.
                                    e.printStackTrace();
                                }
                            }
                        });

                // Click event of product's name
                holder.nameTextView.setOnClickListener(new View.OnClickListener() {
                    // Opens the details screen for this row's SKU, passing the SKU id and status
                    // taken from the position captured at build time.
                    @Override
                    public void onClick(View v) {
                        try {
                            mMediaPlayer = MediaPlayer.create(context,
                                    R.raw.tick1);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();
                            ProductDetailsFragment pd_fragment = new ProductDetailsFragment(context, mSkuDetailsList.get(position).getSkuID(), mSkuDetailsList.get(position).getStatus());
                            // The fragment is shown through the shared transaction helper under
                            // the product-details title string.
                            FragmentTransactionUtil.transaction(context, context.getResources().getString(R.string.product_Details), pd_fragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // To open ProductsDetailFragment on click on product's image
                holder.productImageView.setOnClickListener(new View.OnClickListener() {
                    // Same behaviour as the name click, so the image and the name open the same
                    // details screen.
                    @Override
                    public void onClick(View v) {
                        try {
                            mMediaPlayer = MediaPlayer.create(context,
                                    R.raw.tick1);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();
                            ProductDetailsFragment pd_fragment = new ProductDetailsFragment(context, mSkuDetailsList.get(position).getSkuID(), mSkuDetailsList.get(position).getStatus());
                            FragmentTransactionUtil.transaction(context, context.getResources().getString(R.string.product_Details), pd_fragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Loads the font named by the standard_font string from the app assets once for
                // each newly built row and stores it in the shared tf field.
                tf = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.standard_font));
                // This try covers the rest of binding. An exception anywhere in it skips all later
                // steps for the row, including the setId calls the listeners depend on.
                try {
                    // imageList is indexed by the same position as the SKU list; if it is shorter,
                    // get throws and the rest of binding is skipped.
                    if (imageList.get(position) != null && imageList.get(position).length() > 0) {
                        try {
                            // If the image fails, the no_product drawable is shown. Source and
                            // transformed images are both cached on disk, and the request is given
                            // high priority.
                            RequestOptions requestOptions = new RequestOptions()
                                    .error(R.drawable.no_product)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH);
                            // The raw loader image is loaded as a thumbnail request and shows
                            // until the product image arrives.
                            Glide.with(context)
                                    .load(imageList.get(position))
                                    .thumbnail(Glide.with(context).load(R.raw.loader_image))
                                    .apply(requestOptions)
                                    .into(holder.productImageView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no image URL the placeholder is set directly, without starting a
                        // Glide request.
                        holder.productImageView.setImageResource(R.drawable.no_product);
                    }
                    // These views all get the row position as their id; the add, plus and detail
                    // listeners read that id back as the SKU index.
                    holder.incrementRelativeLayout.setId(position);
                    holder.itemAdd_tv.setId(position);
                    holder.priceTextView.setId(position);
                    holder.discountedPriceTextView.setId(position);
                    holder.quantityTextView.setId(position);
                    holder.mOfferTextView.setId(position);
                    holder.offerRelativeLayout.setId(position);
                    holder.redlineRelativeLayout.setId(position);


                    holder.adapter_increase_qty.setId(position);
                    // The position is also stored as the tag on the plus control.
                    holder.adapter_increase_qty.setTag(position);

                    // Only a non-null brand replaces the name view's text; otherwise the view
                    // keeps its layout default.
                    if (mSkuDetailsList.get(position).getBrand() != null) {
                        holder.nameTextView.setText(mSkuDetailsList.get(position).getBrand());
                    }
                    // The product name is trimmed of surrounding spaces; a null name throws and
                    // skips the remaining binding for the row.
                    String productDescription = mSkuDetailsList.get(position).getProductName().trim();
                    holder.descriptionTextView.setText(productDescription);

                    String totalQty = "";
                    String sell_UOM = "";
                    // The quantity shown is the minimum sale quantity, but only when a measurement
                    // range is set. Otherwise the float 0.00f is appended and renders as "0.0".
                    if (mSkuDetailsList.get(position).getMeasurementRange() != null) {
                        totalQty = "" + mSkuDetailsList.get(position).getMinSaleQty();
                    } else {
                        totalQty = "" + 0.00f;
                    }
                    // A missing sell UOM becomes an empty string so the label never shows "null".
                    if (mSkuDetailsList.get(position).getSell_UOM() != null) {
                        sell_UOM = mSkuDetailsList.get(position).getSell_UOM();
                    } else {
                        sell_UOM = "";
                    }

                    // The pattern keeps at least two integer digits and exactly two decimals, with
                    // half-even rounding. Example: MRP 40 times a minimum of 0.5 is 20 and shows
                    // "20.00"; 5.5 shows "05.50"; 123.456 shows "123.46".
                    DecimalFormat decimalFormat = new DecimalFormat("00.00");
                    String formatedProductPrice= decimalFormat.format(mSkuDetailsList.get(position).getMrp()*mSkuDetailsList.get(position).getMinSaleQty());
                    holder.priceTextView
                            .setText("MRP "+context.getResources().getString(R.string.rupee)+ formatedProductPrice);

                    // Value and unit are joined without a space, for example "Quantity : 0.5kg".
                    holder.quantityTextView
                            .setText("Quantity : "+ totalQty +sell_UOM);

                    holder.quantityEditText.setTag(position);
                    holder.quantityEditText.setId(position);

                    // The size check stops these two lists from growing past one entry per SKU;
                    // the lists below are appended on every new inflation.
                    if (priceEditTextList.size() < mSkuDetailsList.size()) {
                        priceEditTextList.add(holder.priceTextView);
                        qtyEditTextList.add(holder.quantityEditText);
                    }
                    discountedPriceList.add(holder.discountedPriceTextView);
                    mOfferTextViewList.add(holder.mOfferTextView);
                    offerRelativeLayoutList.add(holder.offerRelativeLayout);
                    redLineRelativeList.add(holder.redlineRelativeLayout);

                    // Every offer is checked against this row. When several matching offer
                    // products apply, each later match overwrites the texts and the stored
                    // discount, so the last one wins.
                    for (int m = 0; m < offerList.size(); m++) {

                        // Only offers whose category is "item_specific", in any letter case, are
                        // matched against a single SKU here.
                        if (offerList.get(m).getOfferCategory().equalsIgnoreCase("item_specific")) {

                            for (int k = 0; k < offerList.get(m).getOfferProducts().size(); k++) {
                                // SKU ids are compared ignoring case.
                                if (offerList.get(m).getOfferProducts().get(k).getSkuId().equalsIgnoreCase(mSkuDetailsList.get(position).getSkuID())) {
                                    // A flat-rate offer subtracts the reward from the price for
                                    // the minimum sale quantity. Example: MRP 50, minimum 2,
                                    // reward 10 gives 100 - 10 = 90.0. The result is shown as a
                                    // raw float string with no currency sign.
                                    if (offerList.get(m).getOfferProducts().get(k).getDiscountType().equalsIgnoreCase("flat_rate")) {
                                        holder.offerRelativeLayout.setVisibility(View.VISIBLE);
                                        holder.mOfferTextView
                                                .setText(offerList.get(m).getOfferDescription());
                                        holder.priceTextView
                                                .setTextColor(context.getResources().getColor(R.color.black));
                                        holder.redlineRelativeLayout
                                                .setVisibility(View.VISIBLE);
                                        holder.discountedPriceTextView
                                                .setVisibility(View.VISIBLE);

                                        float originalPrice = (mSkuDetailsList.get(position).getMrp()*mSkuDetailsList.get(position).getMinSaleQty());
                                        float discountedPrice = offerList.get(m).getOfferProducts().get(k).getRewardValue();
                                        float finalPrice = originalPrice - discountedPrice;
                                        holder.discountedPriceTextView
                                                .setText("" + finalPrice);
                                        // Stores the discount amount, not the final price, on the
                                        // shared SKU object; the cart record built on a later
                                        // click sends it as its last field.
                                        mSkuDetailsList.get(position).setDiscountPrice(discountedPrice);
                                    } else if (offerList.get(m).getOfferProducts().get(k).getDiscountType().equalsIgnoreCase("percentage")) {
                                        holder.offerRelativeLayout.setVisibility(View.VISIBLE);
                                        holder.mOfferTextView
                                                .setText(offerList.get(m).getOfferDescription());
                                        holder.priceTextView
                                                .setTextColor(context.getResources().getColor(R.color.black));
                                        holder.redlineRelativeLayout
                                                .setVisibility(View.VISIBLE);
                                        holder.discountedPriceTextView
                                                .setVisibility(View.VISIBLE);

                                        // Example: reward 20 with a minimum purchase of 2 gives 10
                                        // percent. A minimum purchase of 0 makes this float
                                        // division Infinity or NaN.
                                        float countedPercentage = offerList.get(m).getOfferProducts().get(k).getRewardValue() / offerList.get(m).getOfferProducts().get(k).getMinPurchaseQty();
                                        float originalPrice = (mSkuDetailsList.get(position).getMrp()*mSkuDetailsList.get(position).getMinSaleQty());
                                        // Continuing the example, an original price of 100 at 10
                                        // percent gives a discount of 10 and a final price of
                                        // 90.0.
                                        float discountedPrice = originalPrice * ((countedPercentage) / 100);
                                        float finalPrice = originalPrice - discountedPrice;
                                        holder.discountedPriceTextView
                                                .setText("" + finalPrice);
                                        // As in the flat-rate branch, the discount amount is
                                        // written back into the SKU for later cart records.
                                        mSkuDetailsList.get(position).setDiscountPrice(discountedPrice);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Binding errors are printed and the partly bound row is still returned.
                    e.printStackTrace();
                }
                // A freshly built row is returned from here; the final return below is reached
                // only after the outer catch.
                return convertView;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Either null, when the failure came before or during inflation, or the partly bound view.
        return convertView;
    }

    /**
     * this method is responsible for reading the XML file of required resources
     *
     * @param holder this holds the ViewHolder object
     * @param view   this holds the View object
     */
    public void readXmlFile(ViewHolder holder, View view) {
        // One try block covers the whole parse, so the first failure, such as a missing asset, a
        // missing element, a bad colour or a non-integer size, stops all remaining styling. Styles
        // already applied stay on the view.
        try {
            // This local stream shadows the input field, which is left unchanged.
            InputStream input = context.getAssets().open(
                    context.getResources().getString(R.string.template1));
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(input);
            // Only the first element with the Products_View tag name is used. If there is none,
            // item(0) returns null and the next call throws.
            NodeList productsViewNodes = doc.getElementsByTagName(context.getResources().getString(R.string.Products_View)).item(0).getChildNodes();
            Node childNode;
            // Child nodes include whitespace text nodes; their names match none of the expected
            // names, so they are skipped.
            for (int i = 0; i < productsViewNodes.getLength(); i++) {
                childNode = productsViewNodes.item(i);
                if (childNode.getNodeName().equalsIgnoreCase(context.getResources().getString(R.string.ProductsView_Background_Info))) {
                    NamedNodeMap nodeMap = childNode.getAttributes();
                    for (int il = 0; il < nodeMap.getLength(); il++) {
                        // Logs every attribute of the background element, not only the one that is
                        // applied.
                        System.out.println(nodeMap.item(il).getNodeName() + " "
                                + nodeMap.item(il).getNodeValue() + ">>>>>>>>>>>>");
                        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and some
                        // colour names; anything else throws IllegalArgumentException, which ends
                        // the parse.
                        if (nodeMap.item(il).getNodeName().equals(context.getResources().getString(R.string.backGround_color_code))) {
                            view.setBackgroundColor(Color
                                    .parseColor(nodeMap.item(il).getNodeValue()));
                        }
                    }
                } else if (childNode.getNodeName().equalsIgnoreCase(context.getResources().getString(R.string.Product_Name_Info))) {
                    NamedNodeMap nodeMap = childNode.getAttributes();
                    // The second name view is looked up again here, so this branch does not rely
                    // on the holder already having it.
                    holder.nameTextView1 = (TextView) view
                            .findViewById(R.id.product_name1);
                    for (int il = 0; il < nodeMap.getLength(); il++) {
                        // The attribute value names a font file in the assets, with ".ttf"
                        // appended, so a value X loads the asset "X.ttf".
                        if (nodeMap.item(il).getNodeName().equals(context.getResources().getString(R.string.font_name))) {
                            holder.nameTextView1
                                    .setTypeface(Typeface.createFromAsset(context.getAssets(),
                                            nodeMap.item(il).getNodeValue() + ".ttf"));
                        }
                        if (nodeMap.item(il).getNodeName()
                                .equals(context.getResources().getString(R.string.font_size))) {
                            // The size must be an integer number of scaled pixels; a value like
                            // "14.5" throws and stops the parse.
                            holder.nameTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                    Integer.parseInt(nodeMap.item(il).getNodeValue()));
                        }
                        if (nodeMap.item(il).getNodeName()
                                .equals(context.getResources().getString(R.string.text_color_code))) {
                            holder.nameTextView1
                                    .setTextColor(Color.parseColor(nodeMap.item(il)
                                            .getNodeValue()));
                        }
                        System.out.println(nodeMap.item(il).getNodeName() + " "
                                + nodeMap.item(il).getNodeValue());
                    }

                } else if (childNode.getNodeName().equalsIgnoreCase(context.getResources().getString(R.string.AddToCart_Info))) {
                    NamedNodeMap nodeMap = childNode.getAttributes();

                    for (int il = 0; il < nodeMap.getLength(); il++) {
                        if (nodeMap.item(il).getNodeName().equals(context.getResources().getString(R.string.font_name))) {
                            // The add-to-cart styles are applied to the holder's
                            // mAddToCartTextView, so that view must be set in the holder before
                            // this method is called.
                            holder.mAddToCartTextView
                                    .setTypeface(Typeface.createFromAsset(context.getAssets(),
                                            nodeMap.item(il).getNodeValue() + ".ttf"));
                        }
                        if (nodeMap.item(il).getNodeName()
                                .equals(context.getResources().getString(R.string.font_size))) {
                            holder.mAddToCartTextView
                                    .setTextSize(
                                            TypedValue.COMPLEX_UNIT_SP,
                                            Integer.parseInt(nodeMap.item(il)
                                                    .getNodeValue()));
                        }
                        if (nodeMap.item(il).getNodeName()
                                .equals(context.getResources().getString(R.string.text_color_code))) {
                            holder.mAddToCartTextView
                                    .setTextColor(Color.parseColor(nodeMap
                                            .item(il).getNodeValue()));
                        }
                        // Only this element uses the text background colour attribute; it colours
                        // the add-to-cart view's background, not the whole row.
                        if (nodeMap.item(il).getNodeName()
                                .equals(context.getResources().getString(R.string.text_background_color_code))) {
                            holder.mAddToCartTextView
                                    .setBackgroundColor(Color.parseColor(nodeMap
                                            .item(il).getNodeValue()));
                        }
                        System.out.println(nodeMap.item(il).getNodeName() + " "
                                + nodeMap.item(il).getNodeValue());
                    }
                }
            }

        } catch (Exception e) {
            // Parse and styling failures are printed and the method returns normally.
            e.printStackTrace();
        }

    }
}
