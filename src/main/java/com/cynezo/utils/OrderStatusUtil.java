/*
 * Turns an order status word into a numeric step, matching case-insensitively. The constructor
 * stores the status, and getStatus maps it as follows: ordered or submitted 0, confirmed 1,
 * pending 2, packed 3, shipped 4, delivered or returned 5, closed or reject 0 again, and null,
 * draft or any other word -1.
 */
package com.cynezo.utils;

import android.content.Context;

import java.util.ArrayList;

public class OrderStatusUtil  {

    Context context;
    String  givenStatus;
    ArrayList<String> statusList;
    int  statusPosition;

    public OrderStatusUtil(Context context,String givenStatus){
        this.context=context;
        this.givenStatus=givenStatus;
    }

    /**
     * For example, "Shipped" returns 4, while "cancelled" matches no branch and falls through to
     * -1.
     */
    public int getStatus(){

        try{

            if(givenStatus==null){
                return -1;
            } else
                if(givenStatus.equalsIgnoreCase("pending")){
                return 2;
            } else
                if(givenStatus.equalsIgnoreCase("ordered")||givenStatus.equalsIgnoreCase("submitted")){
                    return 0;
                }else if(givenStatus.equalsIgnoreCase("confirmed")){
                    return 1;
                }else if(givenStatus.equalsIgnoreCase("packed")){
                    return 3;
                }else if(givenStatus.equalsIgnoreCase("shipped")){
                    return 4;
                }else if(givenStatus.equalsIgnoreCase("delivered")||givenStatus.equalsIgnoreCase("returned")){
                    return 5;
                } else
                if(givenStatus.equalsIgnoreCase("closed")||givenStatus.equalsIgnoreCase("reject")){
                    // Closed and reject share 0 with ordered, so the number alone cannot tell them
                    // apart.
                    return 0;
                }else if(givenStatus.equalsIgnoreCase("draft")){
                return -1;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }
}
