package com.cynezo.cart;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.RouteMap;
import com.cynezo.main.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ShoppingCartActivity extends AppCompatActivity implements Animation.AnimationListener, PaymentResultListener {

    public static Context mContext;
    private MediaPlayer mMediaPlayer;
    boolean isTimeSlot = false;

    public static View view2;

    AlertDialog dialog = null;
    ArrayList<String> startTimeList = new ArrayList<>();
    ArrayList<String> endTimeList = new ArrayList<>();
    ArrayList<Boolean> isAvailableList = new ArrayList<>();
    ArrayList<Boolean> tempIsAvailableList = new ArrayList<>();
    ArrayList<RouteMap> routeList = new ArrayList<>();
    String deliveryDate, deliveryTime;


    public void showFeedBackDialog() {
        try {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.delivery_slots_dialog, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            builder.setView(view);
            SimpleDateFormat dft = new SimpleDateFormat("MMM    dd    yyyy");
            Date expDate1 = new Date();
            final String currentDate = dft.format(expDate1);

            final Button button = (Button) view.findViewById(R.id.continue_btn);
            final Button leftBtn = (Button) view.findViewById(R.id.left_btn);
            final Button rightBtn = (Button) view.findViewById(R.id.right_btn);
            final TextView currentDate1 = (TextView) view.findViewById(R.id.et1);
            final TextView nextdate2 = (TextView) view.findViewById(R.id.et2);
            final TextView nextdate3 = (TextView) view.findViewById(R.id.et3);
            final TextView nextdate4 = (TextView) view.findViewById(R.id.et4);

            currentDate1.setText(currentDate.toString());
            nextdate2.setText(getNextDate(currentDate, 1));
            nextdate3.setText(getNextDate(currentDate, 2));
            nextdate4.setText(getNextDate(currentDate, 3));

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM    dd    yyyy");
            Date d = dateFormat.parse(currentDate1.getText().toString());
            if (expDate1.after(d)) {
                leftBtn.setEnabled(false);
            }
            // Earliest deliverable time: now plus 90 minutes
            String givenDateString = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date());
            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
            Date mDate = sdf2.parse(givenDateString);
            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            c.add(Calendar.MINUTE, 90);
            String aaaa = c.getTime() + "";
            String et = sdf2.format(new Date(aaaa));

            endTimeList.clear();
            startTimeList.clear();

            for (int i = 0; i < routeList.size(); i++) {
                Date startTime = new Date(routeList.get(i).getStartTime());
                Date endTime = new Date(routeList.get(i).getEndTime());
                SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                String proArrayDatestr = sdf1.format(startTime);
                String proArrayDatestr1 = sdf1.format(endTime);

                startTimeList.add(proArrayDatestr);
                endTimeList.add(proArrayDatestr1);
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
            isAvailableList.clear();
            tempIsAvailableList.clear();
            for (int i = 0; i < endTimeList.size(); i++) {
                Date d2 = simpleDateFormat.parse(endTimeList.get(i));
                if (simpleDateFormat.parse(et).before(d2)) {
                    isAvailableList.add(true);
                    tempIsAvailableList.add(true);
                } else {
                    isAvailableList.add(false);
                    tempIsAvailableList.add(false);
                }
            }

            final ImageView removeView = (ImageView) view.findViewById(R.id.remove);
            final RecyclerView gridView = (RecyclerView) view.findViewById(R.id.gridView);
            currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
            currentDate1.setTextColor(getResources().getColor(R.color.red));
            nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
            nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
            nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
            nextdate2.setTextColor(getResources().getColor(R.color.black));
            nextdate3.setTextColor(getResources().getColor(R.color.black));
            nextdate4.setTextColor(getResources().getColor(R.color.black));
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            deliveryDate = (format.format(Date.parse(currentDate1.getText().toString())));
            CategoryListAdapter adapter2;

            adapter2 = new CategoryListAdapter(mContext, this.startTimeList, this.endTimeList, this.isAvailableList);
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            gridView.setLayoutManager(manager);
            gridView.setAdapter(adapter2);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                        mMediaPlayer.start();

                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM    dd    yyyy");

                        Date d1 = new Date();
                        if (d1.after((dateFormat.parse(currentDate1.getText().toString())))) {
                            currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                            currentDate1.setTextColor(getResources().getColor(R.color.red));
                            nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                            nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                            nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                            nextdate2.setTextColor(getResources().getColor(R.color.black));
                            nextdate3.setTextColor(getResources().getColor(R.color.black));
                            nextdate4.setTextColor(getResources().getColor(R.color.black));

                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                            deliveryDate = (format.format(Date.parse(currentDate1.getText().toString())));

                            CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, tempIsAvailableList);
                            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                            gridView.setLayoutManager(manager);
                            gridView.setAdapter(adapter2);
                            Toast.makeText(mContext, "Please Select Delivery Date", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        nextdate4.setText(nextdate3.getText().toString());
                        nextdate3.setText(nextdate2.getText().toString());
                        nextdate2.setText(currentDate1.getText().toString());
                        currentDate1.setText(getNextDate(currentDate1.getText().toString(), -1));
                        currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        currentDate1.setTextColor(getResources().getColor(R.color.black));
                        nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate2.setTextColor(getResources().getColor(R.color.black));
                        nextdate3.setTextColor(getResources().getColor(R.color.black));
                        nextdate4.setTextColor(getResources().getColor(R.color.black));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();

                    leftBtn.setEnabled(true);
                    currentDate1.setText(nextdate2.getText().toString());
                    nextdate2.setText(nextdate3.getText().toString());
                    nextdate3.setText(nextdate4.getText().toString());
                    nextdate4.setText(getNextDate(nextdate4.getText().toString(), 1));
                    currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    currentDate1.setTextColor(getResources().getColor(R.color.black));
                    nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));

                    nextdate2.setTextColor(getResources().getColor(R.color.black));
                    nextdate3.setTextColor(getResources().getColor(R.color.black));
                    nextdate4.setTextColor(getResources().getColor(R.color.black));

                    isAvailableList.clear();
                    CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, isAvailableList);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    gridView.setLayoutManager(manager);
                    gridView.setAdapter(adapter2);
                    deliveryDate = "";

                }
            });
            currentDate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();

                    if (currentDate.matches(currentDate1.getText().toString())) {
                        currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                        currentDate1.setTextColor(getResources().getColor(R.color.red));
                        nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate2.setTextColor(getResources().getColor(R.color.black));
                        nextdate3.setTextColor(getResources().getColor(R.color.black));
                        nextdate4.setTextColor(getResources().getColor(R.color.black));

                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        deliveryDate = (format.format(Date.parse(currentDate1.getText().toString())));

                        CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, tempIsAvailableList);
                        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                        gridView.setLayoutManager(manager);
                        gridView.setAdapter(adapter2);

                    } else {
                        currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                        currentDate1.setTextColor(getResources().getColor(R.color.red));
                        nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        nextdate2.setTextColor(getResources().getColor(R.color.black));
                        nextdate3.setTextColor(getResources().getColor(R.color.black));
                        nextdate4.setTextColor(getResources().getColor(R.color.black));

                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        deliveryDate = (format.format(Date.parse(currentDate1.getText().toString())));
                        isAvailableList.clear();
                        CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, isAvailableList);
                        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                        gridView.setLayoutManager(manager);
                        gridView.setAdapter(adapter2);

                    }

                }
            });
            nextdate2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();

                    nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                    nextdate2.setTextColor(getResources().getColor(R.color.red));
                    currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    currentDate1.setTextColor(getResources().getColor(R.color.black));
                    nextdate3.setTextColor(getResources().getColor(R.color.black));
                    nextdate4.setTextColor(getResources().getColor(R.color.black));

                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    deliveryDate = (format.format(Date.parse(nextdate2.getText().toString())));


                    isAvailableList.clear();
                    CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, isAvailableList);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    gridView.setLayoutManager(manager);
                    gridView.setAdapter(adapter2);

                }
            });
            nextdate3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();


                    currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    currentDate1.setTextColor(getResources().getColor(R.color.black));
                    nextdate2.setTextColor(getResources().getColor(R.color.black));
                    nextdate4.setTextColor(getResources().getColor(R.color.black));
                    nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                    nextdate3.setTextColor(getResources().getColor(R.color.red));


                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    deliveryDate = (format.format(Date.parse(nextdate3.getText().toString())));


                    isAvailableList.clear();
                    CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, isAvailableList);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    gridView.setLayoutManager(manager);
                    gridView.setAdapter(adapter2);
                }
            });
            nextdate4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();

                    currentDate1.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate2.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    nextdate3.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                    currentDate1.setTextColor(getResources().getColor(R.color.black));
                    nextdate2.setTextColor(getResources().getColor(R.color.black));
                    nextdate3.setTextColor(getResources().getColor(R.color.black));
                    nextdate4.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                    nextdate4.setTextColor(getResources().getColor(R.color.red));

                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    deliveryDate = (format.format(Date.parse(nextdate4.getText().toString())));


                    isAvailableList.clear();
                    CategoryListAdapter adapter2 = new CategoryListAdapter(mContext, startTimeList, endTimeList, isAvailableList);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    gridView.setLayoutManager(manager);
                    gridView.setAdapter(adapter2);

                }
            });
            removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();
                    dialog.dismiss();
                }

            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.start();
                    if (deliveryDate == null) {
                        Toast.makeText(mContext, "Please Select Delivery Date", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (deliveryTime == null) {
                        Toast.makeText(mContext, "Please Select Time Slots", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isTimeSlot = true;
                    dialog.dismiss();

                    checkOut();

                }
            });


            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
