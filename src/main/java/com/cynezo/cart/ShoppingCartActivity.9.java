package com.cynezo.cart;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;
import com.razorpay.PaymentResultListener;
import com.cynezo.main.R;
import java.util.ArrayList;

public class ShoppingCartActivity extends AppCompatActivity implements Animation.AnimationListener, PaymentResultListener {
    public static Context mContext;
    ArrayList<String> startTimeList = new ArrayList<>();
    ArrayList<String> endTimeList = new ArrayList<>();
    ArrayList<Boolean> isAvailableList = new ArrayList<>();

    private MediaPlayer mMediaPlayer;
    String deliveryTime;

    public class UpdateOrder extends AsyncTask<String, Void, String> {
        String modeofPayment, txnID;

        public UpdateOrder(String modeofPayment, String txnID) {
            this.modeofPayment = modeofPayment;
            this.txnID = txnID;
        }
    }

    public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyAdapter> {
        Context hcontext;
        ArrayList<String> startTimeList;
        ArrayList<String> endTimeList;
        ArrayList<Boolean> isAvailableList;
        int index = -1;

        public CategoryListAdapter(Context hcontext, ArrayList<String> startTimeList, ArrayList<String> endTimeList, ArrayList<Boolean> isAvailableList) {
            this.hcontext = hcontext;
            this.startTimeList = startTimeList;
            this.endTimeList = endTimeList;
            this.isAvailableList = isAvailableList;
        }

        @Override
        public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_timeslots_list, null);
            return new MyAdapter(view);
        }

        @Override
        public void onBindViewHolder(final MyAdapter holder, final int position) {

            try {
                if (isAvailableList.size() > 0) {
                    holder.timeSlots.setText(startTimeList.get(position));
                    holder.timeSlots.append(System.getProperty("line.separator"));
                    holder.timeSlots.append(endTimeList.get(position));
                    holder.timeSlots.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                            mMediaPlayer.start();
                            if (!isAvailableList.get(holder.getAdapterPosition())) {
                                Toast.makeText(mContext, "Please select valid time slot", Toast.LENGTH_SHORT).show();
                            } else {

                                index = holder.getAdapterPosition();
                                notifyDataSetChanged();
                            }
                        }
                    });

                    if (index == holder.getAdapterPosition()) {
                        holder.timeSlots.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                        holder.timeSlots.setTextColor(getResources().getColor(R.color.red));
                        deliveryTime = holder.timeSlots.getText().toString();
                    } else {
                        holder.timeSlots.setBackground(mContext.getResources().getDrawable(R.drawable.background_border));
                        holder.timeSlots.setTextColor(getResources().getColor(R.color.black));
                        if (!isAvailableList.get(position)) {
                            holder.timeSlots.setBackground(getResources().getDrawable(R.drawable.background_border));
                            holder.timeSlots.setTextColor(getResources().getColor(R.color.bg));
                        } else {
                            holder.timeSlots.setBackground(getResources().getDrawable(R.drawable.border_black));
                            holder.timeSlots.setTextColor(getResources().getColor(R.color.t_black));
                        }
                    }
                } else {
                    holder.timeSlots.setText(startTimeList.get(position));
                    holder.timeSlots.append(System.getProperty("line.separator"));
                    holder.timeSlots.append(endTimeList.get(position));
                    holder.timeSlots.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                            mMediaPlayer.start();
                            index = holder.getAdapterPosition();
                            notifyDataSetChanged();
                        }
                    });

                    if (index == holder.getAdapterPosition()) {
                        holder.timeSlots.setBackground(mContext.getResources().getDrawable(R.drawable.border_red));
                        holder.timeSlots.setTextColor(getResources().getColor(R.color.red));
                        deliveryTime = holder.timeSlots.getText().toString();
                    } else {
                        holder.timeSlots.setBackground(mContext.getResources().getDrawable(R.drawable.border_black));
                        holder.timeSlots.setTextColor(getResources().getColor(R.color.black));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return endTimeList.size();
        }

        public class MyAdapter extends RecyclerView.ViewHolder {

            TextView timeSlots;

            public MyAdapter(View itemView) {
                super(itemView);
                timeSlots = (TextView) itemView.findViewById(R.id.adapter_tv_time_slots);

            }
        }
    }

}
