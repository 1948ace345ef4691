/*
 * Holds one bill line as six string fields (bill, line and SKU ids, item name, quantity and total
 * price) behind plain accessors, so no value is parsed or checked here.
 */
package com.cynezo.beans;

public class BillItems {
    private String bill_id;

    private String item_total_price;

    private String item_name;

    private String bill_item_id;

    /**
     * Quantity and price are kept as text, so callers that do arithmetic must parse them and
     * handle null or non-numeric input themselves.
     */
    private String quantity;

    private String sku_id;

    public String getItem_name ()
    {
        return item_name;
    }

    public void setItem_name (String item_name)
    {
        this.item_name = item_name;
    }

    public String getQuantity ()
    {
        return quantity;
    }

    public void setQuantity (String quantity)
    {
        this.quantity = quantity;
    }

    public String getSku_id ()
    {
        return sku_id;
    }

    public void setSku_id (String sku_id)
    {
        this.sku_id = sku_id;
    }

    public String getBill_id ()
    {
        return bill_id;
    }

    public void setBill_id (String bill_id)
    {
        this.bill_id = bill_id;
    }

    public String getItem_total_price ()
    {
        return item_total_price;
    }

    public void setItem_total_price (String item_total_price)
    {
        this.item_total_price = item_total_price;
    }

    public String getBill_item_id ()
    {
        return bill_item_id;
    }

    public void setBill_item_id (String bill_item_id)
    {
        this.bill_item_id = bill_item_id;
    }

    /**
     * Lists all six fields, showing unset ones as null, in an order that differs from their
     * declaration order.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [item_name = "+item_name+", quantity = "+quantity+", sku_id = "+sku_id+", bill_id = "+bill_id+", item_total_price = "+item_total_price+", bill_item_id = "+bill_item_id+"]";
    }
}
