/*
 * Describes one tax band: a code and rate for sale values between a lower and an upper bound, with
 * a numeric autoNumber. As a Parcelable it can be passed between Android components. writeToParcel
 * and the Parcel constructor handle the fields in the same order (int, string, two floats, then
 * the rate), because a Parcel is read back in sequence.
 */
package com.cynezo.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxSaleRanges implements Parcelable
{
	private int autoNumber;
    private String taxCode;
    private float saleValueFrom;
    private float saleValueTo;
    /**
     * The rate is a boxed Float, so it may be null. For that reason it is written with writeValue
     * rather than writeFloat.
     */
    private Float taxRate;
    
    public int getAutoNumber()
    {
		return autoNumber;
	}

	public void setAutoNumber(int autoNumber) 
	{
		this.autoNumber = autoNumber;
	}

	public String getTaxCode() 
	{
		return taxCode;
	}
	
	public void setTaxCode(String taxCode) 
	{
		this.taxCode = taxCode;
	}

	public Float getTaxRate() 
	{
		return taxRate;
	}

	public void setTaxRate(Float taxRate) 
	{
		this.taxRate = taxRate;
	}

	public float getSaleValueFrom() 
	{
		return saleValueFrom;
	}

	public void setSaleValueFrom(float saleValueFrom) 
	{
		this.saleValueFrom = saleValueFrom;
	}

	public float getSaleValueTo() 
	{
		return saleValueTo;
	}

	public void setSaleValueTo(float saleValueTo) 
	{
		this.saleValueTo = saleValueTo;
	}
	
	/**
	 * Android uses this CREATOR to rebuild single objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<TaxSaleRanges> CREATOR = new Creator<TaxSaleRanges>()
	{
		@Override
		public TaxSaleRanges createFromParcel(Parcel in) 
		{
			return new TaxSaleRanges(in);
			
		}

		@Override
		public TaxSaleRanges[] newArray(int size)
		{
			return new TaxSaleRanges[size];
			
		}
	};

	public TaxSaleRanges()
	{
	
	}
	
	public TaxSaleRanges(Parcel in) 
	{
		autoNumber=in.readInt();
		taxCode=in.readString();
		saleValueFrom=in.readFloat();
		saleValueTo=in.readFloat();
		// readValue returns the boxed Float, or null, that writeValue stored. It must stay last to
		// match the write order.
		taxRate=(Float)in.readValue(Float.class.getClassLoader());
	}
	
	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeInt(autoNumber);
		dest.writeString(taxCode);
		dest.writeFloat(saleValueFrom);
		dest.writeFloat(saleValueTo);
		dest.writeValue(taxRate);
		
	}


}
