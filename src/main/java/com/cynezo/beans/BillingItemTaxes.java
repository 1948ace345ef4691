/*
 * Holds one tax entry for a billed item: identifying strings for the bill, SKU, code and category,
 * plus boxed rate, value and return-value numbers, all behind plain getters and setters with no
 * calculation.
 */
package com.cynezo.beans;

public class BillingItemTaxes
{
	private String bill_id;

	private String plu_code;

	private String sku_id;

	private String sno;

	private String tax_category;

	private String tax_code;

	/**
	 * The rate and both values use boxed Float, so each starts null, and unboxing an unset one in
	 * arithmetic throws NullPointerException; callers must check it or give it a default.
	 */
	private Float tax_rate;

	private String tax_type;

	private Float tax_value;
	/**
	 * Set on its own, apart from tax_value; nothing here derives one from the other.
	 */
	private Float returnTaxValue;

	public Float getReturnTaxValue() {
		return returnTaxValue;
	}

	public void setReturnTaxValue(Float returnTaxValue) {
		this.returnTaxValue = returnTaxValue;
	}

	public String getBill_id ()
	{
		return bill_id;
	}

	public String getPlu_code ()
	{
		return plu_code;
	}

	public String getSku_id ()
	{
		return sku_id;
	}

	public String getSno ()
	{
		return sno;
	}

	public String getTax_category ()
	{
		return tax_category;
	}

	public String getTax_code ()
	{
		return tax_code;
	}

	public Float getTax_rate ()
	{
		return tax_rate;
	}

	public String getTax_type ()
	{
		return tax_type;
	}

	public Float getTax_value ()
	{
		return tax_value;
	}

	public void setBill_id (String bill_id)
	{
		this.bill_id = bill_id;
	}

	public void setPlu_code (String plu_code)
	{
		this.plu_code = plu_code;
	}

	public void setSku_id (String sku_id)
	{
		this.sku_id = sku_id;
	}

	public void setSno (String sno)
	{
		this.sno = sno;
	}

	public void setTax_category (String tax_category)
	{
		this.tax_category = tax_category;
	}

	public void setTax_code (String tax_code)
	{
		this.tax_code = tax_code;
	}

	public void setTax_rate (Float tax_rate)
	{
		this.tax_rate = tax_rate;
	}

	public void setTax_type (String tax_type)
	{
		this.tax_type = tax_type;
	}

	public void setTax_value (Float tax_value)
	{
		this.tax_value = tax_value;
	}
}
