/*
 * Plain holder for one discount reason: its id, description, serial number, active status, creator
 * and creation date. Nothing is validated; sno reads 0 and reasonStatus reads false until set.
 */
package com.cynezo.beans;

import java.util.Date;

public class ProductDiscountReason {
    private String createdBy;

    private Date createdDate;

    private String reasonDescription;

    private String reasonId;

    private boolean reasonStatus;

    private int sno;

    public String getCreatedBy ()
    {
        return createdBy;
    }

    /**
     * Returns the stored Date object itself, so changes made through the returned reference also
     * change this record.
     */
    public Date getCreatedDate ()
    {
        return createdDate;
    }

    public String getReasonDescription ()
    {
        return reasonDescription;
    }

    public String getReasonId ()
    {
        return reasonId;
    }

    public int getSno ()
    {
        return sno;
    }

    public boolean isReasonStatus ()
    {
        return reasonStatus;
    }

    public void setCreatedBy (String createdBy)
    {
        this.createdBy = createdBy;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show up here.
     */
    public void setCreatedDate (Date createdDate)
    {
        this.createdDate = createdDate;
    }

    public void setReasonDescription (String reasonDescription)
    {
        this.reasonDescription = reasonDescription;
    }

    public void setReasonId (String reasonId)
    {
        this.reasonId = reasonId;
    }

    public void setReasonStatus (boolean reasonStatus)
    {
        this.reasonStatus = reasonStatus;
    }

    public void setSno (int sno)
    {
        this.sno = sno;
    }
}
